// Stand-in for the host: an image repository inside a registry project of the container server.
package org.fenlario.container.entity;

public class ProjectRepositoryInventory {
    private Long ID;
    private Integer zeProjectID;
    private String name;

    public ProjectRepositoryInventory() {
    }

    public ProjectRepositoryInventory(Long ID, Integer zeProjectID, String name) {
        this.ID = ID;
        this.zeProjectID = zeProjectID;
        this.name = name;
    }

    public Long getID() {
        return ID;
    }

    public Integer getZeProjectID() {
        return zeProjectID;
    }
}
