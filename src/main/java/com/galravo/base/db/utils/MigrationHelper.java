package com.galravo.base.db.utils;

import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Schema upgrade for greenDAO tables that keeps the rows: each DAO's table is copied into a
 * temporary table, all tables are dropped and created again through the listener, and the columns
 * found in both the old and the new table are copied back.
 * <p>
 * Called from {@link StSQLiteOpenHelper#onUpgrade}, which SQLiteOpenHelper already runs inside a
 * transaction, so a failure here rolls the whole upgrade back.
 */
public final class MigrationHelper {
    private static final String TAG = "MigrationHelper";
    private static final String TEMP_SUFFIX = "_MIGRATION_TEMP";

    /** Creates and drops all tables, normally through the generated DaoMaster methods. */
    public interface ReCreateAllTableListener {
        void onCreateAllTables(Database db, boolean ifNotExists);

        void onDropAllTables(Database db, boolean ifExists);
    }

    private MigrationHelper() {
    }

    @SafeVarargs
    public static void migrate(Database db, ReCreateAllTableListener listener,
                               Class<? extends AbstractDao<?, ?>>... daoClasses) {
        // 1. Keep each existing table's rows in a temporary table (table name -> temp name).
        Map<String, String> saved = new LinkedHashMap<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            String table = new DaoConfig(db, daoClass).tablename;
            if (!tableExists(db, table)) {
                // A table new in this schema version: nothing to keep.
                continue;
            }
            String temp = table + TEMP_SUFFIX;
            db.execSQL("DROP TABLE IF EXISTS " + quote(temp));
            db.execSQL("CREATE TEMPORARY TABLE " + quote(temp)
                    + " AS SELECT * FROM " + quote(table));
            saved.put(table, temp);
        }

        // 2. Drop all tables and create them in their new form.
        if (listener != null) {
            listener.onDropAllTables(db, true);
            listener.onCreateAllTables(db, false);
        }

        // 3. Copy back the columns both forms share, then drop the temporary tables.
        for (Map.Entry<String, String> entry : saved.entrySet()) {
            String table = entry.getKey();
            String temp = entry.getValue();
            List<String> oldColumns = columnNames(db, temp);
            List<String> insertColumns = new ArrayList<>();
            List<String> selectColumns = new ArrayList<>();
            for (ColumnInfo column : columnInfo(db, table)) {
                if (oldColumns.contains(column.name)) {
                    insertColumns.add(quote(column.name));
                    selectColumns.add(quote(column.name));
                } else if (column.notNull && column.defaultValue == null && !column.primaryKey) {
                    // A new NOT NULL column without a default would reject every copied row.
                    insertColumns.add(quote(column.name));
                    selectColumns.add(column.isText() ? "''" : "0");
                }
            }
            if (!insertColumns.isEmpty()) {
                db.execSQL("INSERT INTO " + quote(table)
                        + " (" + TextUtils.join(", ", insertColumns) + ") SELECT "
                        + TextUtils.join(", ", selectColumns) + " FROM " + quote(temp));
            }
            db.execSQL("DROP TABLE " + quote(temp));
            Log.d(TAG, "migrated " + table + ": " + insertColumns);
        }
    }

    private static boolean tableExists(Database db, String table) {
        Cursor cursor = db.rawQuery(
                "SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{table});
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    /** Column names of a table in any schema (main or temp). */
    private static List<String> columnNames(Database db, String table) {
        Cursor cursor = db.rawQuery("SELECT * FROM " + quote(table) + " LIMIT 0", null);
        try {
            List<String> names = new ArrayList<>();
            for (String name : cursor.getColumnNames()) {
                names.add(name);
            }
            return names;
        } finally {
            cursor.close();
        }
    }

    private static List<ColumnInfo> columnInfo(Database db, String table) {
        Cursor cursor = db.rawQuery("PRAGMA main.table_info(" + quote(table) + ")", null);
        try {
            List<ColumnInfo> columns = new ArrayList<>();
            int name = cursor.getColumnIndexOrThrow("name");
            int type = cursor.getColumnIndexOrThrow("type");
            int notNull = cursor.getColumnIndexOrThrow("notnull");
            int defaultValue = cursor.getColumnIndexOrThrow("dflt_value");
            int pk = cursor.getColumnIndexOrThrow("pk");
            while (cursor.moveToNext()) {
                columns.add(new ColumnInfo(cursor.getString(name), cursor.getString(type),
                        cursor.getInt(notNull) != 0,
                        cursor.isNull(defaultValue) ? null : cursor.getString(defaultValue),
                        cursor.getInt(pk) != 0));
            }
            return columns;
        } finally {
            cursor.close();
        }
    }

    private static String quote(String identifier) {
        return "\"" + identifier.replace("\"", "\"\"") + "\"";
    }

    private static final class ColumnInfo {
        final String name;
        final String type;
        final boolean notNull;
        final String defaultValue;
        final boolean primaryKey;

        ColumnInfo(String name, String type, boolean notNull, String defaultValue,
                   boolean primaryKey) {
            this.name = name;
            this.type = type;
            this.notNull = notNull;
            this.defaultValue = defaultValue;
            this.primaryKey = primaryKey;
        }

        boolean isText() {
            return type != null && type.toUpperCase().contains("TEXT");
        }
    }
}
