// Stand-in for the host: view of a security group.
package org.fenlario.network.securitygroup;

public class SecurityGroupInventory {
    private String uuid;
    private String name;
    private String description;
    private String state;

    public static SecurityGroupInventory valueOf(SecurityGroupVO vo) {
        SecurityGroupInventory inv = new SecurityGroupInventory();
        inv.uuid = vo.getUuid();
        inv.name = vo.getName();
        inv.description = vo.getDescription();
        inv.state = vo.getState();
        return inv;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
