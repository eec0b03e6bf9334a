// Stand-in for the host: API that renames or redescribes a security group.
package org.fenlario.network.securitygroup;

import org.fenlario.header.message.APIParam;
import org.fenlario.header.message.APIMessage;

public class APIUpdateSecurityGroupMsg extends APIMessage {
    @APIParam(resourceType = SecurityGroupVO.class)
    private String securityGroupUuid;
    private String name;
    private String description;

    public String getSecurityGroupUuid() {
        return securityGroupUuid;
    }

    public void setSecurityGroupUuid(String securityGroupUuid) {
        this.securityGroupUuid = securityGroupUuid;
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
}
