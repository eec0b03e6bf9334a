// Stand-in for the host: default value and type of a global config declared in code.
package org.fenlario.core.config;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface GlobalConfigDef {
    String defaultValue() default "";

    Class type() default String.class;

    String description() default "";
}
