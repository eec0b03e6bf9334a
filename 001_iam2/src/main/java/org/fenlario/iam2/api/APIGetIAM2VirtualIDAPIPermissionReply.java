/*
 * Reply to the API permission check: a map from API message class name to a Permission whose allow
 * flag gives the answer, plus a noPermission flag. Every field is mapped into the REST response
 * through fieldsTo all.
 */
package org.fenlario.iam2.api;

import java.util.HashMap;
import java.util.Map;

import org.fenlario.header.message.APIReply;
import org.fenlario.header.message.NoJsonSchema;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.header.rest.SDK;

@RestResponse(fieldsTo = {"all"})
public class APIGetIAM2VirtualIDAPIPermissionReply extends APIReply {
    // Primitive, so it reads false unless set.
    private boolean noPermission;

    // Per-API result exposed to the SDK; allow is public and also has accessors.
    @SDK
    public static class Permission {
        public boolean allow;

        public boolean isAllow() {
            return allow;
        }

        public void setAllow(boolean allow) {
            this.allow = allow;
        }
    }

    // Sample map with one entry allowed and noPermission false; fields are assigned directly
    // because the factory sits inside the class.
    public static APIGetIAM2VirtualIDAPIPermissionReply __example__() {
        APIGetIAM2VirtualIDAPIPermissionReply ret = new APIGetIAM2VirtualIDAPIPermissionReply();
        Permission p = new Permission();
        p.allow = true;
        HashMap<String, Permission> map = new HashMap<>();
        map.put("org.fenlario.header.vm.APICreateVmInstanceMsg", p);
        ret.permissions = map;
        ret.noPermission = false;
        return ret;
    }

    public boolean isNoPermission() {
        return noPermission;
    }

    public void setNoPermission(boolean noPermission) {
        this.noPermission = noPermission;
    }

    // Excluded from the JSON schema, like the struct list in the request; null until
    // setPermissions is called.
    @NoJsonSchema
    private Map<String, Permission> permissions;

    public Map<String, Permission> getPermissions() {
        return permissions;
    }

    public void setPermissions(Map<String, Permission> permissions) {
        this.permissions = permissions;
    }
}
