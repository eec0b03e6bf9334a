// Stand-in for the host: API that enables or disables a security group.
package org.fenlario.network.securitygroup;

import org.fenlario.header.message.APIParam;
import org.fenlario.header.message.APIMessage;

public class APIChangeSecurityGroupStateMsg extends APIMessage {
    @APIParam(resourceType = SecurityGroupVO.class)
    private String uuid;
    private String stateEvent;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getStateEvent() {
        return stateEvent;
    }

    public void setStateEvent(String stateEvent) {
        this.stateEvent = stateEvent;
    }
}
