/*
 * Sets the device's preferred APN to the name given in its parameters. performFix fails when
 * parameters are missing and returns early when permissions are missing. It also skips the change
 * when the current APN already matches one of the health test's preferred APNs. Otherwise setAPN
 * gets the row id of a matching configured APN from searchRowId, writes that id to the
 * preferred-APN content URI, and counts a non-null follow-up query as success. Each failing step
 * stores a message that constructFixResult puts into the failure result.
 */
package com.valsaro.diagnostics.devicehelp.executor;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.test.impl.setting.ApnSettings;
import com.valsaro.diagnostics.devicehealth.test.impl.setting.ApnSettingsEditor;
import com.valsaro.diagnostics.devicehelp.core.DeviceHelpFixParameters;
import com.valsaro.diagnostics.devicehelp.model.Apn;
import com.valsaro.diagnostics.devicehelp.model.DeviceHealthTest;
import com.valsaro.diagnostics.devicehelp.model.DeviceHelpDiagnostic;
import com.valsaro.diagnostics.devicehelp.model.Issue;
import com.valsaro.diagnostics.devicehelp.results.DeviceHelpFixResult;
import com.valsaro.diagnostics.devicehelp.results.DeviceHelpStatus;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class DeviceHelpApnExecutor extends DeviceHelpBaseExecutor<DeviceHelpApnExecutor.ApnParameters> {
    /**
     * Telephony provider URI whose apn_id value selects the preferred APN. setAPN updates it and
     * then queries it.
     */
    private static final Uri PREFERRED_APN_URI = Uri
            .parse("content://telephony/carriers/preferapn");
    /**
     * Row id that searchRowId returns when no APN matches or the APN list cannot be read.
     */
    private static final int APN_NOT_FOUND = -1;
    private static final String APN_NAME = "name";
    private static final String APN = "apn";
    private static final String APN_ID = "apn_id";
    /**
     * Selection prefix; appending a row id gives a clause such as _id=5.
     */
    private static final String ID = "_id=";
    @Inject
    public Context context;
    private String errorMessage;

    @Inject
    public DeviceHelpApnExecutor() {
        super(ApnParameters.class);
        Injection.instance().getComponent().inject(this);
    }

    @Override
    @NonNull
    public DeviceHelpFixResult performFix(@Nullable ApnParameters fixParameters, @NonNull Issue issue, @NonNull DeviceHelpDiagnostic fix) {
        DeviceHelpFixResult fixResult;
        // Construct a failure fix result if the parameters is null
        if (fixParameters == null) {
            this.setFailureMessage("No fix parameters for " + fix.getFix().getId());
            fixResult = constructFixResult(false, issue, fix);
            return fixResult;
        }
        // Permissions are checked before the health test, so a device without them gets the
        // permission result even when its APN already matches.
        fixResult = checkRequiredPermissions(this.context, fixParameters, issue, fix);
        if (fixResult != null) {
            return fixResult;
        }
        // do not attempt fix if the health test passes
        if (runApnTest(fix)) {
            fixResult = constructTestSuccessResult(issue, "APN is already set to preferred value. Skipping Apn fix", fix);
            return fixResult;
        }
        //finally attempt fix for apn
        boolean success = this.setAPN(fixParameters.getApn());

        // Construct the fix result from the outcome of the apn reset
        fixResult = constructFixResult(success, issue, fix);
        return fixResult;
    }

    /**
     * Returns true, which skips the fix, when the test lists no preferred APNs. Returns false when
     * no APN is currently selected. Otherwise returns true when any preferred APN name equals the
     * current one ignoring case, for example "internet" against "INTERNET".
     */
    private boolean runApnTest(@NonNull DeviceHelpDiagnostic fix) {
        DeviceHealthTest healthTest = fix.getDeviceHealthTest();
        List<Apn> preferredApns = healthTest.getParameters().getApns();
        if (preferredApns == null || preferredApns.isEmpty()) {
            return true;
        }
        ApnSettings currentApn = ApnSettingsEditor.getCurrentSelectedApn(this.context);
        if (currentApn == null) {
            return false;
        }
        for (Apn apn : preferredApns) {
            if (apn.getApn().equalsIgnoreCase(currentApn.getApn())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false with a stored message for null or empty input, or when no configured APN
     * matches. Success means only that the update did not throw and the query returned a cursor;
     * the cursor's rows are never read. An exception is logged and leaves success false without
     * storing a new message.
     */
    private boolean setAPN(@Nullable String preferredApn) {
        boolean success = false;
        if (TextUtils.isEmpty(preferredApn)) {
            this.setFailureMessage("Failed to reset APN - invalid apn.");
            return success;
        }
        int apnRowId = searchRowId(this.context, preferredApn);
        if (apnRowId == APN_NOT_FOUND) {
            this.setFailureMessage("Failed to reset APN - could not find given APN in phone configuration.");
            return success;
        }

        ContentResolver resolver = this.context.getContentResolver();
        ContentValues contentValues = new ContentValues();
        contentValues.put(APN_ID, apnRowId);
        try {
            resolver.update(PREFERRED_APN_URI, contentValues, null, null);
            Cursor cursor = resolver.query(PREFERRED_APN_URI, new String[]{APN_NAME, APN}, ID + apnRowId, null, null);
            if (cursor != null) {
                success = true;
                cursor.close();
            }
        } catch (Exception e) {
            Timber.d(e.getMessage());
        }

        return success;
    }

    private String getFailureMessage() {
        return errorMessage;
    }

    private void setFailureMessage(String failureMessage) {
        this.errorMessage = failureMessage;
    }

    /**
     * A null context returns APN_NOT_FOUND without storing a message. The name is applied as a
     * regular expression through String.matches, which must match the whole candidate apn. So
     * "internet" matches "internet" but not "internet2", and a '.' in the name matches any
     * character. The id of the first matching entry is returned.
     */
    private int searchRowId(Context context, String preferredApn) {
        if (context == null) {
            return APN_NOT_FOUND;
        }
        List<ApnSettings> apnSettings = ApnSettingsEditor.getCurrentApnsList(context);
        if (apnSettings == null || apnSettings.isEmpty()) {
            this.setFailureMessage("Failed to reset APN - unable to access APN content table on the phone.");
            return APN_NOT_FOUND;
        } else {
            for (ApnSettings candidateApn : apnSettings) {
                if (candidateApn.getApn().matches(preferredApn)) {
                    return candidateApn.getId();
                }
            }
            return APN_NOT_FOUND;
        }
    }

    /**
     * Builds the same result shape as the airplane executor: an empty issue id when issue is null,
     * the fix's success text on SUCCESS, and the stored failure message on FAILURE.
     */
    @Override
    public DeviceHelpFixResult constructFixResult(boolean success, Issue issue, DeviceHelpDiagnostic fix) {
        DeviceHelpFixResult fixResult;
        if (success) {
            fixResult = new DeviceHelpFixResult(issue != null ? issue.getId() : "", fix.getFix().getId(), DeviceHelpStatus.SUCCESS, getCurrentTimestamp(), fix.getFix().getSuccess(), null);
        } else {
            fixResult = new DeviceHelpFixResult(issue != null ? issue.getId() : "", fix.getFix().getId(), DeviceHelpStatus.FAILURE, getCurrentTimestamp(), null, getFailureMessage());
        }
        return fixResult;

    }

    /**
     * Inner class carrying the APN name that performFix reads. apn has no setter here and is null
     * unless something assigns it, in which case setAPN fails as an invalid apn.
     */
    public class ApnParameters extends DeviceHelpFixParameters {
        private static final long serialVersionUID = 3361050188957906097L;
        private String apn;

        public String getApn() {
            return apn;
        }
    }
}
