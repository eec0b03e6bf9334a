/*
 * Manages the project-admin attribute on a virtual ID, whose value is a project uuid. Adding it
 * checks that the project exists and runs a duplicate count. Then, in one SQLBatch, it creates a
 * System role owned by the project's account, an Allow statement listing the project admin APIs,
 * and a link from the virtual ID to that role with the project's account as target. Removing it
 * finds that role through the project's account and deletes the link, the statements and the role.
 * Static isProjectAdmin helpers ask whether a virtual ID is an admin at all or of one project.
 */
package org.fenlario.iam2.attribute.virtualid;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.fenlario.core.Platform;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQLBatch;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.identity.PolicyStatement;
import org.fenlario.header.identity.StatementEffect;
import org.fenlario.header.identity.role.RolePolicyStatementVO;
import org.fenlario.header.identity.role.RolePolicyStatementVO_;
import org.fenlario.header.identity.role.RoleType;
import org.fenlario.header.identity.role.RoleVO;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.iam2.attribute.AttributeAction;
import org.fenlario.iam2.attribute.SystemAttributes;
import org.fenlario.iam2.entity.IAM2AttributeAO_;
import org.fenlario.iam2.entity.IAM2AttributeInventory;
import org.fenlario.iam2.entity.IAM2ProjectAccountRefVO;
import org.fenlario.iam2.entity.IAM2ProjectAccountRefVO_;
import org.fenlario.iam2.entity.IAM2ProjectVO;
import org.fenlario.iam2.entity.IAM2VirtualIDAttributeInventory;
import org.fenlario.iam2.entity.IAM2VirtualIDAttributeVO;
import org.fenlario.iam2.entity.IAM2VirtualIDAttributeVO_;
import org.fenlario.iam2.entity.IAM2VirtualIDRoleRefVO;
import org.fenlario.iam2.entity.IAM2VirtualIDRoleRefVO_;
import org.fenlario.iam2.entity.IAM2VirtualIDVO;
import org.fenlario.iam2.rbac.IAM2RolePolicyStatementHelper;

@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class ProjectAdmin implements AttributeAction {
    @Autowired
    private PluginRegistry pluginRgty;

    /**
     * Registered attribute name. isProjectAdmin(vid, project), checkDuplicate and getAttributeName
     * all query by it.
     */
    public static IAM2AttributeInventory PROJECT_ADMIN = SystemAttributes.define("__ProjectAdmin__", new IAM2VirtualIDAttributeInventory());

    /**
     * The name holds only the virtual ID, for example "abc" gives "project-admin-role-abc". A
     * virtual ID that is admin of two projects therefore gets two roles with the same name, and
     * actAtRemove tells them apart by account.
     */
    public String getRoleName(String vid) {
        return String.format("project-admin-role-%s", vid);
    }

    @Override
    public Class getResourceType() {
        return IAM2VirtualIDVO.class;
    }

    @Override
    public String getAttributeName() {
        return PROJECT_ADMIN.getName();
    }

    /**
     * Looks up the account linked to the project through IAM2ProjectAccountRefVO; actAtAdd uses it
     * as the role's owner.
     */
    private String getProjectAccountUuid(String projectUuid) {
        return Q.New(IAM2ProjectAccountRefVO.class)
                .select(IAM2ProjectAccountRefVO_.accountUuid)
                .eq(IAM2ProjectAccountRefVO_.projectUuid, projectUuid)
                .findValue();
    }

    /**
     * Matches the names listed in IAM2ProjectAdmin.legacyNames rather than PROJECT_ADMIN alone,
     * and ignores which project the value names.
     */
    public static boolean isProjectAdmin(String virtualIDUuid) {
        return Q.New(IAM2VirtualIDAttributeVO.class)
                .in(IAM2AttributeAO_.name, IAM2ProjectAdmin.legacyNames)
                .eq(IAM2VirtualIDAttributeVO_.virtualIDUuid, virtualIDUuid)
                .isExists();
    }

    /**
     * Narrows the check to the current attribute name and requires the value to equal the given
     * project uuid.
     */
    public static boolean isProjectAdmin(String virtualIDUuid, String projectUuid) {
        return Q.New(IAM2VirtualIDAttributeVO.class)
                .eq(IAM2AttributeAO_.name, PROJECT_ADMIN.getName())
                .eq(IAM2AttributeAO_.value, projectUuid)
                .eq(IAM2VirtualIDAttributeVO_.virtualIDUuid, virtualIDUuid)
                .isExists();
    }

    protected void checkDuplicate(IAM2AttributeInventory inv) {
        IAM2VirtualIDAttributeInventory idinv = (IAM2VirtualIDAttributeInventory) inv;
        // Counts attribute rows with the same name, project and virtual ID. The add fails only
        // when the count is above one: a count of 1 passes and a count of 2 throws.
        long n = Q.New(IAM2VirtualIDAttributeVO.class)
                .eq(IAM2AttributeAO_.name, PROJECT_ADMIN.getName())
                .eq(IAM2AttributeAO_.value, inv.getValue())
                .eq(IAM2VirtualIDAttributeVO_.virtualIDUuid, idinv.getVirtualIDUuid())
                .count();

        if (n > 1) {
            throw new OperationFailureException(Platform.operr("project[uuid:%s] already has a project admin", inv.getValue()));
        }
    }

    @Override
    public void actAtAdd(IAM2AttributeInventory inv) {
        new SQLBatch() {
            @Override
            protected void scripts() {
                IAM2VirtualIDAttributeInventory idinv = (IAM2VirtualIDAttributeInventory) inv;
                // The project must exist before anything is written; a missing project ends the
                // batch with an argument error.
                if (!q(IAM2ProjectVO.class).eq(ResourceVO_.uuid, inv.getValue()).isExists()) {
                    throw new OperationFailureException(Platform.argerr("project[uuid:%s] not existing", inv.getValue()));
                }

                checkDuplicate(inv);

                RoleVO role = new RoleVO();
                role.setUuid(Platform.getUuid());
                role.setName(getRoleName(idinv.getVirtualIDUuid()));
                role.setDescription(role.getName());
                role.setType(RoleType.System);
                // The role is owned by the project's account, found from the project uuid held in
                // the attribute value.
                role.setAccountUuid(getProjectAccountUuid(idinv.getValue()));
                persist(role);

                RolePolicyStatementVO rs = new RolePolicyStatementVO();
                rs.setRoleUuid(role.getUuid());
                rs.setUuid(Platform.getUuid());
                rs.setStatement(PolicyStatement.builder().effect(StatementEffect.Allow)
                        .actions(IAM2RolePolicyStatementHelper.projectAdminApis).build().toJSON());
                persist(rs);

                // The same project-to-account lookup as getProjectAccountUuid, run through the
                // batch's own query, supplies the link's target account.
                String targetAccountUuid = q(IAM2ProjectAccountRefVO.class)
                        .select(IAM2ProjectAccountRefVO_.accountUuid)
                        .eq(IAM2ProjectAccountRefVO_.projectUuid, idinv.getValue())
                        .findValue();
                IAM2VirtualIDRoleRefVO ref = new IAM2VirtualIDRoleRefVO();
                ref.setVirtualIDUuid(idinv.getVirtualIDUuid());
                ref.setRoleUuid(role.getUuid());
                ref.setTargetAccountUuid(targetAccountUuid);
                persist(ref);
            }
        }.execute();
    }

    @Override
    public void actAtRemove(IAM2AttributeInventory inv) {
        new SQLBatch() {
            @Override
            protected void scripts() {
                IAM2VirtualIDAttributeInventory idinv = (IAM2VirtualIDAttributeInventory) inv;
                // Joins roles to AccountResourceRefVO and IAM2ProjectAccountRefVO so that only
                // roles whose resource ref belongs to this project's account match. Name and
                // System type alone would also catch this virtual ID's roles in other projects.
                List<RoleVO> roles = sql("select role from RoleVO role, AccountResourceRefVO ref, IAM2ProjectAccountRefVO paRef" +
                        " where ref.accountUuid = paRef.accountUuid and paRef.projectUuid = :projectUuid and role.name = :roleName" +
                        " and role.type = :type and role.uuid = ref.resourceUuid")
                        .param("projectUuid", idinv.getValue())
                        .param("roleName", getRoleName(idinv.getVirtualIDUuid()))
                        .param("type", RoleType.System)
                        .list();

                // Each matching role loses its virtual ID links and policy statements by hard
                // delete before the role itself is removed, so nothing still refers to a removed
                // role uuid.
                roles.forEach(role -> {
                    sql(IAM2VirtualIDRoleRefVO.class).eq(IAM2VirtualIDRoleRefVO_.roleUuid, role.getUuid()).hardDelete();
                    sql(RolePolicyStatementVO.class).eq(RolePolicyStatementVO_.roleUuid, role.getUuid()).hardDelete();
                    remove(role);
                });
            }
        }.execute();
    }

}
