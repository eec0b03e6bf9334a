// Stand-in for the host: restricts queries of resource configs to the ones the caller's account owns
// (other queries' restrictions are left to their own extensions).
package org.fenlario.resourceconfig;

import org.fenlario.header.zql.ASTNode;
import org.fenlario.header.zql.RestrictByExprExtensionPoint;
import org.fenlario.header.zql.ZQLExtensionContext;

public abstract class ResourceConfigZQLExtension implements RestrictByExprExtensionPoint {
    protected abstract String filterResourceOwner(ZQLExtensionContext context);

    @Override
    public String restrictByExpr(ZQLExtensionContext context, ASTNode.RestrictExpr expr) {
        String target = context.getQueryTargetInventoryName();
        if (target == null || !target.endsWith("ResourceConfigInventory")) {
            return null;
        }
        return filterResourceOwner(context);
    }
}
