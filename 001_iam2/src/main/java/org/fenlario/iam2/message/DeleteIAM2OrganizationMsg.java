/*
 * Asks, with a reply expected, for deleting the organization whose uuid it holds;
 * getOrganizationUuid returns that same uuid to code that treats it as an OrganizationMessage.
 */
package org.fenlario.iam2.message;

import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.iam2.api.OrganizationMessage;

public class DeleteIAM2OrganizationMsg extends NeedReplyMessage implements OrganizationMessage {
    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String getOrganizationUuid() {
        return uuid;
    }
}
