/*
 * Stores media session reports for the issue assist pipeline through an ORMLite Dao over the
 * MediaSessionReportOrmDbHelper database. createAndGetDao opens the helper and the Dao, and the
 * Dao field and getOrmDbHelperBase stay empty until it has run. disposeDao clears the object
 * cache, closes the connection and drops the Dao, so a later createAndGetDao opens a new one.
 * getReports reads at most 50 reports ordered by timestamp, and deleteReports removes reports with
 * a periodic cleanup reason. Every report gets the same fixed package id and no location.
 */
package com.valsaro.diagnostics.issueassist.mediasession.storage;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.j256.ormlite.dao.Dao;
import com.valsaro.diagnostics.frameworks.ormlite.OrmDbHelperBase;
import com.valsaro.diagnostics.frameworks.tmocommons.data.LocationInfo;
import com.valsaro.diagnostics.frameworks.tmocommons.ormlite.BaseModelStorageEventReasonEnum;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Constraints;
import com.valsaro.diagnostics.issueassist.base.storage.IssueAssistReportStorage;
import com.valsaro.diagnostics.issueassist.mediasession.model.MediaSessionReport;

import java.io.IOException;
import java.sql.SQLException;
import java.util.List;

import timber.log.Timber;

public class MediaSessionReportStorage
        extends IssueAssistReportStorage<MediaSessionReport, Long> {

    public static final String PACKAGE_ID_MEDIA_SESSIONS = "postdata2.ia.mediasession";

    private static final int MAX_SIZE = 50;

    private final Context context;

    private Dao<MediaSessionReport, Long> mediaSessionReportDao;

    private OrmDbHelperBase helper;

    public MediaSessionReportStorage(@NonNull final Context context) {
        this.context = context;
    }

    @Override
    public Dao<MediaSessionReport, Long> createAndGetDao() {
        try {
            helper = OrmDbHelperBase.getInstance(context, MediaSessionReportOrmDbHelper.class);
            mediaSessionReportDao = helper.getDao(MediaSessionReport.class);
        } catch (SQLException e) {
            Timber.e(e);
        }
        // This check is reached even after a logged SQLException, when the Dao may still be null.
        Constraints.throwIfNull(mediaSessionReportDao,
                String.format("Dao is null : %s", mediaSessionReportDao));
        return mediaSessionReportDao;
    }

    @Override
    public void deleteReports(final List<MediaSessionReport> mediaSessionReports) {
        delete(mediaSessionReports, BaseModelStorageEventReasonEnum.PeriodicCleanup);
    }

    @Override
    public void disposeDao() {
        try {
            if(mediaSessionReportDao != null) {
                mediaSessionReportDao.clearObjectCache();
                mediaSessionReportDao.getConnectionSource().close();
            }
        } catch (IOException e) {
            Timber.e(e);
        }
        // The field is cleared even when closing failed, so a later createAndGetDao opens a fresh
        // connection instead of reusing a closed one.
        mediaSessionReportDao = null;
    }

    @Override
    public OrmDbHelperBase getOrmDbHelperBase() {
        return helper;
    }

    @Override
    public List<MediaSessionReport> getReports() {
        return listEntriesAscending(DbSchemaIaMediaSession.MediaSessionReport
                .TIMESTAMP_COLUMN, MAX_SIZE);
    }

    @Nullable
    @Override
    public LocationInfo getLocationInfo(final MediaSessionReport mediaSessionReport) {
        // Media session reports carry no location.
        return null;
    }

    @Override
    public String getReportsId(final MediaSessionReport mediaSessionReport) {
        return PACKAGE_ID_MEDIA_SESSIONS;
    }
}
