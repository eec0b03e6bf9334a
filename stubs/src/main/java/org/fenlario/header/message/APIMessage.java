// Stand-in for the host: a request coming from an API caller, with the caller's session.
package org.fenlario.header.message;

import org.fenlario.header.identity.SessionInventory;
import org.fenlario.utils.BeanUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public abstract class APIMessage extends NeedReplyMessage {
    public static class FieldParam {
        public final Field field;
        public final APIParam param;

        FieldParam(Field field, APIParam param) {
            this.field = field;
            this.param = param;
        }
    }

    public static final Set<Class> apiMessageClasses = new HashSet<>(BeanUtils.reflections.getSubTypesOf(APIMessage.class));

    private static final Map<Class, Collection<FieldParam>> apiParams = new ConcurrentHashMap<Class, Collection<FieldParam>>() {
        @Override
        public Collection<FieldParam> get(Object key) {
            return computeIfAbsent((Class) key, APIMessage::collectParams);
        }
    };

    private static Collection<FieldParam> collectParams(Class clz) {
        List<FieldParam> ret = new ArrayList<>();
        for (Class c = clz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                APIParam p = f.getAnnotation(APIParam.class);
                if (p != null) {
                    f.setAccessible(true);
                    ret.add(new FieldParam(f, p));
                }
            }
        }
        return ret;
    }

    public static Map<Class, Collection<FieldParam>> getApiParams() {
        return apiParams;
    }

    @GsonTransient
    private transient SessionInventory session;
    private List<String> systemTags;

    public List<String> getSystemTags() {
        return systemTags;
    }

    public void setSystemTags(List<String> systemTags) {
        this.systemTags = systemTags;
    }

    public SessionInventory getSession() {
        return session;
    }

    public void setSession(SessionInventory session) {
        this.session = session;
    }
}
