// Stand-in for the host: view of a scheduler job.
package org.fenlario.header.scheduler;

public class SchedulerJobInventory {
    private String uuid;
    private String name;
    private String jobType;
    private String targetResourceUuid;

    public static SchedulerJobInventory valueOf(SchedulerJobVO vo) {
        SchedulerJobInventory inv = new SchedulerJobInventory();
        inv.uuid = vo.getUuid();
        inv.name = vo.getName();
        inv.jobType = vo.getJobType();
        inv.targetResourceUuid = vo.getTargetResourceUuid();
        return inv;
    }

    public String getUuid() {
        return uuid;
    }
}
