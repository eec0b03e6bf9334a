// Stand-in for the host: a VM instance.
package org.fenlario.header.vm;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import org.fenlario.header.vo.ResourceVO;

@Entity
@Table
public class VmInstanceVO extends ResourceVO {
    @Column
    private String name;
    @Column
    private String state;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
