/*
 * Stores CoverageReport3 rows in an OrmLite database through a DAO obtained from a shared helper.
 * Storing a report first deletes any row with the same timestamp and trigger, unless its trigger
 * source ignores timeslots, and then hands the report to the base storage, which also deletes old
 * entries. Reads return up to 100 reports, oldest timestamp first, and batch deletions are tagged
 * as periodic cleanup. getOrmDbHelperBase returns null until createAndGetDao has run, and
 * disposeDao closes the DAO's connection.
 */
package com.valsaro.diagnostics.issueassist.coverage3.storage;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.frameworks.ormlite.OrmDbHelperBase;
import com.valsaro.diagnostics.frameworks.tmocommons.data.LocationInfo;
import com.valsaro.diagnostics.frameworks.tmocommons.location.SharedLocationManager;
import com.valsaro.diagnostics.frameworks.tmocommons.ormlite.BaseModelStorageEventReasonEnum;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Constraints;
import com.valsaro.diagnostics.issueassist.base.storage.IssueAssistReportStorage;
import com.valsaro.diagnostics.issueassist.coverage.trigger.TriggerSource;
import com.valsaro.diagnostics.issueassist.coverage3.model.CoverageReport3;

import java.io.IOException;
import java.sql.SQLException;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class CoverageReportStorage3 extends IssueAssistReportStorage<CoverageReport3, Long> {

    // maximum number of reports listed at once
    private static final int MAX_SIZE = 100;

    /**
     * Returned by getReportsId for every report, whatever its content.
     */
    public static final String PACKAGE_ID_IA3_COVERAGE = "dsdk.network.coverage";

    @Inject
    public Context context;

    @Inject
    public SharedLocationManager locationManager;

    private Dao<CoverageReport3, Long> coverageReportDao;
    private OrmDbHelperBase helper;

    @Inject
    public CoverageReportStorage3() {
        // Fills context and locationManager during construction, so createAndGetDao can use
        // context right away.
        Injection.instance().getComponent().inject(this);
    }

    /**
     * Deletes rows that match both the timestamp and the trigger of the incoming report, so a
     * report with timestamp 1000 and trigger X replaces an earlier row with that same pair. SQL
     * errors are only logged, and the store still goes ahead.
     */
    private void removePreviousTimeslotRecord(CoverageReport3 coverageReport) {
        try {
            Dao<CoverageReport3, Long> dao = createAndGetDao();
            DeleteBuilder<CoverageReport3, Long> deleteBuilder = dao.deleteBuilder();
            deleteBuilder.where()
                    .eq(DbSchemaIaCoverage3.CoverageReport3.TIMESTAMP_COLUMN, coverageReport.getTimestamp())
                    .and()
                    .eq(DbSchemaIaCoverage3.CoverageReport3.TRIGGER_COLUMN, coverageReport.getTrigger());
            deleteByDeleteBuilder(deleteBuilder, BaseModelStorageEventReasonEnum.Default);

        } catch (SQLException e) {
            Timber.e(e);
        }
    }

    @Override
    public Dao<CoverageReport3, Long> createAndGetDao() {
        try {
            // Each call fetches the helper and DAO again and overwrites both fields; if either
            // lookup throws, the previously cached values, possibly null, stay in place.
            helper = OrmDbHelperBase.getInstance(context, CoverageReportOrmDbHelper3.class);
            coverageReportDao = helper.getDao(CoverageReport3.class);
        } catch (SQLException e) {
            Timber.e(e);
        }
        Constraints.throwIfNull(coverageReportDao, String.format("Dao is null : %s", coverageReportDao));
        return coverageReportDao;
    }

    @Override
    public void deleteReports(List<CoverageReport3> reportsBatch) {
        delete(reportsBatch, BaseModelStorageEventReasonEnum.PeriodicCleanup);
    }

    @Override
    public void disposeDao() {
        try {
            if (coverageReportDao != null) {
                coverageReportDao.clearObjectCache();
                coverageReportDao.getConnectionSource().close();
            }
        } catch (IOException e) {
            Timber.e(e);
        }

        // Cleared even when closing fails, so the next createAndGetDao builds a fresh DAO.
        coverageReportDao = null;
    }

    @Override
    public OrmDbHelperBase getOrmDbHelperBase() {
        return helper;
    }

    @Override
    public List<CoverageReport3> getReports() {
        return listEntriesAscending(DbSchemaIaCoverage3.CoverageReport3.TIMESTAMP_COLUMN, MAX_SIZE);
    }

    @Override
    public void storeOrUpdate(CoverageReport3 coverageReport) {
        // remove earlier timeslot record.
        TriggerSource triggerSource = TriggerSource.fromString(coverageReport.getTrigger());
        if (!triggerSource.shouldIgnoreTimeslot()) {
            removePreviousTimeslotRecord(coverageReport);
        }
        storeWithDeleteOldEntries(coverageReport);
    }

    @Override
    public LocationInfo getLocationInfo(CoverageReport3 report) {
        return null;
    }

    @Override
    public String getReportsId(CoverageReport3 coverageReport) {
        return PACKAGE_ID_IA3_COVERAGE;
    }
}
