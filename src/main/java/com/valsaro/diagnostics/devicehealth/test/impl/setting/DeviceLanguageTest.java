/*
 * Reports the device's default locale in a diagnostic result that always passes. performTest reads
 * the JVM default locale, formats it into a localized one-line description and wraps the raw
 * string in a Result for the report.
 */
package com.valsaro.diagnostics.devicehealth.test.impl.setting;

import android.content.Context;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.devicehealth.test.core.AbstractTest;
import com.valsaro.diagnostics.devicehealth.test.core.EmptyTestParameters;
import com.valsaro.diagnostics.devicehealth.test.core.TestResult;
import com.valsaro.diagnostics.devicehealth.test.core.TestStatus;
import com.valsaro.diagnosticsdk.R;

import java.util.Locale;

public class DeviceLanguageTest extends AbstractTest<EmptyTestParameters> {

    @SuppressWarnings("WeakerAccess")
    public DeviceLanguageTest(Context context) {
        super(context, EmptyTestParameters.class);
    }

    @NonNull
    @Override
    public TestResult performTest(@NonNull EmptyTestParameters testParameters) {
        // Locale.toString joins language and country with an underscore, so a US English default
        // gives "en_US" and a language-only locale gives just "en".
        String language = Locale.getDefault().toString();
        String resultDescription = context.getString(R.string.language_test_brief_description, language);
        Result result = new Result(language);
        return new TestResult(TestStatus.SUCCESS, resultDescription, testParameters, result);
    }

    /**
     * Serializable payload that holds only the locale string, with no accessor; the private
     * constructor means only performTest creates it.
     */
    public static class Result extends TestReportData {
        private static final long serialVersionUID = -1139142010940795662L;
        private final String defaultLanguage;

        private Result(String defaultLanguage) {
            this.defaultLanguage = defaultLanguage;
        }
    }
}
