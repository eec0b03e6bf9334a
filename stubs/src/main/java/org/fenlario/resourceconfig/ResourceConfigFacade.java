// Stand-in for the host: the value of a global config for one resource: its own setting if it has one, else the global value.
package org.fenlario.resourceconfig;

import org.fenlario.core.config.GlobalConfig;
import org.fenlario.core.db.Q;
import org.springframework.beans.SimpleTypeConverter;

public class ResourceConfigFacade {
    public <T> T getResourceConfigValue(GlobalConfig gc, String resourceUuid, Class<T> clazz) {
        String v = resourceUuid == null ? null : Q.New(ResourceConfigVO.class)
                .eq(ResourceConfigVO_.category, gc.getCategory())
                .eq(ResourceConfigVO_.name, gc.getName())
                .eq(ResourceConfigVO_.resourceUuid, resourceUuid)
                .select(ResourceConfigVO_.value)
                .findValue();
        return v == null ? gc.value(clazz) : new SimpleTypeConverter().convertIfNecessary(v, clazz);
    }
}
