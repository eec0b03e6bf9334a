// Stand-in for the host: a system tag attached to a resource.
package org.fenlario.header.tag;

import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table
public class SystemTagVO extends TagAO {
}
