/*
 * Template describing a security group by a name and a list of rule objects taken from
 * APIAddSecurityGroupRuleMsg. It reports the simple name of SecurityGroupVO as its type, and
 * JSONObjectUtil does the JSON round trip of both fields. A static example builds one filled-in
 * instance.
 */
package org.fenlario.iam2.project.template;

import java.util.Collections;
import java.util.List;

import org.fenlario.network.securitygroup.APIAddSecurityGroupRuleMsg;
import org.fenlario.network.securitygroup.SecurityGroupVO;
import org.fenlario.utils.gson.JSONObjectUtil;

public class SecurityGroupTemplate implements ResourceTemplate {
    private String name;

    private List<APIAddSecurityGroupRuleMsg.SecurityGroupRuleAO> rules;

    @Override
    public String getType() {
        // Returns the plain string "SecurityGroupVO", with no package, so any code that compares
        // types must use the same simple-name form.
        return SecurityGroupVO.class.getSimpleName();
    }

    @Override
    public SecurityGroupTemplate fromJSON(String json) {
        return JSONObjectUtil.toObject(json, SecurityGroupTemplate.class);
    }

    @Override
    public String toJSON() {
        return JSONObjectUtil.toJsonString(this);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<APIAddSecurityGroupRuleMsg.SecurityGroupRuleAO> getRules() {
        return rules;
    }

    public void setRules(List<APIAddSecurityGroupRuleMsg.SecurityGroupRuleAO> rules) {
        this.rules = rules;
    }

    public static SecurityGroupTemplate __example__() {
        SecurityGroupTemplate ret = new SecurityGroupTemplate();
        ret.name = "安全组";

        APIAddSecurityGroupRuleMsg.SecurityGroupRuleAO rule = new APIAddSecurityGroupRuleMsg.SecurityGroupRuleAO();
        rule.setType("Ingress");
        rule.setAllowedCidr("0.0.0.0/0");
        rule.setStartPort(22);
        rule.setEndPort(22);
        rule.setProtocol("TCP");

        // singletonList gives a fixed one-element list, so calling add or remove on the example's
        // rules throws UnsupportedOperationException.
        ret.rules = Collections.singletonList(rule);

        return ret;
    }
}
