// Stand-in for the host: API that creates an L3 network.
package org.fenlario.header.network.l3;

import org.fenlario.header.message.APICreateMessage;
import org.fenlario.header.message.APIParam;

public class APICreateL3NetworkMsg extends APICreateMessage {
    @APIParam
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
