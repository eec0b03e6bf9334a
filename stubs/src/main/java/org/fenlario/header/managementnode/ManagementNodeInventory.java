// Stand-in for the host: a management node: its uuid and address.
package org.fenlario.header.managementnode;

public class ManagementNodeInventory {
    private String uuid;
    private String hostName;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }
}
