// Stand-in for the host: lets a rollback step continue rolling back the chain.
package org.fenlario.header.core.workflow;

import org.fenlario.header.core.AsyncBackup;

public interface FlowRollback extends AsyncBackup {
    void rollback();
}
