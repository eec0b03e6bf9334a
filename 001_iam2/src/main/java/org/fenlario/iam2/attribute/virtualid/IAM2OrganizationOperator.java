/*
 * Registers the __IAM2OrganizationOperation__ system attribute for virtual IDs. It limits, per
 * attribute value, how many rows carry the attribute, and offers a static lookup of whether a
 * virtual ID holds it. It does not use the inherited checkDuplicate.
 */
package org.fenlario.iam2.attribute.virtualid;

import org.fenlario.core.Platform;
import org.fenlario.core.db.Q;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.iam2.attribute.AttributeAction;
import org.fenlario.iam2.attribute.SystemAttributes;
import org.fenlario.iam2.entity.IAM2AttributeAO_;
import org.fenlario.iam2.entity.IAM2AttributeInventory;
import org.fenlario.iam2.entity.IAM2VirtualIDAttributeInventory;
import org.fenlario.iam2.entity.IAM2VirtualIDAttributeVO;
import org.fenlario.iam2.entity.IAM2VirtualIDAttributeVO_;
import org.fenlario.iam2.entity.IAM2VirtualIDVO;

public class IAM2OrganizationOperator extends AbstractAdminAttribute implements AttributeAction {
    public static IAM2AttributeInventory IAM2_ORGANIZATION_OPERATION =
            SystemAttributes.define("__IAM2OrganizationOperation__",
                    new IAM2VirtualIDAttributeInventory());

    @Override
    public Class getResourceType() {
        return IAM2VirtualIDVO.class;
    }

    @Override
    public String getAttributeName() {
        return IAM2_ORGANIZATION_OPERATION.getName();
    }

    @Override
    public void actAtAdd(IAM2AttributeInventory inv) {
        IAM2VirtualIDAttributeInventory idinv = (IAM2VirtualIDAttributeInventory) inv;

        // Matches on attribute name and value only, with no virtual ID filter. The limit therefore
        // applies to all virtual IDs sharing the same value, which the error message treats as an
        // organization ID.
        long count = Q.New(IAM2VirtualIDAttributeVO.class)
                .eq(IAM2AttributeAO_.name, IAM2_ORGANIZATION_OPERATION.getName())
                .eq(IAM2AttributeAO_.value, idinv.getValue())
                .count();

        // A count of 1 passes; 2 or more throw. For example, a second virtual ID given the same
        // organization value makes the count 2.
        if (count > 1L) {
            throw new OperationFailureException(Platform.operr("organiztion ID[uuid:%s] already has opoeration attributes, can not add %s",
                    inv.getValue(), IAM2_ORGANIZATION_OPERATION.getName()));
        }
    }

    @Override
    public void actAtRemove(IAM2AttributeInventory inv) {

    }

    /**
     * Looks up by virtual ID UUID, not by attribute value, and returns true if any row with this
     * attribute name exists for it.
     */
    public static boolean isOrganizationOperation(String uuid) {
        return Q.New(IAM2VirtualIDAttributeVO.class)
                .eq(IAM2AttributeAO_.name, IAM2_ORGANIZATION_OPERATION.getName())
                .eq(IAM2VirtualIDAttributeVO_.virtualIDUuid, uuid).isExists();
    }

    @Override
    public int getOrder() {
        return 100;
    }
}
