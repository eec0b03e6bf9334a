/*
 * Carries the input for creating a virtual ID as a message that expects a reply: a name, password,
 * description, resource and account uuids, and a list of attributes. Each field is a bare getter
 * and setter pair with no checks or defaults, so anything left unset stays null. Unlike the
 * delete, update and remove messages, it implements no per-resource interface such as
 * VirtualIDMessage.
 */
package org.fenlario.iam2.message;

import java.util.List;

import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.iam2.api.Attribute;

public class CreateIAM2VirtualIDMsg extends NeedReplyMessage {
    private String resourceUuid;
    private String name;
    private String password;
    private String description;
    private String accountUuid;
    private List<Attribute> attributes;

    public String getResourceUuid() {
        return resourceUuid;
    }

    public void setResourceUuid(String resourceUuid) {
        this.resourceUuid = resourceUuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAccountUuid() {
        return accountUuid;
    }

    public void setAccountUuid(String accountUuid) {
        this.accountUuid = accountUuid;
    }

    public List<Attribute> getAttributes() {
        return attributes;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through this
     * message.
     */
    public void setAttributes(List<Attribute> attributes) {
        this.attributes = attributes;
    }
}
