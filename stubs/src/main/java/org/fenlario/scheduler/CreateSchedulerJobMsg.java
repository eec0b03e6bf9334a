// Stand-in for the host: asks the scheduler service to create a job.
package org.fenlario.scheduler;

import org.fenlario.header.message.NeedReplyMessage;

public class CreateSchedulerJobMsg extends NeedReplyMessage {
    private String uuid;
    private String type;
    private String targetResourceUuid;
    private String name;
    private String accountUuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTargetResourceUuid() {
        return targetResourceUuid;
    }

    public void setTargetResourceUuid(String targetResourceUuid) {
        this.targetResourceUuid = targetResourceUuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAccountUuid(String accountUuid) {
        this.accountUuid = accountUuid;
    }
}
