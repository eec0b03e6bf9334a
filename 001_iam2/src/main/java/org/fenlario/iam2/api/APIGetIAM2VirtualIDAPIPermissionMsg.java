/*
 * Synchronous GET request asking which API calls a virtual ID may make, answered by
 * APIGetIAM2VirtualIDAPIPermissionReply. Callers send apisToCheck as JSON strings, each holding an
 * apiName and a body, as the example shows. apisToCheckList holds the same shape as structs but is
 * hidden from the API and the JSON schema, so it can only be filled through setApisToCheckList,
 * not from request input. uuid is hidden as well, and it reaches VirtualIDMessage through
 * getVirtualIDUuid; the class also carries SuppressRBACCheck.
 */
package org.fenlario.iam2.api;

import java.util.Collections;
import java.util.List;

import org.springframework.http.HttpMethod;
import org.fenlario.header.identity.rbac.SuppressRBACCheck;
import org.fenlario.header.message.APISyncCallMessage;
import org.fenlario.header.message.NoJsonSchema;
import org.fenlario.header.rest.APINoSee;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.header.rest.SDK;

@RestRequest(
        path="/iam2/virtual-ids/api-permissions",
        method = HttpMethod.GET,
        responseClass = APIGetIAM2VirtualIDAPIPermissionReply.class
)
@SuppressRBACCheck
public class APIGetIAM2VirtualIDAPIPermissionMsg extends APISyncCallMessage implements VirtualIDMessage {
    /**
     * Sample with one JSON entry whose apiName names a VM creation message and whose body carries
     * only a name field.
     */
    public static APIGetIAM2VirtualIDAPIPermissionMsg __example__() {
        APIGetIAM2VirtualIDAPIPermissionMsg ret = new APIGetIAM2VirtualIDAPIPermissionMsg();
        ret.setApisToCheck(Collections.singletonList(
                "{\"apiName\":\"org.zstack.header.vm.APICreateVmInstanceMsg\",\"body\":{\"name\":\"vm\"}}"
        ));
        return ret;
    }

    /**
     * Struct form of one apisToCheck entry: the message class name, plus its body as an untyped
     * Object whose shape depends on that message.
     */
    @SDK
    public static class APIPermissionStruct {
        public String apiName;
        public Object body;
    }

    /**
     * Hidden from the API, so a caller cannot supply it; getVirtualIDUuid and getUuid both return
     * this value.
     */
    @APINoSee
    private String uuid;
    /**
     * Raw JSON strings as sent by the caller, one per API to check.
     */
    private List<String> apisToCheck;
    /**
     * Primitive boolean initialised to false, so leaving it out of a request reads as false.
     */
    private boolean onlyCheckParams = false;

    /**
     * Kept out of both the API and the JSON schema; null until setApisToCheckList is called.
     */
    @APINoSee
    @NoJsonSchema
    private List<APIPermissionStruct> apisToCheckList;

    public List<APIPermissionStruct> getApisToCheckList() {
        return apisToCheckList;
    }

    public List<String> getApisToCheck() {
        return apisToCheck;
    }

    public void setApisToCheck(List<String> apisToCheck) {
        this.apisToCheck = apisToCheck;
    }

    public void setApisToCheckList(List<APIPermissionStruct> apisToCheckList) {
        this.apisToCheckList = apisToCheckList;
    }

    /**
     * Implements VirtualIDMessage from the hidden uuid field, so it is null until setUuid runs.
     */
    @Override
    public String getVirtualIDUuid() {
        return uuid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public boolean isOnlyCheckParams() {
        return onlyCheckParams;
    }

    public void setOnlyCheckParams(boolean onlyCheckParams) {
        this.onlyCheckParams = onlyCheckParams;
    }
}
