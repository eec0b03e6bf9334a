// Stand-in for the host: API to change one quota value of an identity (account); the identity service handles it.
package org.fenlario.header.identity;

import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;

public class APIUpdateQuotaMsg extends APIMessage {
    @APIParam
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
