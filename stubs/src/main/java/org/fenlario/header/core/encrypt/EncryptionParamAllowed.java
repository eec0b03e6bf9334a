// Stand-in for the host: marks an API message whose fields may be sent encrypted, except the forbidden ones.
package org.fenlario.header.core.encrypt;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface EncryptionParamAllowed {
    String[] forbiddenFields() default {};
}
