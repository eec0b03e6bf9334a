// Stand-in for the host: a resource shared by its owner account to another account or to all.
package org.fenlario.header.identity;

import javax.persistence.*;
import org.hibernate.annotations.Type;
import java.sql.Timestamp;

@Entity
@Table
public class SharedResourceVO {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column
    private long id;
    @Column
    private String ownerAccountUuid;
    @Column
    private String receiverAccountUuid;
    @Column
    @Type(type = "numeric_boolean")
    private boolean toPublic;
    @Column
    private String resourceType;
    @Column
    private String resourceUuid;
    @Column
    private int permission;
    @Column
    private Timestamp createDate;
    @Column
    private Timestamp lastOpDate;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getOwnerAccountUuid() {
        return ownerAccountUuid;
    }

    public void setOwnerAccountUuid(String ownerAccountUuid) {
        this.ownerAccountUuid = ownerAccountUuid;
    }

    public String getReceiverAccountUuid() {
        return receiverAccountUuid;
    }

    public void setReceiverAccountUuid(String receiverAccountUuid) {
        this.receiverAccountUuid = receiverAccountUuid;
    }

    public boolean isToPublic() {
        return toPublic;
    }

    public void setToPublic(boolean toPublic) {
        this.toPublic = toPublic;
    }

    public String getResourceType() {
        return resourceType;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public String getResourceUuid() {
        return resourceUuid;
    }

    public void setResourceUuid(String resourceUuid) {
        this.resourceUuid = resourceUuid;
    }

    public int getPermission() {
        return permission;
    }

    public void setPermission(int permission) {
        this.permission = permission;
    }

    public Timestamp getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Timestamp createDate) {
        this.createDate = createDate;
    }

    public Timestamp getLastOpDate() {
        return lastOpDate;
    }

    public void setLastOpDate(Timestamp lastOpDate) {
        this.lastOpDate = lastOpDate;
    }
}
