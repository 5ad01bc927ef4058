/*
 * Persists trigger UUIDs in an ORMLite table and runs every database access on its own executor.
 * Writes are fire-and-forget, and the read returns an Operation that the caller listens on. A
 * closed flag, set when the DAO cannot be obtained or after close, turns each method into a logged
 * no-op, and getAllStoredUuids then returns null.
 */
package com.valsaro.diagnostics.frameworks.triggers;

import com.j256.ormlite.dao.CloseableIterator;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.valsaro.diagnostics.frameworks.tmocommons.operations.Operation;
import com.valsaro.diagnostics.frameworks.tmocommons.operations.SynchronousOperation;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.ExecutorServiceFactory;
import com.valsaro.diagnostics.frameworks.triggers.database.AlarmTriggerDbData;
import com.valsaro.diagnostics.frameworks.triggers.database.AlarmTriggerOrmDbHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;

import timber.log.Timber;

public class AlarmTriggerStorage {

    private Dao<AlarmTriggerDbData, ?> dao;
    private ExecutorService executorService;
    private boolean closed;

    public AlarmTriggerStorage(
            ExecutorServiceFactory executorServiceFactory,
            AlarmTriggerOrmDbHelper alarmTriggerOrmDbHelper
    ) {

        // If getDao throws, the executor is never created and the storage starts closed.
        try {
            dao = alarmTriggerOrmDbHelper.getDao(AlarmTriggerDbData.class);
            executorService = executorServiceFactory.makeExecutorService();
            closed = false;

        } catch (SQLException e) {
            Timber.e(e);
            closed = true;
        }
    }

    /**
     * shutdownNow interrupts running tasks and drops queued ones, so writes requested just before
     * close may never reach the database. Calling close again only resets the fields.
     */
    public void close() {
        if (null != executorService) {
            executorService.shutdownNow();
            executorService = null;
        }
        dao = null;
        closed = true;
    }

    /**
     * Deletes rows whose uuid column equals the string form of any given id. SQL errors are logged
     * and that delete is lost.
     */
    public void deleteAllByUuids(final List<UUID> uuids) {
        if (closed) {
            Timber.w("storage is closed, can't deleteAllByUuids");
            return;
        }
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                DeleteBuilder<AlarmTriggerDbData, ?> deleteBuilder = dao.deleteBuilder();
                try {
                    List<String> uuidsList = new ArrayList<>();
                    for (UUID id : uuids) {
                        uuidsList.add(id.toString());
                    }
                    deleteBuilder.where().in("uuid", uuidsList);
                    deleteBuilder.delete();
                } catch (SQLException e) {
                    Timber.e(e);
                }
            }
        });


    }

    public void deleteByUuid(UUID id) {
        deleteAllByUuids(Collections.singletonList(id));
    }

    /**
     * Callers must check for null, which means the storage is closed. The query runs on the
     * executor, and the returned operation is that same task, so its listeners get the result once
     * it has run. Each row id is parsed back with UUID.fromString, and the iterator is closed in
     * finally.
     */
    public Operation<List<UUID>> getAllStoredUuids() {
        if (closed) {
            Timber.w("storage is closed, can't getAllStoredUuids");
            return null;
        }

        SynchronousOperation<List<UUID>> op = new SynchronousOperation<List<UUID>>() {
            @Override
            public List<UUID> performOperation() {
                CloseableIterator<AlarmTriggerDbData> iterator = null;
                try {
                    iterator = dao.closeableIterator();
                    List<UUID> strings = new ArrayList<>();
                    while (iterator.hasNext()) {
                        strings.add(UUID.fromString(iterator.next().getId()));
                    }
                    return strings;
                } finally {
                    if (iterator != null) {
                        iterator.closeQuietly();
                    }
                }
            }
        };
        executorService.execute(op);

        return op;
    }

    /**
     * Wraps the UUID string as a row id. createOrUpdate is used because schedule stores the same
     * UUID again on every re-arm.
     */
    public void storeUuid(final UUID id) {
        if (closed) {
            Timber.w("storage is closed, can't storeUuid");
            return;
        }
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                AlarmTriggerDbData alarmTriggerDbData = new AlarmTriggerDbData();
                alarmTriggerDbData.setId(id.toString());
                try {
                    dao.createOrUpdate(alarmTriggerDbData);
                } catch (SQLException e) {
                    Timber.e(e);
                }
            }
        });


    }

}
