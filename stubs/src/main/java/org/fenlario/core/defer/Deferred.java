// Stand-in for the host: marks a method whose Defer.defer actions run when it returns.
package org.fenlario.core.defer;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface Deferred {
}
