// Stand-in for the host: marks a column referencing another entity; CASCADE removes the row with its parent.
package org.fenlario.header.vo;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ForeignKey {
    Class<?> parentEntityClass();

    String parentKey() default "";

    ReferenceOption onDeleteAction() default ReferenceOption.RESTRICT;

    enum ReferenceOption {
        RESTRICT, CASCADE, SET_NULL
    }
}
