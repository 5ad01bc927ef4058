/*
 * Reports how many SMS messages sit in the inbox and sent folders, and how large each set is,
 * using the counts and sizes that SettingsReader returns. The run is allowed only when
 * isExecutableOnThisDevice finds the READ_SMS permission. performTest reads each count first and
 * asks for a size only when that count is positive. It returns NO_RESULT if either count is -1,
 * and otherwise SUCCESS with a Result holding all four values.
 */
package com.valsaro.diagnostics.devicehealth.test.impl.space;

import android.Manifest.permission;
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

public class TextMessagesTest extends AbstractTest<EmptyTestParameters> {

    public TextMessagesTest(Context context) {
        super(context, EmptyTestParameters.class);
    }

    @Override
    public boolean isExecutableOnThisDevice() {
        PermissionUtil permissionUtil = new PermissionUtil();

        boolean result = permissionUtil.hasPermission(context, permission.READ_SMS);
        if (!result) {
            Timber.w("Missing permission %s", permission.READ_SMS);
        }
        return result;
    }

    @NonNull
    @Override
    public TestResult performTest(@NonNull EmptyTestParameters emptyTestParameters) {
        int received = SettingsReader.getReceivedMessagesCount(context);
        // The size query runs only for a positive count, so a count of 0 or -1 leaves the size at
        // 0.
        int receivedSmsSize = received > 0 ? SettingsReader.getReceivedMessagesSize(context) : 0;
        int sent = SettingsReader.getSentMessagesCount(context);
        int sentSmsSize = sent > 0 ? SettingsReader.getSentMessagesSize(context) : 0;

        // A count of -1 marks a failed read. One failed folder voids the whole result: received 5
        // with sent -1 still gives NO_RESULT.
        if (received == -1 || sent == -1) {
            return new TestResult(
                    TestStatus.NO_RESULT,
                    "No Results",
                    emptyTestParameters,
                    TestReportData.newError(new RuntimeException("Cannot read inbox and sent sms uri")));
        }
        // For example, received 12 and sent 3 give "Received: 12 Sent: 3".
        String msg = String.format(Locale.getDefault(), "Received: %d Sent: %d", received, sent);
        return new TestResult(TestStatus.SUCCESS, msg, emptyTestParameters, new Result(received, receivedSmsSize, sent, sentSmsSize));
    }

    public static final class Result extends TestReportData {
        private static final long serialVersionUID = 8711682584612664730L;
        /**
         * number of sms messages stored in the inbox folder.
         */
        private final int receivedSmsCount;
        /**
         * Holds the value SettingsReader reported, or 0 when the matching count was not positive.
         */
        private final int receivedSmsSize;
        /**
         * number of sms messages stored in the sent folder.
         */
        private final int sentSmsCount;
        private final int sentSmsSize;
        private final int received;
        private final int sent;

        public int getReceived() {
            return received;
        }

        public int getReceivedSize() {
            return receivedSmsSize;
        }

        public int getSent() {
            return sent;
        }

        public int getSentSize() {
            return sentSmsSize;
        }

        private Result(int received, int receivedSmsSize, int sent, int sentSmsSize) {
            // The chained assignment stores the same count in both fields, so receivedSmsCount and
            // received always match, as do sentSmsCount and sent.
            receivedSmsCount = this.received = received;
            this.receivedSmsSize = receivedSmsSize;
            sentSmsCount = this.sent = sent;
            this.sentSmsSize = sentSmsSize;
        }
    }
}
