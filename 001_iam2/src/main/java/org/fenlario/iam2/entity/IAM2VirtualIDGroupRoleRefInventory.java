/*
 * Read-only view of a link that grants a role to a virtual-ID group, optionally scoped by a target
 * account uuid. valueOf copies the entity fields one by one. The annotations add hidden query
 * expansions: from a role to its link rows, then from a link to its role and group. The alias
 * joins these so a role can be queried by the groups holding it.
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

@Inventory(mappingVOClass = IAM2VirtualIDGroupRoleRefVO.class)
@ExpandedQueries({
        // Adds a field named virtualIDGroupRef to role queries, joining the role uuid to this
        // view's roleUuid; for a role R it yields every link whose roleUuid is R.
        @ExpandedQuery(target = RoleInventory.class,
                expandedField = "virtualIDGroupRef",
                inventoryClass = IAM2VirtualIDGroupRoleRefInventory.class,
                foreignKey = "uuid", expandedInventoryKey = "roleUuid", hidden = true),

        @ExpandedQuery(expandedField = "roles",
                inventoryClass = RoleInventory.class,
                foreignKey = "roleUuid",
                expandedInventoryKey = "uuid", hidden = true),

        @ExpandedQuery(expandedField = "groups",
                inventoryClass = IAM2VirtualIDGroupInventory.class,
                foreignKey = "groupUuid",
                expandedInventoryKey = "uuid",
                hidden = true),
})
@ExpandedQueryAliases({
        // Lets a role query use virtualIDGroups as shorthand for the two-step path: role R → links
        // with roleUuid R → groups whose uuid equals each link's groupUuid.
        @ExpandedQueryAlias(target = RoleInventory.class, alias = "virtualIDGroups", expandedField = "virtualIDGroupRef.groups")
})
public class IAM2VirtualIDGroupRoleRefInventory {
    private String groupUuid;

    private String roleUuid;

    // Copied from the entity as is; the view does not interpret it.
    private String targetAccountUuid;

    private Timestamp createDate;

    private Timestamp lastOpDate;

    // The method reference resolves to the single-entity overload because the stream elements are
    // entities; an empty input gives an empty list.
    public static List<IAM2VirtualIDGroupRoleRefInventory> valueOf(Collection<IAM2VirtualIDGroupRoleRefVO> vos) {
        return vos.stream().map(IAM2VirtualIDGroupRoleRefInventory::valueOf).collect(Collectors.toList());
    }

    // Copies five fields directly with no validation, so null columns stay null in the view.
    public static IAM2VirtualIDGroupRoleRefInventory valueOf(IAM2VirtualIDGroupRoleRefVO vo) {
        IAM2VirtualIDGroupRoleRefInventory inv = new IAM2VirtualIDGroupRoleRefInventory();
        inv.groupUuid = vo.getGroupUuid();
        inv.roleUuid = vo.getRoleUuid();
        inv.targetAccountUuid = vo.getTargetAccountUuid();
        inv.createDate = vo.getCreateDate();
        inv.lastOpDate = vo.getLastOpDate();
        return inv;
    }

    public String getGroupUuid() {
        return groupUuid;
    }

    public void setGroupUuid(String groupUuid) {
        this.groupUuid = groupUuid;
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
