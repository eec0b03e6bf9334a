/*
 * Static metamodel for virtual-ID attributes; the inherited attributes come from the parent
 * metamodel, and this adds only the owner uuid.
 */
package org.fenlario.iam2.entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(IAM2VirtualIDAttributeVO.class)
public class IAM2VirtualIDAttributeVO_ extends IAM2AttributeAO_ {
    public static volatile SingularAttribute<IAM2VirtualIDAttributeVO, String> virtualIDUuid;
}
