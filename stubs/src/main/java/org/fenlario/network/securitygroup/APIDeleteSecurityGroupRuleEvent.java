// Stand-in for the host: event of APIDeleteSecurityGroupRuleMsg.
package org.fenlario.network.securitygroup;

import org.fenlario.header.message.APIEvent;

public class APIDeleteSecurityGroupRuleEvent extends APIEvent {

    public APIDeleteSecurityGroupRuleEvent() {
    }

    public APIDeleteSecurityGroupRuleEvent(String apiId) {
        super(apiId);
    }
}
