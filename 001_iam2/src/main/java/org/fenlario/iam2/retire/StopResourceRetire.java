/*
 * Contract for stopping a resource by uuid, reporting the result through a Completion.
 */
package org.fenlario.iam2.retire;

import org.fenlario.header.core.Completion;

public interface StopResourceRetire {
    void stop(String resourceUuid, Completion completion);
    String getResourceName();
}
