/*
 * Describes the PUT action that enables or disables one IAM2 project, named by the uuid path
 * variable, with APIChangeIAM2ProjectStateEvent named as the reply.
 */
package org.fenlario.iam2.api;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.iam2.entity.IAM2ProjectVO;
import org.fenlario.iam2.entity.StateEvent;

@RestRequest(path = "/iam2/projects/{uuid}/actions",
        method = HttpMethod.PUT,
        isAction = true,
        responseClass = APIChangeIAM2ProjectStateEvent.class
)
public class APIChangeIAM2ProjectStateMsg extends APIMessage implements ProjectMessage {
    @APIParam(resourceType = IAM2ProjectVO.class)
    private String uuid;
    /**
     * Only the StateEvent values enable and disable are accepted.
     */
    @APIParam(validValues = {"enable", "disable"})
    private StateEvent stateEvent;

    /**
     * Sample that enables a project with a fresh uuid.
     */
    public static APIChangeIAM2ProjectStateMsg __example__() {
        APIChangeIAM2ProjectStateMsg ret = new APIChangeIAM2ProjectStateMsg();
        ret.uuid = uuid();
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
     * Returns the same uuid as getUuid, so ProjectMessage callers see the project whose state is
     * being changed.
     */
    @Override
    public String getProjectUuid() {
        return uuid;
    }
}
