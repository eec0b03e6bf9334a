/*
 * Inside one SQLBatch, checks for a SharedResourceVO matching role, owner and receiver, and
 * persists a new one only when none exists, so repeat calls for the same account and role add
 * nothing.
 */
package org.fenlario.iam2;

import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQLBatch;
import org.fenlario.header.identity.SharedResourceVO;
import org.fenlario.header.identity.SharedResourceVO_;
import org.fenlario.header.identity.role.RoleVO;

/**
 * 将指定角色从固定的所有者账户共享给指定账户, 已共享时不重复创建
 */
public class CloneRole {

    public void cloneRole(String accountUuid, String roleUuid) {
        new SQLBatch() {
            @Override
            protected void scripts() {
                // All three must match; a share of this role from another owner does not block
                // creating this one.
                if (Q.New(SharedResourceVO.class)
                        .eq(SharedResourceVO_.resourceUuid, roleUuid)
                        .eq(SharedResourceVO_.ownerAccountUuid, "36c27e8ff05c4780bf6d2fa65700f22e")
                        .eq(SharedResourceVO_.receiverAccountUuid, accountUuid)
                        .isExists()) {
                    return;
                }

                SharedResourceVO svo = new SharedResourceVO();
                svo.setOwnerAccountUuid("36c27e8ff05c4780bf6d2fa65700f22e");
                // Resource type is the simple class name "RoleVO".
                svo.setResourceType(RoleVO.class.getSimpleName());
                svo.setResourceUuid(roleUuid);
                svo.setReceiverAccountUuid(accountUuid);
                persist(svo);
            }
        }.execute();
    }
}
