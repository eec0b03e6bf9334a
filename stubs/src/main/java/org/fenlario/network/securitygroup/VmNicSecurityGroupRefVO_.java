// Stand-in for the host: metamodel of VmNicSecurityGroupRefVO.
package org.fenlario.network.securitygroup;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(VmNicSecurityGroupRefVO.class)
public class VmNicSecurityGroupRefVO_ {
    public static volatile SingularAttribute<VmNicSecurityGroupRefVO, String> vmNicUuid;
    public static volatile SingularAttribute<VmNicSecurityGroupRefVO, String> securityGroupUuid;
}
