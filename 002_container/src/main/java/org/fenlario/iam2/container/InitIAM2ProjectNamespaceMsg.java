package org.fenlario.iam2.container;

import org.fenlario.header.message.NeedReplyMessage;

/**
 * Asks the project service to create the project's namespace on its current container cluster.
 */
public class InitIAM2ProjectNamespaceMsg extends NeedReplyMessage {
    private String projectUuid;
    private String accountUuid;

    public String getProjectUuid() {
        return projectUuid;
    }

    public void setProjectUuid(String projectUuid) {
        this.projectUuid = projectUuid;
    }

    public String getAccountUuid() {
        return accountUuid;
    }

    public void setAccountUuid(String accountUuid) {
        this.accountUuid = accountUuid;
    }
}
