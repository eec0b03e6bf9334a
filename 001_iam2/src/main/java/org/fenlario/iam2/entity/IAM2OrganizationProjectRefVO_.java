/*
 * Static metamodel exposing id, projectUuid, organizationUuid and the two timestamps of
 * IAM2OrganizationProjectRefVO as typed keys for criteria queries. The persistence provider
 * assigns the fields.
 */
package org.fenlario.iam2.entity;

import java.sql.Timestamp;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(IAM2OrganizationProjectRefVO.class)
public class IAM2OrganizationProjectRefVO_ {
    public static volatile SingularAttribute<IAM2OrganizationProjectRefVO, Long> id;
    public static volatile SingularAttribute<IAM2OrganizationProjectRefVO, String> projectUuid;
    public static volatile SingularAttribute<IAM2OrganizationProjectRefVO, String> organizationUuid;
    public static volatile SingularAttribute<IAM2OrganizationProjectRefVO, Timestamp> createDate;
    public static volatile SingularAttribute<IAM2OrganizationProjectRefVO, Timestamp> lastOpDate;
}
