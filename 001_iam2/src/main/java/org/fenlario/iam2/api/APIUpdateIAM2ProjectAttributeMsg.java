/*
 * Request to update one project attribute, addressed by the attribute's uuid, with the shared
 * update fields coming from AbstractAPIUpdateIAM2AttributeMsg. The owning project is held
 * separately and reported through ProjectMessage.
 */
package org.fenlario.iam2.api;

import org.springframework.http.HttpMethod;
import org.fenlario.header.core.NoDoc;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.APINoSee;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.iam2.entity.IAM2ProjectAttributeVO;

@RestRequest(
        path = "/iam2/projects/attributes/{uuid}/actions",
        method = HttpMethod.PUT,
        isAction = true,
        responseClass = APIUpdateIAM2ProjectAttributeEvent.class
)
@NoDoc
public class APIUpdateIAM2ProjectAttributeMsg extends AbstractAPIUpdateIAM2AttributeMsg
        implements ProjectMessage {
    /**
     * Attribute uuid, tied to IAM2ProjectAttributeVO by APIParam; it does not name the project.
     */
    @APIParam(resourceType = IAM2ProjectAttributeVO.class)
    private String uuid;
    /**
     * Not an APIParam; set only through setProjectUuid, so getProjectUuid returns null until that
     * call.
     */
    @APINoSee
    private String projectUuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Reports projectUuid instead of uuid, since uuid identifies the attribute.
     */
    @Override
    public String getProjectUuid() {
        return projectUuid;
    }

    public void setProjectUuid(String projectUuid) {
        this.projectUuid = projectUuid;
    }
}
