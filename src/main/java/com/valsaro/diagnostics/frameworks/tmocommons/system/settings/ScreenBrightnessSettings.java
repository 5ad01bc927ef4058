/*
 * Lazily created singleton that works out the usable brightness range once and then converts
 * between percentages and raw system brightness values. It also reads and writes the system
 * brightness settings. The constructor queries the device's minimum and maximum. On HTC devices,
 * or if the query throws, it uses a default range instead. It then clamps the result to at least
 * 10 and at most 255. Every percent conversion uses this fixed range, so the Context given to the
 * first getInstance call decides the range for as long as the instance lives.
 */
package com.valsaro.diagnostics.frameworks.tmocommons.system.settings;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

import com.valsaro.diagnostics.frameworks.tmocommons.permission.PermissionUtil;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.PercentageUtils;
import com.valsaro.pr.androidcommon.device.Manufacturer;
import com.valsaro.pr.androidcommon.device.Screen;

import timber.log.Timber;

public final class ScreenBrightnessSettings {

    /**
     * Default lower bound used on HTC devices or after a failed query. It is already above
     * BRIGHTNESS_MIN_VALUE, so the clamp below leaves it unchanged.
     */
    private static final int BRIGHTNESS_DEFAULT_MIN = 30;

    public static final int BRIGHTNESS_MIN_VALUE = 10;
    public static final int BRIGHTNESS_MAX_VALUE = 255;
    private int maxBrightness;
    private int minBrightness;

    private static ScreenBrightnessSettings instance;

    private ScreenBrightnessSettings(Context ctx) {
        try {
            if (Manufacturer.isHtc()) {
                resolveBrightnessBoundariesDefault();
            } else {
                minBrightness = Screen.getMinBrightnessBoundaryValue(ctx);
                maxBrightness = Screen.getMaxBrightnessBoundaryValue(ctx);
            }
        } catch (Exception ex) {
            Timber.e(ex);
            resolveBrightnessBoundariesDefault();
        }

        // The clamp runs after both paths. For example, a device reporting min 1 and max 1023 ends
        // up with 10 and 255.
        minBrightness = Math.max(BRIGHTNESS_MIN_VALUE, minBrightness);
        maxBrightness = Math.min(BRIGHTNESS_MAX_VALUE, maxBrightness);

        Timber.i("brightness boundaries: min = " + minBrightness + ", max = " + maxBrightness);
    }

    public static ScreenBrightnessSettings getInstance(Context ctx) {
        // The Context is only used when the instance is first built; later calls return the cached
        // instance whatever ctx they pass.
        if (instance == null) {
            instance = new ScreenBrightnessSettings(ctx);
        }
        return instance;
    }

    private void resolveBrightnessBoundariesDefault() {
        Timber.i("brightness boundaries: default");
        minBrightness = BRIGHTNESS_DEFAULT_MIN;
        maxBrightness = BRIGHTNESS_MAX_VALUE;
    }

    public int getBrightness(Context context) throws Settings.SettingNotFoundException {
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
    }

    public int getBrightnessFromPercents(int val) {
        // Rounds the PercentageUtils result for val within minBrightness..maxBrightness up to the
        // next whole number, so 42.3 becomes 43.
        return (int) Math.ceil(PercentageUtils.toValue(val, minBrightness, maxBrightness));

    }

    public float getBrightnessFromPercentsF(int val) {
        // Divides by 255 rather than by maxBrightness, so an integer brightness of 128 gives about
        // 0.502.
        return (float) getBrightnessFromPercents(val) / (float) BRIGHTNESS_MAX_VALUE;
    }

    public int getBrightnessInPercents(Context context) throws Settings.SettingNotFoundException {
        // A negative result from PercentageUtils is reported as 0; no upper cap is applied.
        return Math.max(0, PercentageUtils.toPercents(getBrightness(context), minBrightness, maxBrightness));
    }

    public int getMaxBrightness() {
        return maxBrightness;
    }

    public int getMinBrightness(Context ctx) {
        return minBrightness;
    }

    /**
     * @return true if enabled
     * @throws android.provider.Settings.SettingNotFoundException
     */
    public boolean isAutoBrightness(Context context) throws Settings.SettingNotFoundException {
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE)
                == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
    }

    public void setScreenBrightnessPercents(Context context, int settingBrightness) {
        int intBrightness = getBrightnessFromPercents(settingBrightness);
        // Setting a percentage always switches the mode to manual, because the brightness value is
        // only written when auto mode is off.
        setScreenBrightnessSettings(context, false, intBrightness);
    }

    public void setScreenBrightnessSettings(Context context, boolean enableAutoBrightness, int intBrightness) {
        ContentResolver contentResolver = context.getContentResolver();

        final PermissionUtil permissionUtil = new PermissionUtil();
        // Without WRITE_SETTINGS the method only logs a warning and returns, so the caller gets no
        // failure signal.
        if (!permissionUtil.canWriteSettings(context)) {
            Timber.w(" missing %s", Manifest.permission.WRITE_SETTINGS);
            return;
        }

        // The mode is written first. When auto is requested, intBrightness is ignored.
        Settings.System.putInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE,
                enableAutoBrightness ? Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC : Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        if (!enableAutoBrightness) {
            Settings.System.putInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS, intBrightness);
        }
    }
}
