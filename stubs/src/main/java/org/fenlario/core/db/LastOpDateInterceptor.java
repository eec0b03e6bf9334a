// Stand-in for the host: the host's tables stamp lastOpDate on every update (the entities clear it in @PreUpdate).
package org.fenlario.core.db;

import org.hibernate.EmptyInterceptor;
import org.hibernate.type.Type;

import java.io.Serializable;
import java.sql.Timestamp;

public class LastOpDateInterceptor extends EmptyInterceptor {
    @Override
    public boolean onFlushDirty(Object entity, Serializable id, Object[] currentState, Object[] previousState, String[] propertyNames, Type[] types) {
        for (int i = 0; i < propertyNames.length; i++) {
            if ("lastOpDate".equals(propertyNames[i]) && currentState[i] == null) {
                currentState[i] = new Timestamp(System.currentTimeMillis());
                return true;
            }
        }
        return false;
    }
}
