/*
 * Guards the two APIs that add or remove virtual ID attributes. A caller may grant or revoke
 * project-admin or project-operator attributes only for projects where the caller's own virtual ID
 * holds a project-admin attribute. getAPINames declares which messages are covered, check
 * dispatches on message type, and each doCheck runs its queries in an SQLBatchWithReturn whose
 * scripts result comes back through execute. Attributes with other names are not checked here.
 */
package org.fenlario.iam2.api;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.fenlario.core.db.SQLBatchWithReturn;
import org.fenlario.header.message.APIMessage;
import org.fenlario.iam2.attribute.virtualid.IAM2ProjectAdmin;
import org.fenlario.iam2.attribute.virtualid.IAM2ProjectOperator;
import org.fenlario.iam2.entity.IAM2AttributeAO_;
import org.fenlario.iam2.entity.IAM2VirtualIDAttributeVO;
import org.fenlario.iam2.entity.IAM2VirtualIDAttributeVO_;

public class PermssionChecker implements APIPermissionChecker {
    @Override
    public List<String> getAPINames() {
        return Arrays.asList(
                APIAddAttributesToIAM2VirtualIDMsg.class.getName(),
                APIRemoveAttributesFromIAM2VirtualIDMsg.class.getName()
        );
    }

    @Override
    public boolean check(APIMessage msg) {
        if (msg instanceof APIAddAttributesToIAM2VirtualIDMsg) {
            return doCheck((APIAddAttributesToIAM2VirtualIDMsg) msg);
        }

        if (msg instanceof APIRemoveAttributesFromIAM2VirtualIDMsg) {
            return doCheck((APIRemoveAttributesFromIAM2VirtualIDMsg) msg);
        }

        // Messages of any other type pass this checker.
        return true;
    }

    private boolean doCheck(APIRemoveAttributesFromIAM2VirtualIDMsg msg) {
        return new SQLBatchWithReturn<Boolean>(){
            @Override
            protected Boolean scripts() {
                // Null or empty uuid lists pass without running a query.
                if (msg.getAttributeUuids() == null || msg.getAttributeUuids().isEmpty()) {
                    return true;
                }

                // Only stored attributes whose name is a project-operator or project-admin legacy
                // name and whose uuid is in the request are checked, and each attribute value is
                // read as a project uuid.
                List<String> attributeNames = new ArrayList<>(IAM2ProjectOperator.legacyNames);
                attributeNames.addAll(IAM2ProjectAdmin.legacyNames);
                List<IAM2VirtualIDAttributeVO> attrs = q(IAM2VirtualIDAttributeVO.class)
                        .in(IAM2AttributeAO_.name, attributeNames)
                        .in(IAM2AttributeAO_.uuid, msg.getAttributeUuids())
                        .list();

                for (IAM2VirtualIDAttributeVO attr : attrs) {
                    if (!isProjectAdminOfProject(attr.getValue())) {
                        return false;
                    }
                }

                return true;
            }

            // True when the session user's virtual ID has a project-admin attribute whose value
            // equals the given project uuid; for example, being admin of P1 allows removing
            // attributes valued P1 but not P2.
            private boolean isProjectAdminOfProject(String projectUuid) {
                return q(IAM2VirtualIDAttributeVO.class)
                        .eq(IAM2VirtualIDAttributeVO_.virtualIDUuid, msg.getSession().getUserUuid())
                        .in(IAM2AttributeAO_.name, IAM2ProjectAdmin.legacyNames)
                        .eq(IAM2AttributeAO_.value, projectUuid).isExists();
            }
        }.execute();
    }

    private boolean doCheck(APIAddAttributesToIAM2VirtualIDMsg msg) {
        return new SQLBatchWithReturn<Boolean>(){

            @Override
            protected Boolean scripts() {
                // Stops at the first failing attribute; a name found in both legacy lists takes
                // the admin branch, which gives the same outcome.
                for (Attribute attr : msg.getAttributes()) {
                    if (IAM2ProjectAdmin.legacyNames.contains(attr.getName())) {
                        if (!checkProjectAdmin(attr)) {
                            return false;
                        }
                    } else if (IAM2ProjectOperator.legacyNames.contains(attr.getName())) {
                        if (!checkProjectOperator(attr)) {
                            return false;
                        }
                    }
                }

                return true;
            }

            private boolean isProjectAdminOfProject(String projectUuid) {
                return q(IAM2VirtualIDAttributeVO.class)
                        .eq(IAM2VirtualIDAttributeVO_.virtualIDUuid, msg.getSession().getUserUuid())
                        .in(IAM2AttributeAO_.name, IAM2ProjectAdmin.legacyNames).
                        eq(IAM2AttributeAO_.value, projectUuid).isExists();
            }

            // Operator and admin grants share one rule: the caller must already be project admin
            // of the project named by the attribute's value.
            private Boolean checkProjectOperator(Attribute attr) {
                return isProjectAdminOfProject(attr.getValue());
            }

            private Boolean checkProjectAdmin(Attribute attr) {
                return isProjectAdminOfProject(attr.getValue());
            }
        }.execute();
    }
}
