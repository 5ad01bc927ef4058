package com.valsaro.diagnostics.devicehealth.test.impl.battery;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.valsaro.diagnostics.frameworks.tmocommons.utils.Constraints;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.PercentageUtils;

/**
 * Provide utility methods to get battery information from {@link Intent#ACTION_BATTERY_CHANGED} or {@link BatteryManager}.
 */
public class BatteryInfo {

    /**
     * Intent that contains information about battery state and changes.
     */
    private final Intent batteryData;

    /**
     * Constructs {@link BatteryInfo} instance.
     *
     * @param context context to be used to register broadcast receiver
     * @throws BatteryInfoNotInitializedException if unable to register broadcast receiver
     */
    public BatteryInfo(final Context context) throws BatteryInfoNotInitializedException {
        // Passing a null receiver returns the last sticky ACTION_BATTERY_CHANGED intent without
        // registering anything. The result is null if no such intent exists.
        IntentFilter batteryIntentFilter =
            new IntentFilter(android.content.Intent.ACTION_BATTERY_CHANGED);
        // Every getter reads this one snapshot, so a fresh reading needs a new instance.
        batteryData = context.registerReceiver(null, batteryIntentFilter);

        // Construction fails rather than leaving a null intent for the getters to use.
        Constraints.throwIfNull(batteryData, new BatteryInfoNotInitializedException());
    }

    /**
     * Returns battery status.
     *
     * @return {@link BatteryManager#BATTERY_HEALTH_UNKNOWN} if current battery status can't be retrieved
     * otherwise value that representing battery health
     */
    public int getHealth() {
        return batteryData.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN);
    }

    /**
     * Returns percentage level of battery power.
     *
     * @return level of battery power from 0 to 100
     */
    public int getLevelPercentage() {
        // Missing extras fall back to BATTERY_STATUS_UNKNOWN. Level and scale are passed unchanged
        // to the percentage conversion.
        int batteryLevel = batteryData.getIntExtra(BatteryManager.EXTRA_LEVEL, BatteryManager.BATTERY_STATUS_UNKNOWN);
        int batteryMaxLevel = batteryData.getIntExtra(BatteryManager.EXTRA_SCALE, BatteryManager.BATTERY_STATUS_UNKNOWN);

        return PercentageUtils.toPercents(batteryLevel, batteryMaxLevel);
    }

    /**
     * Returns human-readable string that represents power source.
     *
     * @return "ac", "usb", "wireless" or "battery" that represents corresponding power source.
     * "unknown" in case of unexpected value
     */
    public String getPowerSource() {
        // A missing extra defaults to 0, which maps to "battery". Values that no constant matches
        // map to "unknown".
        int powerSourceValue = batteryData.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
        return PowerSourceEnum.getNameForValue(powerSourceValue);
    }

    /**
     * Returns battery temperature in Celsius.
     *
     * @return battery temperature in Celsius
     */
    public int getTemperature() {
        // The extra holds tenths of a degree Celsius. For example, 357 becomes 35.7, which rounds
        // to 36. A missing extra yields 0.
        int temperatureInCelsius = batteryData.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
        return Math.round(temperatureInCelsius / 10f);
    }

    /**
     * Indicate if device is supplied by power source and is charging.
     *
     * @return <code>true</code> if device is charging, <code>false</code> otherwise
     */
    public boolean isCharging() {
        // Any non-zero plugged value counts as charging, including types that the enum does not
        // list.
        return batteryData.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
    }

    /**
     * Overheating is judged only from the health extra, never from the temperature value.
     */
    public boolean isOverheat() {
        return getHealth() == BatteryManager.BATTERY_HEALTH_OVERHEAT;
    }
}
