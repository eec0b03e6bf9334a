/*
 * Persistent project role: a role extended with a project role type column that stores the enum
 * constant's name, kept in its own table joined to the base role table on uuid.
 */
package org.fenlario.iam2.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.PrimaryKeyJoinColumn;
import javax.persistence.Table;

import org.fenlario.header.identity.role.RoleVO;

@Table
@Entity
@PrimaryKeyJoinColumn(name = "uuid", referencedColumnName = "uuid")
public class IAM2ProjectRoleVO extends RoleVO {
    @Column
    @Enumerated(EnumType.STRING)
    private IAM2ProjectRoleType iam2ProjectRoleType;

    public IAM2ProjectRoleType getIam2ProjectRoleType() {
        return iam2ProjectRoleType;
    }

    public void setIam2ProjectRoleType(IAM2ProjectRoleType iam2ProjectRoleType) {
        this.iam2ProjectRoleType = iam2ProjectRoleType;
    }

    public IAM2ProjectRoleVO() {
        super();
    }

    /**
     * Copies a base role and its account uuid. The project role type stays null, so set it before
     * passing the result to IAM2ProjectRoleInventory.valueOf.
     */
    public IAM2ProjectRoleVO(RoleVO vo) {
        super(vo);
        this.setAccountUuid(vo.getAccountUuid());
    }
}
