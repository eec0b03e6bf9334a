// Stand-in for the host: metamodel of SchedulerJobVO.
package org.fenlario.header.scheduler;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.vo.ResourceVO_;

@StaticMetamodel(SchedulerJobVO.class)
public class SchedulerJobVO_ extends ResourceVO_ {
    public static volatile SingularAttribute<SchedulerJobVO, String> targetResourceUuid;
}
