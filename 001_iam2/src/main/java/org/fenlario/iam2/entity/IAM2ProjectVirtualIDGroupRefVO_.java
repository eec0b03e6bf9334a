/*
 * Static metamodel for project-to-virtual-ID-group links, giving typed handles for the two key
 * columns used to filter links by project or by group.
 */
package org.fenlario.iam2.entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(IAM2ProjectVirtualIDGroupRefVO.class)
public class IAM2ProjectVirtualIDGroupRefVO_ {
    public static volatile SingularAttribute<IAM2ProjectVirtualIDGroupRefVO, String> projectUuid;
    public static volatile SingularAttribute<IAM2ProjectVirtualIDGroupRefVO, String> groupUuid;
}
