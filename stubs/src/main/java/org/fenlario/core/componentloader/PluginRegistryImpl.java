// Stand-in for the host: the extensions of a type are the Spring beans of that type, in declaration order.
package org.fenlario.core.componentloader;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;

import java.util.ArrayList;
import java.util.List;

public class PluginRegistryImpl implements PluginRegistry {
    @Autowired
    private ApplicationContext ctx;

    @Override
    public <T> List<T> getExtensionList(Class<T> clazz) {
        return new ArrayList<>(ctx.getBeansOfType(clazz).values());
    }
}
