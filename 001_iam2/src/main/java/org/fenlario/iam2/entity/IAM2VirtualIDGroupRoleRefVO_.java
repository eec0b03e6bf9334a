/*
 * Static metamodel for group-role link rows, exposing role, group and target account uuids as
 * typed attributes for criteria queries.
 */
package org.fenlario.iam2.entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(IAM2VirtualIDGroupRoleRefVO.class)
public class IAM2VirtualIDGroupRoleRefVO_ {
	public static volatile SingularAttribute<IAM2VirtualIDGroupRoleRefVO, String> roleUuid;
	public static volatile SingularAttribute<IAM2VirtualIDGroupRoleRefVO, String> groupUuid;
    public static volatile SingularAttribute<IAM2VirtualIDGroupRoleRefVO, String> targetAccountUuid;
}
