// Stand-in for the host: delivers canonical events to listeners in this process, in the caller's thread. A listener
// path may hold {token} segments; their values are passed to the listener as tokens.
package org.fenlario.core.cloudbus;

import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventFacadeImpl implements EventFacade {
    private static final CLogger logger = Utils.getLogger(EventFacadeImpl.class);

    private final List<Map.Entry<String, EventCallback>> listeners = new CopyOnWriteArrayList<>();

    @Override
    public void on(String path, EventCallback callback) {
        listeners.add(new java.util.AbstractMap.SimpleEntry<>(path, callback));
    }

    @Override
    public void fire(String path, Object data) {
        for (Map.Entry<String, EventCallback> e : listeners) {
            Map<String, String> tokens = match(e.getKey(), path);
            if (tokens == null) {
                continue;
            }
            try {
                e.getValue().call(tokens, data);
            } catch (RuntimeException ex) {
                logger.warn(String.format("listener of %s threw", path), ex);
            }
        }
    }

    private static Map<String, String> match(String pattern, String path) {
        String[] p = pattern.split("/");
        String[] s = path.split("/");
        if (p.length != s.length) {
            return null;
        }
        Map<String, String> tokens = new HashMap<>();
        for (int i = 0; i < p.length; i++) {
            if (p[i].startsWith("{") && p[i].endsWith("}")) {
                tokens.put(p[i].substring(1, p[i].length() - 1), s[i]);
            } else if (!p[i].equals(s[i])) {
                return null;
            }
        }
        return tokens;
    }
}
