// Stand-in for the host: tells which management node owns a resource; one node here owns all.
package org.fenlario.core.cloudbus;

import java.util.Collection;

public interface ResourceDestinationMaker {
    boolean isManagedByUs(String resourceUuid);

    Collection<String> getManagementNodesInHashRing();
}
