// Stand-in for Room's RoomSQLiteQuery: the SQL of a generated read.
package androidx.room;

public final class RoomSQLiteQuery {
    final String sql;

    private RoomSQLiteQuery(String sql) {
        this.sql = sql;
    }

    /**
     * A query for sql. argCount is the number of ? it holds; the generated reads here hold none, so
     * none is ever bound.
     */
    public static RoomSQLiteQuery acquire(String sql, int argCount) {
        return new RoomSQLiteQuery(sql);
    }

    /** Hands the query back once its cursor is closed; queries are not pooled, so nothing is kept. */
    public void release() {
    }
}
