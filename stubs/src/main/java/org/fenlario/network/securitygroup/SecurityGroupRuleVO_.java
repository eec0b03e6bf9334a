// Stand-in for the host: metamodel of SecurityGroupRuleVO.
package org.fenlario.network.securitygroup;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(SecurityGroupRuleVO.class)
public class SecurityGroupRuleVO_ {
    public static volatile SingularAttribute<SecurityGroupRuleVO, String> uuid;
    public static volatile SingularAttribute<SecurityGroupRuleVO, String> securityGroupUuid;
    public static volatile SingularAttribute<SecurityGroupRuleVO, String> type;
    public static volatile SingularAttribute<SecurityGroupRuleVO, String> protocol;
    public static volatile SingularAttribute<SecurityGroupRuleVO, Integer> startPort;
    public static volatile SingularAttribute<SecurityGroupRuleVO, Integer> endPort;
    public static volatile SingularAttribute<SecurityGroupRuleVO, String> allowedCidr;
    public static volatile SingularAttribute<SecurityGroupRuleVO, Integer> ipVersion;
}
