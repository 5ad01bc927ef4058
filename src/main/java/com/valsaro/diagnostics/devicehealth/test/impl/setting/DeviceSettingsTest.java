/*
 * Reads three device states into Result: developer options, car UI mode and an enabled TalkBack
 * service. It reports WARNING if any of them is on and SUCCESS otherwise. Each check reads its
 * setting or system service directly, and a missing service is treated as off, so none of the
 * checks turns into a failure status.
 */
package com.valsaro.diagnostics.devicehealth.test.impl.setting;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.provider.Settings;
import android.view.accessibility.AccessibilityManager;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.devicehealth.test.core.AbstractTest;
import com.valsaro.diagnostics.devicehealth.test.core.EmptyTestParameters;
import com.valsaro.diagnostics.devicehealth.test.core.TestResult;
import com.valsaro.diagnostics.devicehealth.test.core.TestStatus;

import java.util.List;

/**
 * DeviceSettingsTest reads the device settings that the alert tips act on: developer options,
 * car mode and TalkBack. Any of them switched on is a warning.
 */
public class DeviceSettingsTest extends AbstractTest<EmptyTestParameters> {

    /**
     * Accessibility service ids begin with the package name of the app that provides them, so this
     * prefix identifies TalkBack.
     */
    private static final String TALKBACK_PACKAGE = "com.google.android.marvin.talkback";

    public DeviceSettingsTest(Context context) {
        super(context, EmptyTestParameters.class);
    }

    @NonNull
    @Override
    public TestResult performTest(@NonNull EmptyTestParameters testParameters) {
        // The car mode check fills the field named samsungCarModeEnabled, but the check itself
        // uses only the generic UI mode type.
        Result result = new Result(isDevelopmentSettingsEnabled(), isCarModeEnabled(), isTalkBackEnabled());
        boolean anyEnabled = result.isDevelopmentSettingsEnabled() || result.isSamsungCarModeEnabled()
                || result.isTalkBackModeEnabled();
        TestStatus status = anyEnabled ? TestStatus.WARNING : TestStatus.SUCCESS;
        // The result text is the status name, WARNING or SUCCESS, not the individual settings.
        return new TestResult(status, status.name(), testParameters, result);
    }

    private boolean isDevelopmentSettingsEnabled() {
        // A missing setting defaults to 0, which is read as disabled.
        return Settings.Global.getInt(context.getContentResolver(),
                Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0;
    }

    private boolean isCarModeEnabled() {
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        // A null UiModeManager is taken as car mode off; otherwise only the car mode type counts.
        return uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_CAR;
    }

    private boolean isTalkBackEnabled() {
        AccessibilityManager accessibilityManager =
                (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        // If accessibility is off overall, no service can be enabled, so the list query is
        // skipped.
        if (accessibilityManager == null || !accessibilityManager.isEnabled()) {
            return false;
        }
        List<AccessibilityServiceInfo> services =
                accessibilityManager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN);
        for (AccessibilityServiceInfo service : services) {
            // Ids have the form package/service class, so a prefix match on the package is enough;
            // a null id is skipped.
            if (service.getId() != null && service.getId().startsWith(TALKBACK_PACKAGE)) {
                return true;
            }
        }
        return false;
    }

    public static class Result extends AbstractTest.TestReportData {

        private static final long serialVersionUID = 1L;

        private final boolean developmentSettingsEnabled;
        private final boolean samsungCarModeEnabled;
        private final boolean talkBackModeEnabled;

        public Result(boolean developmentSettingsEnabled, boolean samsungCarModeEnabled, boolean talkBackModeEnabled) {
            this.developmentSettingsEnabled = developmentSettingsEnabled;
            this.samsungCarModeEnabled = samsungCarModeEnabled;
            this.talkBackModeEnabled = talkBackModeEnabled;
        }

        public boolean isDevelopmentSettingsEnabled() {
            return developmentSettingsEnabled;
        }

        public boolean isSamsungCarModeEnabled() {
            return samsungCarModeEnabled;
        }

        public boolean isTalkBackModeEnabled() {
            return talkBackModeEnabled;
        }
    }
}
