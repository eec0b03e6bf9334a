// Stand-in for the host: a message carried by the bus: id, target service id, headers.
package org.fenlario.header.message;

import org.fenlario.header.core.AsyncBackup;

import java.io.Serializable;
import java.util.UUID;

public abstract class Message implements Serializable, AsyncBackup {
    private String id = UUID.randomUUID().toString().replace("-", "");
    private String serviceId;

    public static String uuid() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public String getId() {
        return id;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }
}
