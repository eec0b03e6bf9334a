/*
 * Registers the __IAM2PlatformAdmin__ system attribute for virtual IDs. On add it runs the shared
 * admin-attribute duplicate check, and removal does nothing. It also exposes a static test for
 * whether a virtual ID holds this attribute.
 */
package org.fenlario.iam2.attribute.virtualid;

import java.util.Arrays;
import java.util.List;

import org.fenlario.core.db.Q;
import org.fenlario.iam2.attribute.AttributeAction;
import org.fenlario.iam2.attribute.SystemAttributes;
import org.fenlario.iam2.entity.IAM2AttributeAO_;
import org.fenlario.iam2.entity.IAM2AttributeInventory;
import org.fenlario.iam2.entity.IAM2VirtualIDAttributeInventory;
import org.fenlario.iam2.entity.IAM2VirtualIDAttributeVO;
import org.fenlario.iam2.entity.IAM2VirtualIDAttributeVO_;
import org.fenlario.iam2.entity.IAM2VirtualIDVO;

public class IAM2PlatformAdmin extends AbstractAdminAttribute implements AttributeAction {
    public static IAM2AttributeInventory IAM2_PLATFORM_ADMIN =
            SystemAttributes.define("__IAM2PlatformAdmin__",
                    new IAM2VirtualIDAttributeInventory());

    /**
     * Holds this attribute's name together with PlatformAdmin.PLATFORM_ADMIN's name. The list is
     * fixed-size, being built by Arrays.asList.
     */
    public static List<String> legacyNames = Arrays.asList(
            IAM2_PLATFORM_ADMIN.getName(),
            PlatformAdmin.PLATFORM_ADMIN.getName()
    );

    @Override
    public Class getResourceType() {
        return IAM2VirtualIDVO.class;
    }

    @Override
    public String getAttributeName() {
        return IAM2_PLATFORM_ADMIN.getName();
    }

    /**
     * Matches only IAM2_PLATFORM_ADMIN's name; a row stored under PlatformAdmin.PLATFORM_ADMIN's
     * name does not make this return true.
     */
    public static boolean isIAM2PlatformAdmin(String uuid) {
        return Q.New(IAM2VirtualIDAttributeVO.class)
                .eq(IAM2AttributeAO_.name, IAM2_PLATFORM_ADMIN.getName())
                .eq(IAM2VirtualIDAttributeVO_.virtualIDUuid, uuid)
                .isExists();
    }

    @Override
    public void actAtAdd(IAM2AttributeInventory inv) {
        IAM2VirtualIDAttributeInventory idinv = (IAM2VirtualIDAttributeInventory) inv;
        // Refused when the virtual ID ends up with two or more predefined admin attributes of any
        // kind, per AbstractAdminAttribute.checkDuplicate.
        checkDuplicate(idinv.getVirtualIDUuid(), getAttributeName());
    }

    @Override
    public void actAtRemove(IAM2AttributeInventory inv) {

    }

    @Override
    public int getOrder() {
        return 100;
    }
}
