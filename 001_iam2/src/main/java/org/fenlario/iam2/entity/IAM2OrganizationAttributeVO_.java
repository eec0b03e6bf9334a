/*
 * Metamodel for IAM2OrganizationAttributeVO. It inherits the shared attribute keys and adds
 * organizationUuid for typed queries.
 */
package org.fenlario.iam2.entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(IAM2OrganizationAttributeVO.class)
public class IAM2OrganizationAttributeVO_ extends IAM2AttributeAO_ {
    public static volatile SingularAttribute<IAM2OrganizationAttributeVO, String> organizationUuid;
}
