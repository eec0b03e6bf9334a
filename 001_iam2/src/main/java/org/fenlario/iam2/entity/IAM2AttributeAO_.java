/*
 * JPA static metamodel for IAM2AttributeAO. The persistence provider fills these static fields,
 * and queries use them as typed column keys, as ProjectOperator does for its name and value
 * filters.
 */
package org.fenlario.iam2.entity;

import java.sql.Timestamp;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(IAM2AttributeAO.class)
public class IAM2AttributeAO_ {
    public static SingularAttribute<IAM2AttributeAO, String> uuid;
    public static SingularAttribute<IAM2AttributeAO, String> name;
    public static SingularAttribute<IAM2AttributeAO, String> value;
    public static SingularAttribute<IAM2AttributeAO, AttributeType> type;
    public static volatile SingularAttribute<IAM2AttributeAO, Timestamp> createDate;
    public static volatile SingularAttribute<IAM2AttributeAO, Timestamp> lastOpDate;
}
