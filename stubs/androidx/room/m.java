// Stand-in for Room's RoomSQLiteQuery (androidx.room.m in the obfuscated build): the SQL of a
// generated read.
package androidx.room;

public final class m {
    final String sql;

    private m(String sql) {
        this.sql = sql;
    }

    /**
     * A query for sql. argCount is the number of ? it holds; the generated reads here hold none, so
     * none is ever bound.
     */
    public static m b(String sql, int argCount) {
        return new m(sql);
    }

    /** Hands the query back once its cursor is closed; queries are not pooled, so nothing is kept. */
    public void b() {
    }
}
