/*
 * Request to update one virtual ID attribute, addressed by the attribute's uuid, with the shared
 * update fields inherited from AbstractAPIUpdateIAM2AttributeMsg. The owning virtual ID is kept in
 * its own field and reported through VirtualIDMessage.
 */
package org.fenlario.iam2.api;

import org.springframework.http.HttpMethod;
import org.fenlario.header.core.NoDoc;
import org.fenlario.header.core.encrypt.EncryptionParamAllowed;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.APINoSee;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.iam2.entity.IAM2VirtualIDAttributeVO;

@RestRequest(
        path = "/iam2/virtual-ids/attributes/{uuid}/actions",
        method = HttpMethod.PUT,
        isAction = true,
        responseClass = APIUpdateIAM2VirtualIDAttributeEvent.class
)
@NoDoc
@EncryptionParamAllowed(forbiddenFields = {"uuid"})
public class APIUpdateIAM2VirtualIDAttributeMsg extends AbstractAPIUpdateIAM2AttributeMsg implements VirtualIDMessage {
    // Attribute uuid, tied to IAM2VirtualIDAttributeVO by APIParam.
    @APIParam(resourceType = IAM2VirtualIDAttributeVO.class)
    private String uuid;
    // Not an APIParam; filled only by setVirtualIDUuid, and null until then.
    @APINoSee
    private String virtualIDUuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    // Returns virtualIDUuid rather than uuid, because uuid identifies the attribute.
    @Override
    public String getVirtualIDUuid() {
        return virtualIDUuid;
    }

    public void setVirtualIDUuid(String virtualIDUuid) {
        this.virtualIDUuid = virtualIDUuid;
    }
}
