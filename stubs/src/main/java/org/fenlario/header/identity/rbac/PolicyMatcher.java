// Stand-in for the host: matches API class names against patterns ("*" within a name part, "**" any rest).
package org.fenlario.header.identity.rbac;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

public class PolicyMatcher {
    private static final Map<String, Pattern> cache = new ConcurrentHashMap<>();

    public boolean match(String pattern, String name) {
        return cache.computeIfAbsent(pattern, PolicyMatcher::compile).matcher(name).matches();
    }

    private static Pattern compile(String p) {
        StringBuilder re = new StringBuilder();
        for (int i = 0; i < p.length(); i++) {
            if (p.startsWith("**", i)) {
                re.append(".*");
                i++;
            } else if (p.charAt(i) == '*') {
                re.append("[^.]*");
            } else {
                re.append(Pattern.quote(String.valueOf(p.charAt(i))));
            }
        }
        return Pattern.compile(re.toString());
    }
}
