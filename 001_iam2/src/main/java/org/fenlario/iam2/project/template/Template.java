/*
 * Project template made of a list of attributes and a map from quota names to long limits. It can
 * be built from an APICreateIAM2ProjectTemplateMsg, from JSON, or from the example factory, and it
 * is written back out through JSONObjectUtil. No method checks or merges the values; each one only
 * copies references.
 */
package org.fenlario.iam2.project.template;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.fenlario.iam2.api.APICreateIAM2ProjectTemplateMsg;
import org.fenlario.iam2.api.Attribute;
import org.fenlario.utils.gson.JSONObjectUtil;

public class Template {
    /**
     * Starts as an empty list and map, but setters and fromAPIMessage replace them with whatever
     * they are given, so these defaults last only until one of those calls.
     */
    private List<Attribute> attributes = new ArrayList<>();
    private Map<String, Long> quota = new HashMap<>();

    public static Template __example__() {
        Template ret = new Template();
        // Arrays.asList returns a fixed-size list, so adding to or removing from the example's
        // attributes throws UnsupportedOperationException.
        ret.attributes = Arrays.asList(Attribute.__example__());
        HashMap<String, Long> map = new HashMap<>();
        // One sample entry that caps the key "vm.num" at 100.
        map.put("vm.num", 100L);
        ret.quota = map;
        return ret;
    }

    public static Template fromAPIMessage(APICreateIAM2ProjectTemplateMsg msg) {
        Template t = new Template();
        // Stores the message's own list and map without copying them, so later changes on either
        // side are visible to both.
        t.setAttributes(msg.getAttributes());
        t.setQuota(msg.getQuota());
        return t;
    }

    public static Template fromJSON(String json) {
        return JSONObjectUtil.toObject(json, Template.class);
    }

    public String toJSON() {
        return JSONObjectUtil.toJsonString(this);
    }

    public List<Attribute> getAttributes() {
        return attributes;
    }

    public void setAttributes(List<Attribute> attributes) {
        this.attributes = attributes;
    }

    public Map<String, Long> getQuota() {
        return quota;
    }

    public void setQuota(Map<String, Long> quota) {
        this.quota = quota;
    }
}
