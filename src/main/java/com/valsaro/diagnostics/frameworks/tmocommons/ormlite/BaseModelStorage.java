package com.valsaro.diagnostics.frameworks.tmocommons.ormlite;

import com.j256.ormlite.dao.CloseableIterator;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.valsaro.diagnostics.flushevents.core.DBFlushModule;
import com.valsaro.diagnostics.flushevents.core.DBFlushStorage;
import com.valsaro.diagnostics.flushevents.storage.DBFlushTableModel;
import com.valsaro.diagnostics.flushevents.storage.TableEventMap;
import com.valsaro.diagnostics.frameworks.ormlite.OrmDbHelperBase;
import com.valsaro.diagnostics.frameworks.tmocommons.time.DateTimeUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import timber.log.Timber;

/**
 * ORMLite-backed storage that caps the table size and reports every non-empty deletion to the
 * flush storage.
 */
public abstract class BaseModelStorage<T, K> extends BaseModelStorageEventSource {

    /**
     * The default maximum entry count, in case the implementing class does not override
     * {@link #getMaxAllowedEntryCount()}
     */
    private static final long DEFAULT_MAX_ENTRY_COUNT = 5000;

    /**
     * When the maximum amount of entries is reached in the database, this multiplier will
     * determine how many entries will be deleted (ie the oldest 20%)
     */
    private static final double ENTRIES_TO_DELETE_MULTIPLIER = .2;

    public abstract Dao<T, K> createAndGetDao();

    public abstract OrmDbHelperBase getOrmDbHelperBase();

    public abstract void disposeDao();

    /**
     * Deletes the oldest entries.
     *
     * @param quantity number of entries on the table
     */
    private void deleteOldEntries(long quantity,long deleteQuantity) {
        // quantity is only the pre-delete count used for reporting. deleteQuantity bounds how many
        // rows are removed.
        try {
            // Gets the list ordered by id ascending, and performs the removal
            QueryBuilder<T, K> queryBuilder = createAndGetDao().queryBuilder()
                    .selectColumns(getIdColumnName()).orderBy(getIdColumnName(), true)
                    .limit(deleteQuantity);
            DeleteBuilder<T, K> deleteBuilder = createAndGetDao().deleteBuilder();
            // Deletes the rows whose ids are in the subquery of the lowest deleteQuantity ids, so
            // "oldest" means smallest id.
            deleteBuilder.where().in(getIdColumnName(),queryBuilder);
            int deleteCount = deleteBuilder.delete();
            // Reported as LimitReached, with the row count taken before deletion.
            reportDataDeletion(BaseModelStorageEventReasonEnum.LimitReached, quantity, deleteCount);

            Timber.d("too many entries ("+quantity+
                    "), deleting the oldest "+deleteCount);
        } catch (SQLException e) {
            // A failed trim is only logged. The store that triggered it still stands.
            Timber.e(e);
        }

    }

    /**
     * Returns an empty list on query failure, never null.
     */
    private List<T> listEntries(String fieldId, boolean ascending, long quantity) {
        List<T> entries = new ArrayList<>();
        try {
            entries = createAndGetDao().
                    queryBuilder().
                    orderBy(fieldId,ascending).
                    limit(quantity).query();
        } catch (SQLException e) {
            Timber.e(e);
        }
        return entries;
    }


    private void reportDataDeletion(BaseModelStorageEventReasonEnum reason, long quantity, int deleteCount) {
        // Deletions that remove zero rows are not reported.
        if (deleteCount > 0) {
            reportDataRemoval(createAndGetDao().getTableName(), reason, quantity, deleteCount);
        }
    }

    private void reportDataRemoval(String tableName, BaseModelStorageEventReasonEnum reason, long total, long eliminated) {
        // A new module is built for each report. Nothing is recorded if it yields no storage.
        DBFlushStorage dbFlushStorage = new DBFlushModule().getDbFlushStorage();
        if (dbFlushStorage != null) {
            // The event source is always reported as DSDK
            DBFlushTableModel dbFlushTableModel = new DBFlushTableModel(
                    Long.valueOf(total).intValue(),
                    Long.valueOf(eliminated).intValue(),
                    DateTimeUtils.getCurrentTimeStamp(),
                    reason.name(),
                    tableName,
                    new TableEventMap().getEvents(tableName),
                    "DSDK");
            // Both counts were narrowed to int when building the model.
            dbFlushStorage.storeOrUpdate(dbFlushTableModel);
        }
    }

    /**
     * Given a list of encrypted server reports, this will decrypt them using
     * {@link #decryptServerReport(Object)} and return a list with the non-null results
     *
     * @see #decryptServerReport(Object)
     */
    public final List<T> decryptServerReports(List<T> encryptedList) {
        // If list is null returns null. If the list is empty returns an empty list
        if (encryptedList == null) {
            return null;
        }
        List<T> decryptedList = new ArrayList<>();
        // Entries that decrypt to null are dropped, so the result may be shorter than the input.
        for (T encryptedEntry: encryptedList) {
            T decryptedEntry = decryptServerReport(encryptedEntry);
            if (decryptedEntry != null) {
                decryptedList.add(decryptedEntry);
            }
        }
        return decryptedList;
    }

    /**
     * Deletes all the entries in the given list from the database
     *  @param entry entry to delete
     * @param reason
     */
    public void delete(List<T> entry, BaseModelStorageEventReasonEnum reason) {
        try {
            // Counting happens before deleting, so the report carries the table size at deletion
            // time.
            long total = getStoredEntriesCount();
            int deleteCount = createAndGetDao().delete(entry);
            reportDataDeletion(reason, total, deleteCount);

        } catch (SQLException e) {
            Timber.e(e);
        }
    }

    /**
     * Deletes all the entries from the database
     * @param reason
     */
    public void deleteAllEntries(BaseModelStorageEventReasonEnum reason) {
        try {
            long total = getStoredEntriesCount();
            // A builder with no where clause deletes every row.
            int deleteCount = createAndGetDao().deleteBuilder().delete();
            reportDataDeletion(reason, total, deleteCount);
        } catch (SQLException e) {
            Timber.e(e);
        }
    }

    public void deleteByDeleteBuilder(DeleteBuilder builder, BaseModelStorageEventReasonEnum reason) {
        try {
            long total = getStoredEntriesCount();
            int deleteCount = createAndGetDao().delete(builder.prepare());
            reportDataDeletion(reason, total, deleteCount);
        } catch (SQLException e) {
            Timber.e(e);
        }
    }

    /**
     * Deletes entries by ID
     * @param id
     * @param reason
     */
    public void deleteById(K id, BaseModelStorageEventReasonEnum reason) {
        try {
            long total = getStoredEntriesCount();
            int deleteCount = createAndGetDao().deleteById(id);
            reportDataDeletion(reason, total, deleteCount);
        } catch (SQLException e) {
            Timber.e(e);
        }
    }

    /**
     * Deletes entries by IDs
     * @param entryIds
     * @param reason
     */
    public void deleteIds(Collection<K> entryIds, BaseModelStorageEventReasonEnum reason) {
        try {
            long total = getStoredEntriesCount();
            int deleteCount = createAndGetDao().deleteIds(entryIds);
            reportDataDeletion(reason, total, deleteCount);
        } catch (SQLException e) {
            Timber.e(e);
        }
    }

    /**
     * Getter for the name of the database column that defines this entry's id<br/>
     * <b>Should only be overriden in cases where a super class uses the same name for the id<br/>
     * for all table models inheriting from it, so it doesn't change</b>
     *
     * @return default value is "_id"
     */
    public String getIdColumnName() {
        return "_id";
    }

    /**
     * Returns an iterator over all the entries in the database
     * returns null if it fails
     */
    public CloseableIterator<T> getIteratorForAllEntries() {
        // Returns null on failure. On success the caller must close the iterator to release its
        // cursor.
        CloseableIterator<T> closeableIterator = null;
        try {
            closeableIterator = createAndGetDao().closeableIterator();
        } catch (Exception e) {
            Timber.e(e);
        }
        return closeableIterator;
    }

    /**
     * @return the maximum number of entries allowed for this entry type, by default
     *  {@link #DEFAULT_MAX_ENTRY_COUNT}
     */
    public long getMaxAllowedEntryCount() {
        return DEFAULT_MAX_ENTRY_COUNT;
    }

    public long getStoredEntriesCount() {
        long total = 0;
        try {
            // Any SQL failure yields 0, which makes trimDatabaseIfNeeded skip trimming.
            total = createAndGetDao().countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return total;
    }

    public List<T> listAllEntries(String fieldId, boolean ascending) {
        List<T> entries = new ArrayList<>();
        try {
            entries = createAndGetDao().
                    queryBuilder().
                    orderBy(fieldId,ascending).query();
        } catch (SQLException e) {
            Timber.e(e);
        }
        return entries;
    }

    public List<T> listEntriesAscending(String fieldId,long quantity) {
        return listEntries(fieldId, true,quantity);
    }

    public List<T> listEntriesDescending(String fieldId,long quantity) {
        return listEntries(fieldId, false,quantity);
    }

    /**
     * Stores the new info
     * @param result the {@link T} to be stored
     */
    public void store(T result) {
        storeOrUpdate(result);
    }

    /**
     * Stores the new info
     * @param result the {@link T} to be stored
     */
    public void storeOrUpdate(T result) {
        storeWithDeleteOldEntries(result);
    }

    public void storeWithDeleteOldEntries(T result) {
        try {
            // Inserts or updates by id. Every store is followed by a trim check, which costs an
            // extra count query.
            createAndGetDao().createOrUpdate(result);
            trimDatabaseIfNeeded();
        } catch (SQLException e) {
            Timber.e(e);
        }
    }

    /**
     * When the total amount of records reaches {@link #getMaxAllowedEntryCount()}, deletes the
     * oldest records, their number given by {@link #getEntriesNumberToDelete(long)}
     */
    public void trimDatabaseIfNeeded() {
        long totalEntryCount = getStoredEntriesCount();
        // Trimming starts once the count reaches the cap, not only after it exceeds it.
        if (totalEntryCount < getMaxAllowedEntryCount()) {
            return;
        }
        // Example: with the default cap of 5000 and 5000 rows, the 1000 lowest-id rows go, leaving
        // 4000. The amount depends on the cap, not the current count, so 6000 rows also lose only
        // 1000.
        deleteOldEntries(totalEntryCount, getEntriesNumberToDelete(getMaxAllowedEntryCount()));
    }

    /**
     * Deletes an entry
     * @param baseModel entry to delete
     * @param reason
     */
    public void delete(T baseModel, BaseModelStorageEventReasonEnum reason) {
        try {
            long total = getStoredEntriesCount();
            int deleteCount = createAndGetDao().delete(baseModel);
            reportDataDeletion(reason, total, deleteCount);

        } catch (SQLException e) {
            Timber.e(e);
        }
    }

    /**
     * Calculates how many entries need to be deleted given the current amount
     * of possible entries according to {@link #ENTRIES_TO_DELETE_MULTIPLIER}.
     *
     * @param maxEntryQuantity quantity of possible entries
     * @return count of entries to delete
     */
    private long getEntriesNumberToDelete(long maxEntryQuantity) {
        // The cast truncates toward zero: a cap of 4 gives 0 rows to delete, and a cap of 12 gives
        // 2.
        return (long) (maxEntryQuantity * ENTRIES_TO_DELETE_MULTIPLIER);
    }

    /**
     * Override this in cases where server integration and reporting was used and the entries<br/>
     * information became encrypted. By default the same object is returned.
     *
     * @param encryptedObject the entry before it was decrypted
     * @return the entry after it was decrypted
     */
    public T decryptServerReport(T encryptedObject) {
        // The default is identity. An override returning null drops the entry from
        // decryptServerReports.
        return encryptedObject;
    }
}
