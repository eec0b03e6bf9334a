/*
 * Bulk POST to /iam2/projects/groups, answered by APIAddIAM2VirtualIDGroupToProjectsEvent. Each
 * IAM2ProjectRoleRefStruct names one project with its group UUIDs and role UUIDs. The class
 * carries no APIParam annotations, so none of these UUIDs is declared as a resource reference or
 * as nonempty.
 */
package org.fenlario.iam2.api;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.rest.RestRequest;

@RestRequest(
        path = "/iam2/projects/groups",
        method = HttpMethod.POST,
        parameterName = "params",
        responseClass = APIAddIAM2VirtualIDGroupToProjectsEvent.class
)
public class APIAddIAM2VirtualIDGroupToProjectsMsg extends APIMessage {
    /**
     * One struct per project; it stays null until set, because nothing here declares it required.
     */
    private List<IAM2ProjectRoleRefStruct> structs;

    /**
     * Plain holder pairing one project UUID with a list of group UUIDs and a list of role UUIDs;
     * no field is validated here.
     */
    public static class IAM2ProjectRoleRefStruct {
        private String projectUuid;
        private List<String> groupUuids;
        private List<String> roleUuids;

        public String getProjectUuid() {
            return projectUuid;
        }

        public void setProjectUuid(String projectUuid) {
            this.projectUuid = projectUuid;
        }

        public List<String> getGroupUuids() {
            return groupUuids;
        }

        public void setGroupUuids(List<String> groupUuids) {
            this.groupUuids = groupUuids;
        }

        public List<String> getRoleUuids() {
            return roleUuids;
        }

        public void setRoleUuids(List<String> roleUuids) {
            this.roleUuids = roleUuids;
        }
    }

    /**
     * Example holding a single struct with one group UUID, one project UUID and two role UUIDs,
     * each taken from uuid().
     */
    public static APIAddIAM2VirtualIDGroupToProjectsMsg __example__() {
        APIAddIAM2VirtualIDGroupToProjectsMsg ret = new APIAddIAM2VirtualIDGroupToProjectsMsg();

        ret.structs = new ArrayList<>();

        IAM2ProjectRoleRefStruct struct = new IAM2ProjectRoleRefStruct();
        struct.groupUuids = Arrays.asList(uuid());
        struct.projectUuid = uuid();
        struct.roleUuids = Arrays.asList(uuid(), uuid());
        ret.structs.add(struct);

        return ret;
    }

    public List<IAM2ProjectRoleRefStruct> getStructs() {
        return structs;
    }

    public void setStructs(List<IAM2ProjectRoleRefStruct> structs) {
        this.structs = structs;
    }
}
