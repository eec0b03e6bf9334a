// Stand-in for the host: the aspect that logs what a task throws instead of letting it escape.
package org.fenlario.core.aspect;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

public class LogSafeAspect {
    private static final CLogger logger = Utils.getLogger(LogSafeAspect.class);
    private static final LogSafeAspect INSTANCE = new LogSafeAspect();

    public static LogSafeAspect aspectOf() {
        return INSTANCE;
    }

    public Object ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(Object task, AroundClosure closure) {
        try {
            return AspectSupport.proceed(closure, new Object[]{task});
        } catch (RuntimeException e) {
            logger.warn(String.format("task %s threw", task), e);
            return null;
        }
    }

    public Void ajc$around$org_fenlario_core_aspect_LogSafeAspect$2$2cb68277(Object task, AroundClosure closure) {
        try {
            return (Void) AspectSupport.proceed(closure, new Object[]{task});
        } catch (RuntimeException e) {
            logger.warn(String.format("task %s threw", task), e);
            return null;
        }
    }
}
