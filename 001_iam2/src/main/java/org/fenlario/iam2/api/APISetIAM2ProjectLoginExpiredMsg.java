/*
 * Request to set a project's login-expired value, sent as a PUT action on a path carrying the
 * project id. The project is named by uuid and the value by loginExpired, a plain string that this
 * class stores without parsing. getProjectUuid returns uuid, so ProjectMessage code sees the same
 * id as the uuid field.
 */
package org.fenlario.iam2.api;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.iam2.entity.IAM2ProjectVO;

/**
 * @api
 * Set login expired time configuration by project uuid<br>
 * <pre>
 * </pre>
 * @cli
 * @httpMsg
 * {
 *     "org.fenlario.iam2.api.APISetIAM2ProjectLoginExpiredMsg": {
 * 	    "uuid": "23c2e75b6aaa404d964b6c09a26925cf",
 * 	    "loginExpired": "allow 1/59 * * * * ? * to 30/59 * * * * ? *",
 * 	    "session": {
 * 	        "uuid": "8b36e860b59b4fa8b058d51530ab7861"
 *      }
 *     }
 * }
 *
 * @msg
 * {
 *  "org.fenlario.iam2.api.APISetIAM2ProjectLoginExpiredMsg": {
 * 	    "uuid": "9dfff5bc52cd4d89aa1f31fd55b8a2c2",
 * 	    "loginExpired": "allow 1/59 * * * * ? * to 30/59 * * * * ? *",
 * 	    "session": {
 * 	        "uuid": "8b36e860b59b4fa8b058d51530ab7861"
 * 	    }
 *  }
 * }
 *
 * @result see :ref:`APISetIAM2ProjectLoginExpiredEvent`
 */
@RestRequest(
        path = "/iam2/projects/add/login-expired/{uuid}/actions",
        method = HttpMethod.PUT,
        responseClass = APISetIAM2ProjectLoginExpiredEvent.class,
        isAction = true
)
public class APISetIAM2ProjectLoginExpiredMsg extends APIMessage implements ProjectMessage {
    /**
     * Field name matches the {uuid} placeholder in the path, and it serves as the project id.
     */
    @APIParam(resourceType = IAM2ProjectVO.class)
    private String uuid;

    /**
     * Declared with no resourceType, unlike uuid; the class keeps whatever string is set, with no
     * parsing.
     */
    @APIParam
    private String loginExpired;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getLoginExpired() {
        return loginExpired;
    }

    public void setLoginExpired(String loginExpired) {
        this.loginExpired = loginExpired;
    }

    /**
     * Project id and message uuid are the same field.
     */
    @Override
    public String getProjectUuid() {
        return uuid;
    }

    /**
     * Sample uses a fixed loginExpired string, the same one shown in the request examples above.
     */
    public static APISetIAM2ProjectLoginExpiredMsg __example__() {
        APISetIAM2ProjectLoginExpiredMsg msg = new APISetIAM2ProjectLoginExpiredMsg();
        msg.setUuid(uuid());
        msg.setLoginExpired("allow 1/59 * * * * ? * to 30/59 * * * * ? *");
        return msg;
    }
}
