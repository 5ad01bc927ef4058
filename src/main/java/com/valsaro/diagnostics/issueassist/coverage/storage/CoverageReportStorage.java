/*
 * Persists coverage reports in the ORMLite coverage database. storeOrUpdate is the write path:
 * unless the report's trigger ignores timeslots, it first deletes stored rows with the same
 * timeslot and trigger, so the new report replaces them, and then it stores through
 * storeWithDeleteOldEntries. createAndGetDao fetches the helper and DAO and caches them in fields.
 * disposeDao closes the DAO's connection source and clears it. The injected Context must be set
 * before any database call.
 */
package com.valsaro.diagnostics.issueassist.coverage.storage;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.Where;
import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.frameworks.ormlite.OrmDbHelperBase;
import com.valsaro.diagnostics.frameworks.tmocommons.data.LocationInfo;
import com.valsaro.diagnostics.frameworks.tmocommons.ormlite.BaseModelStorageEventReasonEnum;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Constraints;
import com.valsaro.diagnostics.issueassist.base.commons.Environment;
import com.valsaro.diagnostics.issueassist.base.storage.IssueAssistReportStorage;
import com.valsaro.diagnostics.issueassist.coverage.model.CoverageReport;
import com.valsaro.diagnostics.issueassist.coverage.trigger.TriggerSource;

import java.io.IOException;
import java.sql.SQLException;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class CoverageReportStorage extends IssueAssistReportStorage<CoverageReport, Long> {

    /**
     * Package id we use for coverage data
     */
    public static final String PACKAGE_ID_IA3_COVERAGE = "postdata2.ia.coverage";


    /**
     * Cached by createAndGetDao and cleared by disposeDao, which only closes it when it is set.
     */
    private Dao<CoverageReport, Long> coverageReportDao;

    @Inject
    public Context context;

    /**
     * Null until the first createAndGetDao call, and that null is what getOrmDbHelperBase returns
     * before then.
     */
    private OrmDbHelperBase helper;

    /**
     * Row limit passed to the listing in getReports; it has the same value as
     * CoverageReportBatch.MAX_SIZE.
     */
    private static final int MAX_SIZE = 50;

    /**
     * Example: a report with timeslot T and trigger t deletes rows with timeslot T and trigger t,
     * while rows of other triggers in T stay. A SQLException is logged and swallowed, so the store
     * still goes ahead.
     */
    private void removePreviousTimeslotRecord(CoverageReport report) {

        // Removes records with the same timeslot and trigger as the given report.
        try {
            Dao<CoverageReport, Long> dao = createAndGetDao();
            DeleteBuilder<CoverageReport, Long> deleteBuilder = dao.deleteBuilder();

            Where<CoverageReport, Long> where = deleteBuilder.where();

            where.eq(DbSchemaIaCoverage.CoverageReport.TIMESLOT_COLUMN, report.getTimeslot())
                    .and()
                    .eq(DbSchemaIaCoverage.CoverageReport.TRIGGER_COLUMN, report.getTrigger());

            deleteByDeleteBuilder(deleteBuilder, BaseModelStorageEventReasonEnum.Default);

        } catch (SQLException e) {
            Timber.e(e);
        }

    }

    @Inject
    public CoverageReportStorage() {
        // Runs component injection for this instance, so context is set even when the storage is
        // built with new rather than through the factory.
        Injection.instance().getComponent().inject(this);
    }

    @Override
    public Dao<CoverageReport, Long> createAndGetDao() {
        try {
            // Both fields are reassigned on every call. A SQLException leaves coverageReportDao
            // holding whatever value it had before.
            helper = OrmDbHelperBase.getInstance(context, CoverageReportOrmDbHelper.class);
            coverageReportDao = helper.getDao(CoverageReport.class);
        } catch (SQLException e) {
            Timber.e(e);
        }

        // Throws when no DAO was ever obtained, which turns a logged SQL failure into an exception
        // for the caller.
        Constraints.throwIfNull(coverageReportDao, String.format("Dao is null : %s", coverageReportDao));
        return coverageReportDao;
    }

    @Override
    public void deleteReports(List<CoverageReport> reports) {
        // Deletions here are tagged PeriodicCleanup, unlike the Default reason used when a
        // timeslot record is replaced.
        delete(reports, BaseModelStorageEventReasonEnum.PeriodicCleanup);
    }

    @Override
    public void disposeDao() {
        try {
            if (coverageReportDao != null) {
                coverageReportDao.clearObjectCache();

                // release the connection source
                coverageReportDao.getConnectionSource().close();
            }
        } catch (IOException e) {
            Timber.e(e);
        }

        // Cleared even when closing fails, so a second disposeDao call does nothing.
        coverageReportDao = null;
    }

    @Override
    public OrmDbHelperBase getOrmDbHelperBase() {
        return helper;
    }

    @Override
    public List<CoverageReport> getReports() {
        return listEntriesAscending(DbSchemaIaCoverage.CoverageReport.TIMESTAMP_COLUMN, MAX_SIZE);
    }

    @Override
    public String getReportsId(CoverageReport report) {
        // Every report maps to the same package id, whatever its content.
        return PACKAGE_ID_IA3_COVERAGE;
    }

    @Override
    public LocationInfo getLocationInfo(CoverageReport report) {
        final Environment environment = report.getEnvironment();
        // A report without an environment gives a null location instead of failing.
        return environment != null ? environment.getLocationInfo() : null;
    }

    @Override
    public void storeOrUpdate(CoverageReport report) {
        // TriggerSource.fromInt maps the stored int trigger. Triggers that ignore timeslots keep
        // every earlier record; all other triggers replace the record for their slot.
        if (!TriggerSource.fromInt(report.getTrigger()).shouldIgnoreTimeslot()) {
            removePreviousTimeslotRecord(report);
        }
        storeWithDeleteOldEntries(report);
    }
}
