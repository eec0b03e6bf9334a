/*
 * Describes the PUT action that enables or disables one IAM2 organization, named by the uuid path
 * variable, with APIChangeIAM2OrganizationStateEvent named as the reply.
 */
package org.fenlario.iam2.api;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.iam2.entity.IAM2OrganizationVO;
import org.fenlario.iam2.entity.StateEvent;

@RestRequest(path = "/iam2/organizations/{uuid}/actions",
        method = HttpMethod.PUT,
        isAction = true,
        responseClass = APIChangeIAM2OrganizationStateEvent.class
)
public class APIChangeIAM2OrganizationStateMsg extends APIMessage implements OrganizationMessage {
    @APIParam(resourceType = IAM2OrganizationVO.class)
    private String uuid;
    /**
     * Only the StateEvent values enable and disable are accepted.
     */
    @APIParam(validValues = {"enable", "disable"})
    private StateEvent stateEvent;

    /**
     * Sample that enables an organization with a fresh uuid.
     */
    public static APIChangeIAM2OrganizationStateMsg __example__() {
        APIChangeIAM2OrganizationStateMsg ret = new APIChangeIAM2OrganizationStateMsg();
        ret.uuid = uuid();
        ret.stateEvent = StateEvent.enable;
        return ret;
    }

    /**
     * Returns the same uuid as getUuid, so OrganizationMessage callers see the organization being
     * changed.
     */
    @Override
    public String getOrganizationUuid() {
        return uuid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public StateEvent getStateEvent() {
        return stateEvent;
    }

    public void setStateEvent(StateEvent stateEvent) {
        this.stateEvent = stateEvent;
    }
}
