// Stand-in for the host: typed query builder over the JPA criteria API.
package org.fenlario.core.db;

import java.util.Arrays;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Tuple;
import javax.persistence.TypedQuery;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Root;
import javax.persistence.criteria.Selection;
import javax.persistence.metamodel.SingularAttribute;

public class Q<T> extends Conditions<Q<T>> {
    private final Class<T> clz;
    private SingularAttribute[] selects = new SingularAttribute[0];
    private Integer limit;

    private Q(Class<T> clz) {
        this.clz = clz;
    }

    public static <T> Q<T> New(Class<T> clz) {
        return new Q<>(clz);
    }

    public Q<T> select(SingularAttribute... attrs) {
        selects = attrs;
        return this;
    }

    public Q<T> limit(int limit) {
        this.limit = limit;
        return this;
    }

    private interface Select<T, R> {
        void apply(CriteriaBuilder cb, CriteriaQuery<R> cq, Root<T> root);
    }

    private <R> List<R> run(Class<R> type, Select<T, R> select) {
        DatabaseFacade dbf = DatabaseFacade.get();
        return dbf.inTx(() -> {
            EntityManager em = dbf.getEntityManager();
            CriteriaBuilder cb = em.getCriteriaBuilder();
            CriteriaQuery<R> cq = cb.createQuery(type);
            Root<T> root = cq.from(clz);
            select.apply(cb, cq, root);
            cq.where(where(cb, root));
            TypedQuery<R> q = em.createQuery(cq);
            if (limit != null) q.setMaxResults(limit);
            return q.getResultList();
        });
    }

    public List<T> list() {
        return run(clz, (cb, cq, root) -> cq.select(root));
    }

    public T find() {
        List<T> l = limit(1).list();
        return l.isEmpty() ? null : l.get(0);
    }

    public <K> List<K> listValues() {
        return (List<K>) run(Object.class, (cb, cq, root) -> cq.select(root.get(selects[0].getName())));
    }

    public <K> K findValue() {
        List<K> l = limit(1).listValues();
        return l.isEmpty() ? null : l.get(0);
    }

    public List<Tuple> listTuple() {
        return run(Tuple.class, (cb, cq, root) -> cq.multiselect(Arrays.stream(selects).map(a -> root.get(a.getName())).toArray(Selection[]::new)));
    }

    public long count() {
        return run(Long.class, (cb, cq, root) -> cq.select(cb.count(root))).get(0);
    }

    public boolean isExists() {
        return count() > 0;
    }
}
