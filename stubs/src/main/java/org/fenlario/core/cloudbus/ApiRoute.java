// Stand-in for the host: names the service that gets API messages nobody routed: those of a type (class, superclass,
// interface or annotation), or else those whose class name starts with a prefix (longest wins).
// Each area declares its routes as beans.
package org.fenlario.core.cloudbus;

import org.fenlario.header.message.Message;

import java.lang.annotation.Annotation;

public class ApiRoute {
    private final String match;
    private final String serviceId;

    public ApiRoute(String match, String serviceId) {
        this.match = match;
        this.serviceId = serviceId;
    }

    public String getServiceId() {
        return serviceId;
    }

    boolean matchesType(Message msg) {
        try {
            Class<?> c = Class.forName(match, false, getClass().getClassLoader());
            return c.isAnnotation() ? msg.getClass().isAnnotationPresent((Class<? extends Annotation>) c) : c.isInstance(msg);
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    int prefixLength(Message msg) {
        return msg.getClass().getName().startsWith(match) ? match.length() : -1;
    }
}
