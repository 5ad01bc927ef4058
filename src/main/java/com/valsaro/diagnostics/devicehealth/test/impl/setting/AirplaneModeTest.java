/*
 * Reads the airplane mode setting and reports FAILURE when it is on and SUCCESS when it is off.
 * The message comes from localized string resources, and a Result payload carries the raw flag.
 */
package com.valsaro.diagnostics.devicehealth.test.impl.setting;

import android.content.Context;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.devicehealth.test.core.AbstractTest;
import com.valsaro.diagnostics.devicehealth.test.core.EmptyTestParameters;
import com.valsaro.diagnostics.devicehealth.test.core.TestResult;
import com.valsaro.diagnostics.devicehealth.test.core.TestStatus;
import com.valsaro.diagnostics.frameworks.tmocommons.system.settings.SettingsReader;
import com.valsaro.diagnosticsdk.R;

/** Gets whether the airplane mode setting is on. */
public class AirplaneModeTest extends AbstractTest<EmptyTestParameters> {

  public AirplaneModeTest(Context context) {
    super(context, EmptyTestParameters.class);
  }

  @NonNull
  @Override
  public TestResult performTest(@NonNull EmptyTestParameters parameters) {
    boolean enabled = SettingsReader.isAirplaneModeOn(context);
    // Airplane mode being on counts as a failure, because the status is chosen directly from the
    // boolean.
    return new TestResult(enabled ? TestStatus.FAILURE : TestStatus.SUCCESS,
        context.getString(enabled ? R.string.airplane_mode_on : R.string.airplane_mode_off),
        parameters,
        new Result(enabled));
  }

  /**
   * Serializable payload carrying only the airplane mode flag; the private constructor limits
   * creation to performTest.
   */
  public static class Result extends AbstractTest.TestReportData {
    private static final long serialVersionUID = -5740469552570952439L;
    private final boolean enabled;

    private Result(boolean enabled) {
      this.enabled = enabled;
    }

    public boolean isEnabled() {
      return enabled;
    }
  }
}
