/*
 * Handles the "__LoginExpired__" project attribute and serves as the scheduler hook that expires
 * or restores project logins. The take path looks up an account bound to the project and logs it
 * out, then moves the project from Enabled to LoginExpired. The cancel path moves it back from
 * LoginExpired to Enabled. Both updates only match rows in the expected source state, and both
 * always report success. actAtAdd limits a project to one such attribute, allowStateChange admits
 * only Enabled projects, and buildRequest builds the state-change message routed to the iam2
 * service.
 */
package org.fenlario.iam2.attribute.project;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.UpdateQuery;
import org.fenlario.header.core.AsyncSafe;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.message.Message;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.iam2.attribute.AttributeAction;
import org.fenlario.iam2.attribute.SystemAttributes;
import org.fenlario.iam2.entity.IAM2AttributeAO_;
import org.fenlario.iam2.entity.IAM2AttributeInventory;
import org.fenlario.iam2.entity.IAM2ProjectAccountRefVO;
import org.fenlario.iam2.entity.IAM2ProjectAccountRefVO_;
import org.fenlario.iam2.entity.IAM2ProjectAttributeInventory;
import org.fenlario.iam2.entity.IAM2ProjectAttributeVO;
import org.fenlario.iam2.entity.IAM2ProjectAttributeVO_;
import org.fenlario.iam2.entity.IAM2ProjectVO;
import org.fenlario.iam2.entity.IAM2ProjectVO_;
import org.fenlario.iam2.entity.ProjectState;
import org.fenlario.iam2.message.ChangeIAM2ProjectStateMsg;
import org.fenlario.iam2.message.ChangeIAM2ProjectStateReply;
import org.fenlario.identity.Session;
import org.fenlario.scheduler.iam2.AddIAM2ProjectLoginExpiredExtensionPoint;
import org.fenlario.scheduler.iam2.CancelIAM2ProjectLoginExpiredExtensionPoint;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

public class LoginExpired implements AttributeAction, AddIAM2ProjectLoginExpiredExtensionPoint<ChangeIAM2ProjectStateReply>, CancelIAM2ProjectLoginExpiredExtensionPoint<ChangeIAM2ProjectStateReply> {
    private static final CLogger logger = Utils.getLogger(LoginExpired.class);

    @Autowired
    protected CloudBus bus;

    /**
     * Shared definition; its name identifies the attributes this action handles and is the key for
     * the duplicate count in actAtAdd.
     */
    public static IAM2AttributeInventory LOGIN_EXPIRED = SystemAttributes.define("__LoginExpired__", null, new IAM2ProjectAttributeInventory());

    @Override
    public Class getResourceType() {
        return IAM2ProjectVO.class;
    }

    @Override
    public String getAttributeName() {
        return LOGIN_EXPIRED.getName();
    }

    @Override
    public void actAtAdd(IAM2AttributeInventory inv) {
        IAM2ProjectAttributeInventory pinv = (IAM2ProjectAttributeInventory) inv;
        // Only a count above one is rejected, so a single matching row passes: one row is
        // accepted, and two rows for the same project throw.
        if (Q.New(IAM2ProjectAttributeVO.class)
                 .eq(IAM2ProjectAttributeVO_.projectUuid, pinv.getProjectUuid())
                 .eq(IAM2AttributeAO_.name, LOGIN_EXPIRED.getName())
                 .count() > 1L) {
            // The project name is looked up only to make the error message readable.
            throw new OperationFailureException(Platform.operr("the project[uuid:%s, name:%s] already has a login expired strategy",
                    pinv.getProjectUuid(), Q.New(IAM2ProjectVO.class).eq(ResourceVO_.uuid, pinv.getProjectUuid()).find().getName()));
        }
    }

    @Override
    public void actAtRemove(IAM2AttributeInventory inv) {
    }

    @AsyncSafe
    @Override
    public void cancelIAM2ProjectLoginExpired(String projectUuid, String ruleUuid, ReturnValueCompletion<ChangeIAM2ProjectStateReply> completion) {
        // The state filter makes this a no-op unless the project is currently LoginExpired; for
        // example, a Disabled project stays Disabled.
        UpdateQuery.New(IAM2ProjectVO.class)
                   .set(IAM2ProjectVO_.state, ProjectState.Enabled)
                   .eq(ResourceVO_.uuid, projectUuid)
                   .eq(IAM2ProjectVO_.state, ProjectState.LoginExpired)
                   .update();

        // Success is reported whether or not any row was updated.
        ChangeIAM2ProjectStateReply reply = new ChangeIAM2ProjectStateReply();
        completion.success(reply);
    }

    @AsyncSafe
    @Override
    public void takeIAM2ProjectLoginExpired(String projectUuid, String ruleUuid, ReturnValueCompletion<ChangeIAM2ProjectStateReply> completion) {
        // findValue yields a single account uuid for the project, even if several reference rows
        // exist.
        String accountUuid = Q.New(IAM2ProjectAccountRefVO.class)
                .eq(IAM2ProjectAccountRefVO_.projectUuid, projectUuid)
                .select(IAM2ProjectAccountRefVO_.accountUuid)
                .findValue();
        // Logout runs before the state update, so sessions end even when the project is not
        // Enabled and the update matches nothing.
        Session.logoutAccount(accountUuid);

        // Only an Enabled project becomes LoginExpired, which keeps other states untouched.
        UpdateQuery.New(IAM2ProjectVO.class)
                   .set(IAM2ProjectVO_.state, ProjectState.LoginExpired)
                   .eq(ResourceVO_.uuid, projectUuid)
                   .eq(IAM2ProjectVO_.state, ProjectState.Enabled)
                   .update();

        ChangeIAM2ProjectStateReply reply = new ChangeIAM2ProjectStateReply();
        completion.success(reply);
    }

    @Override
    public Message buildRequest(String projectUuid, String state) {
        ChangeIAM2ProjectStateMsg msg = new ChangeIAM2ProjectStateMsg();
        // The state string must exactly match a ProjectState constant name; otherwise valueOf
        // throws IllegalArgumentException.
        msg.setState(ProjectState.valueOf(state));
        msg.setUuid(projectUuid);
        // The target service is chosen from the project uuid, so each project's messages go to a
        // consistent iam2 service instance.
        bus.makeTargetServiceIdByResourceUuid(msg, "iam2", projectUuid);
        return msg;
    }

    @Override
    public ErrorCode allowStateChange(String projectUuid) {
        // A null return means the change is allowed; a missing project or one in any state other
        // than Enabled yields an operation error.
        if (!Q.New(IAM2ProjectVO.class)
                .eq(ResourceVO_.uuid, projectUuid)
                .eq(IAM2ProjectVO_.state, ProjectState.Enabled)
                .isExists()) {
            return Platform.operr("IAM2ProjectVO[uuid:%s] is not %s, state change is not allowed",
                    projectUuid, ProjectState.Enabled.toString());
        }
        return null;
    }
}
