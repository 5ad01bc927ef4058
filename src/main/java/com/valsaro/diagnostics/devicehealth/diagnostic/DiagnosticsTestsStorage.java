/*
 * Keeps the latest diagnostic test results in memory and mirrors them to a local ORMLite table.
 * The table has one row per test, keyed by the test's enum ordinal, plus one reserved row for the
 * time of the last full run. Results are split into two maps: tests that belong to some TestGroups
 * group, and all other ("special") tests. initialize queues a one-time load on a single-thread
 * executor. Each saveTestResult updates the maps under this object's lock and queues a write of
 * snapshot copies on the same executor, so the load and the writes run one at a time in the order
 * submitted.
 */
package com.valsaro.diagnostics.devicehealth.diagnostic;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.test.core.AbstractTest;
import com.valsaro.diagnostics.devicehealth.test.core.DiagnosticTest;
import com.valsaro.diagnostics.devicehealth.test.core.TestResult;
import com.valsaro.diagnostics.frameworks.ormlite.OrmDbHelperBase;
import com.valsaro.diagnostics.frameworks.tmocommons.ormlite.BaseModelStorage;
import com.valsaro.diagnostics.frameworks.tmocommons.ormlite.BaseModelStorageEventReasonEnum;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Constraints;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class DiagnosticsTestsStorage extends BaseModelStorage {
    /**
     * Sentinel meaning no full run has been recorded; areTestsOutdated treats it as outdated and
     * getSavedTestResults passes it on unchanged.
     */
    public final long NO_TIMESTAMP = -1;
    /**
     * Negative, so it cannot collide with any enum ordinal.
     */
    private final int TEST_ID_NOT_FOUND = -1;
    /**
     * Row id reserved for the last full run timestamp. loadDatabaseResults takes only that row's
     * timestamp instead of treating it as a test, and saveDatabaseResults rewrites it on every
     * save.
     */
    private final long LAST_FULL_TEST_RUN_TIMESTAMP_ID = 0xFF;
    private String TAG = "[TS]";
    @Inject
    public Context context;
    private Long lastFullTestRunTimestamp = NO_TIMESTAMP;
    /**
     * Results of tests that belong to some group; areTestResultsEmpty, areTestsOutdated and
     * getSavedTestResults read only this map.
     */
    private Map<DiagnosticTest, TestResult> testResults;
    /**
     * Set at the end of the first load, so later loads return without touching the table.
     */
    private boolean isLoadedFromDb;
    private OrmDbHelperBase dbHelper;
    /**
     * One thread, so the initial load and each queued save run one after another in submission
     * order.
     */
    private ExecutorService executorService;
    /**
     * Null until initialize runs; isInitialized and waitForInitializationComplete read it.
     */
    private Future initializationFuture;
    /**
     * Replaced on every createAndGetDao call and set to null by disposeDao.
     */
    private Dao<DbStoredResult, Long> diagnosticsTestStorageDao;
    @Inject
    public DiagnosticsTestsStorage() {
        testResults = new HashMap<>();
        isLoadedFromDb = false;
        executorService = Executors.newSingleThreadExecutor();
        testResultsSpecial = new HashMap<>();

        // Runs last, so the maps and executor already exist when the component fills injected
        // members.
        Injection.instance().getComponent().inject(this);
    }
    /**
     * Holds executed tests outside every group, and executed tests whose result was null (as null
     * values); loaded rows land here when their test is in no group.
     */
    private Map<DiagnosticTest, TestResult> testResultsSpecial;

    /**
     * Deletes every row, including the timestamp row; an SQL failure is only logged.
     */
    private void clearDatabaseResults() {
        try {
            createAndGetDao().deleteBuilder().delete();
        } catch (SQLException e) {
            Timber.e(e);
        }
    }

    /**
     * Matches by exact class identity, so a subclass of a test's result class finds nothing; the
     * first test in enum order with that class wins.
     */
    private int getTestIdBasingOnResult(AbstractTest.TestReportData testReport) {
        Class testResultClassName = testReport.getClass();
        for (DiagnosticTest test : DiagnosticTest.values()) {
            if (test.getTestResultClass() == testResultClassName) {
                return test.ordinal();
            }
        }

        Timber.i("Finally, returned TEST_ID_NOT_FOUND for: " + testResultClassName.getName() + ".");
        return TEST_ID_NOT_FOUND;
    }

    /**
     * Reads all rows once and merges them into the maps. A query failure is logged and leaves the
     * list empty, so nothing is merged, but the loaded flag is still set.
     */
    private void loadDatabaseResults() {
        if (isLoadedFromDb) {
            Timber.i("Test results could not be loaded.");
            return;
        }

        List<DbStoredResult> dbStoredTestResults = new ArrayList<>();
        try {
            dbStoredTestResults = createAndGetDao().query(createAndGetDao().queryBuilder().prepare());
        } catch (SQLException e) {
            Timber.e("SQLException: " + e.toString() + ", cause:" + e.getCause());
        }

        for (DbStoredResult item : dbStoredTestResults) {
            if (item.id == LAST_FULL_TEST_RUN_TIMESTAMP_ID) {
                lastFullTestRunTimestamp = item.getTimestamp();
            } else {
                // The test is recovered from the class of the stored report; the row id appears
                // only in log messages.
                int translatedOrdinal = getTestIdBasingOnResult(item.getTestResult().getTestReportData());
                if (translatedOrdinal == TEST_ID_NOT_FOUND) {
                    Timber.i("Test could not be loaded, ordinal number: " + item.id + " (reason: we couldn't match any test to saved test result class: " + item.getTestResult().getTestReportData().getClass().getName() + ").");

                    continue;
                }
                if (!DiagnosticTest.contains(translatedOrdinal)) {
                    Timber.i("Test could not be loaded, ordinal number: " + item.id + ", translated: " + translatedOrdinal + " (reason: no test of given id)");
                } else {
                    DiagnosticTest diagnosticTest = DiagnosticTest.values()[translatedOrdinal];
                    Timber.i("Test loaded: " + diagnosticTest.getTestName() + ".");
                    // Locked because saveTestResult may change the same maps from the caller's
                    // thread while this runs on the executor.
                    synchronized (this) {
                        // A result already saved in memory is newer than the stored row and is kept.
                        if (testResults.containsKey(diagnosticTest) || testResultsSpecial.containsKey(diagnosticTest)) {
                            Timber.i("Test kept from memory: " + diagnosticTest.getTestName() + ".");
                        } else if (TestGroups.isInAnyOfGroups(diagnosticTest)) {
                            testResults.put(diagnosticTest, item.getTestResult());
                        } else {
                            testResultsSpecial.put(diagnosticTest, item.getTestResult());
                        }
                    }
                }
            }
        }

        isLoadedFromDb = true;
        Timber.i("Test results  (" + dbStoredTestResults.size() + ") were loaded.");
    }

    /**
     * Walks every DiagnosticTest value over the snapshot maps. Tests with a result in either map
     * are written when newer; tests with a result in neither have their rows deleted.
     */
    private void saveDatabaseResults(OrmDbHelperBase dbHelper, Map<DiagnosticTest, TestResult> testResultTemp, Map<DiagnosticTest, TestResult> testResultSpecialTemp, Long timestamp) throws SQLException {
        List<Long> idsToDelete = new ArrayList<>();
        for (DiagnosticTest test : DiagnosticTest.values()) {
            TestResult result = testResultTemp.get(test);

            // A missing or null group entry falls through to the special map; a null there as well
            // sends the test to deletion.
            if (result == null) {
                result = testResultSpecialTemp.get(test);
            }

            if (result != null) {
                // With a stored row stamped 1000, a result stamped 900 or 1000 leaves the row as
                // it is, and one stamped 1200 replaces it.
                Long testTimestamp = result.getResultTimestamp();
                DbStoredResult storedResultInDb = (DbStoredResult) createAndGetDao().queryForId((long) test.ordinal());

                //update db only if test is newer than stored
                if (storedResultInDb == null || storedResultInDb.getTimestamp() < testTimestamp) {
                    storeOrUpdate(new DbStoredResult((long) test.ordinal(), testTimestamp, result));
                }
            } else {
                idsToDelete.add((long) test.ordinal());
            }
        }

        // Deletions are collected during the loop and issued in one call.
        if (idsToDelete.size() > 0) {
            deleteIds(idsToDelete, BaseModelStorageEventReasonEnum.Default);
        }
        // the last full run timestamp is kept as a dummy error result under a reserved id
        storeOrUpdate(new DbStoredResult(LAST_FULL_TEST_RUN_TIMESTAMP_ID, timestamp,
                TestResult.newErrorTestResult(null, new Throwable())));
    }

    /**
     * Reads only group results, so special results alone still count as empty.
     */
    public synchronized boolean areTestResultsEmpty() {
        return testResults.isEmpty();
    }

    /**
     * True when there are no group results, no full run is recorded, or more than
     * Diagnostics.VALIDITY_PERIOD has passed between the stored time and the current wall-clock
     * milliseconds.
     */
    public synchronized boolean areTestsOutdated() {
        return testResults.isEmpty() || lastFullTestRunTimestamp == NO_TIMESTAMP
                || System.currentTimeMillis() - lastFullTestRunTimestamp > Diagnostics.VALIDITY_PERIOD;
    }

    /**
     * Looks up the helper and DAO again on every call. If getDao throws, the previous DAO value,
     * which is null after disposeDao, is what reaches the null check.
     */
    @Override
    public Dao createAndGetDao() {
        try {
            dbHelper = OrmDbHelperBase.getInstance(context, DiagnosticsOrmDbHelper.class);
            diagnosticsTestStorageDao = dbHelper.getDao(DbStoredResult.class);
        } catch (SQLException e) {
            Timber.e(e);
        }
        Constraints.throwIfNull(diagnosticsTestStorageDao, String.format("Dao is null : %s", diagnosticsTestStorageDao));

        return diagnosticsTestStorageDao;
    }

    /**
     * The field is cleared even when closing throws, so the next createAndGetDao call starts from
     * a fresh lookup.
     */
    @Override
    public void disposeDao() {
        try {
            if (diagnosticsTestStorageDao != null) {
                diagnosticsTestStorageDao.clearObjectCache();
                diagnosticsTestStorageDao.getConnectionSource().close();
            }
        } catch (IOException connectionExc) {
            Timber.e(connectionExc);
        }
        diagnosticsTestStorageDao = null;
    }

    /**
     * Returns a copy the caller may change freely; values can be null for executed tests that
     * produced no result.
     */
    public synchronized Map<DiagnosticTest, TestResult> getAllSpecialTestResults() {
        return new HashMap<>(testResultsSpecial);
    }

    public synchronized long getLastFullDiagnosticTimestamp() {
        return lastFullTestRunTimestamp;
    }

    /**
     * Null until createAndGetDao has run at least once.
     */
    @Override
    public OrmDbHelperBase getOrmDbHelperBase() {
        return dbHelper;
    }

    /**
     * Returns only group results for the requested tests, skipping tests with none. The map is
     * new, but the TestResult objects are the stored ones.
     */
    public synchronized StoredResult getSavedTestResults(Set<DiagnosticTest> set) {
        Map<DiagnosticTest, TestResult> savedTestResults = new HashMap<>();
        for (DiagnosticTest test : set) {
            TestResult testResult = testResults.get(test);
            if (testResult != null) {
                savedTestResults.put(test, testResult);
            }
        }
        return new StoredResult(savedTestResults,
                lastFullTestRunTimestamp);
    }

    /**
     * Each call submits another load and replaces the future; any load after the first returns
     * early because isLoadedFromDb is already set.
     */
    public synchronized void initialize() {
        Timber.i("Trying to load legacy tests.");
        initializationFuture = executorService.submit(new Runnable() {
            @Override
            public void run() { //runs separate thread
                loadDatabaseResults();
            }
        });
    }

    /**
     * isDone is also true when the load ended with an exception.
     */
    public synchronized boolean isInitialized() {
        if (initializationFuture == null) {
            Timber.d("Diagnostics tests storage is not initialized.");
            return false;
        } else {
            return initializationFuture.isDone();
        }
    }

    /**
     * Updates memory before queuing the database write, so readers see new results before they are
     * persisted. An executed group test with a non-null result goes to testResults; every other
     * executed test, including one with a null result, goes to testResultsSpecial.
     */
    public synchronized void saveTestResult(final IDiagnostics diagnostics, boolean isFullRun) {
        for (DiagnosticTest test : diagnostics.getExecutedTests()) {
            TestResult result = diagnostics.getTestResult(test);
            if (TestGroups.isInAnyOfGroups(test) && result != null) {
                testResults.put(test, result);
            } else {
                testResultsSpecial.put(test, result);
            }
        }

        for (DiagnosticTest test : diagnostics.getNotExecutedTests()) {
            // Only group results are dropped; a special result for a test that was not executed
            // stays.
            testResults.remove(test);
        }

        if (isFullRun) {
            // Only a full run moves the timestamp; a partial run keeps the previous value.
            lastFullTestRunTimestamp = System.currentTimeMillis();
        }

        // Copies are taken under the lock, so the queued write sees a consistent state even if
        // later calls change the maps.
        final Map<DiagnosticTest, TestResult> testResultTemp = new HashMap<>(testResults);
        final Map<DiagnosticTest, TestResult> testResultSpecialTemp =new HashMap<>(testResultsSpecial);
        final OrmDbHelperBase dbHelper = OrmDbHelperBase.getInstance(context, DiagnosticsOrmDbHelper.class);
        executorService.submit(new Runnable() {
            @Override
            public void run() { //runs separate thread

                try {
                    saveDatabaseResults(dbHelper, testResultTemp, testResultSpecialTemp, lastFullTestRunTimestamp);
                } catch (SQLException e) {
                    Timber.e(e);
                }
            }
        });
    }

    /**
     * Blocks without holding this object's lock, because the load takes that lock to fill the
     * maps.
     */
    public void waitForInitializationComplete() throws DatabaseInitializationException {
        final Future future;
        synchronized (this) {
            future = initializationFuture;
        }
        if (future == null) {
            throw new DatabaseInitializationException("Diagnostics tests storage is not initialized.");
        } else {
            try {
                future.get();
            } catch (InterruptedException e) {
                // Restores the interrupt flag before wrapping, so callers further up can still see
                // the interruption.
                Thread.currentThread().interrupt();
                throw new DatabaseInitializationException(e);
            } catch (ExecutionException e) {
                // Wraps any exception thrown by the load task.
                throw new DatabaseInitializationException(e);
            }
        }
    }

    /**
     * Deletes rows by test ordinal and removes those tests from the group map; special results and
     * the timestamp row stay.
     */
    public void clearDatabaseResults(Context testContext, Set<DiagnosticTest> diagnosticTestsToClear) throws SQLException {
        List<Long> testToDeleteIds = new ArrayList<>();
        for (DiagnosticTest diagnosticTest : diagnosticTestsToClear) {
            testToDeleteIds.add((long) diagnosticTest.ordinal());
            testResults.remove(diagnosticTest);
        }
        deleteIds(testToDeleteIds, BaseModelStorageEventReasonEnum.Default);
    }

    /**
     * Thrown by waitForInitializationComplete, either with a message when initialize never ran or
     * wrapping the failure of the wait.
     */
    public static class DatabaseInitializationException extends Exception {
        public DatabaseInitializationException(Exception e) {
            super(e);
        }

        public DatabaseInitializationException(String message) {
            super(message);
        }
    }

    /**
     * Row type for the results table. The id is a test ordinal or the reserved timestamp id, and
     * the result is held in a serialized object column.
     */
    @DatabaseTable(tableName = DbStoredResult.StoredResultSchema.TABLE_NAME)
    public static class DbStoredResult {

        @DatabaseField(columnName = StoredResultSchema.COLUMN_TIMESTAMP)
        private Long timestamp;
        @DatabaseField(columnName = StoredResultSchema.COLUMN_TESTRESULT, dataType = DataType.SERIALIZABLE)
        public TestResult testResult;
        @DatabaseField(columnName = "_id", id = true, unique = true)
        private Long id; //test ordinal, must stay stable for the local db

        /**
         * ORMLite builds objects from rows through this no-argument constructor.
         */
        public DbStoredResult() {
        }

        public TestResult getTestResult() {
            return testResult;
        }

        public Long getTimestamp() {
            return timestamp;
        }

        public DbStoredResult(Long id, Long timestamp, TestResult testResult) {
            this.id = id;
            this.timestamp = timestamp;
            this.testResult = testResult;
        }

        /**
         * Names referenced by the annotations above.
         */
        public class StoredResultSchema {
            public static final String TABLE_NAME = "stored_result";
            public static final String COLUMN_TIMESTAMP = "timestamp";
            public static final String COLUMN_TESTRESULT = "test_result";

            private StoredResultSchema() {
            }
        }
    }

    /**
     * Pairs group results with the last full run timestamp for callers of getSavedTestResults.
     */
    public static class StoredResult {
        private final Map<DiagnosticTest, TestResult> testResults;
        private final long testTimestamp;

        /**
         * Empty results with timestamp 0, which differs from NO_TIMESTAMP.
         */
        public StoredResult() {
            this.testResults = new HashMap<>();
            this.testTimestamp = 0;
        }

        public int getSize() {
            return this.testResults.size();
        }

        public Map<DiagnosticTest, TestResult> getTestResults() {
            return testResults;
        }

        public long getTestTimestamp() {
            return testTimestamp;
        }

        /**
         * Keeps the given map itself, without copying, and getTestResults returns that same map.
         */
        public StoredResult(Map<DiagnosticTest, TestResult> testResults, long testTimestamp) {
            this.testResults = testResults;
            this.testTimestamp = testTimestamp;
        }
    }
}
