/*
 * Static JPA metamodel for virtual IDs that adds name, description, password, type, state and
 * lastOpDate to the inherited resource attributes. The provider fills these volatile fields when
 * the persistence unit starts, so they hold null before then.
 */
package org.fenlario.iam2.entity;

import java.sql.Timestamp;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.vo.ResourceVO_;

@StaticMetamodel(IAM2VirtualIDVO.class)
public class IAM2VirtualIDVO_ extends ResourceVO_ {
    public static volatile SingularAttribute<IAM2VirtualIDVO, String> name;

    public static volatile SingularAttribute<IAM2VirtualIDVO, String> description;

    public static volatile SingularAttribute<IAM2VirtualIDVO, String> password;

    public static volatile SingularAttribute<IAM2VirtualIDVO, String> type;

    public static volatile SingularAttribute<IAM2VirtualIDVO, State> state;

    public static volatile SingularAttribute<IAM2VirtualIDVO, Timestamp> lastOpDate;

}
