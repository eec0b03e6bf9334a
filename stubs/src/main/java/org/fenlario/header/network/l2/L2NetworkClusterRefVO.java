// Stand-in for the host: links an L2 network to a cluster.
package org.fenlario.header.network.l2;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table
public class L2NetworkClusterRefVO {
    @Id
    @Column
    private String uuid;
    @Column
    private String l2NetworkUuid;
    @Column
    private String clusterUuid;

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setL2NetworkUuid(String l2NetworkUuid) {
        this.l2NetworkUuid = l2NetworkUuid;
    }

    public void setClusterUuid(String clusterUuid) {
        this.clusterUuid = clusterUuid;
    }
}
