// Stand-in for the host: a resource shared by its owner account to another account or to all.
package org.fenlario.header.identity;

import javax.persistence.*;
import org.hibernate.annotations.Type;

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

    public void setOwnerAccountUuid(String ownerAccountUuid) {
        this.ownerAccountUuid = ownerAccountUuid;
    }

    public void setReceiverAccountUuid(String receiverAccountUuid) {
        this.receiverAccountUuid = receiverAccountUuid;
    }

    public void setToPublic(boolean toPublic) {
        this.toPublic = toPublic;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public void setResourceUuid(String resourceUuid) {
        this.resourceUuid = resourceUuid;
    }

    public void setPermission(int permission) {
        this.permission = permission;
    }
}
