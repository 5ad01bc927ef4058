/*
 * Decides whether tethering is blocked on the device by combining a user restriction with
 * PermissionUtil's isHTCTetherGuardDenied check. If either is true the test is a FAILURE, and if
 * neither is true it is a SUCCESS.
 */
package com.valsaro.diagnostics.devicehealth.test.impl.setting;

import android.content.Context;
import android.os.UserManager;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.devicehealth.test.core.AbstractTest;
import com.valsaro.diagnostics.devicehealth.test.core.EmptyTestParameters;
import com.valsaro.diagnostics.devicehealth.test.core.TestResult;
import com.valsaro.diagnostics.devicehealth.test.core.TestStatus;
import com.valsaro.diagnostics.frameworks.tmocommons.permission.PermissionUtil;

/**
 * DeviceTetheringTest checks whether tethering is blocked on the device: by a user restriction or
 * by HTC's tether guard. Blocked tethering fails the test.
 */
public class DeviceTetheringTest extends AbstractTest<EmptyTestParameters> {

    public DeviceTetheringTest(Context context) {
        super(context, EmptyTestParameters.class);
    }

    @NonNull
    @Override
    public TestResult performTest(@NonNull EmptyTestParameters testParameters) {
        UserManager userManager = (UserManager) context.getSystemService(Context.USER_SERVICE);
        // DISALLOW_CONFIG_TETHERING set for the current user blocks tethering setup; a null
        // UserManager counts as not restricted.
        boolean restricted = userManager != null
                && userManager.hasUserRestriction(UserManager.DISALLOW_CONFIG_TETHERING);
        // The guard is checked even when the restriction is already set, so both inputs are read
        // on each run.
        boolean guardDenied = new PermissionUtil().isHTCTetherGuardDenied(context);
        // Only the combined flag is kept, so the report can't show which source blocked tethering.
        TetheringDisabledResult result = new TetheringDisabledResult(restricted || guardDenied);
        TestStatus status = result.isTetheringDisabled() ? TestStatus.FAILURE : TestStatus.SUCCESS;
        // The status name, FAILURE or SUCCESS, doubles as the result text.
        return new TestResult(status, status.name(), testParameters, result);
    }

    public static class TetheringDisabledResult extends AbstractTest.TestReportData {

        private static final long serialVersionUID = 1L;

        private final boolean tetheringDisabled;

        public TetheringDisabledResult(boolean tetheringDisabled) {
            this.tetheringDisabled = tetheringDisabled;
        }

        public boolean isTetheringDisabled() {
            return tetheringDisabled;
        }
    }
}
