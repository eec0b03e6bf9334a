// Stand-in for the host: API that detaches a security group from an L3 network.
package org.fenlario.network.securitygroup;

import org.fenlario.header.message.APIParam;
import org.fenlario.header.network.l3.L3NetworkVO;
import org.fenlario.header.message.APIMessage;

public class APIDetachSecurityGroupFromL3NetworkMsg extends APIMessage {
    @APIParam(resourceType = SecurityGroupVO.class)
    private String securityGroupUuid;
    @APIParam(resourceType = L3NetworkVO.class)
    private String l3NetworkUuid;

    public String getSecurityGroupUuid() {
        return securityGroupUuid;
    }

    public void setSecurityGroupUuid(String securityGroupUuid) {
        this.securityGroupUuid = securityGroupUuid;
    }

    public String getL3NetworkUuid() {
        return l3NetworkUuid;
    }

    public void setL3NetworkUuid(String l3NetworkUuid) {
        this.l3NetworkUuid = l3NetworkUuid;
    }
}
