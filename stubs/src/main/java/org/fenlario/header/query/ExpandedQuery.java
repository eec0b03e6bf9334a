// Stand-in for the host: declares a joined field of an inventory for queries.
package org.fenlario.header.query;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ExpandedQuery {
    Class<?> target() default Object.class;

    String expandedField();

    Class<?> inventoryClass();

    String foreignKey();

    String expandedInventoryKey();

    boolean hidden() default false;
}
