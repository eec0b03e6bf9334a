// Stand-in for the host: metamodel of SecurityGroupVO.
package org.fenlario.network.securitygroup;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;
import org.fenlario.header.vo.ResourceVO_;

@StaticMetamodel(SecurityGroupVO.class)
public class SecurityGroupVO_ extends ResourceVO_ {
    public static volatile SingularAttribute<SecurityGroupVO, String> name;
    public static volatile SingularAttribute<SecurityGroupVO, String> description;
    public static volatile SingularAttribute<SecurityGroupVO, String> state;
    public static volatile SingularAttribute<SecurityGroupVO, Integer> ipVersion;
}
