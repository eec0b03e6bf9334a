/*
 * A POST request that creates a virtual ID, with APICreateIAM2VirtualIDEvent as its response type.
 * Name and password are required. A description and attributes are optional. The password is held
 * as a plain String field with a getter, so any hashing must happen in the code that handles this
 * message.
 */
package org.fenlario.iam2.api;

import java.util.Arrays;
import java.util.List;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APICreateMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

@RestRequest(
        path = "/iam2/virtual-ids",
        method = HttpMethod.POST,
        parameterName = "params",
        responseClass = APICreateIAM2VirtualIDEvent.class
)
public class APICreateIAM2VirtualIDMsg extends APICreateMessage {
    /**
     * Required, with at most 255 characters.
     */
    @APIParam(maxLength = 255)
    private String name;
    @APIParam(maxLength = 2048, required = false)
    private String description;
    /**
     * Required, because required is not switched off, with at most 255 characters.
     */
    @APIParam(maxLength = 255)
    private String password;
    @APIParam(required = false)
    private List<Attribute> attributes;

    /**
     * Sample with the name "user1", the password "password" and one attribute.
     */
    public static APICreateIAM2VirtualIDMsg __example__() {
        APICreateIAM2VirtualIDMsg ret = new APICreateIAM2VirtualIDMsg();
        ret.name = "user1";
        ret.password = "password";
        ret.attributes = Arrays.asList(Attribute.__example__());
        return ret;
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

    public List<Attribute> getAttributes() {
        return attributes;
    }

    public void setAttributes(List<Attribute> attributes) {
        this.attributes = attributes;
    }
}
