// Stand-in for the host: applies the login expiry of a project when a scheduler job fires.
package org.fenlario.scheduler.iam2;

import org.fenlario.header.core.ReturnValueCompletion;

public interface AddIAM2ProjectLoginExpiredExtensionPoint<T> extends IAM2ProjectLoginExpiredExtensionPoint {
    void takeIAM2ProjectLoginExpired(String projectUuid, String ruleUuid, ReturnValueCompletion<T> completion);
}
