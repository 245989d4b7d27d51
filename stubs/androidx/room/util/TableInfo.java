// Stand-in for Room's TableInfo: a table's columns, foreign keys and indices; read() reads them from the live table.
package androidx.room.util;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;

public record TableInfo(String name, Map<String, Column> columns, Set<ForeignKey> foreignKeys, Set<Index> indices) {

    public static TableInfo read(SupportSQLiteDatabase db, String table) {
        Map<String, Column> columns = new HashMap<>();
        try (Cursor c = db.query("PRAGMA table_info(`" + table + "`)")) {
            while (c.moveToNext()) {
                String n = c.getString(1);
                columns.put(n, new Column(n, c.getString(2), c.getInt(3) != 0, c.getInt(5), c.getString(4), 2));
            }
        }
        Map<Integer, ForeignKey> keys = new HashMap<>();
        try (Cursor c = db.query("PRAGMA foreign_key_list(`" + table + "`)")) {
            while (c.moveToNext()) {
                ForeignKey k = keys.computeIfAbsent(c.getInt(0), id -> new ForeignKey(c.getString(2), c.getString(6), c.getString(5), new ArrayList<>(), new ArrayList<>()));
                k.columnNames().add(c.getString(3));
                k.referenceColumnNames().add(c.getString(4));
            }
        }
        Set<Index> indices = new HashSet<>();
        try (Cursor c = db.query("PRAGMA index_list(`" + table + "`)")) {
            while (c.moveToNext()) {
                if (!"c".equals(c.getString(3))) continue; // only indices made by CREATE INDEX
                String n = c.getString(1);
                TreeMap<Integer, String> cols = new TreeMap<>();
                try (Cursor i = db.query("PRAGMA index_info(`" + n + "`)")) {
                    while (i.moveToNext()) cols.put(i.getInt(0), i.getString(2));
                }
                indices.add(new Index(n, c.getInt(2) == 1, new ArrayList<>(cols.values())));
            }
        }
        return new TableInfo(table, columns, new HashSet<>(keys.values()), indices);
    }

    /** createdFrom tells where the column was described (1 entity, 2 database); it is not compared. */
    public record Column(String name, String type, boolean notNull, int primaryKeyPosition, String defaultValue, int createdFrom) {
        /**
         * Types are compared as case-insensitive text here; Room compares them by SQLite type
         * affinity, so INT and INTEGER match there but not here.
         */
        public boolean equals(Object o) {
            return o instanceof Column c && name.equals(c.name) && type.equalsIgnoreCase(c.type) && notNull == c.notNull
                    && primaryKeyPosition == c.primaryKeyPosition && Objects.equals(defaultValue, c.defaultValue);
        }

        public int hashCode() { return name.hashCode(); }
    }

    public record ForeignKey(String referenceTable, String onDelete, String onUpdate, List<String> columnNames, List<String> referenceColumnNames) {}

    /**
     * Index names must match exactly here; Room's Index.equals treats any two names that begin
     * with index_ as matching.
     */
    public record Index(String name, boolean unique, List<String> columns) {}
}
