// Stand-in for the host: static metamodel of QuotaVO (filled by Hibernate).
package org.fenlario.header.identity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;
import org.fenlario.header.vo.ResourceVO_;

@StaticMetamodel(QuotaVO.class)
public class QuotaVO_ extends ResourceVO_ {
    public static volatile SingularAttribute<QuotaVO, String> name;
    public static volatile SingularAttribute<QuotaVO, String> identityUuid;
    public static volatile SingularAttribute<QuotaVO, String> identityType;
    public static volatile SingularAttribute<QuotaVO, Long> value;
}
