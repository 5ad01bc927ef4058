/*
 * Stores voice-call reports in an ORM database through a Dao created on demand, and hands them out
 * for upload under PACKAGE_ID_IA3_VOICE_CALLS, at most MAX_SIZE at a time. createAndGetDao opens
 * VoiceCallReportDbOpenHelper and then the Dao, and disposeDao clears the Dao's cache and closes
 * its connection. getOrmDbHelperBase returns the helper from the last createAndGetDao call, or
 * null before the first one. On the way out, decryptServerReport turns an encrypted msisdn back
 * into plain text, and getLocationInfo reads the location from the report's start environment.
 */
package com.valsaro.diagnostics.issueassist.call.storage;

import android.content.Context;
import android.provider.BaseColumns;

import com.j256.ormlite.dao.Dao;
import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.frameworks.ormlite.OrmDbHelperBase;
import com.valsaro.diagnostics.frameworks.tmocommons.cryptography.EncryptionUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.data.LocationInfo;
import com.valsaro.diagnostics.frameworks.tmocommons.ormlite.BaseModelStorageEventReasonEnum;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Constraints;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.StringUtils;
import com.valsaro.diagnostics.issueassist.base.commons.Environment;
import com.valsaro.diagnostics.issueassist.base.storage.IssueAssistReportStorage;
import com.valsaro.diagnostics.issueassist.call.model.VoiceCallReport;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class VoiceCallReportStorage extends IssueAssistReportStorage<VoiceCallReport, Long> {

    /**
     * Caps what getReports reads; with 120 stored rows, for example, it returns the 50 with the
     * lowest _ID.
     */
    public static final long MAX_SIZE = 50;

    public static final String PACKAGE_ID_IA3_VOICE_CALLS = "postdata2.ia.calls";

    private Dao<VoiceCallReport, Long> voiceCallReportsDao;
    private VoiceCallReportDbOpenHelper databaseHelper;

    @Inject
    public Context context;

    @Inject
    public EncryptionUtils encryptionUtils;

    @Inject
    public VoiceCallReportStorage() {
        // The component injects context and encryptionUtils here, so both are set before
        // createAndGetDao or decryptServerReport can use them.
        Injection.instance().getComponent().inject(this);
    }

    /**
     * Keeps the order of the given list and adds one id per report, duplicates included.
     */
    private List<Long> getReportIds(List<VoiceCallReport> reports) {
        List<Long> ids = new ArrayList<>(reports.size());
        for (VoiceCallReport report : reports) {
            ids.add(report.getId());
        }
        return ids;
    }

    @Override
    public Dao<VoiceCallReport, Long> createAndGetDao() {
        try {
            databaseHelper = new VoiceCallReportDbOpenHelper(context);
            voiceCallReportsDao = databaseHelper.getDao(VoiceCallReport.class);
        } catch (SQLException ex) {
            Timber.e(ex);
        }
        // The SQLException above is only logged, so this null check is where a failed open
        // surfaces.
        Constraints.throwIfNull(voiceCallReportsDao, String.format("Dao is null : %s", voiceCallReportsDao));
        return voiceCallReportsDao;
    }

    @Override
    public void deleteReports(List<VoiceCallReport> reports) {
        // Deletes by id only, and tags every deletion as PeriodicCleanup whatever the caller's
        // reason for dropping the reports.
        deleteIds(getReportIds(reports), BaseModelStorageEventReasonEnum.PeriodicCleanup);
    }

    @Override
    public void disposeDao() {
        try {
            if (voiceCallReportsDao != null) {
                voiceCallReportsDao.clearObjectCache();
                voiceCallReportsDao.getConnectionSource().close();
            }
        } catch (IOException ex) {
            Timber.e(ex);
        }
        // The field is reset even when closing fails, so the next createAndGetDao opens a new
        // helper and Dao.
        voiceCallReportsDao = null;
    }

    @Override
    public OrmDbHelperBase getOrmDbHelperBase() {
        return databaseHelper;
    }

    @Override
    public List<VoiceCallReport> getReports() {
        return listEntriesAscending(BaseColumns._ID, MAX_SIZE);
    }

    @Override
    public String getReportsId(VoiceCallReport report) {
        return PACKAGE_ID_IA3_VOICE_CALLS;
    }

    @Override
    public VoiceCallReport decryptServerReport(VoiceCallReport voiceCallReportToTransform) {
        // Only an msisdn that looks Base64-encoded is decrypted
        if (voiceCallReportToTransform == null) {
            return null;
        }
        final String msisdn = voiceCallReportToTransform.getMsisdn();
        if (!StringUtils.matchesBase64pattern(msisdn)) {
            // there is no need to decrypt in that case
            return voiceCallReportToTransform;
        }

        VoiceCallReport.Builder builder = new VoiceCallReport.Builder().clone(voiceCallReportToTransform);
        builder.setMsisdn(encryptionUtils.decodeFromBase64AndDecryptInEcbModeSafe(msisdn));
        return builder.build();
    }

    @Override
    public LocationInfo getLocationInfo(VoiceCallReport report) {
        // A report without a start environment yields null rather than a location.
        Environment environment = report.getStartEnvironment();
        if (environment != null) {
            return environment.getLocationInfo();
        }
        return null;
    }
}
