// Stand-in for the host: a task that holds its sync signature while call() runs.
package org.fenlario.core.thread;

import java.util.concurrent.Callable;

public interface SyncTask<T> extends Callable<T> {
    String getSyncSignature();

    int getSyncLevel();

    String getName();
}
