// Stand-in for the host: metamodel of SecurityGroupRuleVO.
package org.fenlario.network.securitygroup;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(SecurityGroupRuleVO.class)
public class SecurityGroupRuleVO_ {
    public static volatile SingularAttribute<SecurityGroupRuleVO, String> uuid;
    public static volatile SingularAttribute<SecurityGroupRuleVO, String> securityGroupUuid;
}
