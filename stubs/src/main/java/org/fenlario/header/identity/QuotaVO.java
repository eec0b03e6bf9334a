// Stand-in for the host: a quota value of an identity (account, organization ...).
package org.fenlario.header.identity;

import javax.persistence.*;
import java.sql.Timestamp;
import org.fenlario.header.vo.ResourceVO;

@Entity
@Table
public class QuotaVO extends ResourceVO implements OwnedByAccount {
    @Column
    private String name;
    @Column
    private String identityUuid;
    @Column
    private String identityType;
    @Column
    private long value;
    @Transient
    private String accountUuid;
    @Column
    private Timestamp createDate;
    @Column
    private Timestamp lastOpDate;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdentityUuid() {
        return identityUuid;
    }

    public void setIdentityUuid(String identityUuid) {
        this.identityUuid = identityUuid;
    }

    public String getIdentityType() {
        return identityType;
    }

    public void setIdentityType(String identityType) {
        this.identityType = identityType;
    }

    public long getValue() {
        return value;
    }

    public void setValue(long value) {
        this.value = value;
    }

    public String getAccountUuid() {
        return accountUuid;
    }

    public void setAccountUuid(String accountUuid) {
        this.accountUuid = accountUuid;
    }

    public Timestamp getCreateDate() {
        return createDate;
    }

    public Timestamp getLastOpDate() {
        return lastOpDate;
    }
}
