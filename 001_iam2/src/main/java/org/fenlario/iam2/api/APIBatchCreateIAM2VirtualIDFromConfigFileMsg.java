/*
 * Describes the POST request that creates IAM2 virtual IDs in bulk from the contents of a
 * configuration file, sent as one string and answered with the imported count.
 */
package org.fenlario.iam2.api;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APICreateMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.message.GsonTransient;
import org.fenlario.header.rest.RestRequest;

@RestRequest(path = "/iam2/virtual-ids/from-file",
        method = HttpMethod.POST,
        parameterName = "params",
        responseClass = APIBatchCreateIAM2VirtualIDFromConfigFileEvent.class
)
public class APIBatchCreateIAM2VirtualIDFromConfigFileMsg extends APICreateMessage {
    /**
     * Must be nonempty; the example's text describes it as the file content encoded in Base64.
     */
    @APIParam(nonempty = true)
    @GsonTransient
    private String virtualIDInfos;

    /**
     * Returns the string as it was set; no decoding happens here.
     */
    public String getVirtualIDInfos() {
        return virtualIDInfos;
    }

    public void setVirtualIDInfos(String virtualIDInfos) {
        this.virtualIDInfos = virtualIDInfos;
    }

    public static APIBatchCreateIAM2VirtualIDFromConfigFileMsg __example__() {
        APIBatchCreateIAM2VirtualIDFromConfigFileMsg msg = new APIBatchCreateIAM2VirtualIDFromConfigFileMsg();
        msg.setVirtualIDInfos("FILE CONTENT ENCODE BY BASE64");
        return msg;
    }
}
