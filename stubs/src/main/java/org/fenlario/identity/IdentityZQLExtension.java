// Stand-in for the host: restricts queries of account-owned resources to what the session's account owns or is shared.
package org.fenlario.identity;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.fenlario.core.db.Q;
import org.fenlario.header.identity.AccountConstant;
import org.fenlario.header.identity.AccountResourceRefVO;
import org.fenlario.header.identity.AccountResourceRefVO_;
import org.fenlario.header.identity.SessionInventory;
import org.fenlario.header.zql.ASTNode;
import org.fenlario.header.zql.MarshalZQLASTTreeExtensionPoint;
import org.fenlario.header.zql.RestrictByExprExtensionPoint;
import org.fenlario.header.zql.ZQLExtensionContext;
import org.fenlario.zql.ZQLContext;
import org.fenlario.zql.ast.ZQLMetadata;

public class IdentityZQLExtension implements MarshalZQLASTTreeExtensionPoint, RestrictByExprExtensionPoint {
    private static final String ENTITY_NAME = "__ACCOUNT_FILTER__";
    private static final String ENTITY_FIELD = "__ACCOUNT_FILTER_FIELD__";
    public static final String SKIP_IDENTITY_FILTER = "__SKIP_IDENTITY_FILTER __";

    @Override
    public void marshalZQLASTTree(ASTNode.Query node) {
        SessionInventory session = ZQLContext.getAPISession();
        if (session == null || AccountConstant.isAdminPermission(session) || ZQLContext.getCustomizedContext(SKIP_IDENTITY_FILTER) != null) {
            return;
        }
        // only inventories of resources that have ownership rows are restricted
        String type = ZQLContext.getQueryTargetInventoryName().replaceAll(".*\\.", "").replaceAll("Inventory$", "VO");
        if (!Q.New(AccountResourceRefVO.class).eq(AccountResourceRefVO_.resourceType, type).isExists()) {
            return;
        }
        ASTNode.RestrictExpr expr = new ASTNode.RestrictExpr();
        expr.setEntity(ENTITY_NAME);
        expr.setField(ENTITY_FIELD);
        node.addRestrictExpr(expr);
    }

    @Override
    public String restrictByExpr(ZQLExtensionContext context, ASTNode.RestrictExpr expr) {
        if (!ENTITY_NAME.equals(expr.getEntity()) || !ENTITY_FIELD.equals(expr.getField())) {
            return null;
        }
        SessionInventory session = context.getAPISession();
        List<String> accounts = getRestrictAccountUuids(session);
        if (accounts == null) {
            accounts = Collections.singletonList(session.getAccountUuid());
        }
        if (accounts.isEmpty()) {
            return "1 = 0";
        }
        String accountStr = accounts.stream().map(a -> String.format("'%s'", a.replace("'", "''"))).collect(Collectors.joining(","));
        String name = ZQLMetadata.getInventoryMetadataByName(context.getQueryTargetInventoryName()).simpleInventoryName();
        return getAccountResourceSql(name, "uuid", accountStr);
    }

    // the accounts whose resources the session may see; null means the session's own account
    protected List<String> getRestrictAccountUuids(SessionInventory session) {
        return null;
    }

    protected String getAccountResourceSql(String inventoryName, String primaryKey, String accountStr) {
        return String.format("(%s.%s IN (SELECT ref.resourceUuid FROM AccountResourceRefVO ref WHERE ref.ownerAccountUuid in (%s))"
                + " OR %s.%s IN (SELECT sh.resourceUuid FROM SharedResourceVO sh WHERE sh.receiverAccountUuid in (%s) OR sh.toPublic = true))",
                inventoryName, primaryKey, accountStr, inventoryName, primaryKey, accountStr);
    }
}
