/*
 * Request message naming a project by uuid, together with an account uuid and a resource template
 * string.
 */
package org.fenlario.iam2.message;

import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.iam2.api.ProjectMessage;

public class AddResourceToIAM2ProjectMsg extends NeedReplyMessage implements ProjectMessage {
    private String uuid;
    private String accountUuid;
    /**
     * Held as plain text; nothing here parses or validates it.
     */
    private String resourceTemplate;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getAccountUuid() {
        return accountUuid;
    }

    public void setAccountUuid(String accountUuid) {
        this.accountUuid = accountUuid;
    }

    public String getResourceTemplate() {
        return resourceTemplate;
    }

    public void setResourceTemplate(String resourceTemplate) {
        this.resourceTemplate = resourceTemplate;
    }

    /**
     * Satisfies ProjectMessage by returning uuid, the same value getUuid gives.
     */
    @Override
    public String getProjectUuid() {
        return uuid;
    }
}
