// Stand-in for the host: event of APIDetachSecurityGroupFromL3NetworkMsg.
package org.fenlario.network.securitygroup;

import org.fenlario.header.message.APIEvent;

public class APIDetachSecurityGroupFromL3NetworkEvent extends APIEvent {

    public APIDetachSecurityGroupFromL3NetworkEvent() {
    }

    public APIDetachSecurityGroupFromL3NetworkEvent(String apiId) {
        super(apiId);
    }
}
