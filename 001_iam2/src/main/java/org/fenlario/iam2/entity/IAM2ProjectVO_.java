/*
 * Static metamodel for projects, giving typed handles for name, description and state on top of
 * the inherited resource handles for query building.
 */
package org.fenlario.iam2.entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.vo.ResourceVO_;

@StaticMetamodel(IAM2ProjectVO.class)
public class IAM2ProjectVO_ extends ResourceVO_ {
    public static SingularAttribute<IAM2ProjectVO, String> name;
    public static SingularAttribute<IAM2ProjectVO, String> description;
    public static SingularAttribute<IAM2ProjectVO, ProjectState> state;
}
