// Stand-in for the host: API to list the images of a repository of a container management endpoint through the providers.
package org.fenlario.container.message;

import org.fenlario.header.message.APIParam;

public class APIGetContainerImagesMsg extends APIGetContainerRepositoriesMsg {
    @APIParam
    private Long repositoryId;

    public Long getRepositoryId() {
        return repositoryId;
    }

    public void setRepositoryId(Long repositoryId) {
        this.repositoryId = repositoryId;
    }
}
