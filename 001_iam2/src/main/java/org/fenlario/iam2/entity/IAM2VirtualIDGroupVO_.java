/*
 * Static metamodel for virtual-ID groups. Besides the attributes listed here, it inherits those of
 * the resource metamodel it extends, so criteria queries see both sets.
 */
package org.fenlario.iam2.entity;

import java.sql.Timestamp;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.vo.ResourceVO_;

@StaticMetamodel(IAM2VirtualIDGroupVO.class)
public class IAM2VirtualIDGroupVO_ extends ResourceVO_ {
    public static volatile SingularAttribute<IAM2VirtualIDGroupVO, String> name;
    public static volatile SingularAttribute<IAM2VirtualIDGroupVO, String> description;
    public static volatile SingularAttribute<IAM2VirtualIDGroupVO, String> projectUuid;
    /**
     * The attribute type is the same-package State type, not a String.
     */
    public static volatile SingularAttribute<IAM2VirtualIDGroupVO, State> state;
    public static volatile SingularAttribute<IAM2VirtualIDGroupVO, Timestamp> createDate;
    public static volatile SingularAttribute<IAM2VirtualIDGroupVO, Timestamp> lastOpDate;
}
