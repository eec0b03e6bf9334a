/*
 * Describes the PUT action that enables or disables one IAM2 virtual ID group, named by the uuid
 * path variable, with APIChangeIAM2VirtualIDGroupStateEvent named as the reply.
 */
package org.fenlario.iam2.api;

import org.springframework.http.HttpMethod;
import org.fenlario.core.Platform;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.iam2.entity.IAM2VirtualIDGroupVO;
import org.fenlario.iam2.entity.StateEvent;

@RestRequest(path = "/iam2/projects/groups/{uuid}/actions",
        method = HttpMethod.PUT,
        isAction = true,
        responseClass = APIChangeIAM2VirtualIDGroupStateEvent.class
)
public class APIChangeIAM2VirtualIDGroupStateMsg extends APIMessage implements GroupMessage {
    @APIParam(resourceType = IAM2VirtualIDGroupVO.class)
    private String uuid;
    /**
     * Only the StateEvent values enable and disable are accepted.
     */
    @APIParam(validValues = {"enable", "disable"})
    private StateEvent stateEvent;

    public static APIChangeIAM2VirtualIDGroupStateMsg __example__() {
        APIChangeIAM2VirtualIDGroupStateMsg ret = new APIChangeIAM2VirtualIDGroupStateMsg();
        // Unlike the other examples, this one takes the uuid from Platform.getUuid() rather than
        // the inherited uuid() helper.
        ret.uuid = Platform.getUuid();
        ret.stateEvent = StateEvent.enable;

        return ret;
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

    /**
     * Returns the same uuid as getUuid, so GroupMessage callers see the group being changed.
     */
    @Override
    public String getGroupUuid() {
        return uuid;
    }
}
