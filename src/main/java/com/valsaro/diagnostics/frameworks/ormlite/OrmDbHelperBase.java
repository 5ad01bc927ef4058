/*
 * Base class for OrmLite SQLite helpers that keeps at most one helper per subclass in a shared
 * static map. getInstance builds a subclass through its single-Context constructor, caches it and
 * returns it. destroy closes every cached helper and discards the map, so the next getInstance
 * starts fresh. Subclasses supply the model class list: onCreate creates one table per model, and
 * onUpgrade drops and recreates them all, so an upgrade discards the stored rows.
 */
package com.valsaro.diagnostics.frameworks.ormlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.lang.reflect.Constructor;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public abstract class OrmDbHelperBase extends OrmLiteSqliteOpenHelper {

    /**
     * Created lazily by getInstance and reset to null by destroy. Both lock OrmDbHelperBase.class,
     * so the check-then-create and the teardown cannot interleave.
     */
    private static volatile Map<Class<? extends OrmDbHelperBase>, OrmDbHelperBase> instances;

    public OrmDbHelperBase(Context context, String databaseName, SQLiteDatabase.CursorFactory factory, int databaseVersion) {
        // Passes the application context, because the helper can outlive any single screen while
        // it sits in the static cache.
        super(context.getApplicationContext(), databaseName, factory, databaseVersion);
    }

    public static synchronized void destroy() {
        if (instances != null) {
            for (OrmLiteSqliteOpenHelper ormLiteSqliteOpenHelper : instances.values()) {
                if (ormLiteSqliteOpenHelper != null) {
                    try {
                        ormLiteSqliteOpenHelper.close();
                    } catch (IllegalStateException e) {
                        // A failed close is logged and the loop carries on with the remaining
                        // helpers.
                        Timber.d("There is a problem with closing dbHelper " + e.getMessage());
                    }
                }

            }
            // Once the map is dropped, later calls build new helpers, even for a class whose close
            // failed.
            instances = null;
        }
    }

    @SuppressWarnings("unchecked")
    public static <T extends OrmDbHelperBase> T getInstance(Context context, Class<T> modelClass) {
        synchronized (OrmDbHelperBase.class) {
            if (instances == null) {
                instances = new HashMap<Class<? extends OrmDbHelperBase>, OrmDbHelperBase>();
            }

            T ormDbHelper = (T) instances.get(modelClass);
            // If any reflection step fails, for example when the subclass has no constructor
            // taking exactly one Context, the error is logged, nothing is cached and null is
            // returned. The next call tries again.
            if (ormDbHelper == null) {
                try {
                    // Create a new instance
                    Constructor<T> constructor = modelClass.getDeclaredConstructor(Context.class);
                    constructor.setAccessible(true);
                    ormDbHelper = constructor.newInstance(context.getApplicationContext());
                    instances.put(modelClass, ormDbHelper);
                } catch (Exception e) {
                    Timber.e(e);
                }
            }
            return ormDbHelper;
        }
    }

    public abstract List<Class<?>> getAllModels();

    /**
     * Drop runs before create, so every listed table comes back empty with its current schema.
     */
    public void clearTables(ConnectionSource source, List<Class<?>> modelClassList) {
        dropTables(source, modelClassList);
        createTables(source, modelClassList);
    }

    public void createTables(ConnectionSource source, List<Class<?>> modelClassList) {
        // The try block wraps the whole loop, so the first SQLException stops the remaining
        // models. For models A, B and C where B fails, A is created and C is never attempted.
        try {
            for (Class<?> modelClass : modelClassList) {
                TableUtils.createTable(source, modelClass);
                Timber.i("DB tables for %s model created successfully", modelClass.getSimpleName());
            }
        } catch (SQLException e) {
            Timber.i("Error while creating DB tables for Diagnostics model");
            Timber.e(e);
        }
    }

    public void dropTables(ConnectionSource source, List<Class<?>> modelClassList) {
        try {
            for (Class<?> modelClass : modelClassList) {
                // Passing true ignores drop errors, so a table that does not exist yet does not
                // abort the loop.
                TableUtils.dropTable(source, modelClass, true);
                Timber.i("DB tables for %s model dropped successfully", modelClass.getSimpleName());
            }
        } catch (SQLException e) {
            Timber.i("Error while dropping DB tables for Diagnostics model");
            Timber.e(e);
        }
    }

    @Override
    public void onCreate(final SQLiteDatabase database, final ConnectionSource source) {
        createTables(source, getAllModels());
    }

    @Override
    public void onUpgrade(final SQLiteDatabase database, final ConnectionSource source, final int oldVersion, final int newVersion) {
        Timber.i("Upgrade " + database.getPath() + " database from " + oldVersion + " to " + newVersion);
        /**
         * Clear all tables and models and re-create all tables
         **/
        clearTables(source, getAllModels());
    }
}
