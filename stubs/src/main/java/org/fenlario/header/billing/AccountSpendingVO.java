// Stand-in for the host: one spending record of an account.
package org.fenlario.header.billing;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table
public class AccountSpendingVO {
    @Id
    @Column
    private String uuid;
    @Column
    private String accountUuid;
    @Column
    private double spending;
    @Column
    private long date;

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setAccountUuid(String accountUuid) {
        this.accountUuid = accountUuid;
    }

    public void setSpending(double spending) {
        this.spending = spending;
    }

    public void setDate(long date) {
        this.date = date;
    }
}
