// Stand-in for the host: lets a chain task hand its sync-signature slot to the next waiting task.
package org.fenlario.core.thread;

import org.fenlario.header.core.AsyncBackup;

public interface SyncTaskChain extends AsyncBackup {
    void next();
}
