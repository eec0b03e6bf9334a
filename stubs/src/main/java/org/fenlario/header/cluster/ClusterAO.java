// Stand-in for the host: common columns of a cluster row.
package org.fenlario.header.cluster;

import javax.persistence.Column;
import javax.persistence.MappedSuperclass;

import org.fenlario.header.vo.ResourceVO;

@MappedSuperclass
public class ClusterAO extends ResourceVO {
    @Column
    private String hypervisorType;

    public String getHypervisorType() {
        return hypervisorType;
    }

    public void setHypervisorType(String hypervisorType) {
        this.hypervisorType = hypervisorType;
    }
}
