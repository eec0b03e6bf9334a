/*
 * Validates the platform-admin zone attribute on a virtual ID, whose value must be either the
 * ALL_ZONES marker or the uuid of an existing zone. Adding only checks this and writes nothing.
 * Removing needs no cleanup, so actAtRemove is empty.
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

public class PlatformAdminZoneRelation implements AttributeAction {
    public static final IAM2AttributeInventory PLATFORM_ADMIN_ZONES = SystemAttributes.define("__PlatformAdminRelatedZone__", new IAM2VirtualIDAttributeInventory());
    /**
     * Marker value that ties the admin to every zone; actAtAdd returns before any zone lookup when
     * it sees it.
     */
    public static final String ALL_ZONES = "ALL_ZONES";

    @Override
    public Class getResourceType() {
        return IAM2VirtualIDVO.class;
    }

    @Override
    public String getAttributeName() {
        return PLATFORM_ADMIN_ZONES.getName();
    }

    @Override
    public void actAtAdd(IAM2AttributeInventory inv) {
        if (inv.getValue().equals(ALL_ZONES)) {
            return;
        }

        // Any other value must match a ZoneVO uuid, otherwise the add is rejected with an argument
        // error.
        if (!Q.New(ZoneVO.class).eq(ResourceVO_.uuid, inv.getValue()).isExists()) {
            throw new OperationFailureException(Platform.argerr("cannot find zone[uuid:%s]", inv.getValue()));
        }
    }

    @Override
    public void actAtRemove(IAM2AttributeInventory inv) {}
}
