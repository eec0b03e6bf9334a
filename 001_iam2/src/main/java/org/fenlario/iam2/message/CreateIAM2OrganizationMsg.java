/*
 * Request message with the fields for creating an organization: a resource uuid, name,
 * description, account uuid, parent uuid, OrganizationType, source type string, attribute list and
 * quota map. It holds data only, and every field has a plain getter and setter pair.
 */
package org.fenlario.iam2.message;

import java.util.List;
import java.util.Map;

import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.iam2.api.Attribute;
import org.fenlario.iam2.entity.OrganizationType;

/**
 * Unlike the attribute messages, it implements no OrganizationMessage interface, so it exposes no
 * organization uuid accessor.
 */
public class CreateIAM2OrganizationMsg extends NeedReplyMessage {
    private String resourceUuid;
    private String name;
    private String description;
    private String accountUuid;
    private String parentUuid;
    private OrganizationType type;
    /**
     * srcType is a bare string, while type uses the OrganizationType enum.
     */
    private String srcType;
    private List<Attribute> attributes;
    /**
     * Quota values are boxed Longs keyed by string, so a key may map to null. The map is stored by
     * reference.
     */
    private Map<String, Long> quota;

    public String getResourceUuid() {
        return resourceUuid;
    }

    public void setResourceUuid(String resourceUuid) {
        this.resourceUuid = resourceUuid;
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

    public String getAccountUuid() {
        return accountUuid;
    }

    public void setAccountUuid(String accountUuid) {
        this.accountUuid = accountUuid;
    }

    public String getParentUuid() {
        return parentUuid;
    }

    public void setParentUuid(String parentUuid) {
        this.parentUuid = parentUuid;
    }

    public OrganizationType getType() {
        return type;
    }

    public void setType(OrganizationType type) {
        this.type = type;
    }

    public String getSrcType() {
        return srcType;
    }

    public void setSrcType(String srcType) {
        this.srcType = srcType;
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
