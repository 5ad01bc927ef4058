/*
 * Static helper that reads device state for diagnostics. It covers Bluetooth, brightness, screen
 * timeout, radios, location, lock and wallpaper settings, and the counts and byte sizes of calls,
 * SMS and MMS. Most readers query Settings.Global, Settings.System or a system service directly;
 * brightness calls are passed to the ScreenBrightnessSettings singleton. The content-provider
 * readers check a permission first and return -1 when it is missing, so -1 means unreadable while
 * 0 means empty. The privileged and system-app flags are computed on first use and then cached in
 * static fields.
 */
package com.valsaro.diagnostics.frameworks.tmocommons.system.settings;

import android.Manifest;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.provider.BaseColumns;
import android.provider.CallLog;
import android.provider.Settings;

import com.valsaro.diagnostics.frameworks.tmocommons.permission.PermissionUtil;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.ManagerUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.PackageUtils;
import com.valsaro.pr.androidcommon.system.TmoConnectivityManager;
import com.valsaro.pr.androidcommon.system.reflection.TmoCommonReflection;

import java.io.UnsupportedEncodingException;

import timber.log.Timber;

public final class SettingsReader {

    /**
     * Per-message size column that getMmsSize sums directly instead of measuring text.
     */
    public static final String MMS_MESSAGE_SIZE = "m_size";

    /**
     * Compared with Build.FINGERPRINT to detect a Robolectric run.
     */
    public static final String ROBOLECTRIC_FINGERPRINT = "robolectric";

    /**
     * getMessagesSize projects these in the order subject, body. getMessageSize reads them by
     * index 0 and 1, so that order must be kept.
     */
    public static final String SMS_BODY = "body";
    public static final String SMS_SUBJECT = "subject";

    /**
     * Screen timeout value for auto mode
     */
    private static final int SCREEN_TIMEOUT_AUTO = -2;

    /**
     * A stored timeout equal to Integer.MAX_VALUE is treated as never turning off, as are negative
     * values other than SCREEN_TIMEOUT_AUTO.
     */
    private static final int SCREEN_TIMEOUT_NEVER_ALTERNATIVE = Integer.MAX_VALUE;

    /**
     * null means not looked up yet. volatile makes a stored result visible to other threads.
     */
    private static volatile Boolean isOurAppPrivileged = null;
    private static volatile Boolean isOurAppSystem = null;

    private static final Uri INBOX_SMS_CONTENT_URI = Uri.parse("content://sms/inbox");
    private static final Uri SENT_SMS_CONTENT_URI = Uri.parse("content://sms/sent");
    private static final Uri INBOX_MMS_CONTENT_URI = Uri.parse("content://mms/inbox");
    private static final Uri SENT_MMS_CONTENT_URI = Uri.parse("content://mms/sent");

    private SettingsReader() {
    }

    public static boolean areNonMarketAppsAllowed(Context context) {
        // A missing setting reads as 0, so its absence means not allowed.
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.INSTALL_NON_MARKET_APPS, 0) != 0;
    }

    private static BluetoothState.Discoverability getBluetoothDiscoverability(BluetoothAdapter adapter) {
        switch (adapter.getScanMode()) {
            case BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE:
                return BluetoothState.Discoverability.VISIBLE_TO_ALL;

            case BluetoothAdapter.SCAN_MODE_CONNECTABLE:
                return BluetoothState.Discoverability.VISIBLE_TO_PAIRED;

            case BluetoothAdapter.SCAN_MODE_NONE:
                return BluetoothState.Discoverability.DISABLED;

            default:
                return BluetoothState.Discoverability.UNKNOWN;
        }
    }

    public static BluetoothState getBluetoothState(Context context) throws Settings.SettingNotFoundException {
        // The adapter is null both on devices without Bluetooth and when fetching it threw. Either
        // case surfaces here as SettingNotFoundException.
        BluetoothAdapter adapter = getDefaultBluetoothAdapter();
        if (adapter == null) {
            throw new Settings.SettingNotFoundException("bluetooth is not supported");
        }

        // Each property is read by a separate call, so the adapter can change between them. The
        // snapshot is not atomic.
        final BluetoothState bluetoothState = new BluetoothState(adapter.isEnabled(),
                isBluetoothConnected(adapter), getBluetoothDiscoverability(adapter),
                TmoCommonReflection.getDiscoverabilityTimeout(adapter));

        return bluetoothState;
    }

    public static int getBrightnessInPercents(Context context) throws Settings.SettingNotFoundException {
        return ScreenBrightnessSettings.getInstance(context).getBrightnessInPercents(context);
    }

    public static int getCallsCount(Context context) {
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = null;
        final PermissionUtil permissionUtil = new PermissionUtil();
        // The call log is only queried with READ_CALL_LOG. Only _ID is projected because just the
        // row count is used.
        if (permissionUtil.hasPermission(context, android.Manifest.permission.READ_CALL_LOG)) {
            cursor = contentResolver.query(CallLog.Calls.CONTENT_URI, new String[]{CallLog.Calls._ID}, null, null, null);
        } else {
            Timber.w("missing %s", android.Manifest.permission.READ_CALL_LOG);
        }

        // -1 marks a missing permission or a null cursor; an empty call log returns 0.
        if (cursor != null) {
            int count = cursor.getCount();
            cursor.close();
            return count;
        } else {
            return -1;
        }
    }

    /**
     * Queries the whole URI with no selection or sort order. The result may be null, and each
     * caller checks for that.
     */
    private static Cursor getCursor(Context context, Uri contentUri, String... projection) {
        Cursor cursor = null;
        ContentResolver contentResolver = context.getContentResolver();
        cursor = contentResolver.query(contentUri, projection, null, null, null);
        return cursor;
    }

    private static BluetoothAdapter getDefaultBluetoothAdapter() {
        BluetoothAdapter adapter = null;
        try {
            // Prepares a Looper on threads that have none before fetching the adapter. That Looper
            // is never started or quit here.
            if (Looper.myLooper() == null) Looper.prepare();
            adapter = BluetoothAdapter.getDefaultAdapter();
        } catch (Exception ex) {
            Timber.e(ex);
        }
        return adapter;
    }

    public static int getMaxScreenBrightness(Context ctx) {
        return ScreenBrightnessSettings.getInstance(ctx).getMaxBrightness();
    }

    /**
     * Expects a cursor positioned on a row with the subject at column 0 and the body at column 1.
     * It returns their combined UTF-8 byte length, counting null text as 0. For example, subject
     * "Hi" and body "é" give 2 + 2 = 4.
     */
    private static int getMessageSize(Cursor cursor) {
        int messageSize = 0;

        int subjectLength = 0;
        String subject = cursor.getString(0);
        if (subject != null) {
            try {
                subjectLength = subject.getBytes("UTF-8").length;
            } catch (UnsupportedEncodingException e) {
                Timber.e(e);
                // An encoding failure returns what has been summed so far: 0 at the subject step,
                // the subject length at the body step.
                return messageSize;
            }
        }
        messageSize += subjectLength;

        int bodyLength = 0;
        String body = cursor.getString(1);
        if (body != null) {
            try {
                bodyLength = body.getBytes("UTF-8").length;
            } catch (UnsupportedEncodingException e) {
                Timber.e(e);
                return messageSize;
            }
        }
        messageSize += bodyLength;

        return messageSize;
    }

    private static int getMessagesCount(Context context, Uri uri) {
        final PermissionUtil permissionUtil = new PermissionUtil();
        // MMS counts also come through here, so they too require READ_SMS. A missing permission or
        // a null cursor both return -1, and nothing is logged.
        if (permissionUtil.hasPermission(context, Manifest.permission.READ_SMS)) {
            Cursor cursor = getCursor(context, uri, BaseColumns._ID);
            if (cursor != null) {
                int count = cursor.getCount();
                cursor.close();
                return count;
            }
        }
        return -1;
    }

    private static int getMessagesSize(Context context, Uri uri) {
        final PermissionUtil permissionUtil = new PermissionUtil();
        if (permissionUtil.hasPermission(context, Manifest.permission.READ_SMS)) {
            // Adds up getMessageSize over every row. A null cursor or an empty box returns 0,
            // unlike the count reader.
            Cursor cursor = getCursor(context, uri, SMS_SUBJECT, SMS_BODY);
            int totalSize = 0;
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    int messageSize = getMessageSize(cursor);
                    totalSize += messageSize;
                }
                cursor.close();
            }
            return totalSize;
        } else {
            Timber.w("missing %s", Manifest.permission.READ_SMS);
            return -1;
        }
    }

    private static int getMmsSize(Context context, Uri uri) {
        final PermissionUtil permissionUtil = new PermissionUtil();
        if (!permissionUtil.hasPermission(context, Manifest.permission.READ_SMS)) {
            Timber.w("missing %s", Manifest.permission.READ_SMS);
            return -1;
        }
        // Sums the stored m_size of every row. Here a null cursor returns -1, the same as a
        // missing permission.
        Cursor c = getCursor(context, uri, MMS_MESSAGE_SIZE);
        if (c == null) {
            return -1;
        } else {
            int totalSize = 0;
            while (c.moveToNext()) {
                totalSize += c.getInt(0);
            }

            c.close();
            return totalSize;
        }
    }

    /**
     * Checks the mobile data from Global settings
     */
    private static boolean getMobileDataFromSettings(Context context) {
        // Uses the raw key "mobile_data" with a default of 1, so a missing setting reads as
        // enabled.
        return Settings.Global.getInt(context.getContentResolver(), "mobile_data", 1) == 1;
    }

    public static int getReceivedMessagesCount(Context context) {
        return getMessagesCount(context, INBOX_SMS_CONTENT_URI);
    }

    public static int getReceivedMessagesSize(Context context) {
        return getMessagesSize(context, INBOX_SMS_CONTENT_URI);
    }

    public static int getReceivedMmsCount(Context context) {
        return getMessagesCount(context, INBOX_MMS_CONTENT_URI);
    }

    public static int getReceivedMmsSize(Context context) {
        return getMmsSize(context, INBOX_MMS_CONTENT_URI);
    }

    public static int getRingerMode(Context context) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Returns the AudioManager ringer mode constant unchanged.
        return am.getRingerMode();
    }

    public static int getScreenTimeout(Context context) throws Settings.SettingNotFoundException {
        // Raw value in milliseconds. Special values such as -2 (auto), other negatives and
        // Integer.MAX_VALUE (off) pass through as they are.
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT);
    }

    public static int getScreenTimeoutInSeconds(Context context) throws Settings.SettingNotFoundException {
        int value = getScreenTimeout(context);
        // Special values are returned undivided, so callers must test them with
        // isScreenTimeoutSpecialValue before treating the result as seconds.
        if (isScreenTimeoutSpecialValue(value)) {
            return value;
        } else {
            // Rounds to the nearest second: 30000 ms gives 30, 1500 gives 2 and 1499 gives 1.
            float valInMsF = value / 1000f;
            return Math.round(valInMsF);
        }
    }

    public static int getSentMessagesCount(Context context) {
        return getMessagesCount(context, SENT_SMS_CONTENT_URI);
    }

    public static int getSentMessagesSize(Context context) {
        return getMessagesSize(context, SENT_SMS_CONTENT_URI);
    }

    public static int getSentMmsCount(Context context) {
        return getMessagesCount(context, SENT_MMS_CONTENT_URI);
    }

    public static int getSentMmsSize(Context context) {
        return getMmsSize(context, SENT_MMS_CONTENT_URI);
    }

    public static boolean isAccountSyncEnabled() {
        // Reads the global auto-sync switch, not the setting of any single account.
        return ContentResolver.getMasterSyncAutomatically();
    }

    public static boolean isAirplaneModeOn(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    }

    public static boolean isAutoBrightness(Context context) throws Settings.SettingNotFoundException {
        return ScreenBrightnessSettings.getInstance(context).isAutoBrightness(context);
    }

    /**
     * Returns false when Bluetooth is unsupported, where getBluetoothState throws instead.
     */
    public static boolean isBluetoothConnected() {
        BluetoothAdapter adapter = getDefaultBluetoothAdapter();
        return adapter != null && isBluetoothConnected(adapter);
    }

    public static boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = getDefaultBluetoothAdapter();
        return adapter == null ? false : adapter.isEnabled();
    }

    public static boolean isBluetoothSupported() {
        return getDefaultBluetoothAdapter() == null ? false : true;
    }

    public static boolean isDataRoamingEnabled(Context context) throws Settings.SettingNotFoundException {
        // No default is given, so a missing setting throws SettingNotFoundException rather than
        // reading as off.
        return Settings.Global.getInt(context.getContentResolver(),
                Settings.Global.DATA_ROAMING) == 1;
    }

    public static boolean isDtmfToneEnabled(Context context) {
        // Starts as true, so a missing setting is logged and reported as tones on.
        boolean isDtmfToneEnabled = true;
        try {
            isDtmfToneEnabled = Settings.System.getInt(context.getContentResolver(), Settings.System.DTMF_TONE_WHEN_DIALING) == 1;
        } catch (Settings.SettingNotFoundException e) {
            Timber.e(e);
        }

        return isDtmfToneEnabled;
    }

    public static boolean isGpsEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        return (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    public static boolean isLockPatternEnabled(Context context) {
        // Starts as false, so a missing setting is logged and reported as no pattern lock.
        boolean isLockPatternEnabled = false;
        try {
            isLockPatternEnabled = Settings.System.getInt(context.getContentResolver(), Settings.Secure.LOCK_PATTERN_ENABLED) == 1;
        } catch (Settings.SettingNotFoundException e) {
            Timber.e(e);
        }

        return isLockPatternEnabled;
    }

    /**
     * Checks mobile data through ConnectivityManager
     */
    public static boolean isMobileDataEnabled(Context context) {
        // Falls back to the global setting only when the connectivity call throws; a false it
        // returns is taken as final.
        try {
            return TmoConnectivityManager.isMobileDataEnabled(context);
        } catch (Exception e) {
            Timber.e(e);
        }
        return getMobileDataFromSettings(context);
    }

    public static boolean isMobileDataSupported(Context ctx) {
        PackageManager pm = ctx.getPackageManager();
        boolean supportsTelephony = pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
        return supportsTelephony;
    }

    public static boolean isOurAppPrivileged(Context context) {
        // The first call computes and caches the flag; later calls ignore their context.
        if (isOurAppPrivileged == null) {
            isOurAppPrivileged = TmoCommonReflection.isApplicationPrivileged(context);
        }

        return isOurAppPrivileged;
    }

    public static boolean isOurAppSystem(Context context) {
        if (isOurAppSystem == null) {
            isOurAppSystem = PackageUtils.isApplicationSystem(context, context.getPackageName());
        }

        return isOurAppSystem;
    }

    public static boolean isRobolectricTest() {
        return ROBOLECTRIC_FINGERPRINT.equals(Build.FINGERPRINT);
    }

    public static boolean isScreenTimeoutAuto(int screenTimeoutMs) {
        // Only -2 counts as auto.
        return screenTimeoutMs == SCREEN_TIMEOUT_AUTO;
    }

    public static boolean isScreenTimeoutOff(int screenTimeoutMs) {
        // Off means any negative value other than -2, or Integer.MAX_VALUE. For example, -1 is
        // off, -2 is auto, and 0 is neither.
        return !isScreenTimeoutAuto(screenTimeoutMs) &&
                (screenTimeoutMs < 0 || screenTimeoutMs == SCREEN_TIMEOUT_NEVER_ALTERNATIVE);
    }

    public static boolean isScreenTimeoutSpecialValue(int screenTimeoutMs) {
        return isScreenTimeoutAuto(screenTimeoutMs) || isScreenTimeoutOff(screenTimeoutMs);
    }

    public static boolean isWallpaperLive(Context ctx) {
        // Android returns WallpaperInfo only for a live wallpaper; a static image gives null.
        WallpaperInfo wi = WallpaperManager.getInstance(ctx).getWallpaperInfo();
        return wi != null;
    }

    public static boolean isWiFiEnabled(Context context) {
        return ManagerUtils.getWiFiManager(context).isWifiEnabled();
    }

    private static boolean isBluetoothConnected(BluetoothAdapter adapter) {
        // Connected only when the headset or A2DP profile reports STATE_CONNECTED; other profiles
        // are not checked.
        return adapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED
                || adapter.getProfileConnectionState(BluetoothProfile.A2DP) == BluetoothProfile.STATE_CONNECTED;
    }
}
