/*
 * Computes the zone uuids an IAM2 virtual ID is limited to, read from its platform-admin or
 * platform-user zone attributes. Both methods return null to mean no zone limit; they differ on
 * what an empty attribute set means.
 */
package org.fenlario.iam2.rbac;

import java.util.List;

import org.fenlario.core.db.Q;
import org.fenlario.header.identity.SessionInventory;
import org.fenlario.iam2.attribute.virtualid.IAM2PlatformUserZoneRelation;
import org.fenlario.iam2.attribute.virtualid.PlatformAdminZoneRelation;
import org.fenlario.iam2.entity.IAM2AttributeAO_;
import org.fenlario.iam2.entity.IAM2VirtualIDAttributeVO;
import org.fenlario.iam2.entity.IAM2VirtualIDAttributeVO_;

public class IAM2PlatformRestrictHelper {
    private static final String NOT_EXIST_UUID = "NOT_EXIST_UUID";

    /**
     * An attribute value of ALL_ZONES returns null before the zone list is read. Otherwise every
     * attribute value becomes a zone uuid, so an admin with zones a and b gets [a, b].
     */
    public static List<String> getProjectAdminRestrictZoneUuids(SessionInventory session) {

        if (Q.New(IAM2VirtualIDAttributeVO.class)
                .eq(IAM2AttributeAO_.name, PlatformAdminZoneRelation.PLATFORM_ADMIN_ZONES.getName()) /* attribute name */
                .eq(IAM2VirtualIDAttributeVO_.virtualIDUuid, session.getUserUuid())
                .eq(IAM2AttributeAO_.value, "ALL_ZONES")
                .isExists()) {
            return null;
        }

        List<String> zoneUuids = Q.New(IAM2VirtualIDAttributeVO.class)
                .eq(IAM2AttributeAO_.name, PlatformAdminZoneRelation.PLATFORM_ADMIN_ZONES.getName()) /* attribute name */
                .eq(IAM2VirtualIDAttributeVO_.virtualIDUuid, session.getUserUuid())
                .select(IAM2AttributeAO_.value)
                .listValues();

        // The returned list is filled with the NOT_EXIST_UUID constant so it is never empty, which
        // keeps it apart from the null returned for ALL_ZONES.
        if (zoneUuids.isEmpty()) {
            // include nothing if restrict but not assigned any zone
            zoneUuids.add(NOT_EXIST_UUID);
        }

        return zoneUuids;
    }

    /**
     * Same lookup over the platform-user zone attribute, but with no zone values this returns
     * null, the same as ALL_ZONES, so an unassigned user is not limited.
     */
    public static List<String> getProjectUserRestrictZoneUuids(SessionInventory session) {

        if (Q.New(IAM2VirtualIDAttributeVO.class)
                .eq(IAM2AttributeAO_.name, IAM2PlatformUserZoneRelation.PLATFORM_USER_ZONES.getName()) /* attribute name */
                .eq(IAM2VirtualIDAttributeVO_.virtualIDUuid, session.getUserUuid())
                .eq(IAM2AttributeAO_.value, "ALL_ZONES")
                .isExists()) {
            return null;
        }

        List<String> zoneUuids = Q.New(IAM2VirtualIDAttributeVO.class)
                .eq(IAM2AttributeAO_.name, IAM2PlatformUserZoneRelation.PLATFORM_USER_ZONES.getName()) /* attribute name */
                .eq(IAM2VirtualIDAttributeVO_.virtualIDUuid, session.getUserUuid())
                .select(IAM2AttributeAO_.value)
                .listValues();

        if (zoneUuids.isEmpty()) {
            return null;
        }

        return zoneUuids;
    }
}
