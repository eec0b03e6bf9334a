/*
 * Names an organization by uuid and the attributes to remove from it by their own uuids, as a
 * message that expects a reply. getOrganizationUuid returns the organization uuid, never one of
 * the attribute uuids, and neither field is checked here.
 */
package org.fenlario.iam2.message;

import java.util.List;

import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.iam2.api.OrganizationMessage;

public class RemoveAttributesFromIAM2OrganizationMsg extends NeedReplyMessage implements OrganizationMessage {
    private String uuid;
    private List<String> attributeUuids;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public List<String> getAttributeUuids() {
        return attributeUuids;
    }

    public void setAttributeUuids(List<String> attributeUuids) {
        this.attributeUuids = attributeUuids;
    }

    @Override
    public String getOrganizationUuid() {
        return uuid;
    }
}
