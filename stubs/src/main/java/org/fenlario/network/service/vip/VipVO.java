// Stand-in for the host: a virtual IP.
package org.fenlario.network.service.vip;

import javax.persistence.Entity;
import javax.persistence.Table;
import org.fenlario.header.vo.ResourceVO;

@Entity
@Table
public class VipVO extends ResourceVO {
}
