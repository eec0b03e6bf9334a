/*
 * Static metamodel for group attributes, adding the group uuid attribute to those inherited from
 * the parent metamodel.
 */
package org.fenlario.iam2.entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(IAM2VirtualIDGroupAttributeVO.class)
public class IAM2VirtualIDGroupAttributeVO_ extends IAM2AttributeAO_ {
    public static volatile SingularAttribute<IAM2VirtualIDGroupAttributeVO, String> groupUuid;
}
