/*
 * Names the event path published when an IAM2 project retires and the payload sent with it: the
 * project uuid, an ErrorCode and a retire policy string, each held in a public field that also has
 * a getter and setter.
 */
package org.fenlario.iam2.api;

import org.fenlario.header.errorcode.ErrorCode;

public class IAM2ProjectCanonicalEvents {
    public static final String IAM2_PROJECT_RETIRE = "/iam2project/retire";

    public static class IAM2ProjectRetireData {
        public String projectUuid;
        public ErrorCode errorCode;
        public String retirePolicy;

        public String getProjectUuid() {
            return projectUuid;
        }

        public void setProjectUuid(String projectUuid) {
            this.projectUuid = projectUuid;
        }

        public ErrorCode getErrorCode() {
            return errorCode;
        }

        public void setErrorCode(ErrorCode errorCode) {
            this.errorCode = errorCode;
        }

        public String getRetirePolicy() {
            return retirePolicy;
        }

        public void setRetirePolicy(String retirePolicy) {
            this.retirePolicy = retirePolicy;
        }
    }
}
