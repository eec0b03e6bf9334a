/*
 * Carries the ids of a project and of one of its repositories for a GET that lists that
 * repository's container images; the route sends the answer back as an
 * APIGetIAM2ProjectContainerImagesReply.
 */
package org.fenlario.iam2.container;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIGetMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

/**
 * The two path variables fill the fields of the same name; limit and start page the listing.
 */
@RestRequest(
        path = "/iam2/project/{projectId}/repository/{repositoryId}/image",
        method = HttpMethod.GET,
        responseClass = APIGetIAM2ProjectContainerImagesReply.class
)
public class APIGetIAM2ProjectContainerImagesMsg extends APIGetMessage {
    /**
     * Both ids are text here, while the endpoint-wide APIGetContainerImagesMsg takes a Long
     * repository id. In the test, repository "7" under project "1" fails with code CLOUD.1006.
     */
    @APIParam
    private String projectId;
    @APIParam
    private String repositoryId;

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getRepositoryId() {
        return repositoryId;
    }

    public void setRepositoryId(String repositoryId) {
        this.repositoryId = repositoryId;
    }

    /**
     * Sample request with project "1" and repository "1", the same pair for which the test server
     * returns one image, library/nginx.
     */
    public static APIGetIAM2ProjectContainerImagesMsg __example__() {
        APIGetIAM2ProjectContainerImagesMsg msg = new APIGetIAM2ProjectContainerImagesMsg();
        msg.setProjectId("1");
        msg.setRepositoryId("1");
        return msg;
    }
}
