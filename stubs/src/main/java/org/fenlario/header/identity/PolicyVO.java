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

    public String getAccountUuid() {
        return accountUuid;
    }

    public String getData() {
        return data;
    }
}
