// Stand-in for the host: API that deletes a security group.
package org.fenlario.network.securitygroup;

import org.fenlario.header.message.APIParam;
import org.fenlario.header.message.APIMessage;

public class APIDeleteSecurityGroupMsg extends APIMessage {
    @APIParam(resourceType = SecurityGroupVO.class)
    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
