/*
 * Requests a Wi-Fi scan for the hourly report by sending EL_HS_WIFI_SCAN as a local broadcast, and
 * keeps a persisted delivered flag in DiagnosticPreferences. launchNow clears the flag before
 * broadcasting. markAsDelivered sets it once results or a timeout are handled. isDelivered tells a
 * restarted scan module whether to launch again.
 */
package com.valsaro.diagnostics.echolocate.scan;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;

import javax.inject.Inject;

import timber.log.Timber;

public class EchoLocateWifiScanLauncher {

    private static final String HS_WIFI_SCAN_IS_DELIVERED = "HS_WIFI_SCAN_IS_DELIVERED";

    public static final String HS_WIFI_SCAN = "EL_HS_WIFI_SCAN";

    @Inject
    public Context context;

    @Inject
    public DiagnosticPreferences diagnosticPreferences;

    @Inject
    public EchoLocateWifiScanLauncher() {
        Injection.instance().getComponent().inject(this);
    }

    /**
     * Launches the HS Wi-Fi scan.
     */
    public void launchNow() {
        Timber.i("Wifi scan for HS is launched now");
        Intent intentHS = new Intent(HS_WIFI_SCAN);
        // The flag is cleared before sending, so a handler's later markAsDelivered is the value
        // that remains.
        diagnosticPreferences.store(HS_WIFI_SCAN_IS_DELIVERED, false);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intentHS);
    }

    public void markAsDelivered(){
        diagnosticPreferences.store(HS_WIFI_SCAN_IS_DELIVERED, true);
    }

    public boolean isDelivered() {
        // Defaults to false when never stored, so on first run initFirstScan launches a scan.
        return diagnosticPreferences.fetch(HS_WIFI_SCAN_IS_DELIVERED, false);
    }
}
