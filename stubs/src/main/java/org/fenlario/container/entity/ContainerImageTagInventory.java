// Stand-in for the host: one tag of an image on the container server.
package org.fenlario.container.entity;

public class ContainerImageTagInventory {
    private String name;
    private String pushTime;

    public ContainerImageTagInventory() {
    }

    public ContainerImageTagInventory(String name, String pushTime) {
        this.name = name;
        this.pushTime = pushTime;
    }

    public String getName() {
        return name;
    }
}
