/*
 * JPA entity for a virtual ID: name, description, password, type, an enum state stored by name,
 * two timestamps and an eagerly loaded set of attribute rows. Identity comes from ResourceVO.
 * IAM2VirtualIDInventory copies every field except the password.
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

import org.fenlario.header.vo.ResourceVO;
import org.fenlario.header.vo.ToInventory;

@Entity
@Table
public class IAM2VirtualIDVO extends ResourceVO implements ToInventory {
    @Column
    private String name;

    @Column
    private String description;

    /**
     * Stored in whatever form the caller passes to setPassword; this class neither encodes nor
     * checks it.
     */
    @Column
    private String password;

    @Column
    private String type;

    /**
     * Persisted as the constant's name, so "Enabled" is stored for State.Enabled and renamed
     * constants no longer match old rows.
     */
    @Column
    @Enumerated(EnumType.STRING)
    private State state;

    @Column
    private Timestamp createDate;

    @Column
    private Timestamp lastOpDate;

    /**
     * Fetched with the virtual ID through the virtualIDUuid column of the attribute table.
     * insertable and updatable false leave that column to be written by the attribute rows
     * themselves. The set starts out empty.
     */
    @OneToMany(fetch = FetchType.EAGER)
    @JoinColumn(name = "virtualIDUuid", insertable = false, updatable = false)
    private Set<IAM2VirtualIDAttributeVO> attributes = new HashSet<>();

    /**
     * Before each JPA update, lastOpDate is set to null.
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

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public Set<IAM2VirtualIDAttributeVO> getAttributes() {
        return attributes;
    }

    public void setAttributes(Set<IAM2VirtualIDAttributeVO> attributes) {
        this.attributes = attributes;
    }
}
