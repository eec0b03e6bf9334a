// Stand-in for the host: one check an API message passes before it reaches its service (throws to reject).
package org.fenlario.identity;

import org.fenlario.header.identity.rbac.RBACEntity;

public interface APIRequestChecker {
    void check(RBACEntity entity);

    default boolean bypass(RBACEntity entity) {
        return false;
    }
}
