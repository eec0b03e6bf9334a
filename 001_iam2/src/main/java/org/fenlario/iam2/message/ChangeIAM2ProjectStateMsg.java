/*
 * Request message asking to set a project, named by uuid, to a given ProjectState.
 */
package org.fenlario.iam2.message;

import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.iam2.api.ProjectMessage;
import org.fenlario.iam2.entity.ProjectState;

public class ChangeIAM2ProjectStateMsg extends NeedReplyMessage implements ProjectMessage {
    private String uuid;
    /**
     * The target state is held as the enum, not as text, and null is not rejected here.
     */
    private ProjectState state;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public ProjectState getState() {
        return state;
    }

    public void setState(ProjectState state) {
        this.state = state;
    }

    /**
     * Returns uuid to satisfy ProjectMessage.
     */
    @Override
    public String getProjectUuid() {
        return uuid;
    }
}
