// Stand-in for the host: marks an inventory class and the entity it is made from.
package org.fenlario.header.search;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Inventory {
    Class<?> mappingVOClass();

    String collectionValueOfMethod() default "";

    Parent[] parent() default {};
}
