/*
 * Callbacks that hook into IAM2 project lifecycle steps: after creation, before an update and when
 * an update is rolled back, before expunge, and before virtual IDs are added or removed. Each
 * callback takes a Completion, so an implementation can finish its step asynchronously by calling
 * it.
 */
package org.fenlario.iam2;

import java.util.List;

import org.fenlario.header.core.Completion;
import org.fenlario.iam2.api.APIUpdateIAM2ProjectMsg;
import org.fenlario.iam2.entity.IAM2ProjectInventory;
import org.fenlario.iam2.entity.IAM2VirtualIDInventory;

public interface IAM2ProjectExtensionPoint {
    void afterCreate(IAM2ProjectInventory project, Completion completion);

    void beforeUpdate(APIUpdateIAM2ProjectMsg msg, IAM2ProjectInventory project, Completion completion);

    void rollbackUpdate(APIUpdateIAM2ProjectMsg msg, IAM2ProjectInventory project, Completion completion);

    void beforeExpungeProject(IAM2ProjectInventory project, Completion completion);

    void beforeAddIam2VirtualIdsToProject(IAM2ProjectInventory project, List<IAM2VirtualIDInventory> virtualIDs, Completion completion);

    void beforeRemoveIam2VirtualIdsFromProject(IAM2ProjectInventory project, List<String> virtualIDUuids, Completion completion);
}
