/*
 * Registers the __IAM2ProjectOperator__ attribute for virtual IDs. It inherits IAM2ProjectAdmin's
 * actAtAdd, so adding it still checks that the project exists. It then runs this class's
 * checkDuplicate, which counts the operator names instead of the admin names. Removal does
 * nothing.
 */
package org.fenlario.iam2.attribute.virtualid;

import java.util.Arrays;
import java.util.List;

import org.fenlario.core.Platform;
import org.fenlario.core.db.Q;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.iam2.attribute.SystemAttributes;
import org.fenlario.iam2.entity.IAM2AttributeAO_;
import org.fenlario.iam2.entity.IAM2AttributeInventory;
import org.fenlario.iam2.entity.IAM2VirtualIDAttributeInventory;
import org.fenlario.iam2.entity.IAM2VirtualIDAttributeVO;
import org.fenlario.iam2.entity.IAM2VirtualIDAttributeVO_;
import org.fenlario.iam2.entity.IAM2VirtualIDVO;

public class IAM2ProjectOperator extends IAM2ProjectAdmin {
    public static IAM2AttributeInventory IAM2_PROJECT_OPERATOR =
            SystemAttributes.define("__IAM2ProjectOperator__",
                    new IAM2VirtualIDAttributeInventory());

    /**
     * Hides IAM2ProjectAdmin.legacyNames. Only code in this class, such as the checkDuplicate
     * override below, reads this list.
     */
    public static List<String> legacyNames = Arrays.asList(
            IAM2_PROJECT_OPERATOR.getName(),
            ProjectOperator.PROJECT_OPERATOR.getName()
    );

    @Override
    public Class getResourceType() {
        return IAM2VirtualIDVO.class;
    }

    @Override
    public String getAttributeName() {
        return IAM2_PROJECT_OPERATOR.getName();
    }

    @Override
    protected void checkDuplicate(IAM2AttributeInventory inv) {
        IAM2VirtualIDAttributeInventory idinv = (IAM2VirtualIDAttributeInventory) inv;

        long count = Q.New(IAM2VirtualIDAttributeVO.class)
                .in(IAM2AttributeAO_.name, legacyNames)
                .eq(IAM2VirtualIDAttributeVO_.virtualIDUuid, idinv.getVirtualIDUuid())
                .eq(IAM2AttributeAO_.value, idinv.getValue())
                .count();

        // Throws once two or more rows under the operator names share this virtual ID and project
        // value. A single row passes.
        if (count > 1L) {
            throw new OperationFailureException(Platform.operr("virtual id[uuid:%s] already has a project operator attribute",
                    idinv.getVirtualIDUuid()));
        }
    }

    @Override
    public void actAtRemove(IAM2AttributeInventory inv) {

    }
}
