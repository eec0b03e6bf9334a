// Stand-in for the host: a system tag whose text has {token} placeholders.
package org.fenlario.tag;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PatternedSystemTag extends SystemTag {
    private static final Pattern TOKEN = Pattern.compile("\\{([^}]+)}");

    private final List<String> tokenNames = new ArrayList<>();
    private final Pattern pattern;

    public PatternedSystemTag(String tagFormat, Class resourceClass) {
        super(tagFormat, resourceClass);
        StringBuilder regex = new StringBuilder("^");
        Matcher m = TOKEN.matcher(tagFormat);
        int last = 0;
        while (m.find()) {
            regex.append(Pattern.quote(tagFormat.substring(last, m.start()))).append("(.+?)");
            tokenNames.add(m.group(1));
            last = m.end();
        }
        regex.append(Pattern.quote(tagFormat.substring(last))).append("$");
        pattern = Pattern.compile(regex.toString());
    }

    @Override
    public boolean isMatch(String tag) {
        return tag != null && pattern.matcher(tag).matches();
    }

    public String instantiateTag(Map tokens) {
        String ret = tagFormat;
        for (String name : tokenNames) {
            Object v = tokens.get(name);
            if (v != null) {
                ret = ret.replace("{" + name + "}", v.toString());
            }
        }
        return ret;
    }

    public Map<String, String> getTokensByTag(String tag) {
        Map<String, String> ret = new HashMap<>();
        Matcher m = pattern.matcher(tag);
        if (m.matches()) {
            for (int i = 0; i < tokenNames.size(); i++) {
                ret.put(tokenNames.get(i), m.group(i + 1));
            }
        }
        return ret;
    }

    public Map<String, String> getTokensByResourceUuid(String resourceUuid) {
        String tag = getTag(resourceUuid);
        return tag == null ? null : getTokensByTag(tag);
    }

    public String getTokenByResourceUuid(String resourceUuid, String token) {
        Map<String, String> tokens = getTokensByResourceUuid(resourceUuid);
        return tokens == null ? null : tokens.get(token);
    }
}
