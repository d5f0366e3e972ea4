/*
 * Converts an amount in spurs into coin counts by greedy division over DENOMS, largest coin first.
 * breakdown returns the counts as a name-to-count map, which the renderer turns into item ids.
 * compactBreakdown writes the same split as text, each term being a count followed by the first
 * letter of the coin's name.
 */
package com.velrilor.technonw.payment;

import java.util.LinkedHashMap;
import java.util.Map;

public final class CoinValueFormatter {
    private static final LinkedHashMap<String, Integer> DENOMS = new LinkedHashMap<>();

    static {
        DENOMS.put("sun", 4096);
        DENOMS.put("crown", 512);
        DENOMS.put("cog", 64);
        DENOMS.put("sprocket", 16);
        DENOMS.put("bevel", 8);
        DENOMS.put("spur", 1);
    }

    private CoinValueFormatter() {
    }

    public static String compactBreakdown(int spurs) {
        // Zero or negative gives "0 spur"; for example, 72 gives "1c 1b" (one cog of 64, then one
        // bevel of 8).
        if (spurs <= 0) {
            return "0 spur";
        }

        StringBuilder sb = new StringBuilder();
        int remaining = spurs;
        int shown = 0;
        for (Map.Entry<String, Integer> entry : DENOMS.entrySet()) {
            int count = remaining / entry.getValue();
            if (count <= 0) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append(" ");
            }
            sb.append(count).append(entry.getKey().charAt(0));
            remaining -= count * entry.getValue();
            shown++;
            if (shown >= 3 && remaining == 0) {
                break;
            }
        }
        return sb.toString();
    }

    public static LinkedHashMap<String, Integer> breakdown(int spurs) {
        LinkedHashMap<String, Integer> out = new LinkedHashMap<>();
        // Negative input is clamped to zero, which yields an empty map; for example, 600 gives
        // crown, cog, sprocket and bevel, one of each.
        int remaining = Math.max(spurs, 0);
        for (Map.Entry<String, Integer> entry : DENOMS.entrySet()) {
            int count = remaining / entry.getValue();
            if (count > 0) {
                out.put(entry.getKey(), count);
                remaining -= count * entry.getValue();
            }
        }
        return out;
    }
}
