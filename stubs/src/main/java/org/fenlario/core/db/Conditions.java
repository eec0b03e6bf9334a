// Stand-in for the host: the where-conditions shared by Q and UpdateQuery (by metamodel attribute name).
package org.fenlario.core.db;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.Path;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;
import javax.persistence.metamodel.SingularAttribute;

public abstract class Conditions<S extends Conditions<S>> {
    private interface Cond {
        Predicate make(CriteriaBuilder cb, Path p);
    }

    private final List<Object[]> conds = new ArrayList<>();

    private S add(SingularAttribute a, Cond c) {
        conds.add(new Object[]{a.getName(), c});
        return (S) this;
    }

    public S eq(SingularAttribute a, Object v) {
        return add(a, (cb, p) -> v == null ? cb.isNull(p) : cb.equal(p, v));
    }

    public S notEq(SingularAttribute a, Object v) {
        return add(a, (cb, p) -> v == null ? cb.isNotNull(p) : cb.notEqual(p, v));
    }

    public S in(SingularAttribute a, Collection v) {
        return add(a, (cb, p) -> v == null || v.isEmpty() ? cb.disjunction() : p.in(v));
    }

    public S notIn(SingularAttribute a, Collection v) {
        return add(a, (cb, p) -> v == null || v.isEmpty() ? cb.conjunction() : cb.not(p.in(v)));
    }

    protected Predicate[] where(CriteriaBuilder cb, Root<?> root) {
        return conds.stream().map(c -> ((Cond) c[1]).make(cb, root.get((String) c[0]))).toArray(Predicate[]::new);
    }
}
