/*
 * Request to drop a login-expired setting from a project, sent as a PUT action on a path that
 * carries the project id. The project is named by uuid and the setting by attributeUuid, declared
 * against IAM2ProjectVO and IAM2ProjectAttributeVO. getProjectUuid exposes that same uuid under
 * the ProjectMessage contract, so the two names always give one value.
 */
package org.fenlario.iam2.api;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.iam2.entity.IAM2ProjectAttributeVO;
import org.fenlario.iam2.entity.IAM2ProjectVO;

/**
 * @api
 * Delete login expired time configuration by project uuid<br>
 * <pre>
 * </pre>
 * @cli
 * @httpMsg
 * {
 * 	"org.fenlario.iam2.api.APIRemoveIAM2ProjectLoginExpiredMsg": {
 * 	    "uuid": "23c2e75b6aaa404d964b6c09a26925cf",
 * 	    "attributeUuid" : "7f2d84dcfe1d4f8$b6a4063bd4fb9a44",
 * 	    "session": {
 * 	        "uuid": "8b36e860b59b4fa8b058d51530ab7861"
 *      }
 * 	}
 * }
 * @msg
 * {
 * 	"org.fenlario.iam2.api.APIRemoveIAM2ProjectLoginExpiredMsg": {
 * 	    "uuid": "d173f68d95cb426d9a4cf3d2c54c5e70",
 * 	    "attributeUuid" : "7f2d84dcfe1d4f8$b6a4063bd4fb9a44",
 * 		"session": {
 * 			"uuid": "a29424afef3e4897ae232ac7d8c93522"
 *      }
 * 	}
 * } *
 * @result see :ref:`APIRemoveIAM2ProjectLoginExpiredEvent`
 */
@RestRequest(
        path = "/iam2/projects/remove/login-expired/{uuid}/actions",
        method = HttpMethod.PUT,
        responseClass = APIRemoveIAM2ProjectLoginExpiredEvent.class,
        isAction = true
)
public class APIRemoveIAM2ProjectLoginExpiredMsg extends APIMessage implements ProjectMessage {
    /**
     * Same name as the {uuid} placeholder in the REST path; it doubles as the project id returned
     * by getProjectUuid.
     */
    @APIParam(resourceType = IAM2ProjectVO.class)
    private String uuid;

    /**
     * Id of the project attribute holding the login-expired setting to remove; unlike uuid it is
     * declared against IAM2ProjectAttributeVO.
     */
    @APIParam(resourceType = IAM2ProjectAttributeVO.class)
    private String attributeUuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getAttributeUuid() {
        return attributeUuid;
    }

    public void setAttributeUuid(String attributeUuid) {
        this.attributeUuid = attributeUuid;
    }

    /**
     * No separate project field exists, so the project id is the message's own uuid.
     */
    @Override
    public String getProjectUuid() {
        return uuid;
    }

    /**
     * Sample request whose project and attribute ids both come from the inherited uuid() helper.
     */
    public static APIRemoveIAM2ProjectLoginExpiredMsg __example__() {
        APIRemoveIAM2ProjectLoginExpiredMsg msg = new APIRemoveIAM2ProjectLoginExpiredMsg();
        msg.setUuid(uuid());
        msg.setAttributeUuid(uuid());
        return msg;
    }
}
