// Stand-in for the host: declares how an API message field is checked.
package org.fenlario.header.message;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface APIParam {
    boolean required() default true;

    int maxLength() default Integer.MIN_VALUE;

    boolean nonempty() default false;

    String[] validValues() default {};

    Class resourceType() default Object.class;

    boolean operationTarget() default false;

    boolean checkAccount() default false;

    boolean successIfResourceNotExisting() default false;
}
