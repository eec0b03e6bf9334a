/*
 * A DELETE request for one project template, with APIDeleteIAM2ProjectTemplateEvent as its
 * response type. It implements ProjectTemplateMessage by returning its uuid.
 */
package org.fenlario.iam2.api;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIDeleteMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.iam2.entity.IAM2ProjectTemplateVO;
import org.fenlario.iam2.entity.ProjectTemplateMessage;

@RestRequest(
        path = "/iam2/projects/templates/{uuid}",
        method = HttpMethod.DELETE,
        responseClass = APIDeleteIAM2ProjectTemplateEvent.class
)
public class APIDeleteIAM2ProjectTemplateMsg extends APIDeleteMessage implements ProjectTemplateMessage {
    /**
     * With successIfResourceNotExisting, deleting a template that no longer exists is meant to
     * succeed, so repeated deletes do not fail on the resource check.
     */
    @APIParam(resourceType = IAM2ProjectTemplateVO.class, successIfResourceNotExisting = true)
    private String uuid;

    public static APIDeleteIAM2ProjectTemplateMsg __example__() {
        APIDeleteIAM2ProjectTemplateMsg ret = new APIDeleteIAM2ProjectTemplateMsg();
        ret.uuid = uuid();
        return ret;
    }

    /**
     * Same value as getUuid, under the name the interface requires.
     */
    @Override
    public String getProjectTemplateUuid() {
        return uuid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
