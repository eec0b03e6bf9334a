// Stand-in for the host: authorizes an API message whose session no AuthorizationBackend took over:
// the session must be live; admin passes; others go through the RBAC, operation-target and quota checkers.
package org.fenlario.identity;

import java.util.Arrays;

import org.fenlario.header.apimediator.ApiMessageInterceptionException;
import org.fenlario.header.identity.AccountConstant;
import org.fenlario.header.identity.SessionInventory;
import org.fenlario.header.identity.rbac.RBACEntity;
import org.fenlario.identity.rbac.OperationTargetAPIRequestChecker;
import org.fenlario.identity.rbac.RBACAPIRequestChecker;

import static org.fenlario.core.Platform.operr;

public class AuthorizationAPIRequestChecker implements APIRequestChecker {
    @Override
    public void check(RBACEntity entity) {
        SessionInventory session = entity.getApiMessage().getSession();
        if (session == null || Session.get(session.getUuid()) == null) {
            throw new ApiMessageInterceptionException(operr("invalid or expired session"));
        }
        if (AccountConstant.isAdminPermission(session)) {
            return;
        }
        for (APIRequestChecker c : Arrays.asList(new RBACAPIRequestChecker(), new OperationTargetAPIRequestChecker(), new QuotaAPIRequestChecker())) {
            if (!c.bypass(entity)) {
                c.check(entity);
            }
        }
    }
}
