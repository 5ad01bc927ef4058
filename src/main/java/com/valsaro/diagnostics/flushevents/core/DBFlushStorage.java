/*
 * ORMLite SQLite helper for a single table of DBFlushTableModel rows, with an ON/OFF status that
 * gates writes. startWorking sets ON and creates the table; stopWorking sets OFF and drops the
 * table with all its rows. Each store first trims the oldest rows once the count passes MAX_ROWS,
 * then creates or updates the record. Readers take rows by ascending _id up to a limit and delete
 * them by list. SQLExceptions are logged, and the methods then return null, 0 or nothing.
 */
package com.valsaro.diagnostics.flushevents.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.valsaro.diagnostics.flushevents.storage.DBFlushTableModel;

import java.sql.SQLException;
import java.util.List;

import timber.log.Timber;

public class DBFlushStorage extends OrmLiteSqliteOpenHelper {

    public static Long limit = 100L;
    /**
     * Starts null, not OFF, so storeOrUpdate writes records before startWorking or stopWorking is
     * ever called.
     */
    private WorkingStatus status;
    /**
     * With integer arithmetic the trim size below is 3500 * 20 / 100 = 700 rows.
     */
    private int MAX_ROWS = 3500;

    //NOTE: (20% of MAX_ROWS), This constant is to support Trim, the oldest 20% of records are trimmed once MAX_ROWS is exceeded
    private Long numberOfEntriesToDelete = Long.valueOf(MAX_ROWS * 20 / 100);
    private Dao dBFlushDao;

    public DBFlushStorage(Context context, String databaseName, SQLiteDatabase.CursorFactory factory, int databaseVersion) {
        super(context, databaseName, factory, databaseVersion);
        try {
            // If the DAO can't be created the field stays null.
            dBFlushDao = getDao(DBFlushTableModel.class);
        } catch (SQLException e) {
            Timber.e(e);
        }
    }


    public WorkingStatus getStatus() {
        return status;
    }

    public void setStatus(WorkingStatus status) {
        this.status = status;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        createFreshTable(connectionSource);
    }

    public enum WorkingStatus {
        ON,
        OFF
    }


    public Dao getdBFlushDao() {
        return dBFlushDao;
    }


    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int DB_VERSION_OLD, int DB_VERSION_NEW) {
        try {
            TableUtils.clearTable(connectionSource, DBFlushTableModel.class);
            TableUtils.dropTable(connectionSource, DBFlushTableModel.class, true);
            TableUtils.createTableIfNotExists(connectionSource, DBFlushTableModel.class);
        } catch (SQLException e) {
            Timber.e(e);
        }
    }

    public void storeOrUpdate(DBFlushTableModel build) {
        Timber.d("DBFlushTableModel stored:" + build.toString());

        // if feature in OFF, halt new records to enter DB
        if (getStatus() == WorkingStatus.OFF) {
            return;
        }

        // if feature is ON, allow new records to get into DB storage
        try {
            // Trim runs before insert. Example: at 3500 rows nothing is trimmed and the insert
            // makes 3501; on the next store 3501 > 3500, the 700 oldest go (2801) and the insert
            // makes 2802.
            checkForCapacityandTrim(); // keep data storage under controlled limits
            getdBFlushDao().createOrUpdate(build);
        } catch (SQLException e) {
            Timber.e(e);
        }
    }


    private void checkForCapacityandTrim() throws SQLException {
        // The comparison is strict, so the table can hold MAX_ROWS + 1 rows between stores.
        if (getdBFlushDao().countOf() > MAX_ROWS) {
            //1. Build query to extract the timestamps of the oldest Records
            QueryBuilder queryBuilder = getdBFlushDao().queryBuilder().selectColumns("yyyy:mm:dd").orderBy("yyyy:mm:dd", true).limit(numberOfEntriesToDelete);

            //2. Build DeleteBuilder with the timestamps of Records, from previous step
            DeleteBuilder db = getdBFlushDao().deleteBuilder();
            // Deletes every row whose "yyyy:mm:dd" value is among the 700 smallest, so rows
            // sharing a value with that set go too and more than 700 can be removed.
            db.where().in("yyyy:mm:dd", queryBuilder);

            //3. Delete the older <FEW> entries
            Timber.d("DBF deleting the oldest " + db.delete());
        }
    }

    public long getRowCount() {
        long toReturn = 0;
        try {
            // On error this returns 0, which looks the same as an empty table.
            return getdBFlushDao().countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return toReturn;
    }

    public void startWorking() {
        setStatus(WorkingStatus.ON);
        // createTableIfNotExists makes repeated start calls harmless when the table already
        // exists.
        createFreshTable(dBFlushDao.getConnectionSource());
    }

    public void stopWorking() {
        setStatus(WorkingStatus.OFF);
        dropEverything();
    }

    private void createFreshTable(ConnectionSource connectionSource) {
        try {
            TableUtils.createTableIfNotExists(connectionSource, DBFlushTableModel.class);
        } catch (SQLException e) {
            Timber.e(e);
        }
    }


    private void dropEverything() {
        try {
            // ORMLite's third argument ignores errors, so dropping a table that is already gone
            // does not fail.
            TableUtils.dropTable(dBFlushDao.getConnectionSource(), DBFlushTableModel.class, true);
        } catch (SQLException e) {
            Timber.e(e);
        }
    }


    public List<DBFlushTableModel> getReports(long limit) {
        try {
            // Returns up to limit rows, lowest _id first; returns null on error.
            return getdBFlushDao().queryBuilder().orderBy("_id", true).limit(limit).query();
        } catch (SQLException e) {
            Timber.e(e);
        }
        return null;
    }


    public int deleteRows(List<DBFlushTableModel> tobeDeleted) {
        try {
            // Returns the number of rows deleted, or 0 when the delete fails.
            return getdBFlushDao().delete(tobeDeleted);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }
}
