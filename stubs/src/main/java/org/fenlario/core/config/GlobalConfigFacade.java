// Stand-in for the host: loads global configs at boot: the fields of @GlobalConfigDefinition classes, with defaults
// from @GlobalConfigDef or from classpath*:globalConfig/*.properties (lines <category>.<name>=value),
// stored as GlobalConfigVO rows.
package org.fenlario.core.config;

import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.exception.CloudRuntimeException;
import org.fenlario.utils.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.io.Resource;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;
import org.springframework.core.type.filter.AnnotationTypeFilter;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

public class GlobalConfigFacade {
    private static DatabaseFacade dbf;
    private final Map<String, GlobalConfig> configs = new ConcurrentHashMap<>();

    @Autowired
    public void setDatabaseFacade(DatabaseFacade d) {
        dbf = d;
    }

    public void load() {
        Properties defaults = new Properties();
        try {
            for (Resource r : new PathMatchingResourcePatternResolver().getResources("classpath*:globalConfig/*.properties")) {
                try (InputStream in = r.getInputStream()) {
                    defaults.load(in);
                }
            }
        } catch (IOException e) {
            throw new CloudRuntimeException(e);
        }
        for (Class<?> clz : BeanUtils.reflections.scan(new AnnotationTypeFilter(GlobalConfigDefinition.class), false)) {
            for (Field f : clz.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers()) || !GlobalConfig.class.isAssignableFrom(f.getType())) {
                    continue;
                }
                try {
                    f.setAccessible(true);
                    GlobalConfig gc = (GlobalConfig) f.get(null);
                    GlobalConfigDef def = f.getAnnotation(GlobalConfigDef.class);
                    String dv = defaults.getProperty(gc.getIdentity(), def == null ? null : def.defaultValue());
                    if (dv == null) {
                        throw new CloudRuntimeException(String.format("global config[%s] of %s has no default value", gc.getIdentity(), clz.getName()));
                    }
                    String value = System.getProperty(gc.getIdentity(), dv);
                    gc.validate(value);
                    gc.init(dv, value, def == null ? null : def.description(), f);
                    configs.put(gc.getIdentity(), gc);
                    persist(gc);
                } catch (IllegalAccessException e) {
                    throw new CloudRuntimeException(e);
                }
            }
        }
    }

    static void persist(GlobalConfig gc) {
        if (dbf == null) {
            return;
        }
        GlobalConfigVO vo = new GlobalConfigVO();
        vo.setIdentity(gc.getIdentity());
        vo.setCategory(gc.getCategory());
        vo.setName(gc.getName());
        vo.setValue(gc.value());
        vo.setDefaultValue(gc.getDefaultValue());
        vo.setDescription(gc.getDescription());
        dbf.update(vo);
    }
}
