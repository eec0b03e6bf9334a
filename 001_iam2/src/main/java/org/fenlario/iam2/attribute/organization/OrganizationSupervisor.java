/*
 * Defines the __OrganizationSupervisor__ system attribute, whose value names a virtual ID. It is
 * registered on class load through SystemAttributes.define and dispatched for IAM2OrganizationVO
 * resources. Adding it is checked inside one SQLBatch: the virtual ID must exist, must belong to
 * the organization, and the organization must not already hold several rows with this name.
 * Removing it runs no extra checks.
 */
package org.fenlario.iam2.attribute.organization;

import org.fenlario.core.Platform;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQLBatch;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.iam2.attribute.AttributeAction;
import org.fenlario.iam2.attribute.SystemAttributes;
import org.fenlario.iam2.attribute.virtualid.AbstractAdminAttribute;
import org.fenlario.iam2.entity.IAM2AttributeAO_;
import org.fenlario.iam2.entity.IAM2AttributeInventory;
import org.fenlario.iam2.entity.IAM2OrganizationAttributeInventory;
import org.fenlario.iam2.entity.IAM2OrganizationAttributeVO;
import org.fenlario.iam2.entity.IAM2OrganizationAttributeVO_;
import org.fenlario.iam2.entity.IAM2OrganizationVO;
import org.fenlario.iam2.entity.IAM2VirtualIDOrganizationRefVO;
import org.fenlario.iam2.entity.IAM2VirtualIDOrganizationRefVO_;
import org.fenlario.iam2.entity.IAM2VirtualIDVO;

public class OrganizationSupervisor extends AbstractAdminAttribute implements AttributeAction {
    /**
     * Class initialization runs define, so this name is in the system set as soon as
     * SystemAttributes instantiates the class.
     */
    public static IAM2AttributeInventory ORGANIZATION_SUPERVISOR =
            SystemAttributes.define("__OrganizationSupervisor__", new IAM2OrganizationAttributeInventory());

    @Override
    public Class getResourceType() {
        return IAM2OrganizationVO.class;
    }

    @Override
    public String getAttributeName() {
        return ORGANIZATION_SUPERVISOR.getName();
    }

    @Override
    public void actAtAdd(IAM2AttributeInventory inv) {
        // The organization uuid comes from the organization-specific inventory; other inventory
        // types fail the cast.
        IAM2OrganizationAttributeInventory oinv = (IAM2OrganizationAttributeInventory) inv;
        new SQLBatch() {
            @Override
            protected void scripts() {
                if (!q(IAM2VirtualIDVO.class).eq(ResourceVO_.uuid, inv.getValue()).isExists()) {
                    throw new OperationFailureException(
                            Platform.argerr("virtual ID[uuid:%s] not existing", inv.getValue())
                    );
                }

                // Being a member of the organization is required; a virtual ID that exists
                // elsewhere is rejected with an argument error.
                if (!Q.New(IAM2VirtualIDOrganizationRefVO.class)
                        .eq(IAM2VirtualIDOrganizationRefVO_.virtualIDUuid, inv.getValue())
                        .eq(IAM2VirtualIDOrganizationRefVO_.organizationUuid, ((IAM2OrganizationAttributeInventory) inv).getOrganizationUuid())
                        .isExists()) {
                    throw new OperationFailureException(
                            Platform.argerr("virtual ID[uuid:%s] not in organization[uuid:%s]",
                                    inv.getValue(), ((IAM2OrganizationAttributeInventory) inv).getOrganizationUuid())
                    );
                }

                // The threshold is more than one: with one existing row the add passes, and with
                // two it fails as "already has a supervisor".
                if (q(IAM2OrganizationAttributeVO.class).eq(IAM2AttributeAO_.name, ORGANIZATION_SUPERVISOR.getName())
                        .eq(IAM2OrganizationAttributeVO_.organizationUuid, oinv.getOrganizationUuid())
                        .count() > 1) {
                    throw new OperationFailureException(
                            Platform.operr("organization[uuid:%s] already has a supervisor", oinv.getOrganizationUuid())
                    );
                }
            }
        }.execute();
    }

    @Override
    public void actAtRemove(IAM2AttributeInventory inv) {

    }

    @Override
    public int getOrder() {
        // Same order value as OrganizationOperation.
        return 100;
    }
}
