// Stand-in for the host: common columns of an L3 network.
package org.fenlario.header.network.l3;

import javax.persistence.Column;
import javax.persistence.MappedSuperclass;
import org.fenlario.header.vo.ResourceVO;

@MappedSuperclass
public class L3NetworkAO extends ResourceVO {
    @Column
    private String name;
    @Column
    private String l2NetworkUuid;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getL2NetworkUuid() {
        return l2NetworkUuid;
    }

    public void setL2NetworkUuid(String l2NetworkUuid) {
        this.l2NetworkUuid = l2NetworkUuid;
    }
}
