/*
 * Workflow step that links a virtual ID from the message to this organization and undoes that link
 * on rollback. skip reports whether the link already exists. run records the same fact in
 * skipRollback before adding the link, and rollback undoes the change only when the link did not
 * exist when run checked.
 */
package org.fenlario.iam2;

import java.util.Map;

import org.fenlario.core.db.Q;
import org.fenlario.core.db.UpdateQuery;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.iam2.api.APISetOrganizationOperationMsg;
import org.fenlario.iam2.entity.IAM2VirtualIDOrganizationRefVO;
import org.fenlario.iam2.entity.IAM2VirtualIDOrganizationRefVO_;

   class  IAM2OrganizationBase$5$1 implements Flow {
        String __name__ = "add-IAM2VirtualID-to-organization";

        /**
         * Set by run: true when the ref row already existed before run, so that rollback leaves
         * the row alone.
         */
        boolean skipRollback;

        final IAM2OrganizationBase$5 outer;

        private final APISetOrganizationOperationMsg msg;

        
        IAM2OrganizationBase$5$1(IAM2OrganizationBase$5 outer, APISetOrganizationOperationMsg msg) {
            this.outer = outer;
            this.msg = msg;
        }

        @Override
        public boolean skip(Map data) {
            // Returns true when a ref row for this organization's UUID and the message's virtual
            // ID already exists.
            return Q.New(IAM2VirtualIDOrganizationRefVO.class)
                    .eq(IAM2VirtualIDOrganizationRefVO_.organizationUuid, outer.base.self.getUuid())
                    .eq(IAM2VirtualIDOrganizationRefVO_.virtualIDUuid, msg.getVirtualIDUuid())
                    .isExists();
        }

        @Override
        public void run(FlowTrigger trigger, Map data) {
            // Checked before the add, so the result reflects the state before this step changed
            // anything.
            skipRollback = Q.New(IAM2VirtualIDOrganizationRefVO.class)
                    .eq(IAM2VirtualIDOrganizationRefVO_.organizationUuid, outer.base.self.getUuid())
                    .eq(IAM2VirtualIDOrganizationRefVO_.virtualIDUuid, msg.getVirtualIDUuid())
                    .isExists();

            // The ref is added before trigger.next(), so later steps see the link.
            outer.base.addIAM2VirtualIDOrganizationRef(msg.getVirtualIDUuid());
            trigger.next();
        }

        @Override
        public void rollback(FlowRollback trigger, Map data) {
            if (!skipRollback) {
                // Rollback does not delete the row. It rewrites organizationUuid on the matching
                // row to IAM2Constant.INITIAL_ORGANIZATION_DEFAULT_UUID, moving the virtual ID
                // back to that organization.
                UpdateQuery.New(IAM2VirtualIDOrganizationRefVO.class)
                        .set(IAM2VirtualIDOrganizationRefVO_.organizationUuid, IAM2Constant.INITIAL_ORGANIZATION_DEFAULT_UUID)
                        .eq(IAM2VirtualIDOrganizationRefVO_.organizationUuid, outer.base.self.getUuid())
                        .eq(IAM2VirtualIDOrganizationRefVO_.virtualIDUuid, msg.getVirtualIDUuid())
                        .update();
            }
            // The rollback is passed on whether or not anything was undone here.
            trigger.rollback();

        }
}
