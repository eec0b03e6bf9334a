// Stand-in for the host: asks the billing service for an account's spending in a time range.
package org.fenlario.header.billing;

import org.fenlario.header.message.NeedReplyMessage;

public class CalculateAccountSpendingMsg extends NeedReplyMessage {
    private String accountUuid;
    private Long dateStart;
    private Long dateEnd;
    private boolean totalOnly;

    public String getAccountUuid() {
        return accountUuid;
    }

    public void setAccountUuid(String accountUuid) {
        this.accountUuid = accountUuid;
    }

    public Long getDateStart() {
        return dateStart;
    }

    public void setDateStart(Long dateStart) {
        this.dateStart = dateStart;
    }

    public Long getDateEnd() {
        return dateEnd;
    }

    public void setDateEnd(Long dateEnd) {
        this.dateEnd = dateEnd;
    }

    public void setTotalOnly(boolean totalOnly) {
        this.totalOnly = totalOnly;
    }
}
