/*
 * A POST request that creates a project template from scratch, with
 * APICreateIAM2ProjectTemplateEvent as its response type. Only the name is required. A
 * description, attributes and a quota map are optional. The class implements no resource-message
 * interface, because it refers to no existing entity.
 */
package org.fenlario.iam2.api;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APICreateMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

@RestRequest(
        path = "/iam2/projects/templates",
        method = HttpMethod.POST,
        parameterName = "params",
        responseClass = APICreateIAM2ProjectTemplateEvent.class
)
public class APICreateIAM2ProjectTemplateMsg extends APICreateMessage {
    /**
     * Required, with at most 255 characters.
     */
    @APIParam(maxLength = 255)
    private String name;
    /**
     * Optional, with at most 2048 characters.
     */
    @APIParam(maxLength = 2048, required = false)
    private String description;
    @APIParam(required = false)
    private List<Attribute> attributes;
    /**
     * Optional map from a quota name to a long limit that the template records.
     */
    @APIParam(required = false)
    private Map<String, Long> quota;

    /**
     * Sample with the name "template1" and one attribute. Description and quota stay null.
     */
    public static APICreateIAM2ProjectTemplateMsg __example__() {
        APICreateIAM2ProjectTemplateMsg ret = new APICreateIAM2ProjectTemplateMsg();
        ret.name = "template1";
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

    public List<Attribute> getAttributes() {
        return attributes;
    }

    public void setAttributes(List<Attribute> attributes) {
        this.attributes = attributes;
    }

    public Map<String, Long> getQuota() {
        return quota;
    }

    public void setQuota(Map<String, Long> quota) {
        this.quota = quota;
    }
}
