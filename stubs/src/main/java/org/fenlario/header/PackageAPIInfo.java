// Stand-in for the host: category and product of an API package.
package org.fenlario.header;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface PackageAPIInfo {
    String APICategoryName() default "";

    String productName() default "";
}
