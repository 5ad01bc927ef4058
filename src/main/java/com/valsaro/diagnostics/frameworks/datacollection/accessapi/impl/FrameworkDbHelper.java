/*
 * Owns the process-wide OrmLite open helper for the data collection database and exposes DAOs for
 * stored data classes. When SQLite creates or upgrades the database, OrmLiteHelperImpl hands the
 * registered IDbListener a new DataCollectionDbHelper, which loads table configs from a raw
 * resource and creates, conditionally creates or clears tables. setListener has to run before the
 * database is first opened for those callbacks to reach the listener; without one they are only
 * logged and no tables are made. getTestingUtil lets tests install and later drop their own
 * instance in the singleton field.
 */
package com.valsaro.diagnostics.frameworks.datacollection.accessapi.impl;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;
import com.j256.ormlite.table.DatabaseTableConfigLoader;
import com.j256.ormlite.table.TableUtils;
import com.valsaro.diagnostics.frameworks.common.DatabaseVersion;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.DataType;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.IDataCollectionDbHelper;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.IDbListener;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.IFrameworkDbHelper;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.StoredData;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Constraints;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Utils;
import com.valsaro.diagnosticsdk.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.sql.SQLException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class FrameworkDbHelper implements IFrameworkDbHelper {
    public final static String DB_NAME = "data_collection.db";
    private static final int CONFIG_FILE_RES_ID = R.raw.ormlite_config_dc;
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed helper
     * to threads that skip the lock.
     */
    private static volatile FrameworkDbHelper instance;

    private final OrmLiteHelperImpl ormLiteHelper;

    /**
     * Maps each data class to its table config parsed from the raw resource; if several configs
     * name the same class the later one wins. A parse failure yields an empty map, which makes
     * every create fall back to the class annotations, and the reader is closed either way.
     */
    private static Map<Class<?>, DatabaseTableConfig<?>> getConfig(Context context) {
        Map<Class<?>, DatabaseTableConfig<?>> tableConfigs;
        InputStream stream = context.getResources().openRawResource(CONFIG_FILE_RES_ID);
        InputStreamReader reader = new InputStreamReader(stream, Charset.defaultCharset());
        BufferedReader bufferedReader = new BufferedReader(reader);
        try {
            List<DatabaseTableConfig<?>> dbTableConfigs = DatabaseTableConfigLoader.loadDatabaseConfigFromReader(bufferedReader);
            tableConfigs = new HashMap<>(dbTableConfigs.size());
            for (DatabaseTableConfig<?> config : dbTableConfigs) {
                tableConfigs.put(config.getDataClass(), config);
            }
        } catch (SQLException e) {
            Timber.e(e);
            tableConfigs = Collections.emptyMap();
        } finally {
            try {
                bufferedReader.close();
            } catch (IOException e) {
                Timber.e(e);
            }
        }
        return tableConfigs;
    }

    /**
     * The first caller's context decides the instance; later calls return it and ignore their
     * context. The volatile field is read once into a local on the fast path and rechecked under
     * the lock, so two racing callers do not both construct.
     */
    public static FrameworkDbHelper getInstance(Context context) {
        FrameworkDbHelper localInstance = instance;
        if (localInstance == null) {
            synchronized (FrameworkDbHelper.class) {
                localInstance = instance;
                if (localInstance == null) {
                    instance = localInstance = new FrameworkDbHelper(context.getApplicationContext());
                }
            }
        }
        return localInstance;
    }

    public static Utils.ITestableSingletonControl<FrameworkDbHelper> getTestingUtil() {
        return new Utils.ITestableSingletonControl<FrameworkDbHelper>() {
            private FrameworkDbHelper testableInstance;

            @Override
            public FrameworkDbHelper createTestableInstance(Object... ctorArgs) {
                // An existing singleton only triggers a warning and is then replaced, so
                // getInstance callers afterwards see the testable instance.
                Constraints.warnIfTrue(instance != null, "Singleton already exists, did you forget to call forgetTestableInstance(T singleton)?");
                // Zero arguments are rejected here and more than two at the final else; one is a
                // context, two add a database name that may be null.
                Constraints.throwIfTrue(ctorArgs.length < 1, "Invalid number of args");

                if (ctorArgs.length == 1) {
                    checkFirstParameter(ctorArgs[0]);
                    Context context = (Context) ctorArgs[0];

                    instance = testableInstance = new FrameworkDbHelper(context);
                } else if (ctorArgs.length == 2){
                    checkFirstParameter(ctorArgs[0]);
                    Context context = (Context) ctorArgs[0];
                    Constraints.throwIfFalse(ctorArgs[1] == null || ctorArgs[1] instanceof String,
                            String.format("Invalid arg type, %s should be %s", "dbName", "String or null"));
                    String dbName = (String) ctorArgs[1];

                    instance = testableInstance = new FrameworkDbHelper(context, dbName);
                } else {
                    throw new IllegalArgumentException("Invalid number of args");
                }

                return testableInstance;
            }

            private void checkFirstParameter(Object ctorArg) {
                Constraints.throwIfFalse(ctorArg instanceof Context,
                        String.format("Invalid arg type, %s should be %s", "context", "Context"));
            }

            @Override
            public void forgetTestableInstance() {
                // Each control remembers only the instance it created, so it refuses to clear a
                // singleton made by getInstance or another control; if neither exists both are
                // null and the call just clears the field.
                Constraints.throwIfTrue(instance != testableInstance, "Singleton was not created as testable");
                instance = null;
            }
        };
    }



    @Override
    public <T extends StoredData, D> Dao<T, D> getDao(DataType<T> dataType) throws SQLException {
        // Only the data class is passed on, so DataTypes that differ just by tag receive the same
        // DAO.
        return ormLiteHelper.getDao(dataType.type);
    }

    public OrmLiteHelperImpl getOrmLiteHelper() {
        return ormLiteHelper;
    }

    @Override
    public void setListener(IDbListener listener) {
        ormLiteHelper.setListener(listener);
    }

    private FrameworkDbHelper(Context context) {
        this(context, DB_NAME);
    }

    private FrameworkDbHelper(Context context, String dbName) {
        Context applicationContext = context.getApplicationContext();
        // This version goes to SQLiteOpenHelper, so raising it above the version stored in the
        // file makes the next open call onUpgrade with both numbers.
        int currentVersion = DatabaseVersion.getCurrentVersion();
        ormLiteHelper = new OrmLiteHelperImpl(applicationContext, dbName, currentVersion);
    }

    public static class OrmLiteHelperImpl extends OrmLiteSqliteOpenHelper {
        /**
         * Volatile because setListener and the open callbacks may run on different threads; each
         * callback reads whatever listener was last set.
         */
        private volatile IDbListener listener;
        private final Context context;

        public OrmLiteHelperImpl(Context context, String databaseName,
                int databaseVersion) {
            super(context, databaseName, null, databaseVersion);
            this.context = context;
        }

        @Override
        public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
            if (listener == null) {
                Timber.d("No database listener attached to " + this.getClass().getSimpleName());
            } else {
                // Each callback builds a fresh DataCollectionDbHelper, so configs are reloaded
                // from the resource and retry flags start cleared.
                listener.onCreateDatabase(new DataCollectionDbHelper(connectionSource, context));
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase sqLiteDatabase,
                ConnectionSource connectionSource,
                int oldVersion,
                int newVersion) {
            if (listener == null) {
                Timber.d("No database listener attached to " + this.getClass().getSimpleName());
            } else {
                listener.onUpgradeDatabase(new DataCollectionDbHelper(connectionSource, context),
                        oldVersion, newVersion);
            }
        }

        public void setListener(IDbListener listener) {
            this.listener = listener;
        }
    }

    public static class DataCollectionDbHelper implements IDataCollectionDbHelper {
        private final ConnectionSource connectionSource;
        private final Map<Class<?>, DatabaseTableConfig<?>> tableConfigs;
        /**
         * Each pair records the last DataType seen by a create method and whether its one retry is
         * used; the flag resets only when the type changes. Example: create(A) fails, retries
         * once, fails and logs; a later create(A) on the same helper keeps the flag set and logs
         * its failure without retrying, while create(B) resets it.
         */
        private boolean retryCreateMethodPerformed = false;
        private DataType dataTypeCreate;
        private boolean retryCreteIfNotExistsMethodPerformed = false;
        private DataType dataTypeCreteIfNotExists;

        public DataCollectionDbHelper(ConnectionSource connectionSource, Context context) {
            this.connectionSource = connectionSource;
            tableConfigs = getConfig(context);
        }

        @Override
        public <T extends StoredData> void create(@NonNull DataType<T> dataType) {
            if (!dataType.equals(dataTypeCreate)) {
                retryCreateMethodPerformed = false;
                dataTypeCreate = dataType;
            }
            // Failures are logged, not thrown, so callers such as the listener callbacks cannot
            // tell whether the table now exists.
            try {
                // Prefer the preloaded table config when one exists for this class
                if (tableConfigs.containsKey(dataType.type)) {
                    TableUtils.createTable(connectionSource, tableConfigs.get(dataType.type));
                } else {
                    TableUtils.createTable(connectionSource, dataType.type);
                }
            } catch (SQLException e) {
                final String message = "Can't create table for " + dataType;
                if (!retryCreateMethodPerformed) {
                    retryCreateMethodPerformed = true;
                    Timber.i(message + ". Perform re-try.");
                    // The recursive call sees the same DataType, so the flag is not reset and a
                    // second failure ends in the else branch.
                    create(dataType);
                } else {
                    Timber.d(message + ". Re-try failed.");
                    Timber.e(e);
                }
            }
        }

        /**
         * Creates a table {@link #create(DataType)} if it doesn't already exist.
         *
         * @param dataType a data type
         * @param <T> type of data element 
         */
        @Override
        public <T extends StoredData> void createIfNotExists(@NonNull DataType<T> dataType) {
            if (!dataType.equals(dataTypeCreteIfNotExists)) {
                retryCreteIfNotExistsMethodPerformed = false;
                dataTypeCreteIfNotExists = dataType;
            }
            try {
                // Prefer the preloaded table config when one exists for this class
                if (tableConfigs.containsKey(dataType.type)) {
                    TableUtils.createTableIfNotExists(connectionSource, tableConfigs.get(dataType.type));
                } else {
                    TableUtils.createTableIfNotExists(connectionSource, dataType.type);
                }
            } catch (SQLException e) {
                final String message = "Can't create (createIfNotExists) table for " + dataType;
                if (!retryCreteIfNotExistsMethodPerformed) {
                    retryCreteIfNotExistsMethodPerformed = true;
                    Timber.i(message + ". Perform re-try.");
                    // Same single retry as create, tracked by its own pair of fields so the two
                    // methods do not share retry state.
                    createIfNotExists(dataType);
                } else {
                    Timber.d(message + ". Re-try failed.");
                    Timber.e(e);
                }
            }
        }

        /**
         * Clear all entries from persisted {@link DataType}
         * 
         * @param dataType a data type
         * @param <T> type of data element
         */
        @Override
        public <T extends StoredData> void clearTable(DataType<T> dataType) {
            // A missing type is logged and ignored instead of thrown.
            if (dataType == null || dataType.type == null) {
                Timber.d("Data type is required to identify table and cannot be null.");
                return;
            }
            try {
                // Drops with errors ignored, then recreates from the class annotations rather than
                // the preloaded config; if recreation fails, the table stays missing and the error
                // is only logged.
                TableUtils.dropTable(connectionSource, dataType.type, true);

                TableUtils.createTable(connectionSource, dataType.type);
                Timber.d("Clearing table with type " + dataType.type.toString());
            } catch (SQLException e) {
                Timber.d("Can't clear table with type " + dataType.type.toString());
                Timber.e(e);
            }
        }
    }
}
