/*
 * Wraps an ORMLite Dao for StoredData rows so that every insert path first trims the table and
 * then forwards to the wrapped dao. The create, createIfNotExists, createOrUpdate and
 * collection-create overrides all call trimDatabaseIfNeeded before inserting. When the row count
 * has reached the cap, the oldest rows by timestamp are deleted; if any were removed, the removal
 * is logged and recorded through DBFlushStorage. The extra delete overloads that take a
 * BaseModelStorageEventReasonEnum report explicit deletes the same way. Every other Dao method
 * passes straight to the wrapped dao, and the raw-query overloads add a warning log.
 */
package com.valsaro.diagnostics.frameworks.datacollection;

import com.j256.ormlite.dao.CloseableIterator;
import com.j256.ormlite.dao.CloseableWrappedIterable;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DatabaseResultsMapper;
import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.dao.ObjectCache;
import com.j256.ormlite.dao.RawRowMapper;
import com.j256.ormlite.dao.RawRowObjectMapper;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.FieldType;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.GenericRowMapper;
import com.j256.ormlite.stmt.PreparedDelete;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.PreparedUpdate;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.support.DatabaseConnection;
import com.j256.ormlite.support.DatabaseResults;
import com.j256.ormlite.table.ObjectFactory;
import com.valsaro.diagnostics.flushevents.core.DBFlushModule;
import com.valsaro.diagnostics.flushevents.core.DBFlushStorage;
import com.valsaro.diagnostics.flushevents.storage.DBFlushTableModel;
import com.valsaro.diagnostics.flushevents.storage.TableEventMap;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.StoredData;
import com.valsaro.diagnostics.frameworks.tmocommons.ormlite.BaseModelStorageEventReasonEnum;
import com.valsaro.diagnostics.frameworks.tmocommons.time.DateTimeUtils;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import timber.log.Timber;

/**
 * Implements the raw Dao type, so the overridden methods take Object parameters and cast them to T
 * or ID before handing them to the typed delegate.
 */
public class DataCollectionDao<T extends StoredData, ID> implements Dao {

    /**
     * Row count at which trimming starts; the check is rowCount < this value, so a table holding
     * exactly 3500 rows is trimmed.
     */
    public static final long DEFAULT_MAX_ENTRY_COUNT = 3500;
    /**
     * Share of the cap removed per trim: 3500 * 0.2 = 700 rows.
     */
    private static final double ENTRIES_TO_DELETE_MULTIPLIER = 0.2;

    /**
     * Typed delegate that receives every call; apart from the static constants this is the only
     * state the class holds.
     */
    private final Dao<T, ID> dao;


    public DataCollectionDao(Dao<T, ID> dao) {
        this.dao = dao;
    }


    /**
     * Runs before each insert, so the check sees the count without the incoming rows. With 3499
     * rows, one create goes through untrimmed to 3500; the next create first deletes the oldest
     * 700 and then inserts, leaving 2801. Only the default cap is ever passed here.
     */
    public void trimDatabaseIfNeeded() throws SQLException {
        long rowCount = dao.countOf();
        if (rowCount < DEFAULT_MAX_ENTRY_COUNT) {
            return;
        }

        deleteOldEntries(rowCount, getEntriesNumberToDelete(DEFAULT_MAX_ENTRY_COUNT));
    }

    private void tableStatusForAdding(T... values) {
    }

    /**
     * Removes the oldest rows by matching the timestamp column against a subquery of the lowest
     * timestamps, then reports the removal. The match is on timestamp values, not ids, so every
     * row sharing one of the selected timestamps is deleted and deleted can exceed
     * entriesNumberToDelete.
     */
    private void deleteOldEntries(long rowCount, long entriesNumberToDelete) throws SQLException {

        // Ascending order puts the oldest timestamps first, and limit caps the subquery at the
        // requested count.
        QueryBuilder<T, ID> queryBuilder = dao.queryBuilder().selectColumns(getTimeStampColumnName())
                .orderBy(getTimeStampColumnName(), true)
                .limit(entriesNumberToDelete);

        DeleteBuilder<T, ID> deleteBuilder = dao.deleteBuilder();
        deleteBuilder.where().in(getTimeStampColumnName(), queryBuilder);

        // deleted is the affected-row count returned by the delete, and it alone decides whether
        // anything is reported.
        int deleted = deleteBuilder.delete();
        Timber.d("too many entries (" + rowCount + "), deleting the oldest " + entriesNumberToDelete);

        // The return value is ignored here; the call is made only for its reporting side effect.
        getDeleteCount(BaseModelStorageEventReasonEnum.LimitReached, rowCount, deleted);
    }

    /**
     * Public and non-final, so a subclass using another column can override it; the select, the
     * ordering and the delete condition all read this one name.
     */
    public String getTimeStampColumnName() {
        return "timestamp";
    }

    /**
     * Multiplies, then truncates toward zero: 3500 gives 700, and a cap of 3 would give 0.
     */
    private long getEntriesNumberToDelete(long maxEntriesCount) {
        return (long) (maxEntriesCount * ENTRIES_TO_DELETE_MULTIPLIER);
    }

    /**
     * Reports a removal only when deleteCount is positive and returns deleteCount unchanged, which
     * lets the reason-taking delete overloads return it directly. The database name passed on is
     * fixed for every table.
     */
    private int getDeleteCount(BaseModelStorageEventReasonEnum deleteReason, long rowCount, int deleteCount) throws SQLException {

        if (deleteCount > 0) {
            notifyAboutEntriesRemoval(
                    "data_collection.db",
                    dao.getTableName(),
                    deleteReason,
                    rowCount,
                    deleteCount);
        }
        return deleteCount;
    }
    /**
     * Logs the removal at error level, then stores a DBFlushTableModel when the module supplies a
     * storage; if getDbFlushStorage returns null, no record is written.
     */
    private void notifyAboutEntriesRemoval(String databaseName,
                                           String tableName,
                                           BaseModelStorageEventReasonEnum reason,
                                           long rowCount, long deletedCount) throws SQLException {
        // dao.countOf() here runs after the delete, so the logged total is the rows remaining,
        // while rowCount is the count taken before.
        Timber.e("too many entries (" + rowCount + "), deleting the oldest " +
                deletedCount + "\n Total row count in table " + dao.getTableName() +
                "\n is = " + dao.countOf());

        // A new DBFlushModule is built for every report rather than kept in a field.
        DBFlushStorage dbFlushStorage = new DBFlushModule().getDbFlushStorage();
        if (null != dbFlushStorage) {
            // Long.intValue narrows both counts to int. The event list comes from TableEventMap
            // for this table name, and the source tag is fixed.
            DBFlushTableModel dbFlushTableModel = new DBFlushTableModel(
                    Long.valueOf(rowCount).intValue(),
                    Long.valueOf(deletedCount).intValue(),
                    DateTimeUtils.getCurrentTimeStamp(),
                    reason.name(),
                    tableName,
                    new TableEventMap().getEvents(tableName),
                    "DSDK");

            dbFlushStorage.storeOrUpdate(dbFlushTableModel);
        }
    }

    @Override
    public void assignEmptyForeignCollection(Object instance, String fieldName) throws SQLException {
        dao.assignEmptyForeignCollection((T) instance, fieldName);
    }

    @Override
    public Object callBatchTasks(Callable callable) throws Exception {
        return dao.callBatchTasks(callable);
    }

    @Override
    public void clearObjectCache() {
       dao.clearObjectCache();
    }

    @Override
    public void closeLastIterator() throws IOException {
        dao.closeLastIterator();
    }

    @Override
    public CloseableIterator closeableIterator() {
        return dao.closeableIterator();
    }

    @Override
    public void commit(DatabaseConnection databaseConnection) throws SQLException {
        dao.commit(databaseConnection);
    }

    @Override
    public long countOf() throws SQLException {
        return dao.countOf();
    }

    /**
     * Trimming runs before the insert, so the new row is never among the rows it deletes.
     */
    @Override
    public int create(Object data) throws SQLException {
        tableStatusForAdding((T) data);
        trimDatabaseIfNeeded();
        return dao.create((T) data);
    }

    @Override
    public Object createIfNotExists(Object data) throws SQLException {
        tableStatusForAdding((T) data);
        trimDatabaseIfNeeded();
        return dao.createIfNotExists((T) data);
    }

    @Override
    public CreateOrUpdateStatus createOrUpdate(Object data) throws SQLException {
        // Trims on updates too, because whether the row exists is only decided inside the
        // delegate.
        tableStatusForAdding((T) data);
        trimDatabaseIfNeeded();
        return dao.createOrUpdate((T) data);
    }

    @Override
    public DeleteBuilder deleteBuilder() {
        return dao.deleteBuilder();
    }

    @Override
    public void endThreadConnection(DatabaseConnection databaseConnection) throws SQLException {
        dao.endThreadConnection(databaseConnection);
    }

    @Override
    public int executeRaw(String statement, String... arguments) throws SQLException {
        return dao.executeRaw(statement, arguments);
    }

    @Override
    public int executeRawNoArgs(String statement) throws SQLException {
        return dao.executeRawNoArgs(statement);
    }

    @Override
    public Object extractId(Object data) throws SQLException {
        return dao.extractId((T) data);
    }

    @Override
    public FieldType findForeignFieldType(Class clazz) {
        return dao.findForeignFieldType(clazz);
    }

    @Override
    public ConnectionSource getConnectionSource() {
        return dao.getConnectionSource();
    }

    @Override
    public Class getDataClass() {
        return dao.getDataClass();
    }

    @Override
    public ForeignCollection getEmptyForeignCollection(String fieldname) throws SQLException {
        return dao.getEmptyForeignCollection(fieldname);
    }

    @Override
    public ObjectCache getObjectCache() {
        return dao.getObjectCache();
    }

    @Override
    public RawRowMapper getRawRowMapper() {
        return dao.getRawRowMapper();
    }

    @Override
    public GenericRowMapper getSelectStarRowMapper() throws SQLException {
        return dao.getSelectStarRowMapper();
    }

    @Override
    public String getTableName() {
        return dao.getTableName();
    }


    @Override
    public CloseableWrappedIterable getWrappedIterable() {
        return dao.getWrappedIterable();
    }

    @Override
    public boolean idExists(Object id) throws SQLException {
        return dao.idExists((ID)id);
    }

    @Override
    public boolean isAutoCommit(DatabaseConnection databaseConnection) throws SQLException {
        return dao.isAutoCommit(databaseConnection);
    }

    @Override
    public boolean isTableExists() throws SQLException {
        return dao.isTableExists();
    }

    @Override
    public boolean isUpdatable() {
        return dao.isUpdatable();
    }

    @Override
    public Object mapSelectStarRow(DatabaseResults databaseResults) throws SQLException {
        return dao.mapSelectStarRow(databaseResults);
    }

    @Override
    public void notifyChanges() {
        dao.notifyChanges();
    }

    @Override
    public String objectToString(Object data) {
        return dao.objectToString((T) data);
    }

    @Override
    public boolean objectsEqual(Object data1, Object data2) throws SQLException {
        return dao.objectsEqual((T)data1, (T)data2);
    }

    @Override
    public List query(PreparedQuery preparedQuery) throws SQLException {
        return dao.query(preparedQuery);
    }

    @Override
    public QueryBuilder<T, ID> queryBuilder() {
        return dao.queryBuilder();
    }

    @Override
    public List queryForAll() throws SQLException {
        return dao.queryForAll();
    }

    @Override
    public List<T> queryForEq(String fieldName, Object value) throws SQLException {
        return dao.queryForEq(fieldName, value);
    }

    @Override
    public List queryForFieldValues(Map map) throws SQLException {
        return dao.queryForFieldValues(map);
    }

    @Override
    public List queryForFieldValuesArgs(Map map) throws SQLException {
        return dao.queryForFieldValuesArgs(map);
    }

    @Override
    public Object queryForFirst(PreparedQuery preparedQuery) throws SQLException {
        return dao.queryForFirst(preparedQuery);
    }

    @Override
    public Object queryForId(Object id) throws SQLException {
        return dao.queryForId((ID)id);
    }

    @Override
    public List queryForMatching(Object data) throws SQLException {
        return dao.queryForMatching((T)data);
    }

    @Override
    public List queryForMatchingArgs(Object data) throws SQLException {
        return dao.queryForMatchingArgs((T)data);
    }

    @Override
    public Object queryForSameId(Object data) throws SQLException {
        return dao.queryForSameId((T)data);
    }

    @Override
    public GenericRawResults<String[]> queryRaw(String query, String... arguments) throws SQLException {
        // Each raw-query overload logs this warning on every call before delegating.
        Timber.w("Using raw query : Potential Area of Out of Memory");
        return dao.queryRaw(query, arguments);
    }

    @Override
    public long queryRawValue(String query, String... arguments) throws SQLException {
        Timber.w("Using raw query : Potential Area of Out of Memory");
        return dao.queryRawValue(query, arguments);
    }

    @Override
    public int refresh(Object data) throws SQLException {
        return dao.refresh((T)data);
    }

    @Override
    public void registerObserver(DaoObserver observer) {
        dao.registerObserver(observer);
    }

    @Override
    public void rollBack(DatabaseConnection databaseConnection) throws SQLException {
        dao.rollBack(databaseConnection);
    }

    @Override
    public void setAutoCommit(DatabaseConnection databaseConnection, boolean autoCommit) throws SQLException {
        dao.setAutoCommit(databaseConnection, autoCommit);
    }

    @Override
    public void setObjectCache(boolean enabled) throws SQLException {
        dao.setObjectCache(enabled);
    }

    @Override
    public void setObjectFactory(ObjectFactory objectFactory) {
        dao.setObjectFactory(objectFactory);
    }

    @Override
    public DatabaseConnection startThreadConnection() throws SQLException {
        return dao.startThreadConnection();
    }

    @Override
    public void unregisterObserver(DaoObserver observer) {
        dao.unregisterObserver(observer);
    }

    @Override
    public int update(Object data) throws SQLException {
        return dao.update((T)data);
    }

    @Override
    public UpdateBuilder updateBuilder() {
        return dao.updateBuilder();
    }

    @Override
    public int updateId(Object data, Object newId) throws SQLException {
        return dao.updateId((T) data, (ID)newId);
    }

    @Override
    public int updateRaw(String statement, String... arguments) throws SQLException {
        return dao.updateRaw(statement, arguments);
    }

    @Override
    public long countOf(PreparedQuery preparedQuery) throws SQLException {
        return dao.countOf(preparedQuery);
    }

    @Override
    public CloseableWrappedIterable getWrappedIterable(PreparedQuery preparedQuery) {
        return dao.getWrappedIterable(preparedQuery);
    }

    @Override
    public CloseableIterator iterator() {
        return dao.iterator();
    }

    @Override
    public void setObjectCache(ObjectCache objectCache) throws SQLException {
        dao.setObjectCache(objectCache);
    }

    @Override
    public int update(PreparedUpdate preparedUpdate) throws SQLException {
        return dao.update(preparedUpdate);
    }

    @Override
    public CloseableIterator iterator(int resultFlags) {
        return dao.iterator(resultFlags);
    }

    @Override
    public GenericRawResults<Object[]> queryRaw(String query, DataType[] columnTypes, String... arguments) throws SQLException {
        Timber.w("Using raw query : Potential Area of Out of Memory");
        return dao.queryRaw(query, columnTypes, arguments);
    }

    /**
     * The whole batch is checked once before inserting, so the table can pass the cap by up to the
     * batch size: 3499 rows plus a batch of 100 leaves 3599.
     */
    @Override
    public int create(Collection datas) throws SQLException {
        tableStatusForAdding((T[]) datas.toArray(new StoredData[0]));
        trimDatabaseIfNeeded();
        return dao.create(datas);
    }

    @Override
    public int delete(Object data) throws SQLException {
        return dao.delete((T)data);
    }

    /**
     * Arguments are evaluated left to right, so dao.countOf() takes the row count before
     * delete(data) runs. The number deleted is returned, and it is reported only if positive.
     */
    public int delete(Object data, BaseModelStorageEventReasonEnum deleteReason) throws SQLException {
        return getDeleteCount(deleteReason, dao.countOf(), delete(data));
    }

    @Override
    public int deleteById(Object id) throws SQLException {
        return dao.deleteById((ID)id);
    }

    /**
     * Same order as the reason-taking delete above: count first, then delete, then report.
     */
    public int deleteById(Object id, BaseModelStorageEventReasonEnum deleteReason) throws SQLException {
        return getDeleteCount(deleteReason, dao.countOf(), deleteById(id));
    }

    @Override
    public int deleteIds(Collection ids) throws SQLException {
        return dao.deleteIds(ids);
    }

    /**
     * Count is read before deleteIds runs; a removal is reported only if at least one id matched.
     */
    public int deleteIds(Collection ids, BaseModelStorageEventReasonEnum deleteReason) throws SQLException {
        return getDeleteCount(deleteReason, dao.countOf(), deleteIds(ids));
    }

    @Override
    public CloseableIterator iterator(PreparedQuery preparedQuery) throws SQLException {
        return dao.iterator(preparedQuery);
    }

    @Override
    public CloseableIterator iterator(PreparedQuery preparedQuery, int resultFlags) throws SQLException {
        return dao.iterator(preparedQuery, resultFlags);
    }

    @Override
    public GenericRawResults queryRaw(String query, DatabaseResultsMapper mapper, String... arguments) throws SQLException {
        Timber.w("Using raw query : Potential Area of Out of Memory");
        return dao.queryRaw(query, mapper, arguments);
    }

    @Override
    public GenericRawResults queryRaw(String query, DataType[] columnTypes, RawRowObjectMapper mapper, String... arguments) throws SQLException {
        Timber.w("Using raw query : Potential Area of Out of Memory");
        return dao.queryRaw(query, columnTypes, mapper, arguments);
    }

    @Override
    public int delete(Collection datas) throws SQLException {
        return dao.delete(datas);
    }

    /**
     * Counts, deletes the collection, then reports with the pre-delete count.
     */
    public int delete(Collection datas, BaseModelStorageEventReasonEnum deleteReason) throws SQLException {
        return getDeleteCount(deleteReason, dao.countOf(), delete(datas));
    }

    @Override
    public GenericRawResults queryRaw(String query, RawRowMapper mapper, String... arguments) throws SQLException {
        Timber.w("Using raw query : Potential Area of Out of Memory");
        return dao.queryRaw(query, mapper, arguments);
    }

    @Override
    public int delete(PreparedDelete preparedDelete) throws SQLException {
        return dao.delete(preparedDelete);
    }

    /**
     * Counts, runs the prepared delete, then reports with the pre-delete count.
     */
    public int delete(PreparedDelete preparedDelete, BaseModelStorageEventReasonEnum deleteReason) throws SQLException {
        return getDeleteCount(deleteReason, dao.countOf(), delete(preparedDelete));
    }
}
