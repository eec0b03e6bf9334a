/*
 * Retires a project once the total spending of its linked account exceeds a limit. setup()
 * captures the account uuid, the project uuid and the limit parsed from the policy value.
 * needRetire() is polled by the base class's evaluation loop and makes a blocking call to the
 * billing service for the account's all-time total, then compares it with the limit.
 */
package org.fenlario.iam2.attribute.project;

import org.fenlario.header.billing.CalculateAccountSpendingMsg;
import org.fenlario.header.billing.CalculateAccountSpendingOnlyTotalReply;
import org.fenlario.header.message.MessageReply;
import org.fenlario.iam2.entity.IAM2ProjectInventory;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

public class SpendingBasedProjectRetireWorker extends RetireWorker {

    private static final CLogger logger = Utils.getLogger(SpendingBasedProjectRetireWorker.class);

    private String linkedAccountUuid;
    private String projectUuid;
    private Double limitation;

    @Override
    public boolean needRetire() {
        Double spending = getAccountSpending(linkedAccountUuid);
        if (spending == null) {
            logger.debug(String.format("project %s spending calculation get error", projectUuid));
            return false;
        }

        // The comparison is strict. With a limit of 100.0, spending of 100.0 gives false, while
        // 100.01 gives true.
        if(spending > limitation) {
            return true;
        }

        return false;
    }

    /**
     * Returns null when the account uuid is missing or the billing reply fails, and needRetire()
     * treats null as not due.
     */
    private Double getAccountSpending(String accountUuid) {
        if (accountUuid == null) {
            logger.debug(String.format("missing account uuid for project[uuid:%s]", projectUuid));
            return null;
        }

        CalculateAccountSpendingMsg msg = new CalculateAccountSpendingMsg();
        // A range from epoch 0 to now covers all recorded spending, and only the total is
        // requested.
        msg.setDateStart(0L);
        msg.setDateEnd(System.currentTimeMillis());
        msg.setAccountUuid(accountUuid);
        msg.setTotalOnly(true);
        bus.makeTargetServiceIdByResourceUuid(msg, "billing", msg.getAccountUuid());

        MessageReply r = bus.call(msg);
        if (!r.isSuccess()) {
            return null;
        }

        return ((CalculateAccountSpendingOnlyTotalReply)r).getTotal();
    }

    @Override
    void setup(IAM2ProjectInventory project, RetirePolicy policy) {
        linkedAccountUuid = project.getLinkedAccountUuid();
        projectUuid = project.getUuid();
        // A non-numeric policyValue makes Double.valueOf throw here, before retire() registers the
        // worker, so the worker is never added.
        limitation = Double.valueOf(policy.policyValue);
    }

    @Override
    void doCancel(IAM2ProjectInventory project) {

    }
}
