// Stand-in for the host: the REST path and method of an API message.
package org.fenlario.header.rest;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface RestRequest {
    String path();

    String[] optionalPaths() default {};

    org.springframework.http.HttpMethod method();

    boolean isAction() default false;

    String parameterName() default "";

    Class responseClass();
}
