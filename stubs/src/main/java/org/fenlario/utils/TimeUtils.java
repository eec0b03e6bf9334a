// Stand-in for the host: parses durations such as 30s, 5m, 2h, 1d (a bare number is milliseconds).
package org.fenlario.utils;

import java.util.concurrent.TimeUnit;

public class TimeUtils {
    public static long parseTimeInMillis(String value) {
        String v = value.trim();
        char unit = Character.toLowerCase(v.charAt(v.length() - 1));
        if (Character.isDigit(unit)) {
            return Long.parseLong(v);
        }
        long n = Long.parseLong(v.substring(0, v.length() - 1).trim());
        switch (unit) {
            case 's':
                return TimeUnit.SECONDS.toMillis(n);
            case 'm':
                return TimeUnit.MINUTES.toMillis(n);
            case 'h':
                return TimeUnit.HOURS.toMillis(n);
            case 'd':
                return TimeUnit.DAYS.toMillis(n);
            case 'w':
                return TimeUnit.DAYS.toMillis(7 * n);
            default:
                throw new IllegalArgumentException("unknown time unit in " + value);
        }
    }
}
