// Stand-in for the host: API to list the images of a repository of a container management endpoint through the providers.
package org.fenlario.container.message;

import org.fenlario.header.message.APIParam;
import org.fenlario.header.message.APISyncCallMessage;

public class APIGetContainerImagesMsg extends APISyncCallMessage {
    @APIParam
    private String endpointUuid;
    @APIParam
    private Long repositoryId;

    public String getEndpointUuid() {
        return endpointUuid;
    }

    public void setEndpointUuid(String endpointUuid) {
        this.endpointUuid = endpointUuid;
    }

    public Long getRepositoryId() {
        return repositoryId;
    }

    public void setRepositoryId(Long repositoryId) {
        this.repositoryId = repositoryId;
    }
}
