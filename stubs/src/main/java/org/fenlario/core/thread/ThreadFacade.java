// Stand-in for the host: the host's task runner.
package org.fenlario.core.thread;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public interface ThreadFacade {
    void chainSubmit(ChainTask task);

    <T> Future<T> syncSubmit(SyncTask<T> task);

    void singleFlightSubmit(SingleFlightTask task);

    Future<Void> submitPeriodicTask(PeriodicTask task);

    ThreadFacadeImpl.TimeoutTaskReceipt submitTimeoutTask(Runnable task, TimeUnit unit, long delay);
}
