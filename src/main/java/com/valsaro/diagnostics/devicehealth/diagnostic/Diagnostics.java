/*
 * Holds the state of one diagnostics run: results per test, the test currently running, one test
 * waiting to be relaunched, and settings from DiagnosticsParams and the constructor. Health is
 * scored by weighting each test with DeviceDiagnosticConfiguration. calculateTestsHealth divides
 * the weight of SUCCESS or WARNING results by the weight of all tests that have a real result, and
 * the group and overall statuses are built from those percentages. Group statuses stay UNKNOWN
 * until the result count matches the configured test count. A run counts as outdated ten minutes
 * after it was created.
 */
package com.valsaro.diagnostics.devicehealth.diagnostic;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.report.PackageEventsReport;
import com.valsaro.diagnostics.devicehealth.test.core.CardSectionNameEnum;
import com.valsaro.diagnostics.devicehealth.test.core.DiagnosticTest;
import com.valsaro.diagnostics.devicehealth.test.core.ITest;
import com.valsaro.diagnostics.devicehealth.test.core.TestResult;
import com.valsaro.diagnostics.devicehealth.test.core.TestStatus;
import com.valsaro.diagnostics.frameworks.configurations.DeviceDiagnosticConfiguration;
import com.valsaro.diagnostics.frameworks.tmocommons.time.SystemTimeProvider;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Constraints;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.PercentageUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Utils;

import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class Diagnostics implements IDiagnostics {
	/**
	 * Ten minutes in milliseconds, 600000, which isOutdated compares against the elapsed realtime
	 * since construction.
	 */
	public static final long VALIDITY_PERIOD = TimeUnit.MINUTES.toMillis(10);

	/**
	 * ConcurrentHashMap lets results be added while other callers read or iterate them, without
	 * locking.
	 */
	private final Map<DiagnosticTest, TestResult> testResults = new ConcurrentHashMap<>();
	private volatile DiagnosticTest runningDiagnosticTest = null;
	private final DiagnosticsParams params;
	private final long timestamp;
	/**
	 * Boot-relative start time, used only for aging in isOutdated; getTimestamp reports the
	 * wall-clock timestamp instead.
	 */
	private final long timestampInRealtime;
	@Inject public DiagnosticsTestsStorage diagnosticsTestsStorage;
	private final boolean isExtended;
	private boolean initiatedByUser;
	private boolean uploadNow;

	// Test waiting to be relaunched; null when there is none
	private DiagnosticTest updatedDiagnosticTest;

	private final CardSectionNameEnum cardSectionName;
	private DiagnosticMode mode;
	@Inject public Utils utils;
	private PackageEventsReport packageEventsReport;

	/**
	 * @param params device diagnostic parameters
	 */
	public Diagnostics(DiagnosticsParams params, CardSectionNameEnum cardSectionName, DiagnosticMode mode, boolean isExtendedDiagnostics, boolean initiatedByUser, Boolean uploadNow) {
		// Injection runs first so that utils and diagnosticsTestsStorage are set before any method
		// uses them.
		Injection.instance().getComponent().inject(this);
		this.params = params;
		this.timestamp = SystemTimeProvider.instance.currentTimeMillis();
		this.timestampInRealtime = SystemClock.elapsedRealtime();
		this.cardSectionName = cardSectionName;
		this.mode = mode;
		isExtended = isExtendedDiagnostics;
		this.initiatedByUser = initiatedByUser;
		// uploadNow is unboxed here, so a null argument throws NullPointerException.
		this.uploadNow = uploadNow;
	}

	private int calculateTestsHealth(@NonNull Collection<DiagnosticTest> tests) {
		// -1 when no test with a result carries any weight
		float summaryWeight = getTestsSummaryWeight(tests);
		if (utils.isNearlyEqual(summaryWeight, 0f, 0.01f)) {
			return -1;
		}
		float weight = 0.0f;
		DeviceDiagnosticConfiguration diagnosticConfiguration = this.params.getDeviceDiagnosticConfiguration();
		for (DiagnosticTest test : tests) {
			if (hasTestResult(test)) {
				TestResult result = getTestResult(test);
				TestStatus status = result.getStatus();
				// Only SUCCESS and WARNING add weight. Example: A (weight 3, SUCCESS), B (weight
				// 1, FAILURE) and C (weight 2, NO_RESULT) give a denominator of 4 and a numerator
				// of 3, so toPercents receives 3 and 4.
				if (status == TestStatus.SUCCESS || status == TestStatus.WARNING) {
					weight += diagnosticConfiguration.getTestWeight(test);
				}
			}
		}
		int percents = PercentageUtils.toPercents(weight, summaryWeight);
		return percents;
	}

	private int getTestsSummaryWeight(@NonNull Collection<DiagnosticTest> tests) {
		int summaryWeight = 0;
		DeviceDiagnosticConfiguration diagnosticConfiguration = this.params.getDeviceDiagnosticConfiguration();
		for (DiagnosticTest test : tests) {
			TestResult result = testResults.get(test);
			// Tests without a result and results with status NO_RESULT are left out of the
			// denominator, so they neither lower nor raise the score.
			if (result == null || result.getStatus() == TestStatus.NO_RESULT) continue;
			int weight = diagnosticConfiguration.getTestWeight(test);
			summaryWeight += weight;
		}
		return summaryWeight;
	}


	@Override
	public void addSpecialTestFromStorage() {
		Map<DiagnosticTest, TestResult> specialTestResults = diagnosticsTestsStorage.getAllSpecialTestResults();
		// Stored special results overwrite any result already held for the same test, and they
		// count toward isComplete and getAlertsCount.
		testResults.putAll(specialTestResults);
	}

	public void addTestResult(@NonNull DiagnosticTest test, @NonNull TestResult result) {
		testResults.put(test, result);
	}

	/**
     * @param updatedDiagnosticTest the test to relaunch
     */
    @Override
    public void addTestToRelaunch(@NonNull DiagnosticTest updatedDiagnosticTest) {
        // Only one test is held; a second call replaces the first.
        this.updatedDiagnosticTest = updatedDiagnosticTest;
    }

	/**
	 * Clears the test waiting to be relaunched.
	 */
	public void clearLastUpdatedDiagnosticTest() {
		updatedDiagnosticTest = null;
	}

	@Override
	public int getAlertsCount() {
		int alertsCount = 0;
		// Counts every stored FAILURE, including results added from storage, not only the
		// configured tests.
		for (Map.Entry<DiagnosticTest, TestResult> entry : testResults.entrySet()) {
			TestResult result = entry.getValue();
			if (result.getStatus() == TestStatus.FAILURE) {
				alertsCount++;
			}
		}
		return alertsCount;
	}

	@Override
	public Map<DiagnosticTest, TestResult> getAllResults() {
		// Returns a HashMap copy: later results do not appear in it, and changes to it do not
		// reach this run.
		return new HashMap<>(testResults);
	}

	@NonNull
	@Override
	public Set<DiagnosticTest> getAllTests() {
		// Returns the key set from params as is, without the unmodifiable wrapper that
		// getInternalTests uses.
		return params.getTests().keySet();
	}

	@Override
	public CardSectionNameEnum getCardSectionName() {
		return cardSectionName;
	}

	@Override
	public DiagnosticTestLaunchMode getDiagnosticsTestLaunchMode() {
		return params.getDiagnosticTestLaunchMode();
	}

	@NonNull
	public Set<DiagnosticTest> getDependentTests(@NonNull final DiagnosticTest test) {
		Set<DiagnosticTest> tests = params.getTestDependencies().get(test);
		if (tests == null) {
			// A test with no dependency entry gets a new empty EnumSet, so callers never receive
			// null.
			tests = EnumSet.noneOf(DiagnosticTest.class);
		}
		return tests;
	}

	@NonNull
	@Override
	public Set<DiagnosticTest> getExecutedTests() {
		// A live view of the result map, so it reflects results added later.
		return testResults.keySet();
	}

	public Map<DiagnosticTest, ITest> getInternalTests() {
		return Collections.unmodifiableMap(params.getTests());
	}

	public DiagnosticTest getLastUpdatedTest() {
		return updatedDiagnosticTest;
	}

	@Override
	public DiagnosticMode getMode() {
		return mode;
	}

	@NonNull
	@Override
	public Set<DiagnosticTest> getNotExecutedTests() {
		return params.getSkippedTests();
	}

	@Override
	public TestGroupHealthStatus getOverallHealthStatus() {
		TestGroupStatus batteryStatus = getTestGroupStatus(TestGroup.BATTERY).getStatus();
		TestGroupStatus performanceStatus = getTestGroupStatus(TestGroup.PERFORMANCE).getStatus();

		TestGroupStatus overallStatus;
		// getMax combines the two statuses when either is UNKNOWN, as both are while the run is
		// incomplete; otherwise getMin combines them.
		if (batteryStatus == TestGroupStatus.UNKNOWN || performanceStatus == TestGroupStatus.UNKNOWN) {
			overallStatus = TestGroupStatus.getMax(batteryStatus, performanceStatus);
		} else {
			overallStatus = TestGroupStatus.getMin(batteryStatus, performanceStatus);
		}

		Set<DiagnosticTest> allTests = getAllTests();
		// This percentage covers all configured tests and is computed even while the run is
		// incomplete. The group percentages, by contrast, are 0 until the run completes.
		int percent = calculateTestsHealth(allTests);
		return new TestGroupHealthStatus(overallStatus, percent);

	}

    @Override
    public PackageEventsReport getPackageEventsReport() {
        return packageEventsReport;
    }

    @Override
    public TestExecutionStatus getTestExecutionStatus(@NonNull final DiagnosticTest test) {
        // The running test is checked first, so a test that already has a result but is still
        // marked running reports RUNNING. With no running test, equals(null) is false.
        if (test.equals(runningDiagnosticTest)) {
            return TestExecutionStatus.RUNNING;
        } else {
            return hasTestResult(test) ? TestExecutionStatus.COMPLETED : TestExecutionStatus.NONE;
        }
    }

    @Override
    public TestGroupHealthStatus getTestGroupStatus(@NonNull final TestGroup group) {
        if (!isComplete()) {
            return new TestGroupHealthStatus(TestGroupStatus.UNKNOWN, 0);
        }
        Set<DiagnosticTest> tests = getTests(group);
        int percent = calculateTestsHealth(tests);
        // calculateTestsHealth returns -1 when no test in the group carries weight, and that value
        // goes to forPercent and into the result unchanged.
        TestGroupStatus status = TestGroupStatus.forPercent(percent);
        return new TestGroupHealthStatus(status, percent);
    }

    @Override
    public TestResult getTestResult(@NonNull DiagnosticTest test) {
        return testResults.get(test);
    }

    @Override
    public Set<DiagnosticTest> getTests(@NonNull final TestGroup group) {
        // Only tests configured in params are selected, even if the group lists more, and the
        // EnumSet keeps them in enum declaration order.
        Set<DiagnosticTest> selectedTests = EnumSet.noneOf(DiagnosticTest.class);
        Set<DiagnosticTest> associatedTests = group.getAssociatedTests();
        Set<DiagnosticTest> allTests = params.getTests().keySet();
        for (DiagnosticTest test : allTests) {
            if (associatedTests.contains(test)) {
                selectedTests.add(test);
            }
        }
        return selectedTests;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public boolean hasTestResult(@NonNull DiagnosticTest test) {
        // True for any stored result, including one with status NO_RESULT.
        return testResults.containsKey(test);
    }

    /**
     * @return true if a test is waiting to be relaunched
     */
    @Override
    public boolean hasTestToRelaunch() {
        return updatedDiagnosticTest != null;
    }

	@Override
	public boolean isComplete() {
		// Compares counts only, the number of results against the number of configured tests,
		// without matching the keys.
		return testResults.values().size() == params.getTests().size();
	}

    @Override
    public boolean isExtendedDiagnostic() {
        return isExtended;
    }

    @Override
    public boolean isHidden() {
        return params.isHidden();
    }

    @Override
    public boolean isInitiatedByUser() {
        return initiatedByUser;
    }

	@Override
	public boolean isOutdated() {
		// elapsedRealtime() counts from device boot, so the age is not kept across a reboot
		return (SystemClock.elapsedRealtime() - timestampInRealtime) > VALIDITY_PERIOD;
	}

    public void setPackageEventsReport(@NonNull final PackageEventsReport packageEventsReport) {
        this.packageEventsReport = Constraints.throwIfNull(packageEventsReport);
    }

    /**
     * Pass null to clear it; the field is volatile, so readers on other threads see the change
     * without locking.
     */
    public void setRunningTest(final DiagnosticTest runningDiagnosticTest) {
        this.runningDiagnosticTest = runningDiagnosticTest;
    }

	@Override
	public boolean shouldUploadToServer() {
		return params.shouldUploadToServer();
	}

	@Override
	public boolean uploadNow() {
		return uploadNow;
	}

}
