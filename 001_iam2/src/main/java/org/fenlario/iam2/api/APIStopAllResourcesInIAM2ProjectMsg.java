/*
 * Request to stop all resources in one IAM2 project, named by uuid and sent as a PUT on the
 * project's actions path with APIStopAllResourcesInIAM2ProjectEvent as reply. NoDoc is applied to
 * it, and ProjectMessage exposes the project to generic project handling.
 */
package org.fenlario.iam2.api;

import org.springframework.http.HttpMethod;
import org.fenlario.header.core.NoDoc;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.iam2.entity.IAM2ProjectVO;

@RestRequest(
        path = "/iam2/projects/{uuid}/actions",
        method = HttpMethod.PUT,
        responseClass = APIStopAllResourcesInIAM2ProjectEvent.class,
        isAction = true
)
@NoDoc
public class APIStopAllResourcesInIAM2ProjectMsg extends APIMessage implements ProjectMessage {
    /**
     * Project uuid, tied to IAM2ProjectVO by APIParam and matching the {uuid} placeholder in the
     * path.
     */
    @APIParam(resourceType = IAM2ProjectVO.class)
    private String uuid;

    /**
     * Sets the field directly with the static uuid() helper this class inherits, since there is no
     * setter call here.
     */
    public static APIStopAllResourcesInIAM2ProjectMsg __example__() {
        APIStopAllResourcesInIAM2ProjectMsg ret = new APIStopAllResourcesInIAM2ProjectMsg();
        ret.uuid = uuid();
        return ret;
    }

    /**
     * The project is the request's own uuid, so getUuid and getProjectUuid return the same value.
     */
    @Override
    public String getProjectUuid() {
        return uuid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
