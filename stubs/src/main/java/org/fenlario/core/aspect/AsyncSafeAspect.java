// Stand-in for the host: the aspect that turns an exception of a method into a failure of the callback among its arguments.
package org.fenlario.core.aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

import static org.fenlario.core.Platform.inerr;

public class AsyncSafeAspect {
    private static final CLogger logger = Utils.getLogger(AsyncSafeAspect.class);
    private static final AsyncSafeAspect INSTANCE = new AsyncSafeAspect();

    public static AsyncSafeAspect aspectOf() {
        return INSTANCE;
    }

    public Object ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(AroundClosure closure, JoinPoint jp) {
        try {
            return AspectSupport.proceed(closure, closure.getState());
        } catch (RuntimeException e) {
            ErrorCode err = e instanceof OperationFailureException ? ((OperationFailureException) e).getErrorCode() : inerr(e.toString());
            if (!failCallback(jp == null ? new Object[0] : jp.getArgs(), err)) {
                throw e;
            }
            logger.warn(String.format("%s threw; its callback was failed", jp.getSignature()), e);
            return null;
        }
    }

    static boolean failCallback(Object[] args, ErrorCode err) {
        for (Object a : args) {
            if (a instanceof Completion) {
                ((Completion) a).fail(err);
            } else if (a instanceof ReturnValueCompletion) {
                ((ReturnValueCompletion) a).fail(err);
            } else if (a instanceof FlowTrigger) {
                ((FlowTrigger) a).fail(err);
            } else if (a instanceof WhileCompletion) {
                ((WhileCompletion) a).addError(err);
                ((WhileCompletion) a).allDone();
            } else if (a instanceof NoErrorCompletion) {
                ((NoErrorCompletion) a).done();
            } else {
                continue;
            }
            return true;
        }
        return false;
    }
}
