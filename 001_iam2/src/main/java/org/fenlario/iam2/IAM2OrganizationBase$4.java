/*
 * Completion for an organization quota-usage request: it turns the usage results into a reply, or
 * an error into one, and sends that reply on the bus to answer the original message. success first
 * sets the thread context and then enters AsyncBackupAspect's around advice. That advice runs
 * success_aroundBody2, which wraps the work in CompletionSingleCallAspect's around advice and
 * reaches the real body, success_aroundBody0. fail follows the same two layers down to
 * fail_aroundBody4. The reply, message, result list, quota records and name map all come from the
 * creator.
 */
package org.fenlario.iam2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.identity.Quota;
import org.fenlario.header.identity.QuotaVO;
import org.fenlario.iam2.api.APIGetOrganizationQuotaUsageMsg;
import org.fenlario.iam2.api.APIGetOrganizationQuotaUsageReply;

class IAM2OrganizationBase$4 extends ReturnValueCompletion<List<Quota.QuotaUsage>> {

    final IAM2OrganizationBase base;
    private final APIGetOrganizationQuotaUsageReply reply;
    private final APIGetOrganizationQuotaUsageMsg msg;
    /**
     * Result list that the usages are appended to and then set on the reply. The creator passes it
     * in, so any entries it already holds stay in front of the new ones.
     */
    private final List ret;
    /**
     * Quota records whose values become the usage totals, matched to usages by name.
     */
    private final List quotaVOS;
    /**
     * Name-to-QuotaVO map that success fills from quotaVOS before looking up totals.
     */
    private final Map vmap;

    IAM2OrganizationBase$4(IAM2OrganizationBase base, AsyncBackup backup, AsyncBackup[] backups, List quotaVOS,
            Map vmap, List ret, APIGetOrganizationQuotaUsageReply reply, APIGetOrganizationQuotaUsageMsg msg) {
        super(backup, backups);
        this.base = base;
        this.quotaVOS = quotaVOS;
        this.vmap = vmap;
        this.ret = ret;
        this.reply = reply;
        this.msg = msg;
        // Thread context is registered only after every field is set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(List<Quota.QuotaUsage> returnValue) {
        // The thread context is restored before the backup advice runs, so the body runs under the
        // caller's context.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = returnValue;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new IAM2OrganizationBase$4$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new IAM2OrganizationBase$4$AjcClosure7(args));
    }

    /**
     * Real success body, reached through both aspects.
     */
    static final void success_aroundBody0(IAM2OrganizationBase$4 completion, List<Quota.QuotaUsage> returnValue) {
        // Usages are keyed by name, so if two usages share a name, the later one in the list
        // replaces the earlier one.
        Map<String, Quota.QuotaUsage> umap = new HashMap<>();
        for (Quota.QuotaUsage usage : returnValue) {
            umap.put(usage.getName(), usage);
        }

        // A later QuotaVO with the same name also overwrites an earlier one in vmap.
        for (QuotaVO vo : (List<QuotaVO>) completion.quotaVOS) {
            completion.vmap.put(vo.getName(), vo);
        }

        for (Map.Entry<String, Quota.QuotaUsage> e : umap.entrySet()) {
            Quota.QuotaUsage u = e.getValue();
            QuotaVO vo = (QuotaVO) completion.vmap.get(u.getName());
            // Sets each usage's total from the quota record with the same name. For example, a
            // usage named N with a QuotaVO N of value 10 gets total 10, while a usage with no
            // record of that name gets -1.
            u.setTotal(vo == null ? -1 : vo.getValue());
        }

        // Usages are added in HashMap iteration order, so the reply does not keep the order of
        // returnValue.
        completion.ret.addAll(umap.values());
        completion.reply.setUsages(completion.ret);
        completion.base.bus.reply(completion.msg, completion.reply);
    }

    /**
     * Adds the single-call aspect layer between the backup advice and the real success body.
     */
    static final void success_aroundBody2(IAM2OrganizationBase$4 completion, List returnValue) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = completion;
        args[1] = returnValue;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(completion,
                new IAM2OrganizationBase$4$AjcClosure1(args));
    }

    /**
     * On failure, the error is set on the same reply object, which is sent back for the original
     * message without any usages.
     */
    static final void fail_aroundBody4(IAM2OrganizationBase$4 completion, ErrorCode errorCode) {
        completion.reply.setError(errorCode);
        completion.base.bus.reply(completion.msg, completion.reply);
    }

    /**
     * Adds the single-call aspect layer between the backup advice and the real failure body.
     */
    static final void fail_aroundBody6(IAM2OrganizationBase$4 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = completion;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(completion,
                new IAM2OrganizationBase$4$AjcClosure5(args));
    }

}
