/*
 * Plain data holder for one policy statement: a name, a StatementEffect, and the lists of actions,
 * principals and resources the statement covers.
 */
package org.fenlario.iam2.entity;

import java.util.List;

import org.fenlario.header.identity.StatementEffect;

public class DefinedStatements {
    private String name;
    /**
     * Null until set; no default effect is assigned here.
     */
    private StatementEffect effect;
    private List<String> actions;
    private List<String> principals;
    private List<String> resources;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public StatementEffect getEffect() {
        return effect;
    }

    public void setEffect(StatementEffect effect) {
        this.effect = effect;
    }

    /**
     * The getters return the stored lists themselves, so edits made by a caller change this
     * statement.
     */
    public List<String> getActions() {
        return actions;
    }

    public void setActions(List<String> actions) {
        this.actions = actions;
    }

    public List<String> getPrincipals() {
        return principals;
    }

    public void setPrincipals(List<String> principals) {
        this.principals = principals;
    }

    public List<String> getResources() {
        return resources;
    }

    public void setResources(List<String> resources) {
        this.resources = resources;
    }
}
