/*
 * Stores and queries hourly report configuration rows through ORMLite, each row carrying closed,
 * finished, sendState, startTime and endTime, and finds other HsReportBaseData rows through their
 * hsReportConfiguration_id column. The current report is the newest row that is not finished, not
 * closed and still NOT_SENT, and getCurrentReportConfigData inserts one when none exists, so every
 * lookup tied to the current report may add a row. finishAllOpenReports ends that row. The send
 * path moves finished NOT_SENT rows to SENDING and later to SENT, markAllSendingSnapshotsAsNotSent
 * rolls SENDING back, and closeAllOpenReports closes finished rows that were never sent.
 */
package com.valsaro.diagnostics.hourlysnapshot;

import androidx.annotation.Nullable;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.StatementBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.frameworks.datacollection.IDaoContainer;
import com.valsaro.diagnostics.frameworks.datacollection.IModuleTask;
import com.valsaro.diagnostics.frameworks.datacollection.IModuleTaskExecutor;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.DataType;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Constraints;

import java.sql.SQLException;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class HsReportDatabaseUtils {
    /**
     * Named booleans make call sites read as conditions. ASCENDING and DESCENDING pick the id sort
     * order, and FINISHED and CLOSED are negated with ! to ask for rows that are not finished or
     * not closed.
     */
    public static final boolean ASCENDING = true;
    public static final boolean CLOSED = true;
    public static final boolean DESCENDING = false;

    public static final boolean FINISHED = true;
    private static final DataType<HsReportConfigurationData> DATA_TYPE = DataType.of(HsReportConfigurationData.class);
    private static final int FIRST_LIST_ITEM = 0;
    /**
     * Row limit for getQueryWithSort, so the sorted single-report lookups fetch at most one row.
     */
    private static final Long SINGLE = 1L;

    @Inject
    public HsReportDatabaseUtils() {
        // Runs member injection on every new instance, including the ones the Dagger factory
        // builds through this @Inject constructor.
        Injection.instance().getComponent().inject(this);
    }

    private Dao<HsReportConfigurationData, Long> getDao(IDaoContainer daoContainer) {
        return daoContainer.getDao(DATA_TYPE);
    }

    /**
     * Builds a query filtered by setQuery, ordered by id and limited to one row. With ascending
     * true the lowest id comes first; with false the highest id comes first.
     */
    private QueryBuilder<HsReportConfigurationData, Long> getQueryWithSort(boolean finished, boolean closed,
                                                                           SendState sendState, boolean ascending,
                                                                           IDaoContainer daoContainer) throws SQLException {
        QueryBuilder<HsReportConfigurationData, Long> queryBuilder = getDao(daoContainer)
                .queryBuilder()
                .orderBy("id", ascending)
                .limit(SINGLE);
        setQuery(finished, closed, sendState, queryBuilder);

        return queryBuilder;
    }


    /**
     * Issues one UPDATE per snapshot, matched by id, so only the rows the caller already read move
     * to SENDING and other ready rows stay NOT_SENT. The fields of the passed objects are not
     * changed here.
     */
    private void markAllSelectedSnapshotsAsSending(IDaoContainer daoContainer,
                                                   List<HsReportConfigurationData> snapshots) throws SQLException {
        UpdateBuilder<HsReportConfigurationData, Long> updateBuilder =
                getDao(daoContainer).updateBuilder();

        for (HsReportConfigurationData snapshot : snapshots) {
            updateBuilder.updateColumnValue("sendState", SendState.SENDING)
                    .where()
                    .idEq(snapshot.getId());
            updateBuilder.update();
        }
    }

    /**
     * Returns the matching row with the highest id, or null when no row matches.
     */
    @Nullable
    private HsReportConfigurationData queryNewestReportWhichIs(boolean finished, boolean closed,
                                                               SendState sendState,
                                                               IDaoContainer daoContainer) throws SQLException {
        return queryReportWhichIs(finished, closed, sendState, DESCENDING, daoContainer);
    }

    @Nullable
    private HsReportConfigurationData queryReportWhichIs(boolean finished, boolean closed, SendState sendState,
                                                         boolean ascending, IDaoContainer daoContainer) throws SQLException {
        List<HsReportConfigurationData> hsReportConfigurationData =
                queryReportsWhichAre(finished, closed, sendState, ascending, daoContainer);
        // Returns null both when the query gives null and when no row matches. Because the query
        // is limited to one row, index 0 is the only possible element.
        if (hsReportConfigurationData == null) {
            return null;
        }
        return hsReportConfigurationData.isEmpty() ? null : hsReportConfigurationData.get(FIRST_LIST_ITEM);
    }

    @Nullable
    private List<HsReportConfigurationData> queryReportsWhichAre(boolean finished, boolean closed,
                                                                 SendState sendState, boolean ascending,
                                                                 IDaoContainer daoContainer) throws SQLException {
        return getQueryWithSort(finished, closed, sendState, ascending, daoContainer).query();
    }

    /**
     * Requires an exact match on all three flags, joined by AND. Queries and updates both use this
     * filter, so it also decides which rows an update touches.
     */
    private void setQuery(boolean finished, boolean closed, SendState sendState,
                          StatementBuilder<HsReportConfigurationData, Long> statementBuilder) throws SQLException {
        statementBuilder.where()
                .eq("closed", closed)
                .and()
                .eq("sendState", sendState)
                .and()
                .eq("finished", finished);
    }

    /**
     * Matches finished rows in the given send state whatever the closed flag is, so the send path
     * picks up both closed and unclosed finished reports.
     */
    private void setQueryForSnapshotsFinishedAndIn(SendState sendState, StatementBuilder<HsReportConfigurationData, Long> statementBuilder) throws SQLException {
        statementBuilder.where()
                .eq("finished", true)
                .and()
                .eq("sendState", sendState);
    }

    /**
     * Counts rows of the given type that are linked to the current report. The current report
     * comes from getCurrentReportConfigData, so this check first inserts a new open report when
     * none exists.
     */
    public <T extends HsReportBaseData> boolean checkObjectForCurrentHsReportExist(IDaoContainer daoContainer,
                                                                                   DataType<T> dataType,
                                                                                   long occurrenceTime) throws SQLException {
        return daoContainer.getDao(dataType).queryBuilder().where()
                .eq("hsReportConfiguration_id", getCurrentReportConfigData(daoContainer, occurrenceTime))
                .countOf() > 0L;
    }

    /**
     * Closes every finished row that is not yet closed and is still NOT_SENT. Rows in SENDING or
     * SENT, and the unfinished current report, are left alone.
     */
    public void closeAllOpenReports(IDaoContainer daoContainer) throws SQLException {
        UpdateBuilder<HsReportConfigurationData, Long> updateBuilder =
                getDao(daoContainer).updateBuilder();
        setQuery(FINISHED, !CLOSED, SendState.NOT_SENT, updateBuilder);
        updateBuilder.updateColumnValue("closed", true)
                .updateColumnValue("finished", true);
        updateBuilder.update();
    }


    /**
     * Create new HsReportConfigurationData and add to database
     */
    public HsReportConfigurationData createAndGetNewConfigData(IDaoContainer daoContainer, long occurrenceTime) throws SQLException {
        // sendState is set to NOT_SENT so the new row can match the current-report filter in
        // getCurrentReport. startTime is the value that start() in HsReportModule later measures
        // elapsed time from.
        HsReportConfigurationData hsReportConfigurationData = new HsReportConfigurationData(occurrenceTime);
        hsReportConfigurationData.startTime = occurrenceTime;
        hsReportConfigurationData.sendState = SendState.NOT_SENT;
        createConfig(hsReportConfigurationData, daoContainer);
        return hsReportConfigurationData;
    }

    public void createConfig(HsReportConfigurationData hsReportConfigurationData, IDaoContainer daoContainer) throws SQLException {
        // Inserts the row as given, without checking whether another open report already exists.
        getDao(daoContainer).create(hsReportConfigurationData);
    }

    /**
     * Returns true when no row of the type lacks a report link, that is, when every row has
     * hsReportConfiguration_id set. It returns false when some row is unlinked or when the count
     * fails; the SQLException is logged and not rethrown.
     */
    public <T extends HsReportBaseData> boolean existDataWithoutHsConfig(IDaoContainer daoContainer, DataType<T> dataType) {
        Dao<T, Object> dao = daoContainer.getDao(dataType);
        try {
            return dao.queryBuilder().where()
                    .isNull("hsReportConfiguration_id").countOf() == 0;
        } catch (SQLException e) {
            Timber.e(e);
            return false;
        }
    }

    /**
     * Ends every open row (not finished, not closed, NOT_SENT) by setting finished and stamping
     * endTime with occurrenceTime. It returns how many rows changed, which is zero when no report
     * is open.
     */
    public int finishAllOpenReports(IDaoContainer daoContainer, long occurrenceTime) throws SQLException {
        UpdateBuilder<HsReportConfigurationData, Long> hsReportUpdate =
                getDao(daoContainer).updateBuilder();
        setQuery(!FINISHED, !CLOSED, SendState.NOT_SENT, hsReportUpdate);
        hsReportUpdate.updateColumnValue("finished", true)
                .updateColumnValue("endTime", occurrenceTime);
        int numOfUpdates = hsReportUpdate.update();
        Timber.d("finished " + numOfUpdates + " reports");

        return numOfUpdates;
    }

    /**
     * Returns the unlinked rows of the given type, those whose hsReportConfiguration_id is null;
     * the list is empty when every row is linked.
     */
    public <T extends HsReportBaseData> List<T> getAllDataWithoutHsConfiguration(IDaoContainer daoContainer, DataType<T> dataType) throws SQLException {
        return daoContainer.getDao(dataType).queryBuilder().where()
                .isNull("hsReportConfiguration_id")
                .query();
    }

    /**
     * Return a list of data with HS configuration with value equal to the current HS defaultConfiguration
     */

    public <T extends HsReportBaseData> List<T> getAllObjectsForCurrentHsReport(IDaoContainer daoContainer, DataType<T> dataType, long occurrenceTime) throws SQLException {
        // Uses the same filter as getObjectForCurrentHsReport but returns all matches. Building
        // the filter may insert a new open report.
        return prepareWhereStatementForGetForCurrentHsReport(daoContainer, dataType, occurrenceTime)
                .query();
    }


    /**
     * Get all reports, which can be send and mark it as 'sending'
     */
    public List<HsReportConfigurationData> getAllReportsReadyToSend(IDaoContainer daoContainer) throws SQLException {
        // Reads every finished NOT_SENT row first and only then runs a bulk update that moves
        // finished NOT_SENT rows to SENDING. The list therefore reflects the rows as they were
        // before that update.
        QueryBuilder<HsReportConfigurationData, Long> hsConfigurationQuery =
                daoContainer.<HsReportConfigurationData, Long>getDao(DataType.of(HsReportConfigurationData.class)).queryBuilder();

        setQueryForSnapshotsFinishedAndIn(SendState.NOT_SENT, hsConfigurationQuery);
        List<HsReportConfigurationData> snapshots =
                hsConfigurationQuery.query();
        markAllSnapshotsAsSending(daoContainer);

        return snapshots;
    }

    @Nullable
    public HsReportConfigurationData getCurrentReport(IDaoContainer daoContainer) throws SQLException {
        // Returns the newest row that is not finished, not closed and NOT_SENT, or null.
        return queryNewestReportWhichIs(!FINISHED, !CLOSED, SendState.NOT_SENT, daoContainer);
    }

    public HsReportConfigurationData getCurrentReportConfigData(IDaoContainer daoContainer, long occurrenceTime) throws SQLException {
        // Reuses the open report when there is one; otherwise it inserts a new one started at
        // occurrenceTime, so the result is never null.
        HsReportConfigurationData nonClosedNotifyReport = getCurrentReport(daoContainer);
        if (nonClosedNotifyReport == null) {
            return createAndGetNewConfigData(daoContainer, occurrenceTime);
        } else {
            return nonClosedNotifyReport;
        }
    }

    public HsReportConfigurationData getCurrentReportConfigurationData(IDaoContainer daoContainer) throws SQLException {
        HsReportConfigurationData currentOpenReport = getCurrentReport(daoContainer);
        // Never inserts a row: when no open report exists, the null is passed to
        // Constraints.throwIfNull instead of a new row being created.
        return Constraints.throwIfNull(currentOpenReport);
    }

    public <T extends HsReportBaseData> T getFirstDataWithoutHsConfig(IDaoContainer daoContainer, DataType<T> dataType) throws SQLException {
        // Returns one unlinked row of the type, or null when there is none. The query has no
        // ordering, so the database decides which row comes first.
        return daoContainer.getDao(dataType).queryBuilder().where()
                .isNull("hsReportConfiguration_id")
                .queryForFirst();
    }

    /**
     * Return first data with HS configuration with value equal to the current HS defaultConfiguration
     */

    public <T extends HsReportBaseData> T getObjectForCurrentHsReport(IDaoContainer daoContainer, DataType<T> dataType, long occurrenceTime) throws SQLException {
        // Returns the first row linked to the current report, or null. Like
        // getCurrentReportConfigData, this may insert a new open report.
        return prepareWhereStatementForGetForCurrentHsReport(daoContainer, dataType, occurrenceTime)
                .queryForFirst();
    }

    /**
     * Get first report, which can be send and mark it as 'sending'
     */
    public List<HsReportConfigurationData> getOneReportsReadyToSend(IDaoContainer daoContainer) throws SQLException {
        // Picks at most one finished NOT_SENT row, with no ordering, and marks only that row
        // SENDING by id. Other ready rows stay NOT_SENT for later calls, and an empty list means
        // nothing was ready.
        QueryBuilder<HsReportConfigurationData, Long> hsConfigurationQuery =
                daoContainer.<HsReportConfigurationData, Long>getDao(DataType.of(HsReportConfigurationData.class)).queryBuilder();

        setQueryForSnapshotsFinishedAndIn(SendState.NOT_SENT, hsConfigurationQuery);
        List<HsReportConfigurationData> snapshots =
                hsConfigurationQuery.limit(1L).query();

        markAllSelectedSnapshotsAsSending(daoContainer, snapshots);

        return snapshots;
    }

    public void markAllSendingSnapshotAsSent(IDaoContainer daoContainer) throws SQLException {
        // Completes a send: finished rows in SENDING become SENT, and rows still NOT_SENT are
        // untouched.
        UpdateBuilder<HsReportConfigurationData, Long> updateBuilder =
                getDao(daoContainer).updateBuilder();

        setQueryForSnapshotsFinishedAndIn(SendState.SENDING, updateBuilder);
        updateBuilder.updateColumnValue("sendState", SendState.SENT);
        updateBuilder.update();
    }

    public void markAllSendingSnapshotsAsNotSent(IModuleTaskExecutor executor) {
        // Queues the rollback as a module task, so the update runs with the IDaoContainer that the
        // executor supplies.
        executor.execute(new IModuleTask() {
            @Override
            public void run(IDaoContainer daoContainer) throws SQLException {
                markAllSendingSnapshotsAsNotSent(daoContainer);
            }
        });
    }

    public void markAllSendingSnapshotsAsNotSent(IDaoContainer daoContainer) throws SQLException {
        // Returns every SENDING row to NOT_SENT, whatever its finished or closed flag, so the
        // ready-to-send queries pick those rows up again.
        updateSelectedValue(daoContainer, "sendState", SendState.SENDING, SendState.NOT_SENT);
    }

    public void markAllSnapshotsAsSending(IDaoContainer daoContainer) throws SQLException {
        // Moves every finished NOT_SENT row to SENDING, closed or not.
        UpdateBuilder<HsReportConfigurationData, Long> updateBuilder =
                getDao(daoContainer).updateBuilder();
        setQueryForSnapshotsFinishedAndIn(SendState.NOT_SENT, updateBuilder);
        updateBuilder.updateColumnValue("sendState", SendState.SENDING);
        updateBuilder.update();
    }

    public <T extends HsReportBaseData> Where<T, Object> prepareWhereStatementForGetForCurrentHsReport(IDaoContainer daoContainer,
                                                                                                       DataType<T> dataType,
                                                                                                       long occurrenceTime) throws SQLException {
        // Builds a where clause on the given data type that matches the current report's foreign
        // key. Obtaining that report may insert a new open row, so building this statement can
        // write to the database.
        return daoContainer.getDao(dataType).queryBuilder().where()
                .eq("hsReportConfiguration_id", getCurrentReportConfigData(daoContainer, occurrenceTime));
    }

    @Nullable
    public HsReportConfigurationData queryOldestReportWhichIs(boolean finished, boolean closed, SendState sendState, IDaoContainer daoContainer) throws SQLException {
        // Returns the matching row with the lowest id, or null.
        return queryReportWhichIs(finished, closed, sendState, ASCENDING, daoContainer);
    }

    /**
     * Sets column to value on every row where column currently equals condition, with no other
     * filter. For example, column sendState with condition SENDING and value NOT_SENT rolls back
     * all SENDING rows.
     */
    public void updateSelectedValue(IDaoContainer daoContainer, String column, Object condition, Object value) throws SQLException {
        UpdateBuilder<HsReportConfigurationData, Long> updateBuilder =
                getDao(daoContainer).updateBuilder();
        updateBuilder.where()
                .eq(column, condition);
        updateBuilder.updateColumnValue(column, value);
        updateBuilder.update();
    }
}
