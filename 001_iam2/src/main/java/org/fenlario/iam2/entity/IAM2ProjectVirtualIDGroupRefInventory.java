/*
 * Flattens a project-to-virtual-ID-group reference row into an inventory of its two uuids and two
 * timestamps, which valueOf copies field by field; an overload maps a collection the same way. The
 * annotations tie the class to the reference row and declare two expansions. virtualIDGroups
 * matches groupUuid against a group inventory's uuid, and projects matches projectUuid against a
 * project inventory's uuid.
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
        @ExpandedQuery(expandedField = "virtualIDGroups", inventoryClass = IAM2VirtualIDGroupInventory.class,
                foreignKey = "groupUuid", expandedInventoryKey = "uuid"),
        @ExpandedQuery(expandedField = "projects", inventoryClass = IAM2ProjectInventory.class,
                foreignKey = "projectUuid", expandedInventoryKey = "uuid")
})
@Inventory(mappingVOClass = IAM2ProjectVirtualIDGroupRefVO.class)
public class IAM2ProjectVirtualIDGroupRefInventory {
    private String projectUuid;
    private String groupUuid;
    private Timestamp createDate;
    private Timestamp lastOpDate;

    // A null reference throws NullPointerException at the first getter; null fields are copied as
    // null.
    public static IAM2ProjectVirtualIDGroupRefInventory valueOf(IAM2ProjectVirtualIDGroupRefVO ref) {
        IAM2ProjectVirtualIDGroupRefInventory inv = new IAM2ProjectVirtualIDGroupRefInventory();
        inv.setProjectUuid(ref.getProjectUuid());
        inv.setGroupUuid(ref.getGroupUuid());
        inv.setCreateDate(ref.getCreateDate());
        inv.setLastOpDate(ref.getLastOpDate());
        return inv;
    }

    // Returns a new list in the collection's iteration order, empty for an empty collection. A
    // null element fails as in the single-row valueOf.
    public static List<IAM2ProjectVirtualIDGroupRefInventory> valueOf(Collection<IAM2ProjectVirtualIDGroupRefVO> vos) {
        return vos.stream().map(IAM2ProjectVirtualIDGroupRefInventory::valueOf).collect(Collectors.toList());
    }

    public String getProjectUuid() {
        return projectUuid;
    }

    public void setProjectUuid(String projectUuid) {
        this.projectUuid = projectUuid;
    }

    public String getGroupUuid() {
        return groupUuid;
    }

    public void setGroupUuid(String groupUuid) {
        this.groupUuid = groupUuid;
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
