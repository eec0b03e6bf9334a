// Stand-in for the host: canonical events: data fired on a path, delivered to the listeners of matching paths.
package org.fenlario.core.cloudbus;

public interface EventFacade {
    void on(String path, EventCallback callback);

    void fire(String path, Object data);
}
