// Stand-in for the host: an L3 network.
package org.fenlario.header.network.l3;

import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table
public class L3NetworkVO extends L3NetworkAO {
}
