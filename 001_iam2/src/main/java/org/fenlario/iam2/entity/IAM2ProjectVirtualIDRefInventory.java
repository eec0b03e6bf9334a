/*
 * Flattens a project-to-virtual-ID reference row into an inventory of its two uuids and two
 * timestamps, which valueOf copies field by field; an overload maps a collection the same way. The
 * annotations tie the class to the reference row and declare two expansions. virtualIDs matches
 * virtualIDUuid against a virtual ID inventory's uuid, and projects matches projectUuid against a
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
        @ExpandedQuery(expandedField = "virtualIDs", inventoryClass = IAM2VirtualIDInventory.class,
                foreignKey = "virtualIDUuid", expandedInventoryKey = "uuid"),
        @ExpandedQuery(expandedField = "projects", inventoryClass = IAM2ProjectInventory.class,
                foreignKey = "projectUuid", expandedInventoryKey = "uuid")
})
@Inventory(mappingVOClass = IAM2ProjectVirtualIDRefVO.class)
public class IAM2ProjectVirtualIDRefInventory {
    private String projectUuid;
    private String virtualIDUuid;
    private Timestamp createDate;
    private Timestamp lastOpDate;

    // A null reference throws NullPointerException at the first getter; null fields are copied as
    // null.
    public static IAM2ProjectVirtualIDRefInventory valueOf(IAM2ProjectVirtualIDRefVO ref) {
        IAM2ProjectVirtualIDRefInventory inv = new IAM2ProjectVirtualIDRefInventory();
        inv.setProjectUuid(ref.getProjectUuid());
        inv.setVirtualIDUuid(ref.getVirtualIDUuid());
        inv.setCreateDate(ref.getCreateDate());
        inv.setLastOpDate(ref.getLastOpDate());
        return inv;
    }

    // Returns a new list in the collection's iteration order, empty for an empty collection. A
    // null element fails as in the single-row valueOf.
    public static List<IAM2ProjectVirtualIDRefInventory> valueOf(Collection<IAM2ProjectVirtualIDRefVO> vos) {
        return vos.stream().map(IAM2ProjectVirtualIDRefInventory::valueOf).collect(Collectors.toList());
    }

    public String getProjectUuid() {
        return projectUuid;
    }

    public void setProjectUuid(String projectUuid) {
        this.projectUuid = projectUuid;
    }

    public String getVirtualIDUuid() {
        return virtualIDUuid;
    }

    public void setVirtualIDUuid(String virtualIDUuid) {
        this.virtualIDUuid = virtualIDUuid;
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
