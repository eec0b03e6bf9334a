// Stand-in for the host: how much of which quota a message of one class needs.
package org.fenlario.header.identity.quota;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

public class QuotaMessageHandler<T> {
    private final Class<T> messageClass;
    private final Map<String, Function<T, Long>> required = new LinkedHashMap<>();

    public QuotaMessageHandler(Class<T> messageClass) {
        this.messageClass = messageClass;
    }

    public QuotaMessageHandler<T> addMessageRequiredQuotaHandler(String quotaName, Function<T, Long> f) {
        required.put(quotaName, f);
        return this;
    }

    public QuotaMessageHandler<T> addFixedRequiredSize(String quotaName, Long size) {
        required.put(quotaName, m -> size);
        return this;
    }

    public Class<T> getMessageClass() {
        return messageClass;
    }

    // quota name -> amount the message needs
    public Map<String, Long> required(Object msg) {
        Map<String, Long> ret = new LinkedHashMap<>();
        required.forEach((name, f) -> ret.put(name, f.apply(messageClass.cast(msg))));
        return ret;
    }
}
