// Stand-in for the host: base of canonical events that fire themselves through the EventFacade.
package org.fenlario.core.cloudbus;

import org.fenlario.core.Platform;

public abstract class CanonicalEventEmitter {
    protected void fire(String path, Object data) {
        Platform.getComponentLoader().getComponent(EventFacade.class).fire(path, data);
    }
}
