// Stand-in for the host: looks up beans of the host's one Spring context.
package org.fenlario.core.componentloader;

import org.springframework.context.ApplicationContext;

public class ComponentLoader {
    private final ApplicationContext ctx;

    public ComponentLoader(ApplicationContext ctx) {
        this.ctx = ctx;
    }

    public <T> T getComponent(Class<T> clazz) {
        return ctx.getBean(clazz);
    }

    public ApplicationContext getApplicationContext() {
        return ctx;
    }
}
