// Stand-in for the host: view of a scheduler trigger.
package org.fenlario.header.scheduler;

public class SchedulerTriggerInventory {
    private String uuid;
    private String name;
    private String schedulerType;
    private String cron;

    public static SchedulerTriggerInventory valueOf(SchedulerTriggerVO vo) {
        SchedulerTriggerInventory inv = new SchedulerTriggerInventory();
        inv.uuid = vo.getUuid();
        inv.name = vo.getName();
        inv.schedulerType = vo.getSchedulerType();
        inv.cron = vo.getCron();
        return inv;
    }

    public String getUuid() {
        return uuid;
    }
}
