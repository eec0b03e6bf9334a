/*
 * Requests enabling or disabling one virtual ID as a PUT action on that ID's path, answered with
 * APIChangeIAM2VirtualIDStateEvent. The uuid field names the target and stateEvent names the
 * transition. Through VirtualIDMessage, the same uuid is also exposed by getVirtualIDUuid.
 */
package org.fenlario.iam2.api;

import org.springframework.http.HttpMethod;
import org.fenlario.core.Platform;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.iam2.entity.IAM2VirtualIDVO;
import org.fenlario.iam2.entity.StateEvent;

@RestRequest(
        path = "/iam2/virtual-ids/{uuid}/actions",
        method = HttpMethod.PUT,
        isAction = true,
        responseClass = APIChangeIAM2VirtualIDStateEvent.class
)
public class APIChangeIAM2VirtualIDStateMsg extends APIMessage implements VirtualIDMessage{
    /**
     * Declares that uuid refers to an IAM2VirtualIDVO resource.
     */
    @APIParam(resourceType = IAM2VirtualIDVO.class)
    private String uuid;
    /**
     * validValues limits the accepted events to enable and disable.
     */
    @APIParam(validValues = {"enable", "disable"})
    private StateEvent stateEvent;

    public static APIChangeIAM2VirtualIDStateMsg __example__() {
        APIChangeIAM2VirtualIDStateMsg ret = new APIChangeIAM2VirtualIDStateMsg();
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
     * Returns the same field as getUuid, so code that handles any VirtualIDMessage finds the
     * target without knowing this class.
     */
    @Override
    public String getVirtualIDUuid() {
        return uuid;
    }
}
