// Stand-in for the host: a global property: its name and default value.
package org.fenlario.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface GlobalProperty {
    String name();

    String defaultValue() default "";
}
