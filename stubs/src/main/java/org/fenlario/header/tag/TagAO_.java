// Stand-in for the host: metamodel of TagAO.
package org.fenlario.header.tag;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(TagAO.class)
public class TagAO_ {
    public static volatile SingularAttribute<TagAO, String> resourceUuid;
    public static volatile SingularAttribute<TagAO, String> resourceType;
    public static volatile SingularAttribute<TagAO, String> tag;
}
