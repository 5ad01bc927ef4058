/*
 * Detects and changes Wi-Fi Calling state on Samsung devices by reading and writing a Samsung
 * content provider rather than using reflection. runDiagnostics queries the register_id table for
 * the on/off value and the profile_id table for the network preference, turns both into a
 * WifiCallingResult, and stores state and networkPreference in fields. handleData sends ON and OFF
 * to changeWiFiCallingState, which writes the new value through enableWiFiCalling, re-reads
 * through runDiagnostics and may attach the preference activity as a fallback; other requests only
 * run diagnostics. Reads need the provider read permission; writes need the separate register
 * write permission.
 */
package com.valsaro.diagnostics.frameworks.tmocommons.wfc.stacks;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.valsaro.diagnostics.frameworks.tmocommons.permission.PermissionUtil;
import com.valsaro.diagnostics.frameworks.tmocommons.wfc.stacks.model.WfcCheckStatus;
import com.valsaro.diagnostics.frameworks.tmocommons.wfc.stacks.model.WiFiCallingData;
import com.valsaro.diagnostics.frameworks.tmocommons.wfc.stacks.model.WifiCallingResult;
import com.valsaro.diagnosticsdk.R;

import java.util.Arrays;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Recognize and handle Wi-Fi Calling capabilities for Samsung.
 */
public class SamsungImsStack extends AbstractBaseStack {
    private static final String SAMSUNG_WFC_PROVIDER = "content://com.samsung.tmowfc.wfcprovider/";
    private static final String SAMSUNG_WFC_PROVIDER_PERMISSION = "com.samsung.tmowfc.wfcprovider.permission.READ_WFCPROVIDER";
    /**
     * Needed only by enableWiFiCalling; reads are gated by the read permission instead.
     */
    private static final String SAMSUNG_WFC_REGISTER_PERMISSION = "com.samsung.tmowfc.wfcprovider.permission.WRITE_REGISTER";

    /**
     * Preference app checked by isWifiCallInstalled and opened as the fallback; it is distinct
     * from the controller package that canHandle probes.
     */
    public static final String SAMSUNG_WIFI_CALL_PACKAGE_NAME = "com.samsung.tmowfc.wfcpref";
    private static final String WIFI_CALL_PACKAGE_CLS = SAMSUNG_WIFI_CALL_PACKAGE_NAME + ".WfcPrefActivity";
    private static final String SAMSUNG_WFC_CONTROLLER_PACKAGE = "com.samsung.tmowfc.wfccontroller";

    private static final String REGISTER_ID = "register_id";
    private static final String PROFILE_ID = "profile_id";
    private static final String VALUE_FIELD_NAME = "value";

    /**
     * Used when no value is read, so getPreference parses -1 and the preference maps to "UNKNOWN".
     */
    private static final String ERROR_PREFERENCE = "-1";
    private static final long serialVersionUID = -2316104861218114546L;

    /**
     * Integer encoding of the register_id value column, used both when writing and when reading
     * back.
     */
    private static final int WIFI_CALLING_STATUS_ON = 1;
    private static final int WIFI_CALLING_STATUS_OFF = 0;

    /**
     * Last state from runDiagnostics; it starts as NULL, which hasBackupPlan treats the same as
     * UNKNOWN.
     */
    private WifiCallingResult.WifiCallingState state = WifiCallingResult.WifiCallingState.NULL;
    private String networkPreference = "UNKNOWN";

    @Inject
    public SamsungImsStack() {

    }

    /**
     * Writes the requested value only when getNewState yields non-null, then re-reads through
     * runDiagnostics, because enableWiFiCalling swallows failures and reports nothing. If the read
     * leaves state UNKNOWN or NULL while the preference app is installed, the result carries its
     * WfcPrefActivity component for a caller to launch.
     */
    private WifiCallingResult changeWiFiCallingState(WiFiCallingData data) {
        Boolean newState = getNewState(data);
        if (newState != null)
            enableWiFiCalling(newState);

        WifiCallingResult result = runDiagnostics();
        if (data != WiFiCallingData.TEST) {
            if (hasBackupPlan()) {
                Timber.i("Could not change Wi-Fi Calling state programatically. Activity to be started: %s",
                        WIFI_CALL_PACKAGE_CLS);
                result.setComponent(new ComponentName(SAMSUNG_WIFI_CALL_PACKAGE_NAME, WIFI_CALL_PACKAGE_CLS));
            } else {
                if (state == WifiCallingResult.WifiCallingState.UNKNOWN || state == WifiCallingResult.WifiCallingState.NULL)
                    Timber.w("Could not change Wi-Fi Calling state programatically. Also Wi-Fi Calling Preference " +
                                    "Activity is missing: %s", WIFI_CALL_PACKAGE_CLS);
            }
        }
        return result;
    }

    private void enableWiFiCalling(boolean enabled) {
        Timber.i("Trying to " + ((enabled) ? "enable" : "disable") + " Wi-Fi Calling...");
        PermissionUtil utils = new PermissionUtil();
        // Without the write permission, no update is attempted and only a warning is logged.
        if (utils.hasPermission(getContext(), SAMSUNG_WFC_REGISTER_PERMISSION)) {
            try {
                ContentResolver resolver = getContext().getContentResolver();
                ContentValues cv = new ContentValues();
                // Example: enabled true writes value 1 into register_id, and false writes 0.
                int value = enabled ? WIFI_CALLING_STATUS_ON : WIFI_CALLING_STATUS_OFF;
                cv.put(VALUE_FIELD_NAME, value);
                Timber.i("Wi-Fi Calling, Putting 'value' = '" + value + "' to " + SAMSUNG_WFC_PROVIDER + REGISTER_ID);
                // A null selection targets every row of the table; the returned row count is
                // ignored.
                resolver.update(Uri.parse(SAMSUNG_WFC_PROVIDER + REGISTER_ID), cv, null, null);
            } catch (Exception e) {
                Timber.e(e);
                Timber.e("Wi-Fi Calling, Error while updating table: " + e.getMessage());
            }
        } else
            Timber.w("Wi-Fi Calling state cannot be changed programatically for Samsung Ims Stack. Cannot access wfcprovider table.");
    }

    /**
     * Example: a stored "2" parses to 2 and maps to "WiFi Only"; a missing value becomes -1 and
     * maps to "UNKNOWN", so the returned string is never empty.
     */
    private String getNetworkPreference(Cursor cursor) {
        Integer preference = getPreference(cursor);
        Timber.i("Wi-Fi Calling preference (0 - WiFi, 1 - Cell, 2 - WiFi Only, else - no preference: " + preference);
        switch (preference) {
            case 0:
                return "WiFi Preferred";
            case 1:
                return "Cellular Preferred";
            case 2:
                return "WiFi Only";
            default:
                return "UNKNOWN";
        }
    }

    /**
     * A null read, from an empty cursor or a failed column lookup, is replaced by -1 before
     * parsing.
     */
    private Integer getPreference(Cursor cursor) {
        String s = getQueryValue(cursor);
        if (s==null){
            s = ERROR_PREFERENCE;
        }
        return Integer.valueOf(s);
    }

    /*
        Get the value field. First occurrence is the desired one.
     */
    private String getQueryValue(Cursor cursor) {
        int columnIndex;
        try {
            // moveToFirst also positions the cursor for getString below, and an empty table
            // returns null. A null cursor throws NullPointerException here, which the catch turns
            // into a null result.
            if (!cursor.moveToFirst())
                return null;
            columnIndex = cursor.getColumnIndexOrThrow(VALUE_FIELD_NAME);
        } catch (Exception e) {
            Timber.e(e);
            Timber.e("getQueryValue exception: " + e.getMessage());
            return null;
        }

        // Called outside the try, so an exception from getString reaches the caller.
        return cursor.getString(columnIndex);
    }

    /**
     * Returns null when the read permission is missing or the query throws. The caller must close
     * any non-null cursor, as runDiagnostics and isWifiCallingEnabled do.
     */
    private Cursor getSamsungWfcCursor(String tableName) {
        if (!hasProperSystemPermission())
            return null;
        Cursor cursor = null;
        try {
            cursor = getContext().getContentResolver().query(
                    Uri.parse(SAMSUNG_WFC_PROVIDER + tableName), null, null, null, null);
        } catch (Exception e) {
            Timber.e(e);
        }
        return cursor;
    }

    /**
     * Example: "1" gives ON, "0" gives OFF, and "3" or a null or empty read gives UNKNOWN.
     */
    private WifiCallingResult.WifiCallingState getWifiCallingState(Cursor cursor) {
        String s = getQueryValue(cursor);
        Timber.i("Wi-Fi Calling state (0 - OFF, 1 - ON, else - UNKNOWN): " + s);
        if(!TextUtils.isEmpty(s)){
            int i = Integer.parseInt(s);
            if(i == WIFI_CALLING_STATUS_ON) {
                return WifiCallingResult.WifiCallingState.ON;
            }else if(i == WIFI_CALLING_STATUS_OFF){
                return WifiCallingResult.WifiCallingState.OFF;
            }
        }
        return WifiCallingResult.WifiCallingState.UNKNOWN;
    }

    /**
     * True only when the state is unreadable but the preference app is installed.
     */
    private boolean hasBackupPlan() {
        return (state == WifiCallingResult.WifiCallingState.UNKNOWN || state == WifiCallingResult.WifiCallingState.NULL)
                && (isWifiCallInstalled());
    }

    private boolean hasProperSystemPermission() {
        PermissionUtil utils = new PermissionUtil();
        return utils.hasPermission(getContext(), SAMSUNG_WFC_PROVIDER_PERMISSION);
    }

    /**
     * Looks up the preference app, not the controller; when it is absent, the error is logged and
     * the method returns false.
     */
    private boolean isWifiCallInstalled() {
        try {
            getContext().getPackageManager().getPackageInfo(SAMSUNG_WIFI_CALL_PACKAGE_NAME, 0);
        } catch (PackageManager.NameNotFoundException e) {
            Timber.e(e);
            return false;
        }

        return true;
    }

    private WifiCallingResult runDiagnostics() {
        Timber.i("Running Wi-Fi Calling diagnostics (Samsung)..");
        // Both tables are queried up front, and each is checked separately below because either
        // may be null.
        Cursor registerIdCursor = getSamsungWfcCursor(REGISTER_ID);
        Cursor profileIdCursor = getSamsungWfcCursor(PROFILE_ID);
        WfcCheckStatus status;
        String reason;

        // Diagnostics proceed only when both cursors exist; a single null cursor sends the run to
        // the failure branch.
        if (registerIdCursor != null && profileIdCursor != null) {
            Timber.i("Wi-Fi Calling column names (RegisterId): " + Arrays.toString(registerIdCursor.getColumnNames()));
            Timber.i("Wi-Fi Calling column count (RegisterId): " + registerIdCursor.getCount());

            Timber.i("Wi-Fi Calling column names (ProfileId): " + Arrays.toString(profileIdCursor.getColumnNames()));
            Timber.i("Wi-Fi Calling column count (ProfileId): " + profileIdCursor.getCount());

            state = getWifiCallingState(registerIdCursor);
            networkPreference = getNetworkPreference(profileIdCursor);
            boolean preferenceRetrieved = !TextUtils.isEmpty(networkPreference);

            if (state == WifiCallingResult.WifiCallingState.OFF) {
                status = WfcCheckStatus.SUCCESS;
                reason = getString(R.string.wfc_state_is_turned_on);
            } else if (state == WifiCallingResult.WifiCallingState.ON) {
                status = WfcCheckStatus.WARNING;
                reason = getString(R.string.wfc_state_was_turned_on);
            } else {
                status = WfcCheckStatus.FAILURE;
                reason = getString(R.string.wfc_state_description);
            }

            // Second pass over reason: with a readable state, reason is replaced only when the
            // preference string is empty; an UNKNOWN state gets the state-unretrievable message
            // naming the Samsung provider.
            if (state == WifiCallingResult.WifiCallingState.ON || state == WifiCallingResult.WifiCallingState.OFF) {
                if (!preferenceRetrieved)
                    reason = getString(R.string.wfc_preference_unretrievable, R.string.query_ims_provider_samsung);
            } else {
                reason = getString(R.string.wfc_state_unretrievable, R.string.query_ims_provider_samsung);
            }
        } else {
            Timber.w("WFC diagnostics not performed. Cannot access wfcprovider table (Samsung).");
            // networkPreference is not touched here, so it keeps the value from the last
            // successful run, which is initially "UNKNOWN".
            state = WifiCallingResult.WifiCallingState.UNKNOWN;
            status = WfcCheckStatus.FAILURE;
            // With permission granted, reaching this branch means a query threw or returned null.
            if (hasProperSystemPermission())
                reason = getString(R.string.cannot_query_provider, R.string.query_ims_provider_samsung);
            else
                reason = getString(R.string.cannot_query_provider_no_permission, R.string.query_ims_provider_samsung);
        }

        // Closed after the branches on every path, including when only one of the two cursors was
        // opened.
        if (profileIdCursor != null)
            profileIdCursor.close();

        if (registerIdCursor != null)
            registerIdCursor.close();

        Timber.i("Wi-Fi Calling State (Samsung): " + state.name());
        Timber.i("Wi-Fi Calling Network Preference (Samsung): " + networkPreference);
        if (status != WfcCheckStatus.SUCCESS)
            Timber.i("Wi-Fi Calling Reason (Samsung): " + reason);

        return new WifiCallingResult(status, state, networkPreference, reason);
    }

    @Override
    public WifiCallingResult.WifiCallingState isWifiCallingEnabled() {
        // A null cursor, from missing permission or a failed query, still yields UNKNOWN because
        // getQueryValue catches the resulting exception; finally closes any cursor that was
        // opened.
        Cursor cursor = getSamsungWfcCursor(REGISTER_ID);
        try {
            return getWifiCallingState(cursor);
        } finally {
            if (cursor != null)
                cursor.close();
        }
    }

    @Override
    public boolean canHandle(WiFiCallingData data) {
        // Only the presence of the controller package decides; neither data nor permissions are
        // checked here.
        boolean systemApp;
        try {
            getContext().getPackageManager().getPackageInfo(SAMSUNG_WFC_CONTROLLER_PACKAGE, 0);
            systemApp = true;
        } catch (PackageManager.NameNotFoundException e) {
            Timber.e(e);
            systemApp = false;
            Timber.i("Samsung WFC Controller not present on the device.");
        }

        Timber.i("Samsung Ims can " + ((systemApp) ? "" : "NOT ") + "handle Wi-Fi Calling request.");
        return systemApp;
    }

    @Override
    public WifiCallingResult handleData(WiFiCallingData data) {
        Timber.i("Handling Wi-Fi Calling by Samsung stack with data: " + data);
        // Only ON and OFF change state; any other value only reports diagnostics.
        return (data == WiFiCallingData.ON || data == WiFiCallingData.OFF) ? changeWiFiCallingState(data) : runDiagnostics();
    }

}
