/*
 * JPA entity for a stored project template: a name, a description, a long template string and two
 * timestamps, with identity inherited from ResourceVO. IAM2ProjectTemplateInventory reads it
 * through the getters below.
 */
package org.fenlario.iam2.entity;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.PreUpdate;
import javax.persistence.Table;

import org.fenlario.header.vo.ResourceVO;
import org.fenlario.header.vo.ToInventory;

@Entity
@Table
public class IAM2ProjectTemplateVO extends ResourceVO implements ToInventory {
    @Column
    private String name;

    @Column
    private String description;

    /**
     * The length is raised from the JPA default of 255 to 65535 so that long template text fits in
     * the column.
     */
    @Column(length = 65535)
    private String template;

    @Column
    private Timestamp createDate;

    @Column
    private Timestamp lastOpDate;

    /**
     * JPA calls this before every update of the entity. It nulls lastOpDate, so a timestamp set on
     * the object is not what the update carries.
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

    public String getTemplate() {
        return template;
    }

    public void setTemplate(String template) {
        this.template = template;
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
