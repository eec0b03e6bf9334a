// Stand-in for the host: API to list the image repositories of a container management endpoint through the providers.
package org.fenlario.container.message;

import org.fenlario.header.message.APIParam;
import org.fenlario.header.message.APISyncCallMessage;

public class APIGetContainerRepositoriesMsg extends APISyncCallMessage {
    @APIParam
    private String endpointUuid;

    public String getEndpointUuid() {
        return endpointUuid;
    }

    public void setEndpointUuid(String endpointUuid) {
        this.endpointUuid = endpointUuid;
    }
}
