/*
 * Registers the __IAM2DashboardManager__ system attribute for virtual IDs. When it is added, it
 * runs the shared admin-attribute duplicate check. Removal does nothing.
 */
package org.fenlario.iam2.attribute.virtualid;

import org.fenlario.iam2.attribute.AttributeAction;
import org.fenlario.iam2.attribute.SystemAttributes;
import org.fenlario.iam2.entity.IAM2AttributeInventory;
import org.fenlario.iam2.entity.IAM2VirtualIDAttributeInventory;
import org.fenlario.iam2.entity.IAM2VirtualIDVO;

public class IAM2DashboardManager extends AbstractAdminAttribute implements AttributeAction {
    /**
     * SystemAttributes.define runs when the class initializes; getAttributeName reads the name
     * back from the inventory it returns.
     */
    public static IAM2AttributeInventory IAM2_DASHBOARD_MANAGER =
            SystemAttributes.define("__IAM2DashboardManager__",
                    new IAM2VirtualIDAttributeInventory());

    @Override
    public Class getResourceType() {
        return IAM2VirtualIDVO.class;
    }

    @Override
    public String getAttributeName() {
        return IAM2_DASHBOARD_MANAGER.getName();
    }

    @Override
    public void actAtAdd(IAM2AttributeInventory inv) {
        IAM2VirtualIDAttributeInventory idinv = (IAM2VirtualIDAttributeInventory) inv;
        // Counts across all predefined admin attribute names for this virtual ID, so a second
        // admin attribute of any kind is refused.
        checkDuplicate(idinv.getVirtualIDUuid(), getAttributeName());
    }

    @Override
    public void actAtRemove(IAM2AttributeInventory inv) {

    }

    @Override
    public int getOrder() {
        // 0, unlike the 100 returned by the other admin attributes shown.
        return 0;
    }
}
