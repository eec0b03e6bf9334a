// Stand-in for the host: names the parent inventory of a child inventory.
package org.fenlario.header.search;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Parent {
    Class<?> inventoryClass();

    String type();
}
