/*
 * Request message listing role uuids to add to a virtual ID, along with account, project and
 * organization uuids.
 */
package org.fenlario.iam2.message;

import java.util.List;

import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.iam2.api.VirtualIDMessage;

public class AddRolesToIAM2VirtualIDMsg extends NeedReplyMessage implements VirtualIDMessage {
    private String virtualIDUuid;
    /**
     * Role uuids are kept exactly as given, including any duplicates and nulls.
     */
    private List<String> roleUuids;
    private String accountUuid;
    private String projectUuid;
    private String organizationUuid;

    /**
     * This is the only interface method here. It returns the dedicated virtualIDUuid field, where
     * the other request messages use a generic uuid.
     */
    @Override
    public String getVirtualIDUuid() {
        return virtualIDUuid;
    }

    public void setVirtualIDUuid(String virtualIDUuid) {
        this.virtualIDUuid = virtualIDUuid;
    }

    public List<String> getRoleUuids() {
        return roleUuids;
    }

    public void setRoleUuids(List<String> roleUuids) {
        this.roleUuids = roleUuids;
    }

    public String getAccountUuid() {
        return accountUuid;
    }

    public void setAccountUuid(String accountUuid) {
        this.accountUuid = accountUuid;
    }

    /**
     * A plain accessor, not an override, since this class does not implement ProjectMessage.
     */
    public String getProjectUuid() {
        return projectUuid;
    }

    public void setProjectUuid(String projectUuid) {
        this.projectUuid = projectUuid;
    }

    public String getOrganizationUuid() {
        return organizationUuid;
    }

    public void setOrganizationUuid(String organizationUuid) {
        this.organizationUuid = organizationUuid;
    }
}
