/*
 * Holds one entry of a virtual ID config file: name, password, description and attributes. It is
 * filled by JSON parsing of the decoded file and read back when entries are checked and when
 * CreateIAM2VirtualIDMsg requests are built from them. It does no validation of its own.
 */
package org.fenlario.iam2;

import java.util.List;

import org.fenlario.iam2.api.Attribute;

public class CreateIAM2VirtualIDInfo {
    private String name;
    private String password;
    private String description;
    /**
     * Null when the JSON entry omits it; it is passed to the create message unchanged.
     */
    private List<Attribute> attributes;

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

    public List<Attribute> getAttributes() {
        return attributes;
    }

    public void setAttributes(List<Attribute> attributes) {
        this.attributes = attributes;
    }
}
