/*
 * Request message naming one project UUID and a list of virtual ID UUIDs. It expects a reply as a
 * NeedReplyMessage.
 */
package org.fenlario.iam2.message;

import java.util.List;

import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.iam2.api.ProjectMessage;

public class RemoveIAM2VirtualIDsFromProjectMsg extends NeedReplyMessage implements ProjectMessage {
    private String projectUuid;
    private List<String> virtualIDUuids;

    public void setProjectUuid(String projectUuid) {
        this.projectUuid = projectUuid;
    }

    public List<String> getVirtualIDUuids() {
        return virtualIDUuids;
    }

    public void setVirtualIDUuids(List<String> virtualIDUuids) {
        this.virtualIDUuids = virtualIDUuids;
    }

    /**
     * This getter is the one that satisfies ProjectMessage, so code that handles project messages
     * reads the target project through it.
     */
    @Override
    public String getProjectUuid() {
        return projectUuid;
    }
}
