// Stand-in for the host: API interceptor that sees every message of the listed classes (all when none is listed).
package org.fenlario.header.apimediator;

import java.util.List;

public interface GlobalApiMessageInterceptor extends ApiMessageInterceptor {
    enum InterceptorPosition {
        FRONT,
        SYSTEM,
        DEFAULT,
        END
    }

    default List<Class> getMessageClassToIntercept() {
        return null;
    }

    default InterceptorPosition getPosition() {
        return InterceptorPosition.DEFAULT;
    }
}
