// Stand-in for the host: asks the scheduler service to delete a job.
package org.fenlario.scheduler;

import org.fenlario.header.message.NeedReplyMessage;

public class DeleteSchedulerJobMsg extends NeedReplyMessage {
    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
