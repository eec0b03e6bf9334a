/*
 * Static metamodel for project attribute rows, adding a typed projectUuid handle to the inherited
 * attribute handles for building queries.
 */
package org.fenlario.iam2.entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(IAM2ProjectAttributeVO.class)
public class IAM2ProjectAttributeVO_ extends IAM2AttributeAO_ {
    public static volatile SingularAttribute<IAM2ProjectAttributeVO, String> projectUuid;
}
