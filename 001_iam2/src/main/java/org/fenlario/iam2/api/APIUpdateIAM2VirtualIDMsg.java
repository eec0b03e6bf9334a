/*
 * Request to update a virtual ID, sent as a PUT action to /iam2/virtual-ids/{uuid}/actions and
 * answered with APIUpdateIAM2VirtualIDEvent. Apart from the required uuid, every field is optional
 * with a length cap of 255, or 2048 for description, so one request can change the name, the
 * description, the password or any mix of them. getVirtualIDUuid returns uuid for
 * VirtualIDMessage.
 */
package org.fenlario.iam2.api;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.iam2.entity.IAM2VirtualIDVO;

@RestRequest(
        path = "/iam2/virtual-ids/{uuid}/actions",
        method = HttpMethod.PUT,
        isAction = true,
        responseClass = APIUpdateIAM2VirtualIDEvent.class
)
public class APIUpdateIAM2VirtualIDMsg extends APIMessage implements VirtualIDMessage {
    @APIParam(resourceType = IAM2VirtualIDVO.class)
    private String uuid;
    @APIParam(maxLength = 255, required = false)
    private String name;
    @APIParam(maxLength = 2048, required = false)
    private String description;
    /**
     * New password, carried next to oldPassword; both are optional, so a request with no password
     * change leaves them null.
     */
    @APIParam(maxLength = 255, required = false)
    private String password;
    @APIParam(maxLength = 255, required = false)
    private String oldPassword;

    /**
     * Sample that renames only and sends no password fields.
     */
    public static APIUpdateIAM2VirtualIDMsg __example__() {
        APIUpdateIAM2VirtualIDMsg ret = new APIUpdateIAM2VirtualIDMsg();
        ret.uuid = uuid();
        ret.name = "new-name";
        return ret;
    }

    @Override
    public String getVirtualIDUuid() {
        return uuid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getOldPassword() {
        return oldPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }
}
