// Stand-in for the host: a non-admin session may only name resources its account owns or was shared.
package org.fenlario.identity.rbac;

import org.fenlario.core.db.Q;
import org.fenlario.header.apimediator.ApiMessageInterceptionException;
import org.fenlario.header.identity.AccountConstant;
import org.fenlario.header.identity.AccountResourceRefVO;
import org.fenlario.header.identity.AccountResourceRefVO_;
import org.fenlario.header.identity.SessionInventory;
import org.fenlario.header.identity.SharedResourceVO;
import org.fenlario.header.identity.SharedResourceVO_;
import org.fenlario.header.identity.rbac.PolicyMatcher;
import org.fenlario.header.identity.rbac.RBAC;
import org.fenlario.header.identity.rbac.RBACEntity;
import org.fenlario.header.message.APIMessage;
import org.fenlario.identity.APIRequestChecker;

import static org.fenlario.core.Platform.operr;

public class OperationTargetAPIRequestChecker implements APIRequestChecker {
    private static final PolicyMatcher matcher = new PolicyMatcher();
    protected RBACEntity rbacEntity;

    @Override
    public void check(RBACEntity entity) {
        rbacEntity = entity;
        SessionInventory session = entity.getApiMessage().getSession();
        if (AccountConstant.isAdminPermission(session)) {
            return;
        }
        for (APIMessage.FieldParam p : APIMessage.getApiParams().get(entity.getApiMessage().getClass())) {
            if (p.param.resourceType() == Object.class) {
                continue;
            }
            Object v;
            try {
                v = p.field.get(entity.getApiMessage());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            if (v instanceof String) {
                checkOwner((String) v, session.getAccountUuid());
            }
        }
    }

    private void checkOwner(String uuid, String accountUuid) {
        String owner = Q.New(AccountResourceRefVO.class).select(AccountResourceRefVO_.ownerAccountUuid)
                .eq(AccountResourceRefVO_.resourceUuid, uuid).findValue();
        if (owner == null || owner.equals(accountUuid)) {
            return;
        }
        if (Q.New(SharedResourceVO.class).eq(SharedResourceVO_.resourceUuid, uuid).eq(SharedResourceVO_.receiverAccountUuid, accountUuid).isExists()
                || Q.New(SharedResourceVO.class).eq(SharedResourceVO_.resourceUuid, uuid).eq(SharedResourceVO_.toPublic, true).isExists()) {
            return;
        }
        throw new ApiMessageInterceptionException(operr("the account[uuid:%s] has no access to the resource[uuid:%s]", accountUuid, uuid));
    }

    // the declared permission that covers the API, or an empty one
    protected RBAC.Permission getRBACInfo() {
        String api = rbacEntity.getApiName();
        return RBAC.permissions.stream()
                .filter(p -> p.getAdminOnlyAPIs().stream().anyMatch(a -> matcher.match(a, api)) || p.getNormalAPIs().stream().anyMatch(a -> matcher.match(a, api)))
                .findFirst().orElseGet(RBAC.Permission::new);
    }
}
