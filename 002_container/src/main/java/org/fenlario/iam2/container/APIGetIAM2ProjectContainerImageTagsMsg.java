/*
 * Describes a GET request for the tags of one image in one project repository. The project id,
 * repository id and image name are given as fields whose names match the path placeholders.
 */
package org.fenlario.iam2.container;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIGetMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

@RestRequest(
        path = "/iam2/project/{projectId}/repository/{repositoryId}/image/{imageName}/tag",
        method = HttpMethod.GET,
        responseClass = APIGetIAM2ProjectContainerImageTagsReply.class
)
public class APIGetIAM2ProjectContainerImageTagsMsg extends APIGetMessage {
    /**
     * The three APIParam field names match the placeholders {projectId}, {repositoryId} and
     * {imageName} in the RestRequest path.
     */
    @APIParam
    private String projectId;
    @APIParam
    private String repositoryId;
    @APIParam
    private String imageName;

    public void setRepositoryId(String repositoryId) {
        this.repositoryId = repositoryId;
    }
    public void setImageName(String imageName) {
        this.imageName = imageName;
    }
    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getImageName() {
        return imageName;
    }
    public String getProjectId() {
        return projectId;
    }
    public String getRepositoryId() {
        return repositoryId;
    }

    /**
     * Builds a sample message that takes its project and repository ids from uuid() and uses a
     * fixed image name.
     */
    public static APIGetIAM2ProjectContainerImageTagsMsg __example__() {
        APIGetIAM2ProjectContainerImageTagsMsg msg = new APIGetIAM2ProjectContainerImageTagsMsg();
        msg.setProjectId(uuid());
        msg.setRepositoryId(uuid());
        msg.setImageName("ai-worker");
        return msg;
    }
}
