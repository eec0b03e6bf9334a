// Stand-in for the host: checks the values a global config takes.
package org.fenlario.core.config;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface GlobalConfigValidation {
    long numberGreaterThan() default Long.MIN_VALUE;

    long numberLessThan() default Long.MAX_VALUE;

    long[] inNumberRange() default {};

    String[] validValues() default {};
}
