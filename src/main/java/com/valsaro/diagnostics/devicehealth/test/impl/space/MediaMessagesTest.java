/*
 * Counts received and sent MMS through SettingsReader, reading each direction's total size only
 * when its count is positive. isExecutableOnThisDevice makes the test depend on the READ_SMS
 * permission and logs a warning when that permission is missing. If either count comes back as -1,
 * the test reports NO_RESULT with an error payload. Otherwise it reports SUCCESS, with the counts
 * in the description and the counts plus sizes in a Result.
 */
package com.valsaro.diagnostics.devicehealth.test.impl.space;

import android.Manifest;
import android.content.Context;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.devicehealth.test.core.AbstractTest;
import com.valsaro.diagnostics.devicehealth.test.core.EmptyTestParameters;
import com.valsaro.diagnostics.devicehealth.test.core.TestResult;
import com.valsaro.diagnostics.devicehealth.test.core.TestStatus;
import com.valsaro.diagnostics.frameworks.tmocommons.permission.PermissionUtil;
import com.valsaro.diagnostics.frameworks.tmocommons.system.settings.SettingsReader;

import java.util.Locale;

import timber.log.Timber;

/**
 * Test that counts received and sent media messages and their total sizes.
 */
public class MediaMessagesTest extends AbstractTest<EmptyTestParameters> {


    public MediaMessagesTest(Context context) {
        super(context, EmptyTestParameters.class);
    }

    @Override
    public boolean isExecutableOnThisDevice() {
        // Only READ_SMS is checked, and it is checked again on every call.
        PermissionUtil permissionUtil = new PermissionUtil();
        boolean hasPermission =
                permissionUtil.hasPermission(context, Manifest.permission.READ_SMS);

        if (!hasPermission) {
            Timber.w("Missing permission %s ", Manifest.permission.READ_SMS);
        }

        return hasPermission;
    }

    @NonNull
    @Override
    public TestResult performTest(@NonNull EmptyTestParameters parameters) {

        int numReceived = 0;
        int totalReceivedSize = 0;
        int numSent = 0;
        int totalSentSize = 0;

        numReceived = SettingsReader.getReceivedMmsCount(context);
        // A positive count is required before reading sizes, so -1 (a failed read) and 0 both
        // leave the size at its initial 0.
        if (numReceived > 0) {
            totalReceivedSize = SettingsReader.getReceivedMmsSize(context);
        }

        numSent = SettingsReader.getSentMmsCount(context);
        if (numSent > 0) {
            totalSentSize = SettingsReader.getSentMmsSize(context);
        }

        // A -1 on either side fails the whole test. For example, received 3 and sent -1 gives
        // NO_RESULT, while received 0 and sent 0 gives SUCCESS with "Received: 0 Sent: 0 ".
        if (numReceived != -1 && numSent != -1) {
            String description = String.format(Locale.getDefault(), "Received: %d Sent: %d ",
                    numReceived, numSent);
            return new TestResult(TestStatus.SUCCESS, description, parameters,
                    new Result(numReceived, totalReceivedSize, numSent, totalSentSize));
        } else {
            // The error wraps a RuntimeException created here, not one thrown by SettingsReader.
            return new TestResult(TestStatus.NO_RESULT, "No Result", parameters, TestReportData.newError(new RuntimeException("Cannot read inbox and sent mms uri")));
        }

    }

    public static final class Result extends TestReportData {

        private static final long serialVersionUID = 8711682584612664730L;

        private final int receivedMmsCount;
        /**
         * Sizes are ints as returned by SettingsReader and stay 0 when the matching count was not
         * positive.
         */
        private final int receivedMmsSize;
        private final int sentMmsCount;
        private final int sentMmsSize;

        public int getReceived() {
            return receivedMmsCount;
        }

        public int getReceivedSize() {
            return receivedMmsSize;
        }

        public int getSent() {
            return sentMmsCount;
        }

        public int getSentSize() {
            return sentMmsSize;
        }

        private Result(int receivedMmsCount, int receivedMmsSize, int sentMmsCount,
                       int sentMmsSize) {
            this.receivedMmsCount = receivedMmsCount;
            this.receivedMmsSize = receivedMmsSize;
            this.sentMmsCount = sentMmsCount;
            this.sentMmsSize = sentMmsSize;
        }
    }
}
