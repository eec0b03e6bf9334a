// Stand-in for the host: a block of database work run in one transaction that returns a value.
package org.fenlario.core.db;

public abstract class SQLBatchWithReturn<T> extends SQLBatchHelpers {
    protected abstract T scripts();

    public T execute() {
        return databaseFacade.inTx(this::scripts);
    }
}
