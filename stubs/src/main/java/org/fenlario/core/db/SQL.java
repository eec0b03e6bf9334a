// Stand-in for the host: JPQL text query with named parameters.
package org.fenlario.core.db;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import javax.persistence.Query;

public class SQL<T> {
    private final String text;
    private final Class<?> clz;
    private final Map<String, Object> params = new LinkedHashMap<>();
    private Integer limit;
    private Integer offset;

    private SQL(String text, Class<?> clz) {
        this.text = text;
        this.clz = clz;
    }

    public static SQL<Object> New(String text) {
        return new SQL<>(text, null);
    }

    public static <T> SQL<T> New(String text, Class<T> clz) {
        return new SQL<>(text, clz);
    }

    public static <T> UpdateQuery<T> New(Class<T> clz) {
        return UpdateQuery.New(clz);
    }

    public SQL<T> param(String name, Object value) {
        params.put(name, value);
        return this;
    }

    public SQL<T> limit(Integer limit) {
        this.limit = limit;
        return this;
    }

    public SQL<T> offset(Integer offset) {
        this.offset = offset;
        return this;
    }

    private Query query() {
        DatabaseFacade dbf = DatabaseFacade.get();
        Query q = clz == null ? dbf.getEntityManager().createQuery(text) : dbf.getEntityManager().createQuery(text, clz);
        params.forEach(q::setParameter);
        if (limit != null) q.setMaxResults(limit);
        if (offset != null) q.setFirstResult(offset);
        return q;
    }

    public <K> List<K> list() {
        return DatabaseFacade.get().inTx(() -> query().getResultList());
    }

    public <K> K find() {
        List<K> l = list();
        return l.isEmpty() ? null : l.get(0);
    }

    public int execute() {
        return DatabaseFacade.get().inTx(() -> query().executeUpdate());
    }

    // walks the result in pages of `limit` rows
    public void paginate(long total, Consumer<List<T>> consumer) {
        int page = limit == null ? 1000 : limit;
        for (int done = 0; done < total; done += page) {
            offset = done;
            limit = page;
            List<T> l = list();
            if (l.isEmpty()) {
                break;
            }
            consumer.accept(l);
        }
    }
}
