// Stand-in for the host: RBAC check of an API message: admin-only APIs need admin; others need an allowing
// predefined role or policy, and no denying policy.
package org.fenlario.identity.rbac;

import java.util.ArrayList;
import java.util.List;

import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;
import org.fenlario.header.apimediator.ApiMessageInterceptionException;
import org.fenlario.header.identity.AccountConstant;
import org.fenlario.header.identity.PolicyInventory;
import org.fenlario.header.identity.PolicyStatement;
import org.fenlario.header.identity.StatementEffect;
import org.fenlario.header.identity.rbac.PolicyMatcher;
import org.fenlario.header.identity.rbac.RBAC;
import org.fenlario.header.identity.rbac.RBACEntity;
import org.fenlario.header.identity.rbac.SuppressRBACCheck;
import org.fenlario.identity.APIRequestChecker;

import static org.fenlario.core.Platform.operr;

public class RBACAPIRequestChecker implements APIRequestChecker {
    protected static final CLogger logger = Utils.getLogger(RBACAPIRequestChecker.class);
    protected static PolicyMatcher policyMatcher = new PolicyMatcher();
    protected RBACEntity rbacEntity;

    @Override
    public boolean bypass(RBACEntity entity) {
        return entity.getApiMessage().getClass().isAnnotationPresent(SuppressRBACCheck.class);
    }

    @Override
    public void check(RBACEntity entity) {
        rbacEntity = entity;
        String api = entity.getApiName();
        if (AccountConstant.isAdminPermission(entity.getApiMessage().getSession())) {
            return;
        }
        if (RBAC.isAdminOnlyAPI(api)) {
            throw new ApiMessageInterceptionException(operr("the API[%s] is admin only", api));
        }
        List<PolicyInventory> policies = getPoliciesForAPI();
        for (PolicyInventory p : policies) {
            for (PolicyStatement s : p.getStatements()) {
                if (s.getEffect() == StatementEffect.Deny && s.getActions() != null
                        && s.getActions().stream().anyMatch(a -> evalStatement(a, api))) {
                    throw new ApiMessageInterceptionException(operr("the API[%s] is denied by policy[%s]", api, p.getName()));
                }
            }
        }
        // roles declared predefined apply to every user
        if (RBAC.roles.stream().filter(r -> r.isPredefined() && !r.isAdminOnly())
                .anyMatch(r -> r.getAllowedActions().stream().anyMatch(a -> evalAllowStatement(a, api)))) {
            return;
        }
        for (PolicyInventory p : policies) {
            for (PolicyStatement s : p.getStatements()) {
                if (s.getEffect() == StatementEffect.Allow && s.getActions() != null
                        && s.getActions().stream().anyMatch(a -> evalAllowStatement(a, api))) {
                    return;
                }
            }
        }
        throw new ApiMessageInterceptionException(operr("the API[%s] is not allowed for the session", api));
    }

    protected boolean evalStatement(String action, String apiName) {
        return policyMatcher.match(PolicyUtils.apiNamePatternFromAction(action), apiName);
    }

    protected boolean evalAllowStatement(String action, String apiName) {
        return RBAC.checkAPIPermission(rbacEntity.getApiMessage(), evalStatement(action, apiName));
    }

    // the policies of the session's account (none kept for plain accounts here)
    protected List<PolicyInventory> getPoliciesForAPI() {
        return new ArrayList<>();
    }
}
