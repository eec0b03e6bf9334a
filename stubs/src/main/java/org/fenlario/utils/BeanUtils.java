// Stand-in for the host: finds the classes of org.fenlario on the classpath.
package org.fenlario.utils;

import org.springframework.beans.factory.annotation.AnnotatedBeanDefinition;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.context.annotation.ClassPathScanningCandidateComponentProvider;
import org.springframework.core.type.filter.AssignableTypeFilter;
import org.springframework.core.type.filter.TypeFilter;
import org.springframework.util.ClassUtils;

import java.util.LinkedHashSet;
import java.util.Set;

public class BeanUtils {
    public static final Reflections reflections = new Reflections("org.fenlario");

    public static class Reflections {
        private final String basePackage;

        Reflections(String basePackage) {
            this.basePackage = basePackage;
        }

        public <T> Set<Class<? extends T>> getSubTypesOf(Class<T> type) {
            Set<Class<? extends T>> ret = new LinkedHashSet<>();
            for (Class<?> c : scan(new AssignableTypeFilter(type), true)) {
                if (c != type) {
                    ret.add((Class<? extends T>) c);
                }
            }
            return ret;
        }

        public Set<Class<?>> scan(TypeFilter filter, boolean concreteOnly) {
            ClassPathScanningCandidateComponentProvider p = new ClassPathScanningCandidateComponentProvider(false) {
                @Override
                protected boolean isCandidateComponent(AnnotatedBeanDefinition def) {
                    return !concreteOnly || def.getMetadata().isConcrete();
                }
            };
            p.addIncludeFilter(filter);
            Set<Class<?>> ret = new LinkedHashSet<>();
            for (BeanDefinition def : p.findCandidateComponents(basePackage)) {
                try {
                    ret.add(ClassUtils.forName(def.getBeanClassName(), BeanUtils.class.getClassLoader()));
                } catch (ClassNotFoundException | LinkageError e) {
                    Utils.getLogger(BeanUtils.class).debug("cannot load " + def.getBeanClassName());
                }
            }
            return ret;
        }
    }
}
