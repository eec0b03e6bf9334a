// Stand-in for the host: event of APIDeleteVmNicFromSecurityGroupMsg.
package org.fenlario.network.securitygroup;

import org.fenlario.header.message.APIEvent;

public class APIDeleteVmNicFromSecurityGroupEvent extends APIEvent {

    public APIDeleteVmNicFromSecurityGroupEvent() {
    }

    public APIDeleteVmNicFromSecurityGroupEvent(String apiId) {
        super(apiId);
    }
}
