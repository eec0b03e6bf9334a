/*
 * Carries a new name, description and attributes for the virtual ID whose uuid it holds, as a
 * message that expects a reply. getVirtualIDUuid returns that same uuid, so setUuid also decides
 * which virtual ID the message counts as targeting. Fields left unset stay null, and the attribute
 * list is stored as given, not copied.
 */
package org.fenlario.iam2.message;

import java.util.List;

import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.iam2.api.Attribute;
import org.fenlario.iam2.api.VirtualIDMessage;

public class UpdateIAM2VirtualIDMsg extends NeedReplyMessage implements VirtualIDMessage {
    private String uuid;
    private String name;
    private String description;
    private List<Attribute> attributes;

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

    @Override
    public String getVirtualIDUuid() {
        return uuid;
    }
}
