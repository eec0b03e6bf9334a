// Stand-in for the host: another name for an expanded query field.
package org.fenlario.header.query;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ExpandedQueryAlias {
    Class<?> target() default Object.class;

    String alias();

    String expandedField();
}
