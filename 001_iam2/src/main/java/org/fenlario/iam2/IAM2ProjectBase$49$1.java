/*
 * Does the same field update as IAM2ProjectBase$47$1. A non-null name renames both the project and
 * its linked account, and a non-null description changes only the project. owner.self is replaced
 * by the merged entity before the flush. Unlike that batch, its constructor does no configurer
 * injection.
 */
package org.fenlario.iam2;

import org.fenlario.core.db.SQLBatch;
import org.fenlario.header.identity.AccountVO;
import org.fenlario.iam2.api.APIUpdateIAM2ProjectMsg;

class IAM2ProjectBase$49$1 extends SQLBatch {
    final IAM2ProjectBase$49 flow;

    private final APIUpdateIAM2ProjectMsg msg;

    IAM2ProjectBase$49$1(IAM2ProjectBase$49 flow, APIUpdateIAM2ProjectMsg msg) {
        super();
        this.flow = flow;
        this.msg = msg;
    }

    @Override
    protected void scripts() {
        if (msg.getName() != null) {
            flow.owner.self.setName(msg.getName());
            AccountVO accountVO = sql("select account from IAM2ProjectAccountRefVO ref, AccountVO account where ref.projectUuid = :projectUuid and ref.accountUuid = account.uuid")
                    .param("projectUuid", flow.owner.self.getUuid()).find();
            accountVO.setName(msg.getName());
            merge(accountVO);
        }

        if (msg.getDescription() != null) {
            flow.owner.self.setDescription(msg.getDescription());
        }

        flow.owner.self = merge(flow.owner.self);
        flush();
    }
}
