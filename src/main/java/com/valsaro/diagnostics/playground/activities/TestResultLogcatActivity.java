/*
 * Reads the TestName, TestResult and CardSection extras, as put by DiagnosticTestListActivity, and
 * fills a scrolling TextView. A TestInformation carrying a result goes straight to showResult. One
 * without a result runs its single test through the SDK and shows the matching TestCompletedEvent,
 * observed on the main thread. The subscription held in disposable is released in onDestroy.
 */
package com.valsaro.diagnostics.playground.activities;

import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valsaro.diagnostics.DiagnosticSdk;
import com.valsaro.diagnostics.devicehealth.event.TestCompletedEvent;
import com.valsaro.diagnostics.devicehealth.test.core.CardSectionNameEnum;
import com.valsaro.diagnostics.devicehealth.test.core.DiagnosticTest;
import com.valsaro.diagnostics.devicehealth.test.core.TestResult;
import com.valsaro.diagnostics.devicehealth.event.AbstractEvent;
import com.valsaro.diagnostics.frameworks.tmocommons.gson.GsonUtils;
import com.valsaro.diagnostics.playground.models.TestInformation;
import com.valsaro.diagnostics.playground.utils.CommonUtils;

import java.util.EnumSet;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

/**
 * Shows the result of one device health test: its status, brief description and report data as
 * JSON. A test passed without a result ("TestResult" extra) is run first.
 */
public class TestResultLogcatActivity extends DSDKBaseActivity {

    /**
     * Created in onCreate before runTest or showResult can write to it.
     */
    private TextView resultTextView;
    /**
     * Null unless runTest started a subscription.
     */
    private Disposable disposable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScrollView scrollView = new ScrollView(this);
        resultTextView = new TextView(this);
        scrollView.addView(resultTextView);
        setContentView(scrollView);

        String testName = getIntent().getStringExtra("TestName");
        initActionBar(testName == null ? "" : testName);
        // Both casts need the sender to have put these exact types; a different type throws
        // ClassCastException.
        TestInformation testInformation = (TestInformation) getIntent().getSerializableExtra("TestResult");
        CardSectionNameEnum cardSection = (CardSectionNameEnum) getIntent().getSerializableExtra("CardSection");
        // With no TestResult extra, nothing runs.
        if (testInformation == null) {
            resultTextView.setText("No test");
        } else if (testInformation.testResult != null) {
            showResult(testInformation.diagnosticTest, testInformation.testResult);
        } else {
            // A missing CardSection falls back to DEVICE_HEALTH.
            runTest(testInformation.diagnosticTest, cardSection == null ? CardSectionNameEnum.DEVICE_HEALTH : cardSection);
        }
    }

    private void runTest(final DiagnosticTest diagnosticTest, CardSectionNameEnum cardSection) {
        // Placeholder text until the completion event replaces it.
        resultTextView.setText("Running " + diagnosticTest.name());
        disposable = new DiagnosticSdk(getApplicationContext()).init().getDeviceHealth()
                .runDependentDeviceHealthTest(EnumSet.of(diagnosticTest), cardSection)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AbstractEvent>() {
                    @Override
                    public void accept(AbstractEvent event) {
                        // Only the completion of the requested test is shown; events for any other
                        // test are skipped.
                        if (event instanceof TestCompletedEvent
                                && ((TestCompletedEvent) event).getDiagnosticTest().equals(diagnosticTest)) {
                            showResult(diagnosticTest, ((TestCompletedEvent) event).getResult());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Timber.e(throwable);
                        // String.valueOf turns a missing message into the text null rather than
                        // passing null.
                        resultTextView.setText(String.valueOf(throwable.getMessage()));
                    }
                });
    }

    private void showResult(DiagnosticTest diagnosticTest, TestResult testResult) {
        // Report data is serialized with a fresh GsonUtils and then formatted by CommonUtils; the
        // text reads name, status, description, a blank line, then the JSON.
        String report = CommonUtils.formatJsonForDisplay(new GsonUtils().toJson(testResult.getTestReportData()));
        resultTextView.setText(diagnosticTest.name() + "\n" + testResult.getStatus() + "\n"
                + testResult.getBriefResultDescription() + "\n\n" + report);
    }

    @Override
    protected void onDestroy() {
        if (disposable != null) {
            // Stops a running test's events from reaching the callbacks after the activity is
            // gone.
            disposable.dispose();
        }
        super.onDestroy();
    }
}
