// Stand-in for the host: conditional update/delete of entities of one class.
package org.fenlario.core.db;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.CriteriaUpdate;
import javax.persistence.criteria.Root;
import javax.persistence.metamodel.SingularAttribute;

import org.springframework.util.ReflectionUtils;

public class UpdateQuery<T> extends Conditions<UpdateQuery<T>> {
    private final Class<T> clz;
    private final List<Object[]> sets = new ArrayList<>();

    private UpdateQuery(Class<T> clz) {
        this.clz = clz;
    }

    public static <T> UpdateQuery<T> New(Class<T> clz) {
        return new UpdateQuery<>(clz);
    }

    public UpdateQuery<T> set(SingularAttribute a, Object value) {
        sets.add(new Object[]{a.getName(), value});
        return this;
    }

    private List<T> matched(EntityManager em) {
        CriteriaBuilder cb = em.getCriteriaBuilder();
        CriteriaQuery<T> cq = cb.createQuery(clz);
        Root<T> root = cq.from(clz);
        cq.select(root).where(where(cb, root));
        return em.createQuery(cq).getResultList();
    }

    // loads the matching entities and sets the fields on them, so entity callbacks run;
    // a key field cannot change on a loaded entity, so setting one is a bulk update
    public int update() {
        DatabaseFacade dbf = DatabaseFacade.get();
        if (sets.stream().anyMatch(s -> isKey((String) s[0]))) {
            return dbf.inTx(() -> {
                CriteriaBuilder cb = dbf.getEntityManager().getCriteriaBuilder();
                CriteriaUpdate<T> cu = cb.createCriteriaUpdate(clz);
                Root<T> root = cu.from(clz);
                sets.forEach(s -> cu.set((String) s[0], s[1]));
                cu.where(where(cb, root));
                return dbf.getEntityManager().createQuery(cu).executeUpdate();
            });
        }
        return dbf.inTx(() -> {
            List<T> vos = matched(dbf.getEntityManager());
            for (T vo : vos) {
                for (Object[] s : sets) {
                    setField(vo, (String) s[0], s[1]);
                }
            }
            dbf.getEntityManager().flush();
            return vos.size();
        });
    }

    private boolean isKey(String name) {
        Field f = ReflectionUtils.findField(clz, name);
        return f != null && f.isAnnotationPresent(javax.persistence.Id.class);
    }

    static void setField(Object vo, String name, Object value) {
        Field f = ReflectionUtils.findField(vo.getClass(), name);
        if (f == null) {
            throw new IllegalArgumentException("no field " + name + " in " + vo.getClass());
        }
        ReflectionUtils.makeAccessible(f);
        ReflectionUtils.setField(f, vo, value);
    }

    public int delete() {
        DatabaseFacade dbf = DatabaseFacade.get();
        return dbf.inTx(() -> {
            List<T> vos = matched(dbf.getEntityManager());
            vos.forEach(dbf::remove);
            return vos.size();
        });
    }

    public int hardDelete() {
        return delete();
    }
}
