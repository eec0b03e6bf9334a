// Stand-in for the host: base entity of every resource (uuid and type), joined inheritance.
package org.fenlario.header.vo;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.FlushModeType;
import javax.persistence.InheritanceType;
import javax.persistence.PostLoad;
import javax.persistence.PrePersist;
import javax.persistence.Table;

import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.identity.OwnedByAccount;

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

    // an account-owned resource gets its owner back from its ownership row when loaded
    @PostLoad
    private void postLoadResource() {
        if (this instanceof OwnedByAccount && ((OwnedByAccount) this).getAccountUuid() == null) {
            DatabaseFacade.get().getEntityManager()
                    .createQuery("select r.ownerAccountUuid from AccountResourceRefVO r where r.resourceUuid = :uuid", String.class)
                    .setParameter("uuid", uuid).setFlushMode(FlushModeType.COMMIT).setMaxResults(1)
                    .getResultList().forEach(((OwnedByAccount) this)::setAccountUuid);
        }
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
