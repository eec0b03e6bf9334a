/*
 * Static metamodel for project-to-resource reference rows. It gives typed handles for the numeric
 * id and the project uuid, resource uuid and resource type columns, which the persistence provider
 * fills for type-checked queries.
 */
package org.fenlario.iam2.entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(IAM2ProjectResourceRefVO.class)
public class IAM2ProjectResourceRefVO_ {
    public static volatile SingularAttribute<IAM2ProjectResourceRefVO, Long> id;
    public static volatile SingularAttribute<IAM2ProjectResourceRefVO, String> projectUuid;
    public static volatile SingularAttribute<IAM2ProjectResourceRefVO, String> resourceUuid;
    public static volatile SingularAttribute<IAM2ProjectResourceRefVO, String> resourceType;
}
