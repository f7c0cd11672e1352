// Stand-in for the afinal ORM's FinalDb: a small reflection-based mapper over
// android.database.sqlite that reads entity rows from one SQLite file and writes them back.
package net.tsz.afinal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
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
 * Maps entity classes to tables. The table is named by the class's @Table and the key column is
 * the field marked @Id. Every non-static field of type int, long or String, declared on the class
 * or a superclass, maps to the column of the same name; fields of other types are left alone.
 * Values always go to SQLite as bound parameters.
 */
public class FinalDb {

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
     * Opens dir/dbName, creating the file if needed. When the file's user_version is not
     * dbVersion, the listener (if any) is told and then dbVersion is stored.
     */
    public static FinalDb create(Context context, String dir, String dbName, boolean isDebug,
                                 int dbVersion, DbUpdateListener listener) {
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(new File(dir, dbName), null);
        int oldVersion = db.getVersion();
        if (oldVersion != dbVersion) {
            if (listener != null) {
                listener.onUpgrade(db, oldVersion, dbVersion);
            }
            db.setVersion(dbVersion);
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
        String sql = "SELECT * FROM " + tableName(clazz);
        if (!TextUtils.isEmpty(where)) {
            sql += " WHERE " + where;
        }
        if (!TextUtils.isEmpty(orderBy)) {
            sql += " ORDER BY " + orderBy;
        }
        return query(clazz, sql, null);
    }

    /**
     * Returns the row whose @Id column equals id, or null when there is none.
     */
    public <T> T findById(Object id, Class<T> clazz) {
        String sql = "SELECT * FROM " + tableName(clazz) + " WHERE " + idField(clazz).getName()
                + " = ?";
        List<T> rows = query(clazz, sql, new String[]{String.valueOf(id)});
        return rows.isEmpty() ? null : rows.get(0);
    }

    /**
     * Writes every mapped field of entity into the row whose @Id column equals the entity's id.
     */
    public void update(Object entity) {
        Class<?> clazz = entity.getClass();
        Field idField = idField(clazz);
        ContentValues values = new ContentValues();
        for (Field field : mappedFields(clazz)) {
            Object value = read(field, entity);
            if (field.equals(idField)) {
                continue;
            } else if (value instanceof Integer) {
                values.put(field.getName(), (Integer) value);
            } else if (value instanceof Long) {
                values.put(field.getName(), (Long) value);
            } else {
                values.put(field.getName(), (String) value);
            }
        }
        log("UPDATE " + tableName(clazz) + " " + values);
        db.update(tableName(clazz), values, idField.getName() + " = ?",
                new String[]{String.valueOf(read(idField, entity))});
    }

    private <T> List<T> query(Class<T> clazz, String sql, String[] args) {
        log(sql);
        List<Field> fields = mappedFields(clazz);
        List<T> result = new ArrayList<T>();
        Cursor cursor = db.rawQuery(sql, args);
        try {
            while (cursor.moveToNext()) {
                T entity = newInstance(clazz);
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(field.getName());
                    if (index >= 0 && !cursor.isNull(index)) {
                        write(field, entity, cursor, index);
                    }
                }
                result.add(entity);
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    private static void write(Field field, Object entity, Cursor cursor, int index) {
        Class<?> type = field.getType();
        try {
            if (type == int.class || type == Integer.class) {
                field.set(entity, cursor.getInt(index));
            } else if (type == long.class || type == Long.class) {
                field.set(entity, cursor.getLong(index));
            } else {
                field.set(entity, cursor.getString(index));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("cannot set " + field, e);
        }
    }

    private static Object read(Field field, Object entity) {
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

    /**
     * The mapped fields of clazz and its superclasses, made accessible.
     */
    private static List<Field> mappedFields(Class<?> clazz) {
        List<Field> fields = new ArrayList<Field>();
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Class<?> type = field.getType();
                if (!Modifier.isStatic(field.getModifiers()) && (type == int.class
                        || type == Integer.class || type == long.class || type == Long.class
                        || type == String.class)) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static Field idField(Class<?> clazz) {
        for (Field field : mappedFields(clazz)) {
            if (field.isAnnotationPresent(Id.class)) {
                return field;
            }
        }
        throw new IllegalArgumentException(clazz.getName() + " has no @Id field");
    }

    private static String tableName(Class<?> clazz) {
        return clazz.getAnnotation(Table.class).name();
    }

    private void log(String sql) {
        if (debug) {
            Log.d("FinalDb", sql);
        }
    }
}
