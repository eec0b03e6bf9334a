// Stand-in for the host: asks the security-group service to create a group for an account.
package org.fenlario.network.securitygroup;

import org.fenlario.header.message.NeedReplyMessage;

public class CreateSecurityGroupMsg extends NeedReplyMessage {
    private String name;
    private String description;
    private String accountUuid;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public String getAccountUuid() {
        return accountUuid;
    }

    public void setAccountUuid(String accountUuid) {
        this.accountUuid = accountUuid;
    }
}
