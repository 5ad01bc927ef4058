/*
 * Stores location freshness reports through an ORMLite DAO opened on the
 * LocationFreshnessReportOrmDbHelper database, fitting them to the shared IssueAssistReportStorage
 * base. The constructor pulls the Android context from the injection component. createAndGetDao
 * must run before the DAO or helper is available. disposeDao closes the connection and drops the
 * DAO, so the next createAndGetDao reopens it. Reads, writes and deletes go to base-class methods,
 * which this class supplies with the sort column, the delete reason and a fixed report id.
 */
package com.valsaro.diagnostics.issueassist.locationfreshness.storage;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.frameworks.ormlite.OrmDbHelperBase;
import com.valsaro.diagnostics.frameworks.tmocommons.data.LocationInfo;
import com.valsaro.diagnostics.frameworks.tmocommons.ormlite.BaseModelStorageEventReasonEnum;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Constraints;
import com.valsaro.diagnostics.issueassist.base.storage.IssueAssistReportStorage;
import com.valsaro.diagnostics.issueassist.locationfreshness.LocationFreshnessReportOrmDbHelper;
import com.valsaro.diagnostics.issueassist.locationfreshness.model.LocationFreshnessReport;

import java.io.IOException;
import java.sql.SQLException;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class LocationFreshnessReportStorage extends IssueAssistReportStorage<LocationFreshnessReport, Long> {

    public static final String PACKAGE_ID_IA3_LOCATION_FRESHNESS = "dsdk.fresh_location.coverage";
    @Inject
    public Context context;
    private OrmDbHelperBase helper;
    private Dao<LocationFreshnessReport, Long> locationFreshnessReportDao;

    /**
     * Injects fields through the app component at construction, so context is set before
     * createAndGetDao can use it.
     */
    @Inject
    public LocationFreshnessReportStorage() {
        Injection.instance().getComponent().inject(this);
    }

    @Override
    public Dao<LocationFreshnessReport, Long> createAndGetDao() {

        // On SQLException the error is only logged and the DAO field keeps its previous value.
        // That value is null on a first call or after disposeDao, and the null check below then
        // throws.
        try {
            helper = OrmDbHelperBase.getInstance(context, LocationFreshnessReportOrmDbHelper.class);
            locationFreshnessReportDao = helper.getDao(LocationFreshnessReport.class);

        } catch (SQLException e) {
            Timber.e(e);
        }

        Constraints.throwIfNull(locationFreshnessReportDao, String.format("Dao is null : %s", locationFreshnessReportDao));
        return locationFreshnessReportDao;

    }

    /**
     * Every deletion through this method is tagged as periodic cleanup, whatever the caller's
     * reason.
     */
    @Override
    public void deleteReports(List<LocationFreshnessReport> reports) {
        delete(reports, BaseModelStorageEventReasonEnum.PeriodicCleanup);
    }

    @Override
    public void disposeDao() {

        // Clears the DAO's object cache before closing its connection source. An IOException from
        // the close is only logged.
        try {
            if (locationFreshnessReportDao != null) {
                locationFreshnessReportDao.clearObjectCache();
                locationFreshnessReportDao.getConnectionSource().close();
            }
        } catch (IOException e) {
            Timber.e(e);
        }
        // Cleared even when closing failed, so a later createAndGetDao always fetches a fresh DAO
        // from the helper.
        locationFreshnessReportDao = null;
    }

    /**
     * Returns null until createAndGetDao has run; disposeDao does not clear it.
     */
    @Override
    public OrmDbHelperBase getOrmDbHelperBase() {
        return helper;
    }

    /**
     * Sorts on the timestamp column, which holds formatted text, so the order follows the text
     * rather than a numeric time.
     */
    @Override
    public List<LocationFreshnessReport> getReports() {
        return listAllEntries(DbSchemaIaLocationFreshness.LocationFreshnessReportSchema.TIMESTAMP_COLUMN, true);
    }

    /**
     * Every store goes through the base class's storeWithDeleteOldEntries rather than a plain
     * insert or update.
     */
    @Override
    public void storeOrUpdate(LocationFreshnessReport coveragePacket) {
        storeWithDeleteOldEntries(coveragePacket);
    }

    @Override
    public LocationInfo getLocationInfo(LocationFreshnessReport item) {
        return null;
    }

    /**
     * Every report gets the same package id, whatever its contents.
     */
    @Override
    public String getReportsId(LocationFreshnessReport item) {
        return PACKAGE_ID_IA3_LOCATION_FRESHNESS;
    }

}
