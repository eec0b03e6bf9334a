// Stand-in for the host: view of a security-group rule.
package org.fenlario.network.securitygroup;

public class SecurityGroupRuleInventory {
    private String uuid;
    private String securityGroupUuid;
    private String type;
    private String protocol;
    private Integer startPort;
    private Integer endPort;
    private String allowedCidr;
    private Integer ipVersion;

    public static SecurityGroupRuleInventory valueOf(SecurityGroupRuleVO vo) {
        SecurityGroupRuleInventory inv = new SecurityGroupRuleInventory();
        inv.uuid = vo.getUuid();
        inv.securityGroupUuid = vo.getSecurityGroupUuid();
        inv.type = vo.getType();
        inv.protocol = vo.getProtocol();
        inv.startPort = vo.getStartPort();
        inv.endPort = vo.getEndPort();
        inv.allowedCidr = vo.getAllowedCidr();
        inv.ipVersion = vo.getIpVersion();
        return inv;
    }

    public String getUuid() {
        return uuid;
    }

    public String getProtocol() {
        return protocol;
    }

    public String getAllowedCidr() {
        return allowedCidr;
    }
}
