// Stand-in for the host: a policy: named list of statements (JSON) of an account.
package org.fenlario.header.identity;

import javax.persistence.*;
import org.fenlario.header.vo.ResourceVO;

@Entity
@Table
public class PolicyVO extends ResourceVO {
    @Column
    private String name;
    @Column
    private String accountUuid;
    @Column
    @Lob
    private String data;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAccountUuid() {
        return accountUuid;
    }

    public void setAccountUuid(String accountUuid) {
        this.accountUuid = accountUuid;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
