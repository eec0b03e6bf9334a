// Stand-in for the host: change the value of one quota of an account.
package org.fenlario.header.identity;

import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;

public class APIUpdateQuotaMsg extends APIMessage {
    @APIParam(resourceType = AccountVO.class)
    private String identityUuid;
    @APIParam
    private String name;
    @APIParam
    private long value;

    public String getIdentityUuid() {
        return identityUuid;
    }

    public void setIdentityUuid(String identityUuid) {
        this.identityUuid = identityUuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getValue() {
        return value;
    }

    public void setValue(long value) {
        this.value = value;
    }
}
