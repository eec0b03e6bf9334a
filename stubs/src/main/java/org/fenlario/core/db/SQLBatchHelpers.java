// Stand-in for the host: helpers that SQLBatch and SQLBatchWithReturn scripts call inside their transaction.
package org.fenlario.core.db;

import org.springframework.beans.factory.annotation.Configurable;

// @Configurable: the woven batches of the plug-in ask Spring to configure them after construction.
@Configurable
public abstract class SQLBatchHelpers {
    protected DatabaseFacade databaseFacade = DatabaseFacade.get();

    protected <T> Q<T> q(Class<T> clz) {
        return Q.New(clz);
    }

    protected <T> UpdateQuery<T> sql(Class<T> clz) {
        return UpdateQuery.New(clz);
    }

    protected SQL<Object> sql(String text) {
        return SQL.New(text);
    }

    protected <T> SQL<T> sql(String text, Class<T> clz) {
        return SQL.New(text, clz);
    }

    protected <T> T persist(T vo) {
        return databaseFacade.persistNow(vo);
    }

    protected <T> T persistAndRefresh(T vo) {
        return databaseFacade.persistAndRefresh(vo);
    }

    protected <T> T merge(T vo) {
        return databaseFacade.getEntityManager().merge(vo);
    }

    protected void remove(Object vo) {
        databaseFacade.remove(vo);
    }

    protected <T> T findByUuid(String uuid, Class<T> clz) {
        return databaseFacade.findByUuid(uuid, clz);
    }

    protected <T> T reload(T vo) {
        return databaseFacade.reload(vo);
    }

    protected void flush() {
        databaseFacade.getEntityManager().flush();
    }
}
