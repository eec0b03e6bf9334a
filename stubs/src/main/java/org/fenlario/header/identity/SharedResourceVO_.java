// Stand-in for the host: static metamodel of SharedResourceVO (filled by Hibernate).
package org.fenlario.header.identity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(SharedResourceVO.class)
public class SharedResourceVO_ {
    public static volatile SingularAttribute<SharedResourceVO, String> ownerAccountUuid;
    public static volatile SingularAttribute<SharedResourceVO, String> receiverAccountUuid;
    public static volatile SingularAttribute<SharedResourceVO, Boolean> toPublic;
    public static volatile SingularAttribute<SharedResourceVO, String> resourceType;
    public static volatile SingularAttribute<SharedResourceVO, String> resourceUuid;
}
