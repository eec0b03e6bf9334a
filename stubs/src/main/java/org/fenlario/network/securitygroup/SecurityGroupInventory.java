// Stand-in for the host: view of a security group.
package org.fenlario.network.securitygroup;

import java.util.List;
import java.util.stream.Collectors;

import org.fenlario.core.db.Q;
import org.fenlario.header.search.Inventory;

@Inventory(mappingVOClass = SecurityGroupVO.class)
public class SecurityGroupInventory {
    private String uuid;
    private String name;
    private String description;
    private String state;
    private List<SecurityGroupRuleInventory> rules;

    public static SecurityGroupInventory valueOf(SecurityGroupVO vo) {
        SecurityGroupInventory inv = new SecurityGroupInventory();
        inv.uuid = vo.getUuid();
        inv.name = vo.getName();
        inv.description = vo.getDescription();
        inv.state = vo.getState();
        inv.rules = Q.New(SecurityGroupRuleVO.class).eq(SecurityGroupRuleVO_.securityGroupUuid, vo.getUuid()).list()
                .stream().map(SecurityGroupRuleInventory::valueOf).collect(Collectors.toList());
        return inv;
    }

    public String getUuid() {
        return uuid;
    }

    public List<SecurityGroupRuleInventory> getRules() {
        return rules;
    }
}
