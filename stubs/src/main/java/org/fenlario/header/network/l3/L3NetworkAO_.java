// Stand-in for the host: metamodel of L3NetworkAO.
package org.fenlario.header.network.l3;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;
import org.fenlario.header.vo.ResourceVO_;

@StaticMetamodel(L3NetworkAO.class)
public class L3NetworkAO_ extends ResourceVO_ {
    public static volatile SingularAttribute<L3NetworkAO, String> l2NetworkUuid;
}
