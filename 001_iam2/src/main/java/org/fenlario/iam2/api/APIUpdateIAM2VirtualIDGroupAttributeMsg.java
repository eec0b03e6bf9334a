/*
 * Request to update one virtual ID group attribute, addressed by the attribute's uuid under the
 * project groups path. Shared update fields come from AbstractAPIUpdateIAM2AttributeMsg, and the
 * owning group is reported through GroupMessage.
 */
package org.fenlario.iam2.api;

import org.springframework.http.HttpMethod;
import org.fenlario.header.core.NoDoc;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.APINoSee;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.iam2.entity.IAM2VirtualIDGroupAttributeVO;

@RestRequest(
        path = "/iam2/projects/groups/attributes/{uuid}/actions",
        method = HttpMethod.PUT,
        responseClass = APIUpdateIAM2VirtualIDGroupAttributeEvent.class,
        isAction = true
)
@NoDoc
public class APIUpdateIAM2VirtualIDGroupAttributeMsg extends AbstractAPIUpdateIAM2AttributeMsg
        implements GroupMessage {
    /**
     * Attribute uuid, tied to IAM2VirtualIDGroupAttributeVO by APIParam; it is not the group's
     * uuid.
     */
    @APIParam(resourceType = IAM2VirtualIDGroupAttributeVO.class)
    private String uuid;
    /**
     * Not an APIParam; set only through setGroupUuid, so getGroupUuid returns null until then.
     */
    @APINoSee
    private String groupUuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Returns groupUuid, not uuid, since uuid names the attribute.
     */
    @Override
    public String getGroupUuid() {
        return groupUuid;
    }

    public void setGroupUuid(String groupUuid) {
        this.groupUuid = groupUuid;
    }
}
