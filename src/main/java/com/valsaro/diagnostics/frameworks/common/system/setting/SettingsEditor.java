/*
 * Static helpers that change device settings: data roaming, account sync, the Bluetooth adapter,
 * screen brightness and timeout, and WiFi. Brightness changes write the system setting. When given
 * an Activity, they also set that Activity's window so the screen reacts at once, and a settings
 * widget can be told to redraw.
 */
package com.valsaro.diagnostics.frameworks.common.system.setting;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.frameworks.tmocommons.permission.PermissionUtil;
import com.valsaro.diagnostics.frameworks.tmocommons.system.settings.ScreenBrightnessSettings;
import com.valsaro.diagnostics.frameworks.tmocommons.thread.ThreadUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.ManagerUtils;

import timber.log.Timber;

public final class SettingsEditor {

    private static final String ANDROID_SETTINGS_WIDGET_PROVIDER =
            "com.android.settings.widget.SettingsAppWidgetProvider";

    private static final String ANDROID_SETTINGS_APP_PACKAGE = "com.android.settings";

    private SettingsEditor() {
    }

    public static void disableDataRoaming(Context context) {
        // The Global value 0 turns roaming off and 1 turns it on; writing Settings.Global needs
        // the WRITE_SECURE_SETTINGS permission.
        Settings.Global.putInt(context.getContentResolver(), "data_roaming", 0);
    }

    public static void enableDataRoaming(Context context) {
        Settings.Global.putInt(context.getContentResolver(), "data_roaming", 1);
    }

    private static void refreshSettingsWidget(Context context) {
        // An explicit broadcast to the system settings app's widget provider, asking it to redraw
        // after brightness changes.
        Intent intent = new Intent();
        intent.setClassName(ANDROID_SETTINGS_APP_PACKAGE,
                ANDROID_SETTINGS_WIDGET_PROVIDER);
        context.sendBroadcast(intent);
    }

    public static void setAccountSyncEnabled(boolean enabled) {
        // Applies to every account and provider; the platform requires the WRITE_SYNC_SETTINGS
        // permission for this call.
        ContentResolver.setMasterSyncAutomatically(enabled);
    }

    /**
     * Bluetooth switch run as a Runnable. On a device with no adapter it does nothing, and any
     * exception is logged rather than thrown.
     */
    public static class SwitchBluetoothStateTask implements Runnable {

        private final boolean enabled;

        public SwitchBluetoothStateTask(boolean enabled) {
            this.enabled = enabled;
        }

        @Override
        public void run() {
            try {
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                if (adapter != null) {
                    // enable and disable only start the change, so the adapter may still be
                    // switching when run returns.
                    if (enabled) {
                        adapter.enable();
                    } else {
                        adapter.disable();
                    }
                }
            } catch (Exception e) {
                Timber.e(e);
            }
        }
    }

    public static void setBluetoothEnabled(boolean enabled) {
        ThreadUtils.runOnHandlerThreadSync(new SwitchBluetoothStateTask(enabled), "Bluetooth");
    }

    public static void setScreenBrightnessPercents(Context context, int screenBrightnessPercents) {
        ScreenBrightnessSettings.getInstance(context)
                .setScreenBrightnessPercents(context, screenBrightnessPercents);
        // Window brightness is a float fraction, so the percent is converted with the F variant;
        // the window override takes effect without waiting for the system setting.
        if (context instanceof Activity) {
            Window window = ((Activity) context).getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.screenBrightness = ScreenBrightnessSettings.getInstance(context)
                    .getBrightnessFromPercentsF(
                            screenBrightnessPercents);
            window.setAttributes(layoutParams);
        }
    }

    public static void setScreenBrightnessSettings(Context context, boolean automaticBrightness,
            int brightness) {
        // Defaults to refreshing the settings widget.
        setScreenBrightnessSettings(context, automaticBrightness, brightness, true);
    }

    public static void setScreenBrightnessSettings(Context context, boolean automaticBrightness,
            int brightness,
            boolean refreshSettingsWidget) {
        ScreenBrightnessSettings.getInstance(context)
                .setScreenBrightnessSettings(context, automaticBrightness, brightness);
        if (context instanceof Activity) {
            Window window = ((Activity) context).getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // -1 means no override, so the window follows the system brightness just written,
            // including automatic mode.
            layoutParams.screenBrightness = -1.0F;
            window.setAttributes(layoutParams);
        }
        if (refreshSettingsWidget) {
            refreshSettingsWidget(context);
        }
    }

    public static void setScreenTimeout(Context context, int timeoutMs) {
        // Without WRITE_SETTINGS the call only logs a warning; timeoutMs is written unchanged as
        // milliseconds.
        if (new PermissionUtil().canWriteSettings(context)) {
            Settings.System.putInt(context.getContentResolver(),
                    "screen_off_timeout", timeoutMs);
        } else {
            Timber.w("Missing permission %s ", Manifest.permission.WRITE_SETTINGS);
        }
    }

    public static boolean setWiFiEnabled(@NonNull Context context, boolean enabled) {
        WifiManager wifiManager = ManagerUtils.getWiFiManager(context);
        // Returns what the platform reports; on Android 10 and later setWifiEnabled returns false
        // for apps targeting that level and changes nothing.
        return wifiManager.setWifiEnabled(enabled);
    }
}
