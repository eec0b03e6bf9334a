// Stand-in for the host: asks the scheduler service to create a trigger.
package org.fenlario.scheduler;

import org.fenlario.header.message.NeedReplyMessage;

public class CreateSchedulerTriggerMsg extends NeedReplyMessage {
    private String uuid;
    private String name;
    private String schedulerType;
    private String cron;
    private String accountUuid;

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

    public String getSchedulerType() {
        return schedulerType;
    }

    public void setSchedulerType(String schedulerType) {
        this.schedulerType = schedulerType;
    }

    public String getCron() {
        return cron;
    }

    public void setCron(String cron) {
        this.cron = cron;
    }

    public void setAccountUuid(String accountUuid) {
        this.accountUuid = accountUuid;
    }
}
