package org.fenlario.iam2.container;

import org.springframework.http.HttpMethod;
import org.fenlario.container.entity.ContainerManagementEndpointVO;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.iam2.entity.IAM2ProjectVO;

/**
 * Moves a project onto a cluster of a container management endpoint. containerUuid and clusterId
 * are the pair a cluster candidate reports.
 */
@RestRequest(
        path = "/iam2/projects/{uuid}/container/cluster",
        method = HttpMethod.PUT,
        isAction = true,
        responseClass = APISetIAM2ProjectContainerClusterEvent.class
)
public class APISetIAM2ProjectContainerClusterMsg extends APIMessage {
    /**
     * Project uuid, filled from the {uuid} path segment.
     */
    @APIParam(resourceType = IAM2ProjectVO.class)
    private String uuid;
    @APIParam(resourceType = ContainerManagementEndpointVO.class)
    private String containerUuid;
    @APIParam
    private Long clusterId;

    public static APISetIAM2ProjectContainerClusterMsg __example__() {
        APISetIAM2ProjectContainerClusterMsg ret = new APISetIAM2ProjectContainerClusterMsg();
        ret.uuid = uuid();
        ret.containerUuid = uuid();
        ret.clusterId = 1L;
        return ret;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getContainerUuid() {
        return containerUuid;
    }

    public void setContainerUuid(String containerUuid) {
        this.containerUuid = containerUuid;
    }

    public Long getClusterId() {
        return clusterId;
    }

    public void setClusterId(Long clusterId) {
        this.clusterId = clusterId;
    }

    /**
     * The cluster as the project service names it: the cluster id on the container side, as text.
     */
    public String getClusterUuid() {
        return String.valueOf(clusterId);
    }
}
