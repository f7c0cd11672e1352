// Stand-in for the afinal ORM's FinalDb: a small reflection-based mapper over
// android.database.sqlite that reads entity rows from one SQLite file and writes them back.
package net.tsz.afinal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteProgram;
import android.database.sqlite.SQLiteQuery;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;
import android.util.Log;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Table;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Maps entity classes to tables. The table is named by the class's @Table (the simple class name
 * when there is none) and the key column is the field marked @Id. Every non-static, non-transient
 * field of a simple type (int, long, short, float, double, boolean stored as 0/1, their boxes, and
 * String), declared on the class or a superclass, maps to the column of the same name; fields of
 * other types are left alone. Values always go to SQLite as bound parameters.
 */
public class FinalDb {

    private static final String TAG = "FinalDb";

    /**
     * Told when the version stored in the file differs from the one asked for in create().
     */
    public interface DbUpdateListener {
        void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
    }

    private final SQLiteDatabase db;
    private final boolean debug;

    private FinalDb(SQLiteDatabase db, boolean debug) {
        this.db = db;
        this.debug = debug;
    }

    /**
     * Opens dir/dbName, creating the file (and dir) if needed; an empty dir means the app's
     * database folder. When the file's user_version is not dbVersion, the listener (if any) is
     * told and then dbVersion is stored, both in one transaction.
     */
    public static FinalDb create(Context context, String dir, String dbName, boolean isDebug,
                                 int dbVersion, DbUpdateListener listener) {
        File file;
        if (TextUtils.isEmpty(dir)) {
            file = context.getDatabasePath(dbName);
        } else {
            file = new File(dir, dbName);
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }

        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        int oldVersion = db.getVersion();
        if (oldVersion != dbVersion) {
            db.beginTransaction();
            try {
                if (listener != null) {
                    listener.onUpgrade(db, oldVersion, dbVersion);
                }
                db.setVersion(dbVersion);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
        return new FinalDb(db, isDebug);
    }

    public <T> List<T> findAll(Class<T> clazz) {
        return findAllByWhere(clazz, null, null);
    }

    /**
     * The where text is SQL written by the caller and goes into the query as it is.
     */
    public <T> List<T> findAllByWhere(Class<T> clazz, String where) {
        return findAllByWhere(clazz, where, null);
    }

    /**
     * Like findAllByWhere(clazz, where), sorted by orderBy; an empty or null orderBy (or where)
     * leaves that clause out.
     */
    public <T> List<T> findAllByWhere(Class<T> clazz, String where, String orderBy) {
        StringBuilder sql = new StringBuilder("SELECT * FROM ").append(quote(tableName(clazz)));
        if (where != null && where.trim().length() > 0) {
            sql.append(" WHERE ").append(where);
        }
        if (orderBy != null && orderBy.trim().length() > 0) {
            sql.append(" ORDER BY ").append(orderBy);
        }
        return query(clazz, sql.toString(), new Object[0]);
    }

    /**
     * Returns the row whose @Id column equals id, or null when there is none.
     */
    public <T> T findById(Object id, Class<T> clazz) {
        Field idField = idField(clazz);
        String sql = "SELECT * FROM " + quote(tableName(clazz))
                + " WHERE " + quote(idField.getName()) + " = ?";
        List<T> rows = query(clazz, sql, new Object[]{id});
        return rows.isEmpty() ? null : rows.get(0);
    }

    /**
     * Writes every mapped field of entity into the row whose @Id column equals the entity's id.
     */
    public void update(Object entity) {
        Class<?> clazz = entity.getClass();
        Field idField = idField(clazz);

        StringBuilder sql = new StringBuilder("UPDATE ").append(quote(tableName(clazz)))
                .append(" SET ");
        List<Object> args = new ArrayList<Object>();
        for (Field field : mappedFields(clazz)) {
            if (field.equals(idField)) {
                continue;
            }
            if (!args.isEmpty()) {
                sql.append(", ");
            }
            sql.append(quote(field.getName())).append(" = ?");
            args.add(readField(field, entity));
        }
        if (args.isEmpty()) {
            return;
        }
        sql.append(" WHERE ").append(quote(idField.getName())).append(" = ?");
        args.add(readField(idField, entity));

        log(sql.toString());
        SQLiteStatement statement = db.compileStatement(sql.toString());
        try {
            Object[] values = args.toArray();
            for (int i = 0; i < values.length; i++) {
                bind(statement, i + 1, values[i]);
            }
            statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    /**
     * Runs sql with args bound by type (numbers as numbers, so they match INTEGER and untyped
     * columns alike) and maps every row to a new T.
     */
    private <T> List<T> query(Class<T> clazz, String sql, final Object[] args) {
        log(sql);
        SQLiteDatabase.CursorFactory binder = new SQLiteDatabase.CursorFactory() {
            @Override
            public Cursor newCursor(SQLiteDatabase database, SQLiteCursorDriver driver,
                                    String editTable, SQLiteQuery query) {
                for (int i = 0; i < args.length; i++) {
                    bind(query, i + 1, args[i]);
                }
                return new SQLiteCursor(driver, editTable, query);
            }
        };

        List<Field> fields = mappedFields(clazz);
        List<T> result = new ArrayList<T>();
        Cursor cursor = db.rawQueryWithFactory(binder, sql, null, null);
        try {
            while (cursor.moveToNext()) {
                T entity = newInstance(clazz);
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(field.getName());
                    if (index >= 0) {
                        writeField(field, entity, cursor, index);
                    }
                }
                result.add(entity);
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    private static void bind(SQLiteProgram program, int index, Object value) {
        if (value == null) {
            program.bindNull(index);
        } else if (value instanceof Boolean) {
            program.bindLong(index, ((Boolean) value) ? 1 : 0);
        } else if (value instanceof Float || value instanceof Double) {
            program.bindDouble(index, ((Number) value).doubleValue());
        } else if (value instanceof Number) {
            program.bindLong(index, ((Number) value).longValue());
        } else if (value instanceof byte[]) {
            program.bindBlob(index, (byte[]) value);
        } else {
            program.bindString(index, value.toString());
        }
    }

    private static void writeField(Field field, Object entity, Cursor cursor, int index) {
        Class<?> type = field.getType();
        Object value;
        if (cursor.isNull(index)) {
            if (type.isPrimitive()) {
                return;
            }
            value = null;
        } else if (type == int.class || type == Integer.class) {
            value = cursor.getInt(index);
        } else if (type == long.class || type == Long.class) {
            value = cursor.getLong(index);
        } else if (type == short.class || type == Short.class) {
            value = cursor.getShort(index);
        } else if (type == float.class || type == Float.class) {
            value = cursor.getFloat(index);
        } else if (type == double.class || type == Double.class) {
            value = cursor.getDouble(index);
        } else if (type == boolean.class || type == Boolean.class) {
            value = cursor.getInt(index) != 0;
        } else {
            value = cursor.getString(index);
        }
        try {
            field.set(entity, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("cannot set " + field, e);
        }
    }

    private static Object readField(Field field, Object entity) {
        try {
            return field.get(entity);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("cannot read " + field, e);
        }
    }

    private static <T> T newInstance(Class<T> clazz) {
        try {
            Constructor<T> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("cannot create " + clazz.getName(), e);
        }
    }

    private static boolean isSimpleType(Class<?> type) {
        return type == int.class || type == Integer.class
                || type == long.class || type == Long.class
                || type == short.class || type == Short.class
                || type == float.class || type == Float.class
                || type == double.class || type == Double.class
                || type == boolean.class || type == Boolean.class
                || type == String.class;
    }

    /**
     * The mapped fields of clazz and its superclasses, made accessible.
     */
    private static List<Field> mappedFields(Class<?> clazz) {
        List<Field> fields = new ArrayList<Field>();
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)
                        || field.isSynthetic() || !isSimpleType(field.getType())) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static Field idField(Class<?> clazz) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(Id.class)) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        throw new IllegalArgumentException(clazz.getName() + " has no @Id field");
    }

    private static String tableName(Class<?> clazz) {
        Table table = clazz.getAnnotation(Table.class);
        if (table != null && !TextUtils.isEmpty(table.name())) {
            return table.name();
        }
        return clazz.getSimpleName();
    }

    /**
     * Quotes a table or column name; names cannot be bound like values.
     */
    private static String quote(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    private void log(String sql) {
        if (debug) {
            Log.d(TAG, sql);
        }
    }
}
