/*
 * Synchronous GET request for the virtual IDs in one IAM2 virtual ID group, answered by
 * APIGetIAM2VirtualIDInGroupReply with an inventory list and a total. Only groupUuid is required.
 * The optional parameters shape the listing: limit and start for paging, sortBy and sortDirection
 * for ordering, and count and replyWithCount as boolean switches about counting. getGroupUuid
 * doubles as the GroupMessage accessor.
 */
package org.fenlario.iam2.api;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.message.APISyncCallMessage;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.iam2.entity.IAM2VirtualIDGroupVO;

@RestRequest(
        path="/iam2/IAM2VirtualIDGroup/IAM2VirtualID",
        method = HttpMethod.GET,
        responseClass = APIGetIAM2VirtualIDInGroupReply.class
)

public class APIGetIAM2VirtualIDInGroupMsg extends APISyncCallMessage implements GroupMessage {
    /**
     * Required, and must refer to an existing IAM2VirtualIDGroupVO.
     */
    @APIParam(resourceType = IAM2VirtualIDGroupVO.class)
    private String groupUuid;

    /**
     * Defaults to 1000 when left out; being boxed, it can still be set to null through setLimit.
     */
    @APIParam(required = false)
    private Integer limit = 1000;

    /**
     * Defaults to 0 when left out, and is boxed like limit.
     */
    @APIParam(required = false)
    private Integer start = 0;

    /**
     * Primitive boolean, so leaving it out is the same as false.
     */
    @APIParam(required = false)
    private boolean count;

    /**
     * Only asc or desc pass validation; because the parameter is optional, it may also stay null.
     */
    @APIParam(required = false, validValues = {"asc", "desc"})
    private String sortDirection;

    /**
     * No validValues list, so any string passes the parameter check.
     */
    @APIParam(required = false)
    private String sortBy;

    /**
     * Explicitly false by default, matching count's implicit default.
     */
    @APIParam(required = false)
    private boolean replyWithCount = false;

    @Override
    public String getGroupUuid() {
        return groupUuid;
    }

    public Integer getLimit() {
        return limit;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public Integer getStart() {
        return start;
    }

    public void setStart(Integer start) {
        this.start = start;
    }

    public boolean isCount() {
        return count;
    }

    public void setCount(boolean count) {
        this.count = count;
    }

    public String getSortDirection() {
        return sortDirection;
    }

    public void setSortDirection(String sortDirection) {
        this.sortDirection = sortDirection;
    }

    public String getSortBy() {
        return sortBy;
    }

    public void setSortBy(String sortBy) {
        this.sortBy = sortBy;
    }

    public boolean isReplyWithCount() {
        return replyWithCount;
    }

    public void setReplyWithCount(boolean replyWithCount) {
        this.replyWithCount = replyWithCount;
    }

    public void setGroupUuid(String groupUuid) {
        this.groupUuid = groupUuid;
    }

    /**
     * Sample asking for 20 entries starting at 0, sorted by uploadDate descending, with
     * replyWithCount on and count off.
     */
    public static APIGetIAM2VirtualIDInGroupMsg __example__() {
        APIGetIAM2VirtualIDInGroupMsg ret = new APIGetIAM2VirtualIDInGroupMsg();
        ret.setGroupUuid(uuid());
        ret.setLimit(20);
        ret.setStart(0);
        ret.setReplyWithCount(true);
        ret.setCount(false);
        ret.setSortBy("uploadDate");
        ret.setSortDirection("desc");
        return ret;
    }
}
