/*
 * Request to recover a project, sent as a PUT action on the project's uuid path and answered with
 * the recover event. It implements ProjectMessage by reporting its uuid as the project uuid.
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
        responseClass = APIRecoverIAM2ProjectEvent.class,
        isAction = true
)
@NoDoc
public class APIRecoverIAM2ProjectMsg extends APIMessage implements ProjectMessage {
    /**
     * resourceType ties this uuid to the project entity class.
     */
    @APIParam(resourceType = IAM2ProjectVO.class)
    private String uuid;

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
