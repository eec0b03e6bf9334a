/*
 * Registers the __IAM2PlatformUser__ system attribute for virtual IDs. Adding it applies the
 * shared admin-attribute duplicate check, and removing it does nothing. isPlatformUser reports
 * whether a virtual ID holds the attribute.
 */
package org.fenlario.iam2.attribute.virtualid;

import org.fenlario.core.db.Q;
import org.fenlario.iam2.attribute.AttributeAction;
import org.fenlario.iam2.attribute.SystemAttributes;
import org.fenlario.iam2.entity.IAM2AttributeAO_;
import org.fenlario.iam2.entity.IAM2AttributeInventory;
import org.fenlario.iam2.entity.IAM2VirtualIDAttributeInventory;
import org.fenlario.iam2.entity.IAM2VirtualIDAttributeVO;
import org.fenlario.iam2.entity.IAM2VirtualIDAttributeVO_;
import org.fenlario.iam2.entity.IAM2VirtualIDVO;

public class IAM2PlatformUser extends AbstractAdminAttribute implements AttributeAction {
    public static IAM2AttributeInventory IAM2_PLATFORM_USER =
            SystemAttributes.define("__IAM2PlatformUser__",
                    new IAM2VirtualIDAttributeInventory());

    @Override
    public Class getResourceType() {
        return IAM2VirtualIDVO.class;
    }

    @Override
    public String getAttributeName() {
        return IAM2_PLATFORM_USER.getName();
    }

    @Override
    public void actAtAdd(IAM2AttributeInventory inv) {
        IAM2VirtualIDAttributeInventory idinv = (IAM2VirtualIDAttributeInventory) inv;
        // Counts every predefined admin attribute name for the virtual ID, so platform user is
        // limited together with the other admin attributes rather than on its own.
        checkDuplicate(idinv.getVirtualIDUuid(), getAttributeName());
    }

    /**
     * Returns true when at least one row with this attribute name exists for the given virtual ID
     * UUID.
     */
    public static boolean isPlatformUser(String uuid) {
        return Q.New(IAM2VirtualIDAttributeVO.class)
                .eq(IAM2AttributeAO_.name, IAM2_PLATFORM_USER.getName())
                .eq(IAM2VirtualIDAttributeVO_.virtualIDUuid, uuid)
                .isExists();
    }

    @Override
    public void actAtRemove(IAM2AttributeInventory inv) {

    }

    @Override
    public int getOrder() {
        // 100, the same as the other admin attributes except the dashboard manager.
        return 100;
    }
}
