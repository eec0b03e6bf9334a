// Stand-in for the host: actions deferred until the host finishes the current unit of work on this thread (a message,
// a task, a boot step), run in reverse order.
package org.fenlario.core.defer;

import java.util.ArrayDeque;
import java.util.Deque;

public class Defer {
    private static final ThreadLocal<Deque<Runnable>> actions = ThreadLocal.withInitial(ArrayDeque::new);

    public static void defer(Runnable action) {
        actions.get().push(action);
    }

    public static void runDeferred() {
        Deque<Runnable> d = actions.get();
        while (!d.isEmpty()) {
            try {
                d.pop().run();
            } catch (RuntimeException e) {
                org.fenlario.utils.Utils.getLogger(Defer.class).warn("a deferred action threw", e);
            }
        }
    }
}
