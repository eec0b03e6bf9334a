/*
 * Registers the __PlatformUserRelatedZone__ attribute for virtual IDs. Its value must be either
 * the ALL_ZONES marker or the UUID of an existing zone. It checks the value on add and does
 * nothing on remove.
 */
package org.fenlario.iam2.attribute.virtualid;

import org.fenlario.core.Platform;
import org.fenlario.core.db.Q;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.header.zone.ZoneVO;
import org.fenlario.iam2.attribute.AttributeAction;
import org.fenlario.iam2.attribute.SystemAttributes;
import org.fenlario.iam2.entity.IAM2AttributeInventory;
import org.fenlario.iam2.entity.IAM2VirtualIDAttributeInventory;
import org.fenlario.iam2.entity.IAM2VirtualIDVO;

public class IAM2PlatformUserZoneRelation implements AttributeAction {
    public final static IAM2AttributeInventory PLATFORM_USER_ZONES = SystemAttributes.define("__PlatformUserRelatedZone__",
            new IAM2VirtualIDAttributeInventory());

    /**
     * Marker value that bypasses the zone lookup in actAtAdd.
     */
    public final static String ALL_ZONES = "ALL_ZONES";

    @Override
    public Class getResourceType() {
        return IAM2VirtualIDVO.class;
    }

    @Override
    public String getAttributeName() {
        return PLATFORM_USER_ZONES.getName();
    }

    @Override
    public void actAtAdd(IAM2AttributeInventory inv) {
        // The call is made on the value, so a null value throws NullPointerException here.
        if (inv.getValue().equals(ALL_ZONES)) {
            return;
        }

        // Looks the value up as a ZoneVO UUID. A missing zone is reported as an argument error
        // rather than an operation error.
        boolean exist = Q.New(ZoneVO.class).eq(ResourceVO_.uuid, inv.getValue()).isExists();
        if (!exist) {
            throw new OperationFailureException(Platform.argerr("cannot find zone[uuid:%s]", inv.getValue()));
        }
    }

    @Override
    public void actAtRemove(IAM2AttributeInventory inv) {

    }
}
