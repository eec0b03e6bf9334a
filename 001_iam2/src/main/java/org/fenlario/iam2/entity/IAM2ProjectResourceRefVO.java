/*
 * JPA entity for one row that links a project to a resource, given by the resource's uuid and a
 * free-form type string. Each row has its own generated numeric key, so this mapping allows the
 * same project and resource pair to appear in more than one row.
 */
package org.fenlario.iam2.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.fenlario.header.vo.ForeignKey;

@Entity
@Table
public class IAM2ProjectResourceRefVO {
    /**
     * The database assigns id on insert (IDENTITY), so it is null on a new instance until the row
     * is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column
    private Long id;

    /**
     * Declared as a child of IAM2ProjectVO with a CASCADE delete option.
     */
    @Column
    @ForeignKey(parentEntityClass = IAM2ProjectVO.class, onDeleteAction = ForeignKey.ReferenceOption.CASCADE)
    private String projectUuid;

    @Column
    private String resourceUuid;

    @Column
    private String resourceType;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getProjectUuid() {
        return projectUuid;
    }

    public void setProjectUuid(String projectUuid) {
        this.projectUuid = projectUuid;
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
