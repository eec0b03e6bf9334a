// Stand-in for the host: API query; conditions are "field=value" strings on the inventory's entity.
package org.fenlario.header.query;

import java.util.ArrayList;
import java.util.List;

import org.fenlario.header.message.APISyncCallMessage;

public class APIQueryMessage extends APISyncCallMessage {
    private List<String> conditions = new ArrayList<>();
    private Integer limit = 1000;
    private Integer start = 0;
    private boolean count;
    private boolean replyWithCount;

    public List<String> getConditions() {
        return conditions;
    }

    public void setConditions(List<String> conditions) {
        this.conditions = conditions;
    }

    public Integer getLimit() {
        return limit;
    }

    public Integer getStart() {
        return start;
    }

    public boolean isCount() {
        return count;
    }

    public boolean isReplyWithCount() {
        return replyWithCount;
    }
}
