/*
 * Static JPA metamodel naming only the three key attributes of the role link, which the upgrade
 * queries use to filter by virtual ID and role.
 */
package org.fenlario.iam2.entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(IAM2VirtualIDRoleRefVO.class)
public class IAM2VirtualIDRoleRefVO_ {
    public static volatile SingularAttribute<IAM2VirtualIDRoleRefVO, String> roleUuid;
    public static volatile SingularAttribute<IAM2VirtualIDRoleRefVO, String> virtualIDUuid;
    public static volatile SingularAttribute<IAM2VirtualIDRoleRefVO, String> targetAccountUuid;
}
