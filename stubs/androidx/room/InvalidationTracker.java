// Stand-in for Room's InvalidationTracker.
package androidx.room;

import java.util.Map;
import java.util.Set;

/**
 * The generated database names its tables here so that observers could hear of their changes. The
 * app observes no table, so there is nothing to track and nothing is kept.
 */
public class InvalidationTracker {
    public InvalidationTracker(RoomDatabase database, Map<String, String> shadowTables,
            Map<String, Set<String>> viewTables, String... tableNames) {
    }
}
