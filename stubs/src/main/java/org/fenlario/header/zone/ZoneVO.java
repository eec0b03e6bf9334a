// Stand-in for the host: a zone.
package org.fenlario.header.zone;

import javax.persistence.Entity;
import javax.persistence.Table;
import org.fenlario.header.vo.ResourceVO;

@Entity
@Table
public class ZoneVO extends ResourceVO {
}
