/*
 * Checks for superuser access through FileUtils.hasSUAccess and turns the answer into a pass/fail
 * result. Access found yields FAILURE with the rooted message, no access yields SUCCESS with the
 * not-rooted message, and the flag is kept in a Result.
 */
package com.valsaro.diagnostics.devicehealth.test.impl.setting;

import android.content.Context;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.devicehealth.test.core.AbstractTest;
import com.valsaro.diagnostics.devicehealth.test.core.EmptyTestParameters;
import com.valsaro.diagnostics.devicehealth.test.core.TestResult;
import com.valsaro.diagnostics.devicehealth.test.core.TestStatus;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.FileUtils;
import com.valsaro.diagnosticsdk.R;

public class OsRootedTest extends AbstractTest<EmptyTestParameters> {

    @SuppressWarnings("WeakerAccess")
    public OsRootedTest(Context context) {
        super(context, EmptyTestParameters.class);
    }

    @NonNull
    @Override
    public TestResult performTest(@NonNull EmptyTestParameters testParameters) {
        // A new FileUtils is made on each call, so the check runs again every time performTest is
        // called and nothing is cached.
        boolean rooted = new FileUtils().hasSUAccess();
        TestStatus status = rooted ? TestStatus.FAILURE : TestStatus.SUCCESS;
        String details = context.getString(rooted ? R.string.rooted : R.string.not_rooted);

        return new TestResult(status, details, testParameters, new Result(rooted));
    }

    /**
     * Serializable payload that exposes the flag both as a public final field and through
     * isRooted.
     */
    public static class Result extends TestReportData {
        private static final long serialVersionUID = 687460119874666910L;
        public final boolean rooted;

        @SuppressWarnings("WeakerAccess")
        public Result(boolean rooted) {
            this.rooted = rooted;
        }

        public boolean isRooted() {
            return rooted;
        }
    }
}
