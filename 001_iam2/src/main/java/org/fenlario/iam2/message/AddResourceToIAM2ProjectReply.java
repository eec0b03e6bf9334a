/*
 * Reply that adds a single resource UUID string, set and read by the plain accessors below, to the
 * inherited MessageReply state.
 */
package org.fenlario.iam2.message;

import org.fenlario.header.message.MessageReply;

public class AddResourceToIAM2ProjectReply extends MessageReply {
    private String resourceUUid;

    public String getResourceUUid() {
        return resourceUUid;
    }

    public void setResourceUUid(String resourceUUid) {
        this.resourceUUid = resourceUUid;
    }
}
