/*
 * Request message holding one project UUID and two lists, virtual ID UUIDs and role UUIDs. Because
 * it extends NeedReplyMessage it expects a reply, and it hands out its project UUID through the
 * ProjectMessage interface.
 */
package org.fenlario.iam2.message;

import java.util.List;

import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.iam2.api.ProjectMessage;

public class AddIAM2VirtualIDsToProjectMsg extends NeedReplyMessage implements ProjectMessage {
    private String projectUuid;
    /**
     * The setters store the given lists by reference without copying them, so a caller that
     * changes a list after setting it also changes the message.
     */
    private List<String> virtualIDUuids;
    private List<String> roleUuids;

    public void setProjectUuid(String projectUuid) {
        this.projectUuid = projectUuid;
    }

    public List<String> getVirtualIDUuids() {
        return virtualIDUuids;
    }

    public void setVirtualIDUuids(List<String> virtualIDUuids) {
        this.virtualIDUuids = virtualIDUuids;
    }

    public List<String> getRoleUuids() {
        return roleUuids;
    }

    public void setRoleUuids(List<String> roleUuids) {
        this.roleUuids = roleUuids;
    }

    @Override
    public String getProjectUuid() {
        return projectUuid;
    }
}
