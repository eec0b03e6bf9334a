// Stand-in for the host: one policy statement (effect, actions as API name patterns, principals, resources).
package org.fenlario.header.identity;

import java.util.ArrayList;
import java.util.List;

import org.fenlario.utils.gson.JSONObjectUtil;

public class PolicyStatement {
    private String name;
    private StatementEffect effect;
    private List<String> actions = new ArrayList<>();
    private List<String> principals;
    private List<String> resources;

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final PolicyStatement s = new PolicyStatement();

        public Builder name(String name) {
            s.name = name;
            return this;
        }

        public Builder effect(StatementEffect effect) {
            s.effect = effect;
            return this;
        }

        public Builder actions(List<String> actions) {
            s.actions = actions;
            return this;
        }

        public Builder actions(String... actions) {
            s.actions = new ArrayList<>(List.of(actions));
            return this;
        }

        public Builder principals(List<String> principals) {
            s.principals = principals;
            return this;
        }

        public Builder resources(List<String> resources) {
            s.resources = resources;
            return this;
        }

        public PolicyStatement build() {
            return s;
        }
    }

    public String toJSON() {
        return JSONObjectUtil.toJsonString(this);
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

    public List<String> getActions() {
        return actions;
    }

    public void setActions(List<String> actions) {
        this.actions = actions;
    }
}
