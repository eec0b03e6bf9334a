/*
 * Read-only view of a link that grants a role directly to a virtual ID, with a target account uuid
 * kept beside the pair. valueOf copies five fields from the entity. Three expansions connect it to
 * roles and virtual IDs, and an alias exposes the two-step path from a role to its virtual IDs.
 */
package org.fenlario.iam2.entity;

import java.sql.Timestamp;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import org.fenlario.header.identity.role.RoleInventory;
import org.fenlario.header.query.ExpandedQueries;
import org.fenlario.header.query.ExpandedQuery;
import org.fenlario.header.query.ExpandedQueryAlias;
import org.fenlario.header.query.ExpandedQueryAliases;
import org.fenlario.header.search.Inventory;

@Inventory(mappingVOClass = IAM2VirtualIDRoleRefVO.class)
@ExpandedQueries({
        // Adds a hidden field virtualIDRef to role queries, matching the role's uuid against
        // roleUuid here; role R yields every link with roleUuid R.
        @ExpandedQuery(target = RoleInventory.class,
                expandedField = "virtualIDRef",
                inventoryClass = IAM2VirtualIDRoleRefInventory.class,
                foreignKey = "uuid", expandedInventoryKey = "roleUuid", hidden = true),

        @ExpandedQuery(expandedField = "virtualIDs",
                inventoryClass = IAM2VirtualIDInventory.class,
                foreignKey = "virtualIDUuid",
                expandedInventoryKey = "uuid"),

        @ExpandedQuery(expandedField = "roles",
                inventoryClass = RoleInventory.class,
                foreignKey = "roleUuid",
                expandedInventoryKey = "uuid"),
})
@ExpandedQueryAliases({
        // On role queries, virtualIDs expands through the path virtualIDRef.virtualIDs: role R →
        // links with roleUuid R → virtual IDs whose uuid equals each link's virtualIDUuid.
        @ExpandedQueryAlias(target = RoleInventory.class, expandedField = "virtualIDRef.virtualIDs", alias = "virtualIDs")
})
public class IAM2VirtualIDRoleRefInventory {
    private String virtualIDUuid;
    private String roleUuid;
    // Copied from the entity unchanged; the view gives it no meaning of its own.
    private String targetAccountUuid;
    private Timestamp createDate;
    private Timestamp lastOpDate;

    // Copies each field directly; nulls in the entity stay null here.
    public static IAM2VirtualIDRoleRefInventory valueOf(IAM2VirtualIDRoleRefVO vo) {
        IAM2VirtualIDRoleRefInventory inv = new IAM2VirtualIDRoleRefInventory();
        inv.virtualIDUuid = vo.getVirtualIDUuid();
        inv.roleUuid = vo.getRoleUuid();
        inv.targetAccountUuid = vo.getTargetAccountUuid();
        inv.createDate = vo.getCreateDate();
        inv.lastOpDate = vo.getLastOpDate();
        return inv;
    }

    // The method reference binds to the single-entity overload because each element is an entity.
    // An empty input gives an empty list.
    public static List<IAM2VirtualIDRoleRefInventory> valueOf(Collection<IAM2VirtualIDRoleRefVO> vos) {
        return vos.stream().map(IAM2VirtualIDRoleRefInventory::valueOf).collect(Collectors.toList());
    }

    public String getVirtualIDUuid() {
        return virtualIDUuid;
    }

    public void setVirtualIDUuid(String virtualIDUuid) {
        this.virtualIDUuid = virtualIDUuid;
    }

    public String getRoleUuid() {
        return roleUuid;
    }

    public void setRoleUuid(String roleUuid) {
        this.roleUuid = roleUuid;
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

    public String getTargetAccountUuid() {
        return targetAccountUuid;
    }

    public void setTargetAccountUuid(String targetAccountUuid) {
        this.targetAccountUuid = targetAccountUuid;
    }
}
