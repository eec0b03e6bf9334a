// Stand-in for the host: told when management nodes join or leave.
package org.fenlario.header.managementnode;

public interface ManagementNodeChangeListener {
    void nodeJoin(ManagementNodeInventory inv);

    void nodeLeft(ManagementNodeInventory inv);

    void iAmDead(ManagementNodeInventory inv);

    void iJoin(ManagementNodeInventory inv);
}
