/*
 * Request message for logging in with a virtual ID's name and password, sent as a PUT action to
 * /iam2/virtual-ids/login and answered with APILoginIAM2VirtualIDReply. Like the project login, it
 * carries SuppressRBACCheck, and both fields are plain APIParam values with no declared length
 * limits.
 */
package org.fenlario.iam2.api;

import org.springframework.http.HttpMethod;
import org.fenlario.header.identity.rbac.SuppressRBACCheck;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

@RestRequest(
        path = "/iam2/virtual-ids/login",
        method = HttpMethod.PUT,
        isAction = true,
        responseClass = APILoginIAM2VirtualIDReply.class
)
@SuppressRBACCheck
public class APILoginIAM2VirtualIDMsg extends APIMessage {
    @APIParam
    private String name;
    @APIParam
    private String password;

    /**
     * Sample request holding fixed example credentials.
     */
    public static APILoginIAM2VirtualIDMsg __example__() {
        APILoginIAM2VirtualIDMsg ret = new APILoginIAM2VirtualIDMsg();
        ret.name = "user1";
        ret.password = "password";
        return ret;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
