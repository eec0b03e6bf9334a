/*
 * Synchronous GET request on /iam2/attributes/system that takes no parameters and is answered by
 * APIGetIAM2SystemAttributesReply.
 */
package org.fenlario.iam2.api;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APISyncCallMessage;
import org.fenlario.header.rest.RestRequest;

@RestRequest(
        path="/iam2/attributes/system",
        method = HttpMethod.GET,
        responseClass = APIGetIAM2SystemAttributesReply.class
)
public class APIGetIAM2SystemAttributesMsg extends APISyncCallMessage {
    /**
     * With no fields to fill, the sample is simply an empty instance.
     */
    public static APIGetIAM2SystemAttributesMsg __example__() {
        APIGetIAM2SystemAttributesMsg ret = new APIGetIAM2SystemAttributesMsg();
        return ret;
    }
}
