// Stand-in for the host: a backend that takes over API authorization for the sessions it owns.
package org.fenlario.header.identity.extension;

import java.util.List;

import org.fenlario.header.identity.SessionInventory;
import org.fenlario.header.message.APIMessage;

public interface AuthorizationBackend {
    boolean takeOverAuthorization(SessionInventory session);

    APIMessage authorize(APIMessage msg);

    void validatePermission(List<Class> classes, SessionInventory session);
}
