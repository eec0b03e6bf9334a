/*
 * Asks, with a reply expected, for expunging the project whose uuid it holds; as in the delete
 * message, getProjectUuid returns that same uuid for ProjectMessage handling.
 */
package org.fenlario.iam2.message;

import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.iam2.api.ProjectMessage;

public class ExpungeIAM2ProjectMsg extends NeedReplyMessage implements ProjectMessage {
    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String getProjectUuid() {
        return uuid;
    }
}
