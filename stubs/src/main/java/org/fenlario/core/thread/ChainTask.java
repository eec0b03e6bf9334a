// Stand-in for the host: an asynchronous task that holds its sync signature until it calls chain.next().
package org.fenlario.core.thread;

import org.fenlario.header.core.AbstractCompletion;
import org.fenlario.header.core.AsyncBackup;

import java.util.List;

public abstract class ChainTask extends AbstractCompletion {
    public ChainTask(AsyncBackup one, AsyncBackup... others) {
        super(one, others);
    }

    public ChainTask(AsyncBackup[] backups) {
        super(backups);
    }

    public ChainTask() {
    }

    public abstract String getSyncSignature();

    public abstract void run(SyncTaskChain chain);

    public String getName() {
        return getSyncSignature();
    }

    public int getSyncLevel() {
        return 1;
    }

    // what the task answers when run() throws instead of calling chain.next()
    List<AsyncBackup> getBackups() {
        return backups;
    }
}
