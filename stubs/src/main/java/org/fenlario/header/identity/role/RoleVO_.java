// Stand-in for the host: static metamodel of RoleVO (filled by Hibernate).
package org.fenlario.header.identity.role;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;
import org.fenlario.header.vo.ResourceVO_;

@StaticMetamodel(RoleVO.class)
public class RoleVO_ extends ResourceVO_ {
    public static volatile SingularAttribute<RoleVO, String> name;
    public static volatile SingularAttribute<RoleVO, String> description;
    public static volatile SingularAttribute<RoleVO, RoleType> type;
}
