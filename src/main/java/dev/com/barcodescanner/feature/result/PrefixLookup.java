/*
 * Maps a three-digit prefix to the label of the first matching entry in a list of fixed-column
 * strings: findCountry parses each entry with parseRange, tests the prefix against its single
 * value or inclusive range, and returns the text after the number columns, or "" if none match.
 */
package dev.com.barcodescanner.feature.result;

import dev.com.barcodescanner.data.room.model.PrefixRange;

import java.util.List;

public class PrefixLookup {
    private static PrefixRange cachedRange;

    // Entries are either "NNN-" style ranges ("NNN - MMM") or a single "NNN" prefix.
    private static PrefixRange parseRange(String input) {
        // A '-' at index 4 marks a range: "300 - 379 X" gives start 300 and end 379, and
        // findCountry reads the label from index 10, while "300 X" has its label read from index
        // 4.
        if (("" + input.charAt(4)).equals("-")) {
            return new PrefixRange(Integer.parseInt("" + input.charAt(0)
                    + input.charAt(1) + input.charAt(2)),
                    Integer.parseInt("" + input.charAt(6)
                            + input.charAt(7) + input.charAt(8)), true);
        }
        return new PrefixRange(Integer.parseInt("" + input.charAt(0)
                + input.charAt(1) + input.charAt(2)), 0, false);
    }

    public static String findCountry(int prefix, List<String> list) {
        for (String entry : list) {
            cachedRange = parseRange(entry);
            if (cachedRange.isRange()) {
                if (prefix >= cachedRange.getStart() && prefix <= cachedRange.getEnd())
                    return entry.substring(10);
            } else if (prefix == cachedRange.getStart()) {
                return entry.substring(4);
            }
        }
        return "";
    }
}
