// Stand-in for the host: what a restriction extension learns about the running query.
package org.fenlario.header.zql;

import org.fenlario.header.identity.SessionInventory;
import org.fenlario.zql.ZQLContext;

public class ZQLExtensionContext {
    public SessionInventory getAPISession() {
        return ZQLContext.getAPISession();
    }

    public String getQueryTargetInventoryName() {
        return ZQLContext.getQueryTargetInventoryName();
    }
}
