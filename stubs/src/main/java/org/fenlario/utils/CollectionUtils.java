// Stand-in for the host: collection helpers.
package org.fenlario.utils;

import java.util.Collection;
import java.util.function.Consumer;

public class CollectionUtils {
    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static <T> void safeForEach(Collection<T> c, Consumer<T> consumer) {
        if (c == null) {
            return;
        }
        for (T t : c) {
            try {
                consumer.accept(t);
            } catch (RuntimeException e) {
                Utils.getLogger(CollectionUtils.class).warn("an item of safeForEach threw", e);
            }
        }
    }
}
