// Stand-in for the host: a cluster of a container management endpoint, recorded as a host cluster.
package org.fenlario.container.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.fenlario.header.cluster.ClusterVO;

@Entity
@Table
public class NativeClusterVO extends ClusterVO {
    /** The cluster's id on its endpoint. */
    @Column
    private long id;
    @Column
    private String name;
    @Column
    private String endpointUuid;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEndpointUuid() {
        return endpointUuid;
    }

    public void setEndpointUuid(String endpointUuid) {
        this.endpointUuid = endpointUuid;
    }
}
