/*
 * Schedules a project's retirement for the wall-clock time given in a time-based RetirePolicy.
 * setup turns policy.policyValue into a delay and either runs the retire action at once or submits
 * a timeout task through thdf. It stores the task's receipt in the static tasks map under the
 * project UUID. doCancel takes that receipt out again and cancels it, so each project has at most
 * one pending receipt.
 */
package org.fenlario.iam2.attribute.project;

import java.sql.Timestamp;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Configurable;
import org.fenlario.core.thread.ThreadFacadeImpl;
import org.fenlario.iam2.entity.IAM2ProjectInventory;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

/**
 * Time based project retire worker
 */
@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class TimeBasedProjectRetireWorker extends RetireWorker {
    private static final CLogger logger = Utils.getLogger(TimeBasedProjectRetireWorker.class);

    /**
     * Static, so every worker instance shares the same pending receipts. Concurrent, because the
     * timeout task runs on another thread.
     */
    private static final Map<String, ThreadFacadeImpl.TimeoutTaskReceipt> tasks = new ConcurrentHashMap<>();

    @Override
    void setup(IAM2ProjectInventory project, RetirePolicy policy) {
        // Timestamp.valueOf needs the form yyyy-mm-dd hh:mm:ss[.f...] and throws
        // IllegalArgumentException otherwise. For example, a time 90 seconds ahead gives a delay
        // of 90000 ms.
        long delay = Timestamp.valueOf(policy.policyValue).getTime() - System.currentTimeMillis();
        // A time already reached retires the project immediately, with no task scheduled.
        if (delay <= 0) {
            executeRetireAction(project, policy);
            cancel(project);
            return;
        }

        ThreadFacadeImpl.TimeoutTaskReceipt old = tasks.put(project.getUuid(), thdf.submitTimeoutTask(() -> {
            executeRetireAction(project, policy);
            cancel(project);
        }, TimeUnit.MILLISECONDS, delay));
        logger.debug(String.format("put project[uuid:%s] retire task to execute retire for delay: %d", project.getUuid(), delay));

        // A receipt is left over when setup runs again for the same project before its earlier
        // task fired. It is cancelled only after the new receipt replaced it in the map.
        if (old != null) {
            old.cancel();
            logger.debug(String.format("cancel project[uuid:%s] previous time based retire task", project.getUuid()));
        }
    }

    @Override
    public boolean skipRetireCheck() {
        return true;
    }

    @Override
    void doCancel(IAM2ProjectInventory project) {
        // Removing the receipt happens whether or not it is found; a missing one is only logged.
        ThreadFacadeImpl.TimeoutTaskReceipt tr = tasks.remove(project.getUuid());
        if (tr != null) {
            tr.cancel();
            logger.debug(String.format("cancel project[uuid:%s] time based retire task", project.getUuid()));
        } else {
            logger.debug(String.format("project[uuid:%s] time based retire task not found", project.getUuid()));
        }
    }
}
