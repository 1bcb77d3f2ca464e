// Stand-in for Room's InvalidationTracker (androidx.room.g_2 in the obfuscated build).
package androidx.room;

import java.util.Map;
import java.util.Set;

/**
 * The generated database names its tables here so that observers could hear of their changes. The
 * app observes no table, so there is nothing to track and nothing is kept.
 */
public class g_2 {
    public g_2(j database, Map<String, String> shadowTables, Map<String, Set<String>> viewTables,
            String... tableNames) {
    }
}
