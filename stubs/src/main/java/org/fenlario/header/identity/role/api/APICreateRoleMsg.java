// Stand-in for the host: API to create a role with policy statements; the role service handles it.
package org.fenlario.header.identity.role.api;

import java.util.List;

import org.fenlario.header.identity.PolicyStatement;
import org.fenlario.header.message.APICreateMessage;
import org.fenlario.header.message.APIParam;

public class APICreateRoleMsg extends APICreateMessage {
    @APIParam(maxLength = 255)
    private String name;
    private String description;
    private List<PolicyStatement> statements;
    private String identity;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public List<PolicyStatement> getStatements() {
        return statements;
    }

    public void setStatements(List<PolicyStatement> statements) {
        this.statements = statements;
    }

    public String getIdentity() {
        return identity;
    }
}
