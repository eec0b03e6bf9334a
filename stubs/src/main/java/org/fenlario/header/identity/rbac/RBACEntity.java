// Stand-in for the host: the API message under an RBAC check.
package org.fenlario.header.identity.rbac;

import org.fenlario.header.message.APIMessage;

public class RBACEntity {
    private APIMessage apiMessage;
    private String apiName;

    public RBACEntity(APIMessage msg) {
        apiMessage = msg;
        apiName = msg.getClass().getName();
    }

    public APIMessage getApiMessage() {
        return apiMessage;
    }

    public String getApiName() {
        return apiName;
    }
}
