/*
 * Turns the platform-admin attribute on a virtual ID into database records and removes them again.
 * Adding the attribute creates, in one SQLBatch, a System role named after the virtual ID, one
 * Allow policy statement listing the platform admin APIs, and a link from the virtual ID to that
 * role. Removing it finds roles by that same name and type, then deletes their links, statements
 * and the roles. isPlatformAdmin and getRoleName are static helpers.
 */
package org.fenlario.iam2.attribute.virtualid;

import java.util.ArrayList;
import java.util.List;

import org.fenlario.core.Platform;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQLBatch;
import org.fenlario.header.identity.PolicyStatement;
import org.fenlario.header.identity.StatementEffect;
import org.fenlario.header.identity.role.RolePolicyStatementVO;
import org.fenlario.header.identity.role.RolePolicyStatementVO_;
import org.fenlario.header.identity.role.RoleType;
import org.fenlario.header.identity.role.RoleVO;
import org.fenlario.header.identity.role.RoleVO_;
import org.fenlario.iam2.attribute.AttributeAction;
import org.fenlario.iam2.attribute.SystemAttributes;
import org.fenlario.iam2.entity.IAM2AttributeAO_;
import org.fenlario.iam2.entity.IAM2AttributeInventory;
import org.fenlario.iam2.entity.IAM2VirtualIDAttributeInventory;
import org.fenlario.iam2.entity.IAM2VirtualIDAttributeVO;
import org.fenlario.iam2.entity.IAM2VirtualIDAttributeVO_;
import org.fenlario.iam2.entity.IAM2VirtualIDRoleRefVO;
import org.fenlario.iam2.entity.IAM2VirtualIDRoleRefVO_;
import org.fenlario.iam2.entity.IAM2VirtualIDVO;
import org.fenlario.iam2.rbac.IAM2RolePolicyStatementHelper;

public class PlatformAdmin extends AbstractAdminAttribute implements AttributeAction {
    /**
     * Registers the attribute name through SystemAttributes.define. getAttributeName and
     * isPlatformAdmin both read the name back from this inventory, so registration and queries use
     * the same name.
     */
    public static final IAM2AttributeInventory PLATFORM_ADMIN = SystemAttributes.define("__PlatformAdmin__", new IAM2VirtualIDAttributeInventory());

    @Override
    public Class getResourceType() {
        return IAM2VirtualIDVO.class;
    }

    @Override
    public String getAttributeName() {
        return PLATFORM_ADMIN.getName();
    }

    @Override
    public int getOrder() {
        return 100;
    }

    /**
     * The role name carries only the virtual ID: vid "abc" gives "platform-admin-abc". actAtRemove
     * relies on this exact format to find the role again.
     */
    public static String getRoleName(String vid) {
        return String.format("platform-admin-%s", vid);
    }

    /**
     * True when any attribute row with the platform admin name exists for the given virtual ID;
     * the attribute's value is not checked.
     */
    public static boolean isPlatformAdmin(String uuid) {
        return Q.New(IAM2VirtualIDAttributeVO.class)
                .eq(IAM2AttributeAO_.name, PLATFORM_ADMIN.getName())
                .eq(IAM2VirtualIDAttributeVO_.virtualIDUuid, uuid)
                .isExists();
    }

    @Override
    public void actAtAdd(IAM2AttributeInventory inv) {
        new SQLBatch(){
            @Override
            protected void scripts() {
                IAM2VirtualIDAttributeInventory idinv = (IAM2VirtualIDAttributeInventory) inv;
                // Runs the inherited duplicate check before anything is persisted, so a rejected
                // add has written no rows in this batch.
                checkDuplicate(idinv.getVirtualIDUuid(), getAttributeName());

                RoleVO role = new RoleVO();
                role.setUuid(Platform.getUuid());
                // uuid of the initial system admin account
                role.setAccountUuid("36c27e8ff05c4780bf6d2fa65700f22e");
                role.setName(getRoleName(idinv.getVirtualIDUuid()));
                role.setDescription(role.getName());
                role.setType(RoleType.System);
                persist(role);

                // The statement needs the uuid of the role persisted above, which is why the role
                // is built first.
                RolePolicyStatementVO rs = new RolePolicyStatementVO();
                rs.setRoleUuid(role.getUuid());
                rs.setUuid(Platform.getUuid());
                // The actions are a fresh ArrayList copy of the helper's platform admin API list.
                rs.setStatement(PolicyStatement.builder().effect(StatementEffect.Allow)
                        .actions(new ArrayList<>(IAM2RolePolicyStatementHelper.platformAdminApis)).build().toJSON());
                persist(rs);

                IAM2VirtualIDRoleRefVO ref = new IAM2VirtualIDRoleRefVO();
                ref.setVirtualIDUuid(idinv.getVirtualIDUuid());
                ref.setRoleUuid(role.getUuid());
                // The link targets the same account uuid that owns the role.
                ref.setTargetAccountUuid("36c27e8ff05c4780bf6d2fa65700f22e");
                persist(ref);
            }
        }.execute();
    }

    @Override
    public void actAtRemove(IAM2AttributeInventory inv) {
        new SQLBatch(){
            @Override
            protected void scripts() {
                IAM2VirtualIDAttributeInventory idinv = (IAM2VirtualIDAttributeInventory) inv;
                // Matching on name plus System type finds the roles made for this virtual ID; if
                // none match, the loop below deletes nothing.
                List<RoleVO> roles = q(RoleVO.class)
                        .eq(RoleVO_.name, getRoleName(idinv.getVirtualIDUuid()))
                        .eq(RoleVO_.type, RoleType.System)
                        .list();

                // Links and policy statements that name the role uuid are hard-deleted before the
                // role itself is removed, so no row is left pointing at a removed role.
                roles.forEach(role -> {
                    sql(IAM2VirtualIDRoleRefVO.class).eq(IAM2VirtualIDRoleRefVO_.roleUuid, role.getUuid()).hardDelete();
                    sql(RolePolicyStatementVO.class).eq(RolePolicyStatementVO_.roleUuid, role.getUuid()).hardDelete();
                    remove(role);
                });
            }
        }.execute();
    }
}
