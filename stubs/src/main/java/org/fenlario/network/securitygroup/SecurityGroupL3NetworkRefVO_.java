// Stand-in for the host: metamodel of SecurityGroupL3NetworkRefVO.
package org.fenlario.network.securitygroup;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(SecurityGroupL3NetworkRefVO.class)
public class SecurityGroupL3NetworkRefVO_ {
    public static volatile SingularAttribute<SecurityGroupL3NetworkRefVO, String> securityGroupUuid;
    public static volatile SingularAttribute<SecurityGroupL3NetworkRefVO, String> l3NetworkUuid;
}
