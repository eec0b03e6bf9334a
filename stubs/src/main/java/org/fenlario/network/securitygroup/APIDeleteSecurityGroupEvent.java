// Stand-in for the host: event of APIDeleteSecurityGroupMsg.
package org.fenlario.network.securitygroup;

import org.fenlario.header.message.APIEvent;

public class APIDeleteSecurityGroupEvent extends APIEvent {

    public APIDeleteSecurityGroupEvent() {
    }

    public APIDeleteSecurityGroupEvent(String apiId) {
        super(apiId);
    }
}
