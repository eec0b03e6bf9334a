// Stand-in for the host: metamodel of ClusterAO.
package org.fenlario.header.cluster;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.vo.ResourceVO_;

@StaticMetamodel(ClusterAO.class)
public class ClusterAO_ extends ResourceVO_ {
    public static volatile SingularAttribute<ClusterAO, String> hypervisorType;
}
