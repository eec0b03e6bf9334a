// Stand-in for the host: an API query message answered from the database by the query service.
package org.fenlario.header.query;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface AutoQuery {
    Class<?> replyClass();

    Class<?> inventoryClass();
}
