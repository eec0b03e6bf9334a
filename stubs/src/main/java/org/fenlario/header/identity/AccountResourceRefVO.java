// Stand-in for the host: which account owns (and may use) a resource.
package org.fenlario.header.identity;

import javax.persistence.*;

@Entity
@Table
public class AccountResourceRefVO {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column
    private long id;
    @Column
    private String accountUuid;
    @Column
    private String ownerAccountUuid;
    @Column
    private String resourceUuid;
    @Column
    private String resourceType;

    // the row saying that the account owns the resource
    public static AccountResourceRefVO owned(String accountUuid, String resourceUuid, Class<?> resourceClass) {
        AccountResourceRefVO ref = new AccountResourceRefVO();
        ref.accountUuid = accountUuid;
        ref.ownerAccountUuid = accountUuid;
        ref.resourceUuid = resourceUuid;
        ref.resourceType = resourceClass.getSimpleName();
        return ref;
    }

    public void setAccountUuid(String accountUuid) {
        this.accountUuid = accountUuid;
    }

    public void setOwnerAccountUuid(String ownerAccountUuid) {
        this.ownerAccountUuid = ownerAccountUuid;
    }

    public String getResourceUuid() {
        return resourceUuid;
    }

    public void setResourceUuid(String resourceUuid) {
        this.resourceUuid = resourceUuid;
    }

    public String getResourceType() {
        return resourceType;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }
}
