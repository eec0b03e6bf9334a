// Stand-in for the host: asks the scheduler service to delete a trigger.
package org.fenlario.scheduler;

import org.fenlario.header.message.NeedReplyMessage;

public class DeleteSchedulerTriggerMsg extends NeedReplyMessage {
    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
