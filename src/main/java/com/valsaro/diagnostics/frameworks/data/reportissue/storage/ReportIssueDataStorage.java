/*
 * Stores ReportIssueData rows through an ORMLite Dao obtained from the report-issue database
 * helper, on top of BaseModelStorage. Every query here goes through createAndGetDao, which fetches
 * the helper and the Dao again on each call. disposeDao clears the Dao's object cache, closes its
 * connection source and drops the reference. getReports reads all rows and passes them to
 * decryptServerReports, while decryptServerReport decrypts one row's customer info in place.
 */
package com.valsaro.diagnostics.frameworks.data.reportissue.storage;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.valsaro.diagnostics.frameworks.data.reportissue.model.CustomerInfo;
import com.valsaro.diagnostics.frameworks.data.reportissue.model.ReportIssueData;
import com.valsaro.diagnostics.frameworks.ormlite.OrmDbHelperBase;
import com.valsaro.diagnostics.frameworks.tmocommons.ormlite.BaseModelStorage;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Constraints;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class ReportIssueDataStorage extends BaseModelStorage<ReportIssueData, Long> {

    private Context context;
    private ReportIssueDataOrmDbHelper reportIssueDataOrmDbHelper;
    private Dao<ReportIssueData, Long> reportIssueDataDao;

    public ReportIssueDataStorage(Context context) {
        this.context = context;
    }


    @Override
    public Dao<ReportIssueData, Long> createAndGetDao() {
        try {
            // The helper is kept in a field so that getOrmDbHelperBase can return it; that field
            // stays null until this method has run once.
            reportIssueDataOrmDbHelper = OrmDbHelperBase.getInstance(
                    context,
                    ReportIssueDataOrmDbHelper.class
            );
            reportIssueDataDao = reportIssueDataOrmDbHelper.getDao(ReportIssueData.class);
        } catch (SQLException e) {
            Timber.e(e);
        }

        // A SQLException above is only logged, so this check turns a missing Dao into an exception
        // instead of a null return.
        Constraints.throwIfNull(
                reportIssueDataDao,
                String.format(
                        "Dao is null : %s",
                        reportIssueDataDao
                )
        );

        return reportIssueDataDao;
    }

    @Override
    public void disposeDao() {
        try {
            // Skips cleanup when no Dao exists; the field is cleared either way, so the next
            // createAndGetDao call builds the Dao again.
            if (reportIssueDataDao != null) {
                reportIssueDataDao.clearObjectCache();
                reportIssueDataDao.getConnectionSource().close();
            }
        } catch (IOException e) {
            Timber.e(e);
        }
        reportIssueDataDao = null;
    }

    @Override
    public OrmDbHelperBase getOrmDbHelperBase() {
        return reportIssueDataOrmDbHelper;
    }

    public List<ReportIssueData> getOutdatedEntries() {

        List<ReportIssueData> ReportIssueDataCollection = new ArrayList<>();
        // The bound is now minus 86,400,000 ms; at now = 100,000,000 it is 13,600,000. On a
        // SQLException the empty list is returned.
        try {
            // entries older than one day
            ReportIssueDataCollection = createAndGetDao().queryBuilder().where().lt(
                    "timestamp", String.valueOf(System.currentTimeMillis() - 86400000L)).query();
        } catch (SQLException e) {
            Timber.e(e);
        }
        return ReportIssueDataCollection;
    }

    public List<ReportIssueData> getReports() {
        return decryptServerReports(getAll());
    }

    private List<ReportIssueData> getAll() {

        List<ReportIssueData> ReportIssueDataCollection = new ArrayList<>();
        try {
            // A query with no where clause returns every stored row; on failure the empty list is
            // returned.
            ReportIssueDataCollection = createAndGetDao().queryBuilder().query();
        } catch (SQLException e) {
            Timber.e(e);
        }
        return ReportIssueDataCollection;
    }

    @Override
    public ReportIssueData decryptServerReport(ReportIssueData reportIssueData) {
        if (reportIssueData == null) {
            return null;
        }

        // Builds a decrypted copy of the stored customer info and writes it back, so the same
        // object is both changed and returned.
        reportIssueData.setCustomerInfo(new CustomerInfo().createBuilder().decrypt(reportIssueData.getCustomerInfo()).build());

        return reportIssueData;
    }
}
