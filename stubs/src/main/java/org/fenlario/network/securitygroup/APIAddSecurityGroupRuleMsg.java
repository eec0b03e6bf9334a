// Stand-in for the host: API that adds rules to a security group.
package org.fenlario.network.securitygroup;

import org.fenlario.header.message.APIParam;
import org.fenlario.header.message.APIMessage;
import java.util.List;

public class APIAddSecurityGroupRuleMsg extends APIMessage {
    @APIParam(resourceType = SecurityGroupVO.class)
    private String securityGroupUuid;
    private List<SecurityGroupRuleAO> rules;

    public static class SecurityGroupRuleAO {
        private String type;
        private String protocol;
        private Integer startPort;
        private Integer endPort;
        private String allowedCidr;
        private Integer ipVersion = 4;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getProtocol() {
            return protocol;
        }

        public void setProtocol(String protocol) {
            this.protocol = protocol;
        }

        public Integer getStartPort() {
            return startPort;
        }

        public void setStartPort(Integer startPort) {
            this.startPort = startPort;
        }

        public Integer getEndPort() {
            return endPort;
        }

        public void setEndPort(Integer endPort) {
            this.endPort = endPort;
        }

        public String getAllowedCidr() {
            return allowedCidr;
        }

        public void setAllowedCidr(String allowedCidr) {
            this.allowedCidr = allowedCidr;
        }

        public Integer getIpVersion() {
            return ipVersion;
        }
    }

    public String getSecurityGroupUuid() {
        return securityGroupUuid;
    }

    public void setSecurityGroupUuid(String securityGroupUuid) {
        this.securityGroupUuid = securityGroupUuid;
    }

    public List<SecurityGroupRuleAO> getRules() {
        return rules;
    }

    public void setRules(List<SecurityGroupRuleAO> rules) {
        this.rules = rules;
    }
}
