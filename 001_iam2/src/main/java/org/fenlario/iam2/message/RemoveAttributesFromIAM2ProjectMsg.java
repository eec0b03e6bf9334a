/*
 * Names a project by uuid and the attributes to remove from it, as a message that expects a reply.
 * Unlike the organization and virtual-ID variants, it carries whole IAM2ProjectAttributeInventory
 * objects rather than attribute uuids. getProjectUuid returns the project uuid, and neither field
 * is checked here.
 */
package org.fenlario.iam2.message;

import java.util.List;

import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.iam2.api.ProjectMessage;
import org.fenlario.iam2.entity.IAM2ProjectAttributeInventory;

public class RemoveAttributesFromIAM2ProjectMsg extends NeedReplyMessage implements ProjectMessage {
    private String uuid;
    private List<IAM2ProjectAttributeInventory> attributes;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public List<IAM2ProjectAttributeInventory> getAttributes() {
        return attributes;
    }

    public void setAttributes(List<IAM2ProjectAttributeInventory> attributes) {
        this.attributes = attributes;
    }

    @Override
    public String getProjectUuid() {
        return uuid;
    }
}
