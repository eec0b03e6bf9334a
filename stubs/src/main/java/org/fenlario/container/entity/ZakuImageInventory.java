// Stand-in for the host: an image in a repository of the container server.
package org.fenlario.container.entity;

public class ZakuImageInventory {
    private String name;
    private int tagCount;

    public ZakuImageInventory() {
    }

    public ZakuImageInventory(String name, int tagCount) {
        this.name = name;
        this.tagCount = tagCount;
    }

    public String getName() {
        return name;
    }
}
