/*
 * Parses a policy string of the form "<Means> <keyword> <value>" into a means, a policy type and a
 * normalised value, and builds such strings from their parts. "at" takes an absolute yyyy-MM-dd
 * HH:mm:ss time and "after" takes a duration added to the current time; both become TimeBased with
 * a Timestamp string. "exceed" takes a positive spending amount and becomes SpendingBased. Each
 * parse error is raised as OperationFailureException carrying an argument error.
 */
package org.fenlario.iam2.attribute.project;

import static java.util.Arrays.asList;
import static org.fenlario.core.Platform.argerr;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.utils.TimeUtils;

public class RetirePolicy {
    public enum Means {
        NoLogin,
        StopResources,
        DeleteProject,
    }

    public Means means;
    public RetirePolicyType type;
    public String policyValue;

    public static final String AT = "at";
    public static final String AFTER = "after";
    public static final String EXCEED = "exceed";
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * The raw input string, kept unchanged and returned by toString.
     */
    private String toString;

    @Override
    public String toString() {
        return toString;
    }

    public RetirePolicy(String value) {
        this(value, true);
    }

    /**
     * The keyword is found by substring search in the order at, after, exceed. For example,
     * "NoLogin after 1h" contains no "at", matches "after", and splits into "NoLogin " and " 1h".
     */
    public RetirePolicy(String value, boolean errorOnExpired) {
        toString = value;

        String sep;
        if (value.contains(AT)) {
            sep = AT;
        } else if (value.contains(AFTER)) {
            sep = AFTER;
        } else if (value.contains(EXCEED)) {
            sep = EXCEED;
        } else {
            throw new OperationFailureException(argerr("invalid value, no 'at', 'after' or 'exceed' found"));
        }

        // split drops trailing empty strings, so "NoLogin at" gives one part and fails; a keyword
        // that appears twice gives three parts and also fails.
        String[] ss = value.split(sep);
        if (ss.length != 2) {
            throw new OperationFailureException(argerr("invalid value, %s", value));
        }

        try {
            // After trimming, the means must match an enum constant name exactly, including case.
            means = Means.valueOf(ss[0].trim());
        } catch (IllegalArgumentException e) {
            throw new OperationFailureException(argerr("invalid means[%s], allowed means are %s", ss[0], asList(Means.values()).toString()));
        }

        String policyValue = ss[1].trim();
        if (AT.equals(sep)) {
            try {
                Date date = dateFormat.parse(policyValue);
                Timestamp time = new Timestamp(date.getTime());
                validateTime(time, policyValue, errorOnExpired);
                type = RetirePolicyType.TimeBased;
                // Stored in Timestamp.toString form, which adds fractional seconds such as ".0" to
                // the parsed time.
                this.policyValue = time.toString();
            } catch (ParseException e) {
                throw new OperationFailureException(argerr("invalid date[%s], it should be in format of yyyy-MM-dd HH:mm:ss", policyValue));
            }
        } else if (AFTER.equals(sep)) {
            try {
                // The duration from TimeUtils.parseTimeInMillis is added to the current clock, so
                // "1h" parsed now means one hour from now; a NumberFormatException is reported as
                // a format error.
                Timestamp time = new Timestamp(System.currentTimeMillis() + TimeUtils.parseTimeInMillis(policyValue));
                validateTime(time, policyValue, errorOnExpired);
                type = RetirePolicyType.TimeBased;
                this.policyValue = time.toString();
            } catch (NumberFormatException e) {
                throw new OperationFailureException(argerr("invalid time[%s], it should be in format of for example 10m, 1h, 2d", policyValue));
            }
        } else {
            try {
                // Zero, negative values and positive infinity are rejected; the trimmed text, not
                // the Double, is stored as policyValue.
                Double spending = Double.valueOf(policyValue);
                if (spending <= 0 || spending.equals(Double.POSITIVE_INFINITY)) {
                    throw new OperationFailureException(argerr("invalid spending value[%s], spending value should between 0 and %f", policyValue, Double.MAX_VALUE));
                }
                type = RetirePolicyType.SpendingBased;
                this.policyValue = policyValue;
            } catch (NumberFormatException e) {
                throw new OperationFailureException(argerr("invalid spending value[%s], it should be in format of for example 10.001", policyValue));
            }
        }
    }

    private void validateTime(Timestamp time, String policyValue, boolean errorOnExpired) {
        // Past times are allowed when errorOnExpired is false, which is how reloads and removals
        // parse policies.
        if (time.getTime() < System.currentTimeMillis() && errorOnExpired) {
                throw new OperationFailureException(argerr("invalid date or time[%s], it cannot be before current time[%s]",
                        policyValue, dateFormat.format(new Timestamp(System.currentTimeMillis()))));
        }
    }

    /**
     * Leaves means, type, policyValue and toString null.
     */
    public RetirePolicy() {
    }

    /**
     * Builds strings that the parsing constructor accepts; makeRetirePolicyAfter(NoLogin, "1h")
     * gives "NoLogin after 1h".
     */
    public static String makeRetirePolicyAt(Means means, String time) {
        return String.format("%s %s %s", means, RetirePolicy.AT, time);
    }

    public static String makeRetirePolicyAfter(Means means, String time) {
        return String.format("%s %s %s", means, RetirePolicy.AFTER, time);
    }

    /**
     * The second argument is written after "exceed", so it must be a positive number for the
     * parser to accept it.
     */
    public static String makeRetirePolicyExceed(Means means, String time) {
        return String.format("%s %s %s", means, RetirePolicy.EXCEED, time);
    }
}
