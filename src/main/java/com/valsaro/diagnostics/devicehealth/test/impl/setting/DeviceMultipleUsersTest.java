/*
 * Counts the device's users through UserManagerWrapper and stores the count in Result. The status
 * is SUCCESS for at most one user, WARNING for more, and NO_RESULT when reading the users throws.
 */
package com.valsaro.diagnostics.devicehealth.test.impl.setting;

import android.content.Context;
import android.os.UserManager;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.devicehealth.test.core.AbstractTest;
import com.valsaro.diagnostics.devicehealth.test.core.EmptyTestParameters;
import com.valsaro.diagnostics.devicehealth.test.core.TestResult;
import com.valsaro.diagnostics.devicehealth.test.core.TestStatus;
import com.valsaro.diagnostics.devicehealth.util.UserManagerWrapper;

import timber.log.Timber;

/**
 * DeviceMultipleUsersTest counts the users set up on the device. More than one user is a warning;
 * when the users can't be read the test has no result.
 */
public class DeviceMultipleUsersTest extends AbstractTest<EmptyTestParameters> {

    public DeviceMultipleUsersTest(Context context) {
        super(context, EmptyTestParameters.class);
    }

    @NonNull
    @Override
    public TestResult performTest(@NonNull EmptyTestParameters testParameters) {
        UserManager userManager = (UserManager) context.getSystemService(Context.USER_SERVICE);
        int usersCount;
        try {
            // Any exception while listing users ends the test with NO_RESULT instead of a failure.
            usersCount = new UserManagerWrapper(userManager).getUsers().size();
        } catch (Exception e) {
            Timber.e(e);
            // The result text is the status name and Result holds 0, so only the status tells this
            // case apart from a real count.
            return new TestResult(TestStatus.NO_RESULT, TestStatus.NO_RESULT.name(), testParameters, new Result(0));
        }
        // Two or more users give WARNING; an empty list, with a count of 0, also counts as
        // SUCCESS.
        TestStatus status = usersCount > 1 ? TestStatus.WARNING : TestStatus.SUCCESS;
        return new TestResult(status, String.valueOf(usersCount), testParameters, new Result(usersCount));
    }

    public static class Result extends AbstractTest.TestReportData {

        private static final long serialVersionUID = 1L;

        private final int usersCount;

        public Result(int usersCount) {
            this.usersCount = usersCount;
        }

        public int getUsersCount() {
            return usersCount;
        }
    }
}
