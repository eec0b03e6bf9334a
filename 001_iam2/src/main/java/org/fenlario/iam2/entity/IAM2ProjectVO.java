/*
 * Persistent project resource holding a name, description, state and timestamps, plus an eagerly
 * loaded set of its attribute rows. Two values are not columns. The linked account uuid is looked
 * up from the project-account reference rows on first read and then cached in the instance. The
 * owning account uuid only holds what was set on it.
 */
package org.fenlario.iam2.entity;

import java.sql.Timestamp;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.PreUpdate;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.fenlario.core.db.Q;
import org.fenlario.header.identity.OwnedByAccount;
import org.fenlario.header.vo.ResourceVO;
import org.fenlario.header.vo.ToInventory;
import org.fenlario.utils.DebugUtils;

@Entity
@Table
public class IAM2ProjectVO extends ResourceVO implements OwnedByAccount, ToInventory {
    @Column
    private String name;
    @Column
    private String description;
    @Column
    @Enumerated(EnumType.STRING)
    private ProjectState state;
    @Column
    private Timestamp createDate;
    @Column
    private Timestamp lastOpDate;

    /**
     * Read-only from this side: the join column is neither inserted nor updated through this set,
     * so linking an attribute to a project means setting the attribute's own projectUuid. Eager
     * fetching loads all attributes whenever a project is loaded.
     */
    @OneToMany(fetch = FetchType.EAGER)
    @JoinColumn(name = "projectUuid", insertable = false, updatable = false)
    private Set<IAM2ProjectAttributeVO> attributes = new HashSet<>();

    public Set<IAM2ProjectAttributeVO> getAttributes() {
        return attributes;
    }

    public void setAttributes(Set<IAM2ProjectAttributeVO> attributes) {
        this.attributes = attributes;
    }

    // clear lastOpDate before every update
    @PreUpdate
    private void preUpdate() {
        lastOpDate = null;
    }

    /**
     * Not persisted. It caches the result of getLinkedAccountUuid, or a value given through the
     * setter, which then skips the query.
     */
    @Transient
    private String linkedAccountUuid;

    public void setLinkedAccountUuid(String linkedAccountUuid) {
        this.linkedAccountUuid = linkedAccountUuid;
    }

    public String getLinkedAccountUuid() {
        if (linkedAccountUuid == null) {
            // The lookup filters by this project's uuid, so it cannot run on an entity that has no
            // uuid yet.
            DebugUtils.Assert(uuid != null, "cannot call getLinkedAccountUuid when uuid == null");
            // Takes the accountUuid of a reference row whose projectUuid matches. If the lookup
            // yields null, nothing is cached and the next call queries again.
            linkedAccountUuid = Q.New(IAM2ProjectAccountRefVO.class).select(IAM2ProjectAccountRefVO_.accountUuid)
                    .eq(IAM2ProjectAccountRefVO_.projectUuid, uuid).findValue();
        }

        return linkedAccountUuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public ProjectState getState() {
        return state;
    }

    public void setState(ProjectState state) {
        this.state = state;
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

    /**
     * Not persisted; the getter below returns only what the setter stored.
     */
    @Transient
    private String accountUuid;

    // advised by OwnedByAccountAspect
    public String getAccountUuid() {
        return accountUuid;
    }

    public void setAccountUuid(String accountUuid) {
        this.accountUuid = accountUuid;
    }
}
