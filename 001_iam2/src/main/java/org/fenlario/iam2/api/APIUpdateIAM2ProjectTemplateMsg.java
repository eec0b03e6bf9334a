/*
 * Request to update a project template, sent as a PUT action to
 * /iam2/projects/templates/{uuid}/actions and answered with APIUpdateIAM2ProjectTemplateEvent.
 * Besides an optional name and description, it can carry a list of Attribute entries and a quota
 * map; every field except uuid is optional. getProjectTemplateUuid returns uuid for
 * ProjectTemplateMessage, an interface imported from the entity package rather than this one.
 */
package org.fenlario.iam2.api;

import java.util.List;
import java.util.Map;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.iam2.entity.IAM2ProjectTemplateVO;
import org.fenlario.iam2.entity.ProjectTemplateMessage;

@RestRequest(
        path = "/iam2/projects/templates/{uuid}/actions",
        method = HttpMethod.PUT,
        isAction = true,
        responseClass = APIUpdateIAM2ProjectTemplateEvent.class
)
public class APIUpdateIAM2ProjectTemplateMsg extends APIMessage implements ProjectTemplateMessage {
    @APIParam(resourceType = IAM2ProjectTemplateVO.class)
    private String uuid;
    @APIParam(maxLength = 255, required = false)
    private String name;
    @APIParam(maxLength = 2048, required = false)
    private String description;
    /**
     * Attribute entries to apply; each Attribute carries an update flag alongside its name and
     * value.
     */
    @APIParam(required = false)
    private List<Attribute> attributes;
    /**
     * Quota values keyed by quota name, each held as a Long; null when quotas are not being
     * changed.
     */
    @APIParam(required = false)
    private Map<String, Long> quota;

    /**
     * Sample that sets only a new name.
     */
    public static APIUpdateIAM2ProjectTemplateMsg __example__() {
        APIUpdateIAM2ProjectTemplateMsg ret = new APIUpdateIAM2ProjectTemplateMsg();
        ret.uuid = uuid();
        ret.name = "new-name";
        return ret;
    }

    @Override
    public String getProjectTemplateUuid() {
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
