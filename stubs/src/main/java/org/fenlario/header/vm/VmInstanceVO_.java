// Stand-in for the host: metamodel of VmInstanceVO.
package org.fenlario.header.vm;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;
import org.fenlario.header.vo.ResourceVO_;

@StaticMetamodel(VmInstanceVO.class)
public class VmInstanceVO_ extends ResourceVO_ {
    public static volatile SingularAttribute<VmInstanceVO, String> state;
}
