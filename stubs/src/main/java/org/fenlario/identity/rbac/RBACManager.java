// Stand-in for the host: groups the statements of policies by policy name and effect.
package org.fenlario.identity.rbac;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.fenlario.header.identity.PolicyInventory;
import org.fenlario.header.identity.PolicyStatement;
import org.fenlario.header.identity.StatementEffect;

public class RBACManager {
    private static Map<String, List<PolicyStatement>> collect(List<PolicyInventory> policies, StatementEffect effect) {
        Map<String, List<PolicyStatement>> ret = new HashMap<>();
        for (PolicyInventory p : policies) {
            for (PolicyStatement s : p.getStatements()) {
                if (s.getEffect() == effect && s.getActions() != null) {
                    ret.computeIfAbsent(p.getName(), k -> new ArrayList<>()).add(s);
                }
            }
        }
        return ret;
    }

    public static Map<String, List<PolicyStatement>> collectDenyStatements(List<PolicyInventory> policies) {
        return collect(policies, StatementEffect.Deny);
    }

    public static Map<String, List<PolicyStatement>> collectAllowedStatements(List<PolicyInventory> policies) {
        return collect(policies, StatementEffect.Allow);
    }
}
