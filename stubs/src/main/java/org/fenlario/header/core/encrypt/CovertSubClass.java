// Stand-in for the host: names rows of an entity whose value column is kept encrypted.
package org.fenlario.header.core.encrypt;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface CovertSubClass {
    String classSimpleName() default "";

    String columnName() default "";

    String columnValue() default "";
}
