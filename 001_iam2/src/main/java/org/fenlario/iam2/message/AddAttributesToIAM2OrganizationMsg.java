/*
 * Request message carrying an organization uuid and the list of attributes to add to that
 * organization.
 */
package org.fenlario.iam2.message;

import java.util.List;

import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.iam2.api.Attribute;
import org.fenlario.iam2.api.OrganizationMessage;

public class AddAttributesToIAM2OrganizationMsg extends NeedReplyMessage implements OrganizationMessage {
    private String uuid;
    /**
     * The list is kept by reference exactly as set, and neither null nor empty is refused here.
     */
    private List<Attribute> attributes;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public List<Attribute> getAttributes() {
        return attributes;
    }

    public void setAttributes(List<Attribute> attributes) {
        this.attributes = attributes;
    }

    /**
     * Returns uuid to satisfy OrganizationMessage, so getOrganizationUuid and getUuid always give
     * the same value.
     */
    @Override
    public String getOrganizationUuid() {
        return uuid;
    }
}
