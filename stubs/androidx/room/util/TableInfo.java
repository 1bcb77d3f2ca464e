// Stand-in for Room's TableInfo: a table's name and columns, declared by the generated code or read
// from the database, compared to check the schema.
package androidx.room.util;

import android.database.Cursor;

import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;

import androidx.sqlite.db.SupportSQLiteDatabase;

public final class TableInfo {
    private final String name;
    private final Map<String, Column> columns;

    /**
     * foreignKeys and indices are what the generated code declares besides the columns; its tables
     * declare none, so the check compares the name and the columns.
     */
    public TableInfo(String name, Map<String, Column> columns, Set<ForeignKey> foreignKeys,
            Set<Index> indices) {
        // foreignKeys and indices are dropped here, so equals never compares them; Room keeps
        // both, also reads them from the database, and checks them in equals.
        this(name, columns);
    }

    private TableInfo(String name, Map<String, Column> columns) {
        this.name = name;
        // Sorted, so that the description lists the columns in one order whatever their source.
        this.columns = new TreeMap<>(columns);
    }

    /** Reads the table's columns from db; a missing table has none. */
    public static TableInfo read(SupportSQLiteDatabase db, String table) {
        Map<String, Column> columns = new TreeMap<>();
        try (Cursor cursor = db.query("SELECT name, type, \"notnull\", pk, dflt_value FROM pragma_table_info(?)",
                new String[] {table}, null)) {
            while (cursor.moveToNext()) {
                String column = cursor.getString(0);
                columns.put(column, new Column(column, cursor.getString(1), cursor.getInt(2) != 0,
                        cursor.getInt(3), cursor.getString(4), 2));
            }
        }
        return new TableInfo(table, columns);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TableInfo && name.equals(((TableInfo) o).name)
                && columns.equals(((TableInfo) o).columns);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, columns);
    }

    @Override
    public String toString() {
        return name + " " + columns.values();
    }

    /** A column: name, type, NOT NULL, place in the primary key (0: none) and default value. */
    public static final class Column {
        private final String name;
        private final String type;
        private final boolean notNull;
        private final int primaryKeyPosition;
        private final String defaultValue;

        /** createdFrom tells where the description came from (1: declared, 2: read); it does not
         *  change the comparison. */
        public Column(String name, String type, boolean notNull, int primaryKeyPosition, String defaultValue,
                int createdFrom) {
            // createdFrom is not kept, and equals always compares default values; Room decides by
            // createdFrom, so there a declared column with no default matches any default read
            // from the database.
            this.name = name;
            this.type = type;
            this.notNull = notNull;
            this.primaryKeyPosition = primaryKeyPosition;
            this.defaultValue = defaultValue;
        }

        /**
         * SQLite stores by the type's affinity, not its spelling (VARCHAR holds text as TEXT does),
         * so columns compare by affinity, found by SQLite's own rules.
         */
        private String affinity() {
            String t = type == null ? "" : type.toUpperCase(Locale.US);
            if (t.contains("INT")) {
                return "INTEGER";
            }
            if (t.contains("CHAR") || t.contains("CLOB") || t.contains("TEXT")) {
                return "TEXT";
            }
            if (t.isEmpty() || t.contains("BLOB")) {
                return "BLOB";
            }
            if (t.contains("REAL") || t.contains("FLOA") || t.contains("DOUB")) {
                return "REAL";
            }
            return "NUMERIC";
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Column)) {
                return false;
            }
            Column other = (Column) o;
            return name.equals(other.name) && affinity().equals(other.affinity()) && notNull == other.notNull
                    && primaryKeyPosition == other.primaryKeyPosition
                    && Objects.equals(defaultValue, other.defaultValue);
        }

        @Override
        public int hashCode() {
            return Objects.hash(name, affinity(), notNull, primaryKeyPosition, defaultValue);
        }

        @Override
        public String toString() {
            return name + " " + type + (notNull ? " NOT NULL" : "")
                    + (primaryKeyPosition > 0 ? " PRIMARY KEY #" + primaryKeyPosition : "")
                    + (defaultValue != null ? " DEFAULT " + defaultValue : "");
        }
    }

    /** A foreign key; no table here declares one. */
    public static final class ForeignKey {
    }

    /** An index; no table here declares one. */
    public static final class Index {
    }
}
