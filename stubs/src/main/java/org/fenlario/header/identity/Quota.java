// Stand-in for the host: quotas a component reports (definitions, message checks) and usage/pair values.
package org.fenlario.header.identity;

import java.util.ArrayList;
import java.util.List;

import org.fenlario.header.identity.quota.QuotaDefinition;
import org.fenlario.header.identity.quota.QuotaMessageHandler;

public class Quota {
    private final List<QuotaDefinition> definitions = new ArrayList<>();
    private final List<QuotaMessageHandler<?>> messageHandlers = new ArrayList<>();

    public void defineQuota(QuotaDefinition d) {
        definitions.add(d);
    }

    public void addQuotaMessageChecker(QuotaMessageHandler<?> h) {
        messageHandlers.add(h);
    }

    public List<QuotaDefinition> getQuotaDefinitions() {
        return definitions;
    }

    public List<QuotaMessageHandler<?>> getMessageHandlers() {
        return messageHandlers;
    }

    public static class QuotaUsage {
        private String name;
        private Long total;
        private Long used;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Long getTotal() {
            return total;
        }

        public void setTotal(Long total) {
            this.total = total;
        }

        public Long getUsed() {
            return used;
        }

        public void setUsed(Long used) {
            this.used = used;
        }
    }

    public static class QuotaPair {
        private String name;
        private long value;

        public void setName(String name) {
            this.name = name;
        }

        public long getValue() {
            return value;
        }

        public void setValue(long value) {
            this.value = value;
        }
    }
}
