/*
 * JPA entity for a virtual ID group that belongs to a project, with its state stored by name and
 * its attribute rows loaded together with it. It implements OwnedByAccount through an accountUuid
 * that exists only in memory. IAM2VirtualIDGroupInventory reads it through the getters.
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
import org.fenlario.header.vo.ForeignKey;
import org.fenlario.header.vo.ResourceVO;
import org.fenlario.header.vo.ToInventory;

@Entity
@Table
public class IAM2VirtualIDGroupVO extends ResourceVO implements OwnedByAccount, ToInventory {
    @Column
    private String name;

    @Column
    private String description;

    /**
     * References IAM2ProjectVO with a CASCADE delete option.
     */
    @Column
    @ForeignKey(parentEntityClass = IAM2ProjectVO.class, onDeleteAction = ForeignKey.ReferenceOption.CASCADE)
    private String projectUuid;

    /**
     * Stored as the enum constant's name, so State.Enabled is written as "Enabled" and renaming a
     * constant breaks existing rows.
     */
    @Column
    @Enumerated(EnumType.STRING)
    private State state;

    @Column
    private Timestamp createDate;

    @Column
    private Timestamp lastOpDate;

    /**
     * Loaded eagerly with the group through the groupUuid column on the attribute table.
     * insertable and updatable false mean this side never writes that column, so each attribute
     * row must set it when it is saved. The set starts empty and is never null unless
     * setAttributes(null) is called.
     */
    @OneToMany(fetch = FetchType.EAGER)
    @JoinColumn(name = "groupUuid", insertable = false, updatable = false)
    private Set<IAM2VirtualIDGroupAttributeVO> attributes = new HashSet<>();

    @Transient
    private String accountUuid;

    /**
     * Called by JPA before each update; it nulls lastOpDate.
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

    public String getProjectUuid() {
        return projectUuid;
    }

    public void setProjectUuid(String projectUuid) {
        this.projectUuid = projectUuid;
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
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

    public Set<IAM2VirtualIDGroupAttributeVO> getAttributes() {
        return attributes;
    }

    public void setAttributes(Set<IAM2VirtualIDGroupAttributeVO> attributes) {
        this.attributes = attributes;
    }

    public String getAccountUuid() {
        return accountUuid;
    }

    public void setAccountUuid(String accountUuid) {
        this.accountUuid = accountUuid;
    }
}
