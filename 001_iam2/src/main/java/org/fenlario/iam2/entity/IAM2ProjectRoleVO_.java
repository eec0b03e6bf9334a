/*
 * Static metamodel for project roles, adding a typed handle for the project role type column to
 * the inherited role handles.
 */
package org.fenlario.iam2.entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.identity.role.RoleVO_;
import org.fenlario.header.identity.role.SystemRoleVO;

@StaticMetamodel(IAM2ProjectRoleVO.class)
public class IAM2ProjectRoleVO_ extends RoleVO_ {
    public static SingularAttribute<SystemRoleVO, IAM2ProjectRoleType> iam2ProjectRoleType;
}
