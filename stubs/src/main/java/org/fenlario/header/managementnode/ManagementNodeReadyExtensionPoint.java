// Stand-in for the host: told once the management node has booted.
package org.fenlario.header.managementnode;

public interface ManagementNodeReadyExtensionPoint {
    void managementNodeReady();
}
