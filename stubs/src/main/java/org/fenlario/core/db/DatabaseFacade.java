// Stand-in for the host: database access over JPA (Hibernate on in-memory H2), writes in a transaction.
package org.fenlario.core.db;

import java.lang.reflect.Field;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.metamodel.EntityType;

import org.fenlario.header.identity.AccountResourceRefVO;
import org.fenlario.header.identity.OwnedByAccount;
import org.fenlario.header.vo.ForeignKey;
import org.fenlario.header.vo.ResourceVO;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;
import org.springframework.util.ReflectionUtils;

public class DatabaseFacade {
    static DatabaseFacade instance;

    @PersistenceContext
    private EntityManager em;
    private TransactionTemplate tx;

    public DatabaseFacade() {
        instance = this;
    }

    @Autowired
    public void setTransactionManager(PlatformTransactionManager tm) {
        tx = new TransactionTemplate(tm);
    }

    public static DatabaseFacade get() {
        return instance;
    }

    public EntityManager getEntityManager() {
        return em;
    }

    public <T> T inTx(Supplier<T> s) {
        return tx.execute(status -> s.get());
    }

    public void persist(Object vo) {
        inTx(() -> persistNow(vo));
    }

    // persists in the current transaction; an account-owned resource also gets its ownership row
    <T> T persistNow(T vo) {
        stamp(vo);
        em.persist(vo);
        if (vo instanceof OwnedByAccount && vo instanceof ResourceVO && ((OwnedByAccount) vo).getAccountUuid() != null) {
            em.persist(AccountResourceRefVO.owned(((OwnedByAccount) vo).getAccountUuid(), ((ResourceVO) vo).getUuid(), vo.getClass()));
        }
        return vo;
    }

    // a new row's createDate and lastOpDate are now, as the column defaults of the host's schema make them
    private static void stamp(Object vo) {
        Timestamp now = new Timestamp(System.currentTimeMillis());
        for (String name : new String[]{"createDate", "lastOpDate"}) {
            Field f = ReflectionUtils.findField(vo.getClass(), name, Timestamp.class);
            if (f != null) {
                ReflectionUtils.makeAccessible(f);
                if (ReflectionUtils.getField(f, vo) == null) {
                    ReflectionUtils.setField(f, vo, now);
                }
            }
        }
    }

    public <T> T persistAndRefresh(T vo) {
        return inTx(() -> { persistNow(vo); em.flush(); em.refresh(vo); return vo; });
    }

    public <T> T update(T vo) {
        return inTx(() -> em.merge(vo));
    }

    public <T> T updateAndRefresh(T vo) {
        return inTx(() -> { T v = em.merge(vo); em.flush(); em.refresh(v); return v; });
    }

    public <T> T reload(T vo) {
        Object id = em.getEntityManagerFactory().getPersistenceUnitUtil().getIdentifier(vo);
        return inTx(() -> {
            // rows written earlier in the same batch (e.g. a new resource's attributes) are read back too
            em.flush();
            T v = (T) em.find(vo.getClass(), id);
            if (v != null) {
                em.refresh(v);
            }
            return v;
        });
    }

    public <T> T findByUuid(String uuid, Class<T> clz) {
        return findById(uuid, clz);
    }

    public <T> T findById(Object id, Class<T> clz) {
        return id == null ? null : inTx(() -> em.find(clz, id));
    }

    public void remove(Object vo) {
        inTx(() -> {
            Object id = em.getEntityManagerFactory().getPersistenceUnitUtil().getIdentifier(vo);
            Object managed = em.contains(vo) ? vo : em.find(vo.getClass(), id);
            if (managed != null) {
                removeNow(managed, id);
            }
            return null;
        });
    }

    public void removeByPrimaryKey(Object id, Class<?> clz) {
        inTx(() -> { Object vo = em.find(clz, id); if (vo != null) removeNow(vo, id); return null; });
    }

    // first the rows whose @ForeignKey(onDeleteAction = CASCADE) points at this entity, and its ownership rows
    private void removeNow(Object vo, Object id) {
        for (Object[] c : cascades()) {
            if (((Class<?>) c[2]).isInstance(vo)) {
                for (Object child : em.createQuery(String.format("select c from %s c where c.%s = :id", ((Class<?>) c[0]).getSimpleName(), c[1]))
                        .setParameter("id", id).getResultList()) {
                    removeNow(child, em.getEntityManagerFactory().getPersistenceUnitUtil().getIdentifier(child));
                }
            }
        }
        if (vo instanceof ResourceVO) {
            em.createQuery("select r from AccountResourceRefVO r where r.resourceUuid = :id", AccountResourceRefVO.class)
                    .setParameter("id", id).getResultList().forEach(em::remove);
        }
        em.remove(vo);
    }

    private List<Object[]> cascades;

    // {entity class, field name, parent class} of every CASCADE foreign key
    private synchronized List<Object[]> cascades() {
        if (cascades == null) {
            List<Object[]> l = new ArrayList<>();
            for (EntityType<?> t : em.getMetamodel().getEntities()) {
                for (Field f : t.getJavaType().getDeclaredFields()) {
                    ForeignKey fk = f.getAnnotation(ForeignKey.class);
                    if (fk != null && fk.onDeleteAction() == ForeignKey.ReferenceOption.CASCADE) {
                        l.add(new Object[]{t.getJavaType(), f.getName(), fk.parentEntityClass()});
                    }
                }
            }
            cascades = l;
        }
        return cascades;
    }
}
