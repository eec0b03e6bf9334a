/*
 * A persistent organization record. It holds name, description, state, type, source type, parent
 * and root uuids, plus a set of attribute rows loaded eagerly. accountUuid is transient: it lives
 * only in memory and is never written to the table. A pre-update hook clears lastOpDate before
 * every update.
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

import org.fenlario.header.identity.OwnedByAccount;
import org.fenlario.header.vo.ResourceVO;

@Entity
@Table
public class IAM2OrganizationVO extends ResourceVO implements OwnedByAccount {
    @Column
    private String name;

    @Column
    private String description;

    /**
     * Stored as the enum constant's name, so renaming a State constant leaves existing rows
     * unreadable.
     */
    @Column
    @Enumerated(EnumType.STRING)
    private State state;

    @Enumerated(EnumType.STRING)
    private OrganizationType type;

    @Column
    private String srcType;

    @Column
    private Timestamp createDate;
    @Column
    private Timestamp lastOpDate;

    @Column
    private String parentUuid;

    @Column
    private String rootOrganizationUuid;

    /**
     * Not persisted. A loaded entity returns null here until a caller sets it.
     */
    @Transient
    private String accountUuid;

    /**
     * Fetched with the organization on every load. The join uses the child table's
     * organizationUuid. Because the column is marked neither insertable nor updatable, adding a VO
     * to this set does not link it; the attribute's own organizationUuid must be set.
     */
    @OneToMany(fetch = FetchType.EAGER)
    @JoinColumn(name = "organizationUuid", insertable = false, updatable = false)
    private Set<IAM2OrganizationAttributeVO> attributes = new HashSet<>();

    public Set<IAM2OrganizationAttributeVO> getAttributes() {
        return attributes;
    }

    public void setAttributes(Set<IAM2OrganizationAttributeVO> attributes) {
        this.attributes = attributes;
    }

    public String getAccountUuid() {
        return accountUuid;
    }

    public void setAccountUuid(String accountUuid) {
        this.accountUuid = accountUuid;
    }

    /**
     * Runs before each JPA update and sets lastOpDate to null, so any value given through
     * setLastOpDate is discarded when an update is written.
     */
    @PreUpdate
    private void preUpdate() {
        lastOpDate = null;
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

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
    }

    public OrganizationType getType() {
        return type;
    }

    public void setType(OrganizationType type) {
        this.type = type;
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

    public String getParentUuid() {
        return parentUuid;
    }

    public void setParentUuid(String parentUuid) {
        this.parentUuid = parentUuid;
    }

    public String getRootOrganizationUuid() {
        return rootOrganizationUuid;
    }

    public void setRootOrganizationUuid(String rootOrganizationUuid) {
        this.rootOrganizationUuid = rootOrganizationUuid;
    }

    public String getSrcType() {
        return srcType;
    }

    public void setSrcType(String srcType) {
        this.srcType = srcType;
    }
}
