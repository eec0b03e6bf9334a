/*
 * Read-only view of a virtual-ID-to-organization link. valueOf copies the link entity's four
 * fields. The expansion annotations let a query of links pull in the virtual ID and the
 * organization each row references. Neither expansion is flagged hidden, unlike those in the
 * group-role view.
 */
package org.fenlario.iam2.entity;

import java.sql.Timestamp;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import org.fenlario.header.query.ExpandedQueries;
import org.fenlario.header.query.ExpandedQuery;
import org.fenlario.header.search.Inventory;

@ExpandedQueries({
        // Joins this view's virtualIDUuid to the uuid of a virtual ID; a link whose virtualIDUuid
        // is V expands to that virtual ID.
        @ExpandedQuery(expandedField = "virtualIDs",
                inventoryClass = IAM2VirtualIDInventory.class,
                foreignKey = "virtualIDUuid", expandedInventoryKey = "uuid"),

        @ExpandedQuery(expandedField = "organizations",
                inventoryClass = IAM2OrganizationInventory.class,
                foreignKey = "organizationUuid", expandedInventoryKey = "uuid"),
}) @Inventory(mappingVOClass = IAM2VirtualIDOrganizationRefVO.class
)
public class IAM2VirtualIDOrganizationRefInventory {
    private String virtualIDUuid;

    private String organizationUuid;

    private Timestamp createDate;

    private Timestamp lastOpDate;

    // Copies the fields one by one with no checks; null values carry over unchanged.
    public static IAM2VirtualIDOrganizationRefInventory valueOf(IAM2VirtualIDOrganizationRefVO vo) {
        IAM2VirtualIDOrganizationRefInventory inv = new IAM2VirtualIDOrganizationRefInventory();
        inv.virtualIDUuid = vo.getVirtualIDUuid();
        inv.organizationUuid = vo.getOrganizationUuid();
        inv.createDate = vo.getCreateDate();
        inv.lastOpDate = vo.getLastOpDate();
        return inv;
    }

    // Overloads valueOf; inside the stream the method reference picks the single-entity version.
    // An empty input gives an empty list, and a null input throws.
    public static List<IAM2VirtualIDOrganizationRefInventory> valueOf(Collection<IAM2VirtualIDOrganizationRefVO> vos) {
        return vos.stream().map(IAM2VirtualIDOrganizationRefInventory::valueOf).collect(Collectors.toList());
    }

    public String getVirtualIDUuid() {
        return virtualIDUuid;
    }

    public void setVirtualIDUuid(String virtualIDUuid) {
        this.virtualIDUuid = virtualIDUuid;
    }

    public String getOrganizationUuid() {
        return organizationUuid;
    }

    public void setOrganizationUuid(String organizationUuid) {
        this.organizationUuid = organizationUuid;
    }

    public Timestamp getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Timestamp createDate) {
        this.createDate = createDate;
    }

    public Timestamp getLastOpDate() {
        return lastOpDate;
    }

    public void setLastOpDate(Timestamp lastOpDate) {
        this.lastOpDate = lastOpDate;
    }
}
