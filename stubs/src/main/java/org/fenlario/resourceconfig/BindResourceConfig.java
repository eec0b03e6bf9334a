// Stand-in for the host: lets a global config be overridden per resource of the given types.
package org.fenlario.resourceconfig;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface BindResourceConfig {
    Class[] value();
}
