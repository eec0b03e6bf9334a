/*
 * Builds the shared flow chain that sets an organization's operation. Five steps are added in
 * order, the last adding the operation attribute. A done handler publishes the event, and an error
 * handler sets the error on the event first. Steps and handlers reach the organization, bus and
 * message through this object's base field.
 */
package org.fenlario.iam2;

import org.fenlario.core.workflow.ShareFlow;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.iam2.api.APISetOrganizationOperationEvent;
import org.fenlario.iam2.api.APISetOrganizationOperationMsg;

class IAM2OrganizationBase$5 extends ShareFlow {
    final IAM2OrganizationBase base;
    private final APISetOrganizationOperationEvent event;
    private final APISetOrganizationOperationMsg msg;

    IAM2OrganizationBase$5(final IAM2OrganizationBase base, final APISetOrganizationOperationMsg msg,
            final APISetOrganizationOperationEvent event) {
        this.base = base;
        this.msg = msg;
        this.event = event;
    }

    public void setup() {
        this.flow(new IAM2OrganizationBase$5$1(this, this.msg));
        this.flow(new IAM2OrganizationBase$5$2(this, this.msg));
        this.flow(new IAM2OrganizationBase$5$3(this, this.msg));
        this.flow(new IAM2OrganizationBase$5$4(this));
        this.flow(new IAM2OrganizationBase$5$5(this, this.msg));
        // The request message is passed as each handler's backup, together with an empty backup
        // array.
        this.done(new IAM2OrganizationBase$5$6(this, this.msg, new AsyncBackup[0], this.event));
        this.error(new IAM2OrganizationBase$5$7(this, this.msg, new AsyncBackup[0], this.event));
    }
}
