/*
 * A PUT action to log in to the platform, with APILoginIAM2PlatformReply as its response type.
 */
package org.fenlario.iam2.api;

import org.springframework.http.HttpMethod;
import org.fenlario.header.identity.rbac.SuppressRBACCheck;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.rest.RestRequest;

@RestRequest(
        path = "/iam2/platform/login",
        method = HttpMethod.PUT,
        isAction = true,
        responseClass = APILoginIAM2PlatformReply.class
)
@SuppressRBACCheck
public class APILoginIAM2PlatformMsg extends APIMessage {
    /**
     * The message has no fields, so the sample is an empty instance.
     */
    public static APILoginIAM2PlatformMsg __example__() {
        return new APILoginIAM2PlatformMsg();
    }
}
