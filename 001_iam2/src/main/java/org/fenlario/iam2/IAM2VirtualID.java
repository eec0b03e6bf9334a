/*
 * Declares a message handler for virtual IDs plus static helpers that manage a virtual ID's
 * read-access role and its organization attribute rows. Each helper runs its statements inside one
 * SQLBatch, so that helper's inserts and deletes run together.
 */
package org.fenlario.iam2;

import org.fenlario.core.db.SQLBatch;
import org.fenlario.header.identity.role.RolePolicyStatementVO;
import org.fenlario.header.identity.role.RolePolicyStatementVO_;
import org.fenlario.header.identity.role.RoleType;
import org.fenlario.header.identity.role.RoleVO;
import org.fenlario.header.identity.role.RoleVO_;
import org.fenlario.header.message.Message;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.iam2.entity.IAM2AttributeAO_;
import org.fenlario.iam2.entity.IAM2OrganizationAttributeVO;
import org.fenlario.iam2.entity.IAM2VirtualIDRoleRefVO;
import org.fenlario.iam2.entity.IAM2VirtualIDRoleRefVO_;

public interface IAM2VirtualID {
    void handleMessage(Message msg);

    static void createReadRole(String virtualIDUuid, String targetAccountUuid) {
        new SQLBatch() {
            @Override
            protected void scripts() {
                // Links the virtual ID to the shared default read-API role, scoped to the given
                // target account.
                IAM2VirtualIDRoleRefVO vo = new IAM2VirtualIDRoleRefVO();
                vo.setVirtualIDUuid(virtualIDUuid);
                vo.setRoleUuid(IAM2Constant.INITIAL_ROLE_DEFAULT_READ_API_UUID);
                vo.setTargetAccountUuid(targetAccountUuid);
                persist(vo);
            }
        }.execute();
    }

    static void deleteReadRole(String virtualIDUuid) {
        new SQLBatch() {
            @Override
            protected void scripts() {
                // Deletes every role reference of the virtual ID, not just its read-role links.
                sql(IAM2VirtualIDRoleRefVO.class)
                        .eq(IAM2VirtualIDRoleRefVO_.virtualIDUuid, virtualIDUuid)
                        .hardDelete();
                /* delete dynamic role and its statement */
                RoleVO role = q(RoleVO.class)
                        .eq(RoleVO_.type, RoleType.System)
                        .eq(RoleVO_.name, String.format("read-api-role-%s", virtualIDUuid))
                        .notEq(ResourceVO_.uuid, IAM2Constant.INITIAL_ROLE_DEFAULT_READ_API_UUID)
                        .find();
                // The per-virtual-ID role named read-api-role-<uuid> is looked up as a System
                // role, excluding the default role's UUID so the shared role is never removed; its
                // policy statements are deleted before the role itself.
                if (role != null) {
                    sql(RolePolicyStatementVO.class)
                            .eq(RolePolicyStatementVO_.roleUuid, role.getUuid())
                            .hardDelete();
                    remove(role);
                }
            }
        }.execute();
    }

    static void deleteIAM2OrganizationAttribute(String virtualIDUuid) {
        new SQLBatch() {
            @Override
            protected void scripts() {
                // Rows match when their value equals the virtual ID UUID, whatever the attribute's
                // name.
                sql(IAM2OrganizationAttributeVO.class)
                        .eq(IAM2AttributeAO_.value, virtualIDUuid)
                        .hardDelete();
            }
        }.execute();
    }
}
