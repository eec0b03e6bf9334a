/*
 * Metamodel of IAM2OrganizationVO. It extends ResourceVO_ with typed keys for name, description,
 * state, type, srcType, parentUuid and rootOrganizationUuid. No keys are listed for the
 * timestamps, accountUuid or attributes.
 */
package org.fenlario.iam2.entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.vo.ResourceVO_;

@StaticMetamodel(IAM2OrganizationVO.class)
public class IAM2OrganizationVO_ extends ResourceVO_ {
    public static volatile SingularAttribute<IAM2OrganizationVO, String> name;
    public static volatile SingularAttribute<IAM2OrganizationVO, String> description;
    public static volatile SingularAttribute<IAM2OrganizationVO, State> state;
    public static volatile SingularAttribute<IAM2OrganizationVO, OrganizationType> type;
    public static volatile SingularAttribute<IAM2OrganizationVO, String> srcType;
    public static volatile SingularAttribute<IAM2OrganizationVO, String> parentUuid;
    public static volatile SingularAttribute<IAM2OrganizationVO, String> rootOrganizationUuid;
}
