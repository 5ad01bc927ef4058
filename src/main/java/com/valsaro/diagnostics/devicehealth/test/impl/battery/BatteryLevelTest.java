package com.valsaro.diagnostics.devicehealth.test.impl.battery;

import android.content.Context;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.devicehealth.test.core.AbstractTest;
import com.valsaro.diagnostics.devicehealth.test.core.TestResult;
import com.valsaro.diagnostics.devicehealth.test.core.TestStatus;
import com.valsaro.diagnostics.devicehealth.test.exception.InvalidTestParametersException;
import com.valsaro.diagnostics.devicehealth.test.exception.TestExecutionException;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.PercentageUtils;
import com.valsaro.diagnosticsdk.R;

/**
 * Check if battery percent level is at or above given value.
 */
public class BatteryLevelTest extends AbstractTest<BatteryLevelParameters> {

  /**
   * Created new test report data that contains details of this test.
   */
  public static class Result extends TestReportData {

    private static final long serialVersionUID = -4186661804241432124L;

    /**
     * This is static, so it is never part of the serialized report.
     */
    public static final transient String powerSourceBattery = PowerSourceEnum.POWER_SOURCE_BATTERY.getName();

    /**
     * The battery charging level.
     */
    public final int level;

    /*
     * Source that provides power to device.
     */
    public final String powerSource;

    public Result(final int level, final String powerSource) {
      this.level = level;
      this.powerSource = powerSource;
    }

    public int getLevel() {
      return level;
    }

    public boolean isCharging() {
      // Any source other than "battery", including "unknown", is treated as charging.
      return !PowerSourceEnum.POWER_SOURCE_BATTERY.getName().equals(powerSource);
    }
  }

  /**
   * Constructs test for retrieving battery level and checking it againt input parameters.
   *
   * @param context context that should be used to get necessary system services
   */
  public BatteryLevelTest(final Context context) {
    super(context, BatteryLevelParameters.class);
  }

  @Override
  public void checkTestParameters(@NonNull BatteryLevelParameters parameters) throws InvalidTestParametersException {
    // Base parameter checks run first. The level must then be a valid percentage.
    super.checkTestParameters(parameters);

    checkParameter(PercentageUtils.isValidPercentValue(parameters.minBatteryLevel),
        "Invalid value for minimum battery level: %d", parameters.minBatteryLevel);
  }

  /**
   * Checks if battery level differs from appropriate values, registered using {@link android.content.Intent}
   * which initiates by {@link android.content.Intent#ACTION_BATTERY_CHANGED}.
   *
   * @return {@link TestStatus#SUCCESS} if device is charging or battery level is at or above minimal level,
   * {@link TestStatus#FAILURE} otherwise
   */
  @NonNull
  @Override
  public TestResult performTest(@NonNull final BatteryLevelParameters parameters) throws TestExecutionException {

    try {
      // A new BatteryInfo is created on each run, so the reading reflects the latest battery
      // broadcast.
      BatteryInfo batteryInfo = new BatteryInfo(context);
      int currentLevel = batteryInfo.getLevelPercentage();
      String powerSource = batteryInfo.getPowerSource();

      final Result result = new Result(currentLevel, powerSource);
      boolean charging = batteryInfo.isCharging();
      // The message names the level only when the device is not charging.
      String message = charging ?
          context.getString(R.string.battery_is_charging) :
          context.getString(R.string.battery_level, result.level);

      // A charging device always passes. Otherwise the test fails only when the level is strictly
      // below the minimum. For example, with a minimum of 20, a level of 19 fails and a level of
      // 20 passes.
      return new TestResult(!charging && parameters.minBatteryLevel > result.level ?
          TestStatus.FAILURE : TestStatus.SUCCESS, message, parameters, result);

    } catch (BatteryInfoNotInitializedException e) {
      // Wrapped so callers only handle TestExecutionException.
      throw new TestExecutionException(e);
    }

  }
}
