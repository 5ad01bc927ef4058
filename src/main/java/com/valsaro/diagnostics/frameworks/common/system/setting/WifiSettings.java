/*
 * Reads and changes WiFi state, waiting a bounded time where the radio may still be starting.
 * enable switches WiFi and records or clears a toggle-on time in InternalPreferences. getWifiState
 * with a timeout uses that time to decide how long to block for a completed connection.
 * getScanWifiList either returns the cached scan results or starts a scan and blocks for its
 * broadcast, and getAvailableSsids reduces those results to SSID and BSSID pairs. Each wait blocks
 * the calling thread and unregisters its receiver afterwards.
 */
package com.valsaro.diagnostics.frameworks.common.system.setting;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.ConditionVariable;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;
import com.valsaro.diagnostics.devicehealth.app.PreferencesType;
import com.valsaro.diagnostics.frameworks.tmocommons.permission.PermissionUtil;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.ManagerUtils;
import com.valsaro.pr.androidcommon.system.SystemService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * Utility class containing helpers for tuning and reading settings associated with Wireless LAN
 * service.
 */
public final class WifiSettings {

    /**
     * Ten seconds each, in the milliseconds that the timeout parameters of this class use.
     */
    public static final long DEFAULT_GET_STATE_TIMEOUT = 10000;
    public static final long DEFAULT_GET_SSIDS_TIMEOUT = 10000;

    /**
     * Snapshot of WiFi state; supplicantState and ssid are null when no connection info was
     * available.
     */
    public static final class WiFiState {

        private final boolean enabled;
        private final SupplicantState supplicantState;

        private final String ssid;

        public String getSsid() {
            return ssid;
        }

        public SupplicantState getSupplicantState() {
            return supplicantState;
        }

        /**
         * Connected needs both conditions: enabled with supplicant COMPLETED is true, while
         * COMPLETED with WiFi off, or enabled and still ASSOCIATING, is false.
         */
        public boolean isConnected() {
            return enabled && supplicantState == SupplicantState.COMPLETED;
        }

        public boolean isEnabled() {
            return enabled;
        }

        private WiFiState(boolean enabled, SupplicantState supplicantState, String ssid) {
            this.enabled = enabled;
            this.supplicantState = supplicantState;
            this.ssid = ssid;
        }
    }

    /**
     * Serializable SSID and BSSID pair; the constructor takes SSID first, and getBsid returns the
     * BSSID.
     */
    public static class ScanResultWithBssid implements Serializable {

        private static final long serialVersionUID = -7896158607010183674L;

        private final String BSSID;

        private final String SSID;

        public ScanResultWithBssid(String SSID, String BSSID) {
            this.BSSID = BSSID;
            this.SSID = SSID;
        }

        public String getBsid() {
            return BSSID;
        }

        public String getSsid() {
            return SSID;
        }
    }

    private WifiSettings() {
    }

    /**
     * Waits until a connectivity broadcast finds WiFi enabled with a COMPLETED supplicant, or
     * until timeout ms pass. Nothing is returned, so the caller re-reads the connection. The
     * receiver runs on the main thread by default, so an early wake-up needs a caller on another
     * thread.
     */
    private static void await(Context context, WifiManager wifiManager, long timeout) {
        final ConditionVariable condition = new ConditionVariable();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                if (wifiManager.isWifiEnabled()
                        && wifiInfo.getSupplicantState() == SupplicantState.COMPLETED) {
                    condition.open();
                }
            }
        };
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        condition.block(timeout);
        try {
            context.unregisterReceiver(receiver);
        } catch (Exception e) {
            Timber.i("Receiver already unregistered");
        }
    }

    /**
     * Enables or disables WiFi.
     *
     * @param context Application context.
     * @param enabled True, if WiFi must be enabled. False otherwise.
     */
    public static void enable(Context context, boolean enabled) {
        // Preferences are updated whatever boolean setWiFiEnabled returns. Turning on records now
        // as the toggle time; turning off clears it, so getWifiState then does not wait.
        SettingsEditor.setWiFiEnabled(context, enabled);
        InternalPreferences preferences = new InternalPreferences();
        if (enabled) {
            preferences.noteWifiWasToggledOn();
        } else {
            preferences.reset();
        }
    }

    public static List<ScanResultWithBssid> getAvailableSsids(@NonNull Context context,
            long timeout) {
        // Blocks while scanning; do not call getAvailableSsids from the UI main thread.
        List<ScanResultWithBssid> availableSsids = new ArrayList<>();
        // A null list is logged as no results; an empty list takes the loop branch and logs zero.
        List<ScanResult> scanResults = WifiSettings.getScanWifiList(context, timeout);
        if (scanResults != null) {
            Timber.i("There are: " + scanResults.size() + " available SSIDs");
            for (int i = 0; i < scanResults.size(); i++) {
                ScanResult scanResult = scanResults.get(i);
                // Only SSID and BSSID are kept from each scan result, passed in the constructor's
                // SSID-first order.
                availableSsids.add(new ScanResultWithBssid(scanResult.SSID, scanResult.BSSID));
                Timber.i("Available SSID: " + scanResult.toString());
            }
        } else {
            Timber.i("There is no available SSIDs");
        }

        return availableSsids;
    }

    /**
     * Gets the WiFi scan results.
     *
     * @param context Application context.
     * @param timeout If positive, a new scan is started and its results are awaited up to this
     *                time in milliseconds; otherwise the last scan results are returned.
     */
    public static List<ScanResult> getScanWifiList(Context context, long timeout) {
        WifiManager wifiManager = SystemService.getWiFiManager(context);
        List<ScanResult> scanResults = new ArrayList<>();
        // A positive timeout starts a fresh scan and waits for it. Zero or less returns the
        // platform's cached results, and without a location permission the empty list is returned
        // instead.
        if (timeout > 0) {
            await(context, wifiManager, scanResults, timeout);
        } else {
            boolean hasPermissions = new PermissionUtil().hasOneOfLocationPermissions(context);
            if (hasPermissions) {
                scanResults = wifiManager.getScanResults();
            } else {
                Timber.w("Missing permission %s or %s",
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION);
            }
        }
        return scanResults;
    }

    public static int getWifiState(@NonNull Context context) {
        WifiManager wifiManager = ManagerUtils.getWiFiManager(context);
        // A null manager reports WIFI_STATE_UNKNOWN rather than throwing.
        return wifiManager != null ? wifiManager.getWifiState() : WifiManager.WIFI_STATE_UNKNOWN;
    }

    /**
     * Returns the state of WLAN service.
     *
     * @param context Application context.
     * @param timeout WiFi state acquisition timeout, counted from the last time WiFi was toggled
     *                on. If WiFi service is not yet enabled and connected this method will wait
     *                the remainder of this time for WiFi service to connect to a network.
     * @return WiFi state information.
     */
    public static WiFiState getWifiState(@NonNull Context context, long timeout) {
        WifiManager wifiManager = ManagerUtils.getWiFiManager(context);

        WifiInfo wifiInfo = wifiManager.getConnectionInfo();

        if (wifiInfo != null) {
            // Returns at once when already connected or when no wait time remains; otherwise it
            // waits the remainder and reads once more. For example, timeout 10000 with WiFi
            // toggled on 3000 ms ago waits up to 7000 ms, then reports whatever state holds,
            // connected or not.
            long timeToWait = timeToWait(timeout);
            SupplicantState supplicantState = wifiInfo.getSupplicantState();
            if ((supplicantState == SupplicantState.COMPLETED && wifiManager.isWifiEnabled())
                    || timeToWait <= 0) {
                return new WiFiState(wifiManager.isWifiEnabled(), supplicantState,
                        wifiInfo.getSSID());
            }
            await(context, wifiManager, timeToWait);
            wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo != null) {
                return new WiFiState(wifiManager.isWifiEnabled(),
                        wifiInfo.getSupplicantState(), wifiInfo.getSSID());
            }
        }
        // Reached when connection info is null, before or after the wait; supplicant state and
        // SSID are then null.
        return new WiFiState(wifiManager.isWifiEnabled(), null, null);

    }

    /**
     * Clears the stored time of the last WiFi toggle-on.
     */
    public static void reset() {
        new InternalPreferences().reset();
    }

    /**
     * -1 means no toggle time is stored, after reset or before any enable(true), so there is no
     * wait. Otherwise the result is waitTimeout minus the time since the toggle: 10000 with a
     * toggle 2500 ms ago gives 7500, and one 15000 ms ago gives -5000, clamped to 0.
     */
    private static long timeToWait(long waitTimeout) {
        long result = 0;
        InternalPreferences preferences = new InternalPreferences();
        long timeOfLastToggleOn = preferences.getTimeOfLastToggleOn();
        if (timeOfLastToggleOn != -1) {
            result = waitTimeout - System.currentTimeMillis() + timeOfLastToggleOn;
            if (result < 0) {
                result = 0;
            }
        }
        return result;
    }

    /**
     * Preferences of the WIFI type holding one value, the toggle-on time in epoch milliseconds.
     * New instances are made per call, so the value lives only in that backing store.
     */
    public static class InternalPreferences extends DiagnosticPreferences {

        private static final String TIMESTAMP_KEY = "timestamp";

        public InternalPreferences() {
            super(PreferencesType.WIFI);
        }

        public long getTimeOfLastToggleOn() {
            // -1 is the marker for no stored time, which timeToWait checks for.
            return getLong(TIMESTAMP_KEY, -1L);
        }

        public void noteWifiWasToggledOn() {
            putLong(TIMESTAMP_KEY, System.currentTimeMillis());
        }

        public void reset() {
            remove(TIMESTAMP_KEY);
        }
    }

    /**
     * Starts a scan and blocks up to timeout ms for the first scan-results broadcast, filling
     * availableSsids in place. The receiver is registered before startScan so a quick result is
     * not missed.
     */
    private static void await(Context context, WifiManager wifiManager,
            final List<ScanResult> availableSsids, long timeout) {
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Clearing first makes each broadcast replace the list rather than append to it.
                availableSsids.clear();
                Timber.i("Received an intent with available SSIDs!");
                boolean hasPermissions = new PermissionUtil().hasOneOfLocationPermissions(context);
                if (hasPermissions) {
                    try {
                        List<ScanResult> scanResults = wifiManager.getScanResults();
                        availableSsids.addAll(scanResults);
                        Timber.i("Detected SSIDs: " + scanResults.size() + ".");
                    } catch (SecurityException e) {
                        Timber.w("Missing permission %s or %s",
                                Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_FINE_LOCATION);
                    }
                } else {
                    Timber.w("Missing permission %s or %s",
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION);
                    Timber.i("No permissions for Location.");
                }

                // Counted down even without permission, so the waiter wakes early with an empty
                // list instead of waiting out the timeout.
                countDownLatch.countDown();
            }
        };

        context.registerReceiver(receiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        wifiManager.startScan();
        try {
            // If no broadcast arrives in time, await returns false and the list stays empty; an
            // interrupt is only logged.
            countDownLatch.await(timeout, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Timber.e(e);
        }
        Timber.i("Finished detecting SSIDs: " + availableSsids.size() + ".");
        try {
            // Unregistering after the wait stops later broadcasts from changing the list the
            // caller now holds.
            context.unregisterReceiver(receiver);
        } catch (Exception e) {
            Timber.i("Receiver already unregistered");
        }

    }
}
