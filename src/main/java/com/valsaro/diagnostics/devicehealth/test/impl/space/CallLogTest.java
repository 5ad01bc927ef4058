/*
 * Reads the call log count from SettingsReader and reports it as a SUCCESS, with the count in the
 * description and in a Result. A count of -1 is treated as a failed read and thrown as
 * TestExecutionException instead of producing a result.
 */
package com.valsaro.diagnostics.devicehealth.test.impl.space;

import android.content.Context;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.devicehealth.test.core.AbstractTest;
import com.valsaro.diagnostics.devicehealth.test.core.EmptyTestParameters;
import com.valsaro.diagnostics.devicehealth.test.core.TestResult;
import com.valsaro.diagnostics.devicehealth.test.core.TestStatus;
import com.valsaro.diagnostics.devicehealth.test.exception.TestExecutionException;
import com.valsaro.diagnostics.frameworks.tmocommons.system.settings.SettingsReader;

import java.util.Locale;

/**
 * Test that counts all call log entries and reports the number.
 */
public class CallLogTest extends AbstractTest<EmptyTestParameters> {


    public CallLogTest(Context context) {
        super(context, EmptyTestParameters.class);
    }

    @NonNull
    @Override
    public TestResult performTest(@NonNull EmptyTestParameters parameters) throws TestExecutionException {

        int callLogsCount = SettingsReader.getCallsCount(context);
        // Only -1 counts as a failure. Zero still passes and gives "Total call log entries: 0".
        if (callLogsCount == -1) {
            throw new TestExecutionException("Could not retrieve call log");
        }
        // The default locale decides how the number's digits are written.
        String description = String.format(Locale.getDefault(), "Total call log entries: %d", callLogsCount);
        return new TestResult(TestStatus.SUCCESS, description, parameters, new Result(callLogsCount));
    }

    public static final class Result extends TestReportData {

        private static final long serialVersionUID = -1890801617868717456L;

        /**
         * Call log entries available
         */
        private final int callLogEntries;

        public int getCallLogEntriesNumber() {
            return callLogEntries;
        }

        /**
         * Private, so only performTest creates results, and the count cannot change once built.
         */
        private Result(int callLogEntriesNumber) {
            this.callLogEntries = callLogEntriesNumber;
        }
    }
}
