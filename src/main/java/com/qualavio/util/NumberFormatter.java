package com.qualavio.util;

/**
 * Formats large numbers as shorthand (1k, 1m, MAX) for display.
 */
public final class NumberFormatter {

    private NumberFormatter() {}

    /**
     * Formats a number as shorthand: 1k, 1m, 1b, MAX, or the raw value for small numbers.
     * Int max (2147483647) is formatted as "MAX".
     */
    public static String format(int count) {
        // Checked first, since 2147483647 would otherwise print as "2b".
        if (count == Integer.MAX_VALUE) {
            return "MAX";
        }
        // Integer division truncates rather than rounds. For example, 1999 gives "1k" and 2500000
        // gives "2m". Negative counts fall through to the raw value.
        if (count >= 1_000_000_000) {
            return (count / 1_000_000_000) + "b";
        }
        if (count >= 1_000_000) {
            return (count / 1_000_000) + "m";
        }
        if (count >= 1_000) {
            return (count / 1_000) + "k";
        }
        return String.valueOf(count);
    }
}
