/*
 * Submits virtual ID definitions as a single string in a synchronous PUT action. The answer,
 * APICheckIAM2VirtualIDConfigFileReply, carries a list of ErrorResult.
 */
package org.fenlario.iam2.api;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.message.APISyncCallMessage;
import org.fenlario.header.rest.RestRequest;

@RestRequest(
        path = "/iam2/virtual-ids/from-file",
        method = HttpMethod.PUT,
        responseClass = APICheckIAM2VirtualIDConfigFileReply.class,
        isAction = true
)
public class APICheckIAM2VirtualIDConfigFileMsg extends APISyncCallMessage {
    /**
     * nonempty requires the request to carry a non-empty string in this field.
     */
    @APIParam(nonempty = true)
    private String virtualIDInfos;

    public String getVirtualIDInfos() {
        return virtualIDInfos;
    }

    public void setVirtualIDInfos(String virtualIDInfos) {
        this.virtualIDInfos = virtualIDInfos;
    }

    public static APICheckIAM2VirtualIDConfigFileMsg __example__() {
        APICheckIAM2VirtualIDConfigFileMsg msg = new APICheckIAM2VirtualIDConfigFileMsg();

        // The sample value describes the expected payload, which is file content encoded as
        // Base64; it is not real data.
        msg.setVirtualIDInfos("FILE CONTENT ENCODE BY BASE64");

        return msg;
    }
}
