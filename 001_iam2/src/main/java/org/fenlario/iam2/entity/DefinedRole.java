/*
 * Plain data holder describing a role: its uuid, name, description, two flags (project and
 * toPublic) and a list of DefinedStatements.
 */
package org.fenlario.iam2.entity;

import java.util.List;

public class DefinedRole {
    private String uuid;
    private String name;
    private String description;
    /**
     * Both flags are primitive booleans, so they read false unless set; statements, by contrast,
     * stays null until set.
     */
    private boolean project;
    private boolean toPublic;
    private List<DefinedStatements> statements;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isProject() {
        return project;
    }

    public void setProject(boolean project) {
        this.project = project;
    }

    public boolean isToPublic() {
        return toPublic;
    }

    public void setToPublic(boolean toPublic) {
        this.toPublic = toPublic;
    }

    /**
     * Returns the stored list itself, not a copy, so changes to it show through the role.
     */
    public List<DefinedStatements> getStatements() {
        return statements;
    }

    public void setStatements(List<DefinedStatements> statements) {
        this.statements = statements;
    }
}
