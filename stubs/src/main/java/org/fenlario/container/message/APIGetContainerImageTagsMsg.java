// Stand-in for the host: API to list the tags of an image of a container management endpoint through the providers.
package org.fenlario.container.message;

import org.fenlario.header.message.APIParam;
import org.fenlario.header.message.APISyncCallMessage;

public class APIGetContainerImageTagsMsg extends APISyncCallMessage {
    @APIParam
    private String endpointUuid;
    @APIParam
    private Long repositoryId;
    @APIParam
    private String imageName;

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

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }
}
