/*
 * Static metamodel for project templates, giving typed handles for the name, description,
 * template, creation and last-operation timestamps on top of the inherited resource handles, for
 * building type-checked queries.
 */
package org.fenlario.iam2.entity;

import java.sql.Timestamp;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.vo.ResourceVO_;

@StaticMetamodel(IAM2ProjectTemplateVO.class)
public class IAM2ProjectTemplateVO_ extends ResourceVO_ {
    public static transient SingularAttribute<IAM2ProjectTemplateVO, String> name;
    public static transient SingularAttribute<IAM2ProjectTemplateVO, String> description;
    public static transient SingularAttribute<IAM2ProjectTemplateVO, String> template;
    public static transient SingularAttribute<IAM2ProjectTemplateVO, Timestamp> createDate;
    public static transient SingularAttribute<IAM2ProjectTemplateVO, Timestamp> lastOpDate;
}
