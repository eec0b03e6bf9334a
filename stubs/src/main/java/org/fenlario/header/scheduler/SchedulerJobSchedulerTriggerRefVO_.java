// Stand-in for the host: metamodel of SchedulerJobSchedulerTriggerRefVO.
package org.fenlario.header.scheduler;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(SchedulerJobSchedulerTriggerRefVO.class)
public class SchedulerJobSchedulerTriggerRefVO_ {
    public static volatile SingularAttribute<SchedulerJobSchedulerTriggerRefVO, String> uuid;
    public static volatile SingularAttribute<SchedulerJobSchedulerTriggerRefVO, String> schedulerJobUuid;
    public static volatile SingularAttribute<SchedulerJobSchedulerTriggerRefVO, String> schedulerTriggerUuid;
}
