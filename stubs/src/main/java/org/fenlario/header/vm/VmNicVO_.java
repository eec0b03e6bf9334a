// Stand-in for the host: metamodel of VmNicVO.
package org.fenlario.header.vm;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(VmNicVO.class)
public class VmNicVO_ {
    public static volatile SingularAttribute<VmNicVO, String> uuid;
    public static volatile SingularAttribute<VmNicVO, String> vmInstanceUuid;
    public static volatile SingularAttribute<VmNicVO, String> l3NetworkUuid;
}
