// Stand-in for the host: quota values of accounts and the over-quota check.
package org.fenlario.identity;

import java.util.HashMap;
import java.util.Map;

import org.fenlario.core.db.Q;
import org.fenlario.header.apimediator.ApiMessageInterceptionException;
import org.fenlario.header.identity.AccountVO;
import org.fenlario.header.identity.Quota;
import org.fenlario.header.identity.QuotaVO;
import org.fenlario.header.identity.QuotaVO_;

import static org.fenlario.core.Platform.operr;

public class QuotaUtil {
    public static class QuotaCompareInfo {
        public String currentAccountUuid;
        public String resourceTargetOwnerAccountUuid;
        public String quotaName;
        public long quotaValue;
        public long currentUsed;
        public long request;
    }

    // name -> quota value of the account (defined quotas without a row get their default)
    public Map<String, Quota.QuotaPair> makeQuotaPairs(String accountUuid) {
        Map<String, Quota.QuotaPair> ret = new HashMap<>();
        AccountManager.get().getQuotasDefinitions().forEach((name, def) -> put(ret, name, def.getDefaultValue() == null ? -1 : def.getDefaultValue()));
        for (QuotaVO q : Q.New(QuotaVO.class).eq(QuotaVO_.identityUuid, accountUuid).eq(QuotaVO_.identityType, AccountVO.class.getSimpleName()).list()) {
            put(ret, q.getName(), q.getValue());
        }
        return ret;
    }

    private static void put(Map<String, Quota.QuotaPair> m, String name, long value) {
        Quota.QuotaPair p = new Quota.QuotaPair();
        p.setName(name);
        p.setValue(value);
        m.put(name, p);
    }

    // -1 means no limit
    public void CheckQuota(QuotaCompareInfo info) {
        if (info.quotaValue >= 0 && info.currentUsed + info.request > info.quotaValue) {
            throw new ApiMessageInterceptionException(operr(
                    "quota exceeding. The account[uuid: %s] exceeds a quota[name: %s, value: %s], current used: %s, requested: %s",
                    info.resourceTargetOwnerAccountUuid, info.quotaName, info.quotaValue, info.currentUsed, info.request));
        }
    }
}
