// Stand-in for the host: how an API event or reply is laid out in a REST response.
package org.fenlario.header.rest;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface RestResponse {
    String allTo() default "";

    String[] fieldsTo() default {};
}
