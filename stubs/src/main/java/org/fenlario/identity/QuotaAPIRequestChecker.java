// Stand-in for the host: refuses an API message that needs more of a quota than the session's account has left.
package org.fenlario.identity;

import java.util.Map;

import org.fenlario.header.identity.AccountConstant;
import org.fenlario.header.identity.Quota;
import org.fenlario.header.identity.quota.QuotaMessageHandler;
import org.fenlario.header.identity.rbac.RBACEntity;
import org.fenlario.header.message.APIMessage;

public class QuotaAPIRequestChecker implements APIRequestChecker {
    @Override
    public void check(RBACEntity entity) {
        APIMessage msg = entity.getApiMessage();
        String accountUuid = msg.getSession().getAccountUuid();
        if (AccountConstant.isAdminPermission(accountUuid)) {
            return;
        }
        QuotaUtil util = new QuotaUtil();
        Map<String, Quota.QuotaPair> pairs = null;
        for (QuotaMessageHandler<?> h : AccountManager.get().getQuotaMessageHandlers()) {
            if (!h.getMessageClass().isInstance(msg)) {
                continue;
            }
            pairs = pairs == null ? util.makeQuotaPairs(accountUuid) : pairs;
            for (Map.Entry<String, Long> e : h.required(msg).entrySet()) {
                Quota.QuotaPair pair = pairs.get(e.getKey());
                if (pair == null) {
                    continue;
                }
                QuotaUtil.QuotaCompareInfo info = new QuotaUtil.QuotaCompareInfo();
                info.currentAccountUuid = accountUuid;
                info.resourceTargetOwnerAccountUuid = accountUuid;
                info.quotaName = e.getKey();
                info.quotaValue = pair.getValue();
                info.request = e.getValue() == null ? 0 : e.getValue();
                info.currentUsed = AccountManager.get().getQuotaUsage(e.getKey(), accountUuid);
                util.CheckQuota(info);
            }
        }
    }
}
