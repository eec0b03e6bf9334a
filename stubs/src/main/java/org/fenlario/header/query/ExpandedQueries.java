// Stand-in for the host: list of ExpandedQuery.
package org.fenlario.header.query;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface ExpandedQueries {
    ExpandedQuery[] value();
}
