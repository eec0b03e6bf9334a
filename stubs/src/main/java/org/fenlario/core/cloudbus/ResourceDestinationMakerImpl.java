// Stand-in for the host: this single node manages every resource.
package org.fenlario.core.cloudbus;

import org.fenlario.core.Platform;

import java.util.Collection;
import java.util.Collections;

public class ResourceDestinationMakerImpl implements ResourceDestinationMaker {
    @Override
    public boolean isManagedByUs(String resourceUuid) {
        return true;
    }

    @Override
    public Collection<String> getManagementNodesInHashRing() {
        return Collections.singletonList(Platform.getManagementServerId());
    }
}
