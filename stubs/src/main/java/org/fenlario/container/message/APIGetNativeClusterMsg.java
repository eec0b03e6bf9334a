// Stand-in for the host: API to get one cluster of a container management endpoint through the cluster providers.
package org.fenlario.container.message;

import org.fenlario.header.message.APIParam;
import org.fenlario.header.message.APISyncCallMessage;

public class APIGetNativeClusterMsg extends APISyncCallMessage {
    @APIParam
    private String endpointUuid;
    @APIParam
    private String clusterId;

    public String getEndpointUuid() {
        return endpointUuid;
    }

    public void setEndpointUuid(String endpointUuid) {
        this.endpointUuid = endpointUuid;
    }

    public String getClusterId() {
        return clusterId;
    }

    public void setClusterId(String clusterId) {
        this.clusterId = clusterId;
    }
}
