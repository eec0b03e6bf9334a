// Stand-in for the host: runs an AspectJ around-closure and rethrows what it throws.
package org.fenlario.core.aspect;

import org.aspectj.runtime.internal.AroundClosure;

final class AspectSupport {
    private AspectSupport() {
    }

    static Object proceed(AroundClosure closure, Object[] args) {
        try {
            return closure.run(args);
        } catch (Throwable t) {
            throw AspectSupport.<RuntimeException>sneaky(t);
        }
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> E sneaky(Throwable t) throws E {
        throw (E) t;
    }
}
