// Stand-in for the host: sets the static fields of @GlobalPropertyDefinition classes from their @GlobalProperty
// default values, overridden by Java system properties of the same name.
package org.fenlario.core;

import org.fenlario.header.exception.CloudRuntimeException;
import org.fenlario.utils.BeanUtils;
import org.springframework.beans.SimpleTypeConverter;
import org.springframework.core.type.filter.AnnotationTypeFilter;

import java.lang.reflect.Field;

public class GlobalPropertyLoader {
    public static void load() {
        SimpleTypeConverter converter = new SimpleTypeConverter();
        for (Class<?> clz : BeanUtils.reflections.scan(new AnnotationTypeFilter(GlobalPropertyDefinition.class), false)) {
            for (Field f : clz.getDeclaredFields()) {
                GlobalProperty p = f.getAnnotation(GlobalProperty.class);
                if (p == null) {
                    continue;
                }
                String v = System.getProperty(p.name(), p.defaultValue());
                try {
                    f.setAccessible(true);
                    f.set(null, converter.convertIfNecessary(v, f.getType()));
                } catch (IllegalAccessException e) {
                    throw new CloudRuntimeException(e);
                }
            }
        }
    }
}
