// Stand-in for the host: list of CovertSubClass entries on an entity.
package org.fenlario.header.core.encrypt;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface CovertSubClasses {
    CovertSubClass[] value();
}
