// Stand-in for the host: static metamodel of ResourceConfigVO (filled by Hibernate).
package org.fenlario.resourceconfig;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ResourceConfigVO.class)
public class ResourceConfigVO_ {
    public static volatile SingularAttribute<ResourceConfigVO, String> category;
    public static volatile SingularAttribute<ResourceConfigVO, String> name;
    public static volatile SingularAttribute<ResourceConfigVO, String> value;
    public static volatile SingularAttribute<ResourceConfigVO, String> resourceUuid;
}
