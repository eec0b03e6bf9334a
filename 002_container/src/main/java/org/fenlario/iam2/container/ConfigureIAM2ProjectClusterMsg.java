/*
 * Internal request naming a project, a target cluster and an account, sent to the project service
 * with a reply awaited. In the test, setting the cluster of an untagged project fails with this
 * message's name in the error details.
 */
package org.fenlario.iam2.container;

import org.fenlario.header.message.NeedReplyMessage;

/**
 * Asks the project service to configure the project on the given container cluster.
 */
public class ConfigureIAM2ProjectClusterMsg extends NeedReplyMessage {
    private String projectUuid;
    /**
     * The cluster id in text form, as APISetIAM2ProjectContainerClusterMsg.getClusterUuid produces
     * it; clusterId 2 gives "2".
     */
    private String clusterUuid;
    private String accountUuid;

    public String getProjectUuid() {
        return projectUuid;
    }

    public void setProjectUuid(String projectUuid) {
        this.projectUuid = projectUuid;
    }

    public String getClusterUuid() {
        return clusterUuid;
    }

    public void setClusterUuid(String clusterUuid) {
        this.clusterUuid = clusterUuid;
    }

    public String getAccountUuid() {
        return accountUuid;
    }

    public void setAccountUuid(String accountUuid) {
        this.accountUuid = accountUuid;
    }
}
