/*
 * Rejects API calls whose session account belongs to no project or to a retired project. check
 * looks up the account's project and the project's state inside one SQLBatch and throws
 * ApiMessageInterceptionException to reject the message, while bypass skips the check for the
 * dummy account and for accounts with admin permission.
 */
package org.fenlario.iam2.rbac;

import org.fenlario.core.Platform;
import org.fenlario.core.db.SQLBatch;
import org.fenlario.header.apimediator.ApiMessageInterceptionException;
import org.fenlario.header.identity.AccountConstant;
import org.fenlario.header.identity.SessionInventory;
import org.fenlario.header.identity.rbac.RBACEntity;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.iam2.entity.IAM2ProjectAccountRefVO;
import org.fenlario.iam2.entity.IAM2ProjectAccountRefVO_;
import org.fenlario.iam2.entity.IAM2ProjectVO;
import org.fenlario.iam2.entity.IAM2ProjectVO_;
import org.fenlario.iam2.entity.ProjectState;
import org.fenlario.identity.APIRequestChecker;
import org.fenlario.iam2.IAM2Manager;

public class IAM2SessionAPIRequestChecker implements APIRequestChecker {
    @Override
    public void check(RBACEntity msg) {
        SessionInventory session = msg.getApiMessage().getSession();

        // Both queries run in one SQLBatch; throwing from scripts() is how the request is
        // rejected.
        new SQLBatch() {
            @Override
            protected void scripts() {
                String projectUuid = q(IAM2ProjectAccountRefVO.class).select(IAM2ProjectAccountRefVO_.projectUuid).eq(IAM2ProjectAccountRefVO_.accountUuid, session.getAccountUuid()).findValue();
                // An account without any project ref is rejected outright rather than allowed.
                if (projectUuid == null) {
                    throw new ApiMessageInterceptionException(Platform.argerr("project of account[uuid:%s] not exists", session.getAccountUuid()));
                }

                /* project don't exist or project not is Retired state, allow operate */
                if (!q(IAM2ProjectVO.class).eq(ResourceVO_.uuid, projectUuid).eq(IAM2ProjectVO_.state, ProjectState.Retired).isExists()) {
                    // A project in any state other than Retired, or a uuid with no project row,
                    // returns here without error.
                    return;
                }

                throw new ApiMessageInterceptionException(Platform.argerr("project[uuid:%s] is retired, reject all operations", projectUuid));
            }
        }.execute();
    }

    @Override
    public boolean bypass(RBACEntity entity) {
        String accountUuid = entity.getApiMessage().getSession().getAccountUuid();
        // Accounts matching either test skip check entirely, so they are never rejected for a
        // missing or retired project.
        if (IAM2Manager.DUMMY_ACCOUNT_UUID.equals(accountUuid) || AccountConstant.isAdminPermission(accountUuid)) {
            return true;
        }

        return false;
    }
}
