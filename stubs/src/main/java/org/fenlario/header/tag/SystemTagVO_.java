// Stand-in for the host: metamodel of SystemTagVO.
package org.fenlario.header.tag;

import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(SystemTagVO.class)
public class SystemTagVO_ extends TagAO_ {
}
