/*
 * Declares the IAM2 RBAC setup: the iam2 permission with its admin-only APIs and target resources,
 * extra per-API checkers that narrow who may send certain messages, and four roles. The attribute
 * checkers follow a fixed order. Callers for whom AccountConstant.isAdmin holds pass, and
 * platform-admin attributes are refused for everyone else. Callers with admin permission then skip
 * the project check, and the rest must be project admin of each project named by an attribute
 * value. isProjectAdminOfProject backs that last step with a query on the caller's own virtual ID
 * attributes.
 */
package org.fenlario.iam2.api;

import java.util.ArrayList;
import java.util.List;

import org.fenlario.core.config.APIQueryGlobalConfigMsg;
import org.fenlario.core.db.Q;
import org.fenlario.header.identity.APIQueryQuotaMsg;
import org.fenlario.header.identity.AccountConstant;
import org.fenlario.header.identity.rbac.RBACDescription;
import org.fenlario.iam2.attribute.virtualid.IAM2PlatformAdmin;
import org.fenlario.iam2.attribute.virtualid.IAM2ProjectAdmin;
import org.fenlario.iam2.attribute.virtualid.IAM2ProjectOperator;
import org.fenlario.iam2.entity.IAM2AttributeAO_;
import org.fenlario.iam2.entity.IAM2OrganizationVO;
import org.fenlario.iam2.entity.IAM2VirtualIDAttributeVO;
import org.fenlario.iam2.entity.IAM2VirtualIDAttributeVO_;
import org.fenlario.iam2.entity.IAM2VirtualIDGroupVO;
import org.fenlario.iam2.IAM2Manager;

public class RBACInfo implements RBACDescription {
    /**
     * True when the given virtual ID holds a project-admin attribute whose value equals the
     * attribute's value, read as a project uuid.
     */
    private boolean isProjectAdminOfProject(Attribute attr, String virtualIDUuid) {
        return Q.New(IAM2VirtualIDAttributeVO.class)
                .eq(IAM2VirtualIDAttributeVO_.virtualIDUuid, virtualIDUuid)
                .in(IAM2AttributeAO_.name, IAM2ProjectAdmin.legacyNames)
                .eq(IAM2AttributeAO_.value, attr.getValue())
                .isExists();
    }

    @Override
    public void permissions() {
        // The listed APIs are admin only, and every other API under org.fenlario.iam2.api is a
        // normal API.
        permissionBuilder().name("iam2")
                .adminOnlyAPIs(APICreateIAM2ProjectMsg.class,
                        APIDeleteIAM2ProjectMsg.class,
                        APIChangeIAM2OrganizationStateMsg.class,
                        APIAddAttributesToIAM2ProjectMsg.class,
                        APIRemoveAttributesFromIAM2ProjectMsg.class,
                        APICreateIAM2OrganizationMsg.class,
                        APIDeleteIAM2OrganizationMsg.class,
                        APIUpdateIAM2OrganizationMsg.class,
                        APIChangeIAM2OrganizationParentMsg.class,
                        APIChangeIAM2OrganizationStateMsg.class,
                        APIUpdateIAM2ProjectTemplateMsg.class,
                        APIStopAllResourcesInIAM2ProjectMsg.class,
                        APIAttachIAM2ProjectToIAM2OrganizationMsg.class,
                        APIDetachIAM2ProjectFromIAM2OrganizationMsg.class,
                        APIAddResourceToIAM2ProjectMsg.class
                ).targetResources(IAM2OrganizationVO.class, IAM2VirtualIDGroupVO.class)
                .normalAPIs("org.fenlario.iam2.api.**")
                .build();

        // Registered with null in place of a message class. It allows any session whose account is
        // not DUMMY_ACCOUNT_UUID, and for that account it admits only APIUpdateIAM2VirtualIDMsg
        // and APIQueryGlobalConfigMsg.
        registerAPIPermissionChecker(null, msg -> {
            if (!msg.getSession().getAccountUuid().equals(IAM2Manager.DUMMY_ACCOUNT_UUID)) {
                return true;
            }

            if (msg instanceof APIUpdateIAM2VirtualIDMsg) {
                return true;
            }

            if (msg instanceof APIQueryGlobalConfigMsg) {
                return true;
            }

            return false;
        });

        // Deleting a virtual ID or a project needs a session with admin permission.
        registerAPIPermissionChecker(APIDeleteIAM2VirtualIDMsg.class, msg -> AccountConstant.isAdminPermission(msg.getSession()));
        registerAPIPermissionChecker(APIDeleteIAM2ProjectMsg.class, msg -> AccountConstant.isAdminPermission(msg.getSession()));


        registerAPIPermissionChecker(APIAddAttributesToIAM2VirtualIDMsg.class, imsg -> {
            APIAddAttributesToIAM2VirtualIDMsg msg = (APIAddAttributesToIAM2VirtualIDMsg) imsg;
            if (AccountConstant.isAdmin(msg.getSession())) {
                return true;
            }

            for (Attribute attr : msg.getAttributes()) {
                // This check comes before the admin-permission skip, so a caller who fails isAdmin
                // can never grant a platform-admin attribute, even with admin permission.
                if (IAM2PlatformAdmin.legacyNames.contains(attr.getName())) {
                    return false;
                }

                if (AccountConstant.isAdminPermission(msg.getSession())) {
                    continue;
                }

                // Attributes with other names pass; for example, a caller who is project admin of
                // P1 may add an operator attribute valued P1 but not one valued P2.
                if ((IAM2ProjectAdmin.legacyNames.contains(attr.getName()) ||
                        IAM2ProjectOperator.legacyNames.contains(attr.getName()))
                        && !isProjectAdminOfProject(attr, msg.getSession().getUserUuid())) {
                    return false;
                }
            }

            return true;
        });

        registerAPIPermissionChecker(APIRemoveAttributesFromIAM2VirtualIDMsg.class, imsg -> {
            APIRemoveAttributesFromIAM2VirtualIDMsg msg = (APIRemoveAttributesFromIAM2VirtualIDMsg) imsg;
            if (AccountConstant.isAdmin(msg.getSession())) {
                return true;
            }

            // Loads the stored attributes named in the request whose names fall in the operator,
            // project-admin or platform-admin lists; uuids of attributes with other names are not
            // checked.
            List<String> attributeNames = new ArrayList<>(IAM2ProjectOperator.legacyNames);
            attributeNames.addAll(IAM2ProjectAdmin.legacyNames);
            attributeNames.addAll(IAM2PlatformAdmin.legacyNames);
            List<IAM2VirtualIDAttributeVO> attrs = Q.New(IAM2VirtualIDAttributeVO.class)
                    .in(IAM2AttributeAO_.name, attributeNames)
                    .in(IAM2AttributeAO_.uuid, msg.getAttributeUuids())
                    .list();

            for (IAM2VirtualIDAttributeVO attr : attrs) {
                // As in the add checker, a platform-admin attribute blocks every caller who fails
                // isAdmin.
                if (IAM2PlatformAdmin.legacyNames.contains(attr.getName())) {
                    return false;
                }

                if (AccountConstant.isAdminPermission(msg.getSession())) {
                    continue;
                }

                // Wraps the stored row in an Attribute so the shared project-admin query can be
                // reused.
                Attribute attribute = new Attribute();
                attribute.setName(attr.getName());
                attribute.setValue(attr.getValue());

                if (!isProjectAdminOfProject(attribute, msg.getSession().getUserUuid())) {
                    return false;
                }
            }

            return true;
        });
    }

    @Override
    public void contributeToRoles() {

    }

    @Override
    public void roles() {
        // The two project roles carry the whole iam2 permission by name, while the normal-user and
        // privilege-admin roles share the same four update and query actions; only the normal-user
        // role is built without notPredefined.
        roleBuilder().uuid("9517462744b34495b80679b405215490")
                .name("iam2-project-admin-roles")
                .permissionsByName("iam2")
                .notPredefined().build();

        roleBuilder().uuid("e39691314bae43168d5d7a69ac3e91c1")
                .name("iam2-project-operator-roles")
                .permissionsByName("iam2")
                .notPredefined().build();

        roleBuilder().uuid("3968db40f92a46289de2554eec9dc9b1")
                .name("iam2-normal-user-roles")
                .actions(APIUpdateIAM2VirtualIDMsg.class,
                        APIQueryIAM2VirtualIDMsg.class,
                        APIQueryIAM2VirtualIDGroupMsg.class,
                        APIQueryQuotaMsg.class).build();

        roleBuilder()
                .uuid("f0ed893bc7004740b9f195989dd1f412")
                .name("privilege-admin-basic-roles")
                .actions(APIUpdateIAM2VirtualIDMsg.class,
                        APIQueryIAM2VirtualIDMsg.class,
                        APIQueryIAM2VirtualIDGroupMsg.class,
                        APIQueryQuotaMsg.class).notPredefined().build();
    }

    @Override
    public void globalReadableResources() {

    }
}
