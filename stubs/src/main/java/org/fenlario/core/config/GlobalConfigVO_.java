// Stand-in for the host: static metamodel of GlobalConfigVO (filled by Hibernate).
package org.fenlario.core.config;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(GlobalConfigVO.class)
public class GlobalConfigVO_ {
    public static volatile SingularAttribute<GlobalConfigVO, String> category;
    public static volatile SingularAttribute<GlobalConfigVO, String> name;
    public static volatile SingularAttribute<GlobalConfigVO, String> value;
}
