// Stand-in for the host: a global config overridden for one resource.
package org.fenlario.resourceconfig;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table
public class ResourceConfigVO {
    @Id
    @Column
    private String uuid;
    @Column
    private String category;
    @Column
    private String name;
    @Column(length = 2048)
    private String value;
    @Column
    private String resourceUuid;
    @Column
    private String resourceType;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setResourceUuid(String resourceUuid) {
        this.resourceUuid = resourceUuid;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }
}
