/*
 * Request to rename or redescribe a project, sent as PUT to /iam2/projects/{uuid} with its body
 * parameter named "params", and answered with APIUpdateIAM2ProjectEvent. uuid is required and also
 * serves getProjectUuid for ProjectMessage; name (up to 255 characters) and description (up to
 * 2048) are optional and stay null when not sent.
 */
package org.fenlario.iam2.api;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.iam2.entity.IAM2ProjectVO;

@RestRequest(
        path = "/iam2/projects/{uuid}",
        method = HttpMethod.PUT,
        parameterName = "params",
        responseClass = APIUpdateIAM2ProjectEvent.class
)
public class APIUpdateIAM2ProjectMsg extends APIMessage implements ProjectMessage {
    @APIParam(resourceType = IAM2ProjectVO.class)
    private String uuid;
    @APIParam(maxLength = 255, required = false)
    private String name;
    @APIParam(maxLength = 2048, required = false)
    private String description;

    /**
     * Sample that sets only a new name, leaving description null.
     */
    public static APIUpdateIAM2ProjectMsg __example__() {
        APIUpdateIAM2ProjectMsg ret = new APIUpdateIAM2ProjectMsg();
        ret.uuid = uuid();
        ret.name = "new-name";
        return ret;
    }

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
