// Stand-in for the host: base entity of every resource (uuid and type), joined inheritance.
package org.fenlario.header.vo;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.PrePersist;
import javax.persistence.Table;

@Entity
@Table
@Inheritance(strategy = InheritanceType.JOINED)
public class ResourceVO {
    @Id
    @Column
    protected String uuid;
    @Column
    private String resourceType;

    @PrePersist
    private void prePersistResource() {
        if (resourceType == null) {
            resourceType = getClass().getSimpleName();
        }
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getResourceType() {
        return resourceType;
    }
}
