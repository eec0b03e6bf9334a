// Stand-in for the host: a block of database work run in one transaction.
package org.fenlario.core.db;

public abstract class SQLBatch extends SQLBatchHelpers {
    protected abstract void scripts();

    public void execute() {
        databaseFacade.inTx(() -> {
            scripts();
            return null;
        });
    }
}
