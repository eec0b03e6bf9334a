// Stand-in for the host: an API request that creates a resource, optionally with a caller-chosen uuid.
package org.fenlario.header.message;

public abstract class APICreateMessage extends APIMessage {
    private String resourceUuid;

    public String getResourceUuid() {
        return resourceUuid;
    }

    public void setResourceUuid(String resourceUuid) {
        this.resourceUuid = resourceUuid;
    }
}
