// Stand-in for the host: account creation (with its quotas) and resource ownership lookup.
package org.fenlario.identity;

import java.util.Map;

import org.fenlario.core.Platform;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.header.identity.AccountInventory;
import org.fenlario.header.identity.AccountResourceRefVO;
import org.fenlario.header.identity.AccountResourceRefVO_;
import org.fenlario.header.identity.AccountType;
import org.fenlario.header.identity.AccountVO;
import org.fenlario.header.identity.QuotaVO;

public class Account {
    public static class AccountBuilder {
        private final AccountVO vo = new AccountVO();
        private Map<String, Long> quota;

        public static AccountBuilder New() {
            return new AccountBuilder();
        }

        public AccountBuilder name(String name) {
            vo.setName(name);
            return this;
        }

        public AccountBuilder description(String description) {
            vo.setDescription(description);
            return this;
        }

        public AccountBuilder password(String password) {
            vo.setPassword(password);
            return this;
        }

        public AccountBuilder type(AccountType type) {
            vo.setType(type);
            return this;
        }

        public AccountBuilder quota(Map<String, Long> quota) {
            this.quota = quota;
            return this;
        }

        public AccountBuilder build() {
            return this;
        }
    }

    // persists the account and one QuotaVO per defined quota (the given value, else the default)
    public static AccountInventory create(AccountBuilder b) {
        DatabaseFacade dbf = DatabaseFacade.get();
        return dbf.inTx(() -> {
            AccountVO vo = b.vo;
            if (vo.getUuid() == null) {
                vo.setUuid(Platform.getUuid());
            }
            dbf.persist(vo);
            AccountManager.get().getQuotasDefinitions().forEach((name, def) -> {
                QuotaVO q = new QuotaVO();
                q.setUuid(Platform.getUuid());
                q.setName(name);
                q.setIdentityUuid(vo.getUuid());
                q.setIdentityType(AccountVO.class.getSimpleName());
                Long v = b.quota == null ? null : b.quota.get(name);
                q.setValue(v != null ? v : def.getDefaultValue() == null ? -1 : def.getDefaultValue());
                dbf.persist(q);
            });
            return AccountInventory.valueOf(vo);
        });
    }

    public static String getAccountUuidOfResource(String resourceUuid) {
        return Q.New(AccountResourceRefVO.class).select(AccountResourceRefVO_.ownerAccountUuid)
                .eq(AccountResourceRefVO_.resourceUuid, resourceUuid).findValue();
    }
}
