// Stand-in for the host: common columns of a tag row.
package org.fenlario.header.tag;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;

@MappedSuperclass
public class TagAO {
    @Id
    @Column
    private String uuid;
    @Column
    private String resourceUuid;
    @Column
    private String resourceType;
    @Column(length = 2048)
    private String tag;

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setResourceUuid(String resourceUuid) {
        this.resourceUuid = resourceUuid;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
