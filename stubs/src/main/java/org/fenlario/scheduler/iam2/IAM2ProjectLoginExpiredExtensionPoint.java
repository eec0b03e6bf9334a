// Stand-in for the host: what the login-expiry scheduler jobs ask of a project before acting.
package org.fenlario.scheduler.iam2;

import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.message.Message;

public interface IAM2ProjectLoginExpiredExtensionPoint {
    Message buildRequest(String projectUuid, String state);

    ErrorCode allowStateChange(String projectUuid);
}
