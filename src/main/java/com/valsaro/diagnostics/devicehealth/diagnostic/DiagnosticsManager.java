/*
 * Runs device diagnostic tests along two paths and records their results. The background path goes
 * performDiagnostics, then performDiagnosticsHelper, then a CallableExtendedDiagnostic on the
 * shared static pool. That callable fills the package-events window, runs tests in dependency
 * order, saves results, uploads and processes reports. The selective path, launchDiagnosticTests,
 * splits the requested tests into a parallel set and an ordered sequential list, runs them on
 * per-call executors and reports through a listener wrapper. The two paths share the replaceable
 * configuration, the running flag, the last-run timestamps in preferences and the test-result
 * storage. Before submitting, performDiagnosticsHelper cancels any earlier background run that has
 * not finished.
 */
package com.valsaro.diagnostics.devicehealth.diagnostic;

import android.app.job.JobParameters;
import android.content.Context;
import android.content.Intent;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.annotation.WorkerThread;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valsaro.analytics.event.AnalyticsEventName;
import com.valsaro.analytics.event.AnalyticsEventParameter;
import com.valsaro.diagnostics.AnalyticsEventWrapper;
import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.app.CorePreferences;
import com.valsaro.diagnostics.devicehealth.app.DeviceHealthFeature;
import com.valsaro.diagnostics.devicehealth.apptracker.AppTracker;
import com.valsaro.diagnostics.devicehealth.apptracker.PackageEventsList;
import com.valsaro.diagnostics.devicehealth.apptracker.PackageEventsRequest;
import com.valsaro.diagnostics.devicehealth.event.DiagnosticsLaunchedEvent;
import com.valsaro.diagnostics.devicehealth.intent.DiagnosticsIntentFactory;
import com.valsaro.diagnostics.devicehealth.report.PackageEventsReport;
import com.valsaro.diagnostics.devicehealth.service.JobIntentServiceLauncher;
import com.valsaro.diagnostics.devicehealth.test.core.CardSectionNameEnum;
import com.valsaro.diagnostics.devicehealth.test.core.DiagnosticTest;
import com.valsaro.diagnostics.devicehealth.test.core.IDiagnosticTestsSet;
import com.valsaro.diagnostics.devicehealth.test.core.ITest;
import com.valsaro.diagnostics.devicehealth.test.core.TestResult;
import com.valsaro.diagnostics.devicehealth.test.core.factory.TestFactory;
import com.valsaro.diagnostics.devicehealth.test.executor.TestExecutor;
import com.valsaro.diagnostics.devicehealth.util.DiagnosticReportLogger;
import com.valsaro.diagnostics.devicehealth.util.DisposableManager;
import com.valsaro.diagnostics.frameworks.common.event.CombinedConfigurationUpdatedEvent;
import com.valsaro.diagnostics.frameworks.common.service.TMobileThreadFactoryBuilder;
import com.valsaro.diagnostics.frameworks.configurations.DeviceDiagnosticConfiguration;
import com.valsaro.diagnostics.frameworks.iqtoggle.OptInStatus;
import com.valsaro.diagnostics.frameworks.jobscheduler.JobIDUtil;
import com.valsaro.diagnostics.frameworks.jobscheduler.JobSchedulerManager;
import com.valsaro.diagnostics.frameworks.service.StartService;
import com.valsaro.diagnostics.frameworks.service.UploadReportsService;
import com.valsaro.diagnostics.frameworks.tmocommons.debug.DebugTimer;
import com.valsaro.diagnostics.frameworks.tmocommons.permission.PermissionUtil;
import com.valsaro.diagnostics.frameworks.tmocommons.thread.ThreadUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.time.SystemClockPeriod;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Constraints;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Utils;
import com.valsaro.diagnostics.reports.ReportsConfigurationManager;

import io.reactivex.functions.Consumer;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletionService;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorCompletionService;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

/**
 * One injected instance is meant to own diagnostic launches, so the running flag, the
 * configuration and the pending background future are shared by every caller.
 */
@Singleton
public class DiagnosticsManager {
    /**
     * Threads from this factory are named "DiagnosticsManager-0", "DiagnosticsManager-1" and so
     * on, run at normal priority, and are used only by executorService.
     */
    private final static ThreadFactory threadFactory = new TMobileThreadFactoryBuilder()
            .setNameFormat("DiagnosticsManager-%d")
            .setPriority(Thread.NORM_PRIORITY)
            .build();

    /**
     * The cached pool starts a thread for each task submitted while the others are busy and reuses
     * idle ones. Because it is static, every background CallableExtendedDiagnostic runs here.
     */
    private static final ExecutorService executorService =
            Executors.newCachedThreadPool(threadFactory);

    /**
     * Label of the DebugTimer interval that wraps the test loop in doInBackground.
     */
    private static final String EXTENDED_DIAGNOSTICS_EVENT = "extended diagnostics";

    /**
     * Label of the DebugTimer interval that wraps a selective run in launchDiagnosticTests.
     */
    private static final String DD_EVENT = "device diagnostics";

    /**
     * Action of the local broadcast sent before reports are uploaded.
     */
    public static final String TEST_COVERAGE_ON_DIAGNOSTIC = "testCoverageOnDiagnostic";

    /**
     * Replaced on every configuration update event. The selective runnable reads it when it
     * starts, while a background callable keeps the reference it was given at construction.
     */
    private DeviceDiagnosticConfiguration deviceDiagnosticConfiguration;

    /**
     * Orders the tests of one Diagnostics by their dependencies. sortUsingDependencies gives a
     * flat, cached order for the background path, and categorizeTests splits a requested set into
     * parallel and sequential groups for the selective path.
     */
    @VisibleForTesting
    public static class DiagnosticTestOrganizer {
        private final Diagnostics diagnostics;
        /**
         * Stays null until the first sortUsingDependencies call. After that the same list object
         * is returned, so a caller that mutates it also changes the cache.
         */
        private List<DiagnosticTest> sortedTests;

        public DiagnosticTestOrganizer(Diagnostics diagnostics) {
            this.diagnostics = diagnostics;
        }

        /**
         * Depth-first: every dependency is added before the test itself, and the contains check
         * keeps each test once. If C depends on B and B depends on A, adding C yields [A, B, C].
         * The dependency graph must be acyclic, because the recursion runs before the duplicate
         * check.
         */
        private void addTestWithDependenciesToSortedTest(DiagnosticTest test) {
            for (DiagnosticTest dependency : diagnostics.getDependentTests(test)) {
                addTestWithDependenciesToSortedTest(dependency);
            }

            if (!sortedTests.contains(test)) {
                sortedTests.add(test);
            }
        }

        /**
         * Maps each dependency to whatever result diagnostics holds at call time, so it has to be
         * called after those dependencies have run and had their results added.
         */
        private Map<DiagnosticTest, TestResult> createDependenciesResult(DiagnosticTest test) {
            Map<DiagnosticTest, TestResult> dependentResult = new HashMap<>();
            for (DiagnosticTest dependentTest : diagnostics.getDependentTests(test)) {
                dependentResult.put(dependentTest, diagnostics.getTestResult(dependentTest));
            }
            return dependentResult;
        }

        /**
         * Walks the keys of getInternalTests in that map's iteration order. Dependencies are
         * pulled in even if they are not keys of the map.
         */
        private List<DiagnosticTest> sortUsingDependencies() {

            if (this.sortedTests == null) {
                this.sortedTests = new ArrayList<>();
                for (DiagnosticTest test : diagnostics.getInternalTests().keySet()) {
                    addTestWithDependenciesToSortedTest(test);
                }
            }

            return this.sortedTests;
        }

        /**
         * Places test after those of its dependencies that are also in tests and skips
         * dependencies outside that set. The early return on ordered keeps each test once when
         * several tests share a dependency.
         */
        private static void addInDependencyOrder(DiagnosticTest test, Set<DiagnosticTest> tests,
                                                 List<DiagnosticTest> ordered) {
            if (ordered.contains(test)) {
                return;
            }
            for (DiagnosticTest dependency : test.getDependencies()) {
                if (tests.contains(dependency)) {
                    addInDependencyOrder(dependency, tests, ordered);
                }
            }
            ordered.add(test);
        }

        /**
         * Sorting uses the enum's natural (declaration) order. A test without dependencies becomes
         * parallel. A test with dependencies becomes sequential, together with all its
         * dependencies, even ones not requested. Example with A (no deps), B (deps {A}), C (no
         * deps): A goes to parallel {A}; B removes A from parallel and makes sequential {A, B}; C
         * goes to parallel {C}. The result is parallel {C} and the list [A, B].
         */
        @NonNull
        public DiagnosticTestHolder categorizeTests(@NonNull Set<DiagnosticTest> tests) {
            List<DiagnosticTest> testList = new ArrayList<>(tests);
            Collections.sort(testList);

            // EnumSet iterates in declaration order, which fixes the order the sequential list is
            // built in.
            Set<DiagnosticTest> synchronousDiagnosticTests = EnumSet.noneOf(DiagnosticTest.class);
            Set<DiagnosticTest> parallelDiagnosticTests = EnumSet.noneOf(DiagnosticTest.class);

            for (DiagnosticTest test : testList) {
                if (test.getDependencies().isEmpty()) {
                    parallelDiagnosticTests.add(test);
                } else {
                    Set<DiagnosticTest> dependencies = test.getDependencies();
                    parallelDiagnosticTests.removeAll(dependencies);
                    synchronousDiagnosticTests.add(test);
                    synchronousDiagnosticTests.addAll(dependencies);
                }
            }

            // Covers a dependency-free test that was already pulled into the sequential set as an
            // earlier test's dependency. If B (declared first) depends on D, D is added to
            // parallel after B has put it in sequential, and this removes it again.
            parallelDiagnosticTests.removeAll(synchronousDiagnosticTests);

            List<DiagnosticTest> testsList = new ArrayList<>();
            // The synchronous list puts each dependency before the tests that need it; otherwise
            // running order follows enum declaration order.
            for (DiagnosticTest test : synchronousDiagnosticTests) {
                addInDependencyOrder(test, synchronousDiagnosticTests, testsList);
            }

            // The parallel set and the sequential list never share a test, because of the
            // removeAll above.
            return new DiagnosticTestHolder(parallelDiagnosticTests, testsList);
        }
    }

    /**
     * Used only by checkLocationPermissions to submit that location is not allowed.
     */
    @Inject
    public OptInStatus optInStatus;

    /**
     * Result of categorizeTests: the tests that may run concurrently and the list that must run
     * one after another in its order.
     */
    @VisibleForTesting
    public static class DiagnosticTestHolder {
        private final Set<DiagnosticTest> parallelDiagnosticTests;
        private final List<DiagnosticTest> synchronousDiagnosticTests;

        public DiagnosticTestHolder(@NonNull Set<DiagnosticTest> parallelDiagnosticTests,
                                    @NonNull List<DiagnosticTest> synchronousDiagnosticTests) {
            this.parallelDiagnosticTests = Constraints.throwIfNull(parallelDiagnosticTests);
            this.synchronousDiagnosticTests = Constraints.throwIfNull(synchronousDiagnosticTests);
        }

        public Set<DiagnosticTest> getParallelDiagnosticTests() {
            return parallelDiagnosticTests;
        }

        public List<DiagnosticTest> getSynchronousDiagnosticTests() {
            return synchronousDiagnosticTests;
        }
    }

    /**
     * Future of the most recently submitted background callable, kept so the next
     * performDiagnosticsHelper call can cancel it if it is still running.
     */
    private Future<Boolean> futureDiagnostics;
    /**
     * Listener used only by the background path, through onDiagnosticsStarted and
     * onDiagnosticsCompleted. Selective runs report to the listener their caller passes in.
     */
    private final IDiagnosticProgressListener progressListener;
    /**
     * Set to true by launchDiagnosticsHelper and by onDiagnosticsStarted for visible runs. Cleared
     * by onDiagnosticsCompleted for visible runs and by onDiagnosticsCanceled. Hidden runs never
     * clear it.
     */
    private final AtomicBoolean running = new AtomicBoolean(false);
    /**
     * 15 × 60 × 1000 = 900,000 ms.
     */
    private static final long DEFAULT_DEADLINE_IN_MILLIS = 15 /* minutes */ * 60 * 1000;
    /**
     * Size of the fixed pool for one selective launch: at most four parallel tests run at once,
     * and the rest wait in the pool's queue.
     */
    private static final int DIAGNOSTIC_TESTS_PARALLEL_THREADS = 4;

    @Inject
    public CorePreferences preferences;

    @Inject
    public Context context;

    @Inject
    public DiagnosticsTestsStorage diagnosticsTestsStorage;

    @Inject
    public AppTracker appTracker;

    @Inject
    public DeviceHealthFeature deviceHealthFeature;

    @Inject
    public JobSchedulerManager jobSchedulerManager;

    @Inject
    public JobIntentServiceLauncher jobIntentServiceLauncher;

    @Inject
    public ReportsConfigurationManager reportsConfigurationManager;

    @Inject
    public StartService startService;

    @Inject
    public DiagnosticsIntentFactory diagnosticsIntentFactory;

    @Inject
    public DiagnosticsBus diagnosticsBus;

    @Inject
    public DisposableManager disposableManager;

    @Inject
    public SystemClockPeriod systemClockPeriod;

    @Inject
    public TestGroups testGroups;

    @Inject
    public Utils utils;

    @Inject
    public JobIDUtil jobIDUtil;

    /**
     * Injection has to come before anything else here, because diagnosticsBus and
     * disposableManager used below are injected fields. The configuration subscription is added to
     * disposableManager so it can be disposed along with the others it holds.
     */
    @Inject
    public DiagnosticsManager() {
        Injection.instance().getComponent().inject(this);
        progressListener = new DiagnosticProgressPublisher();
        deviceDiagnosticConfiguration = new DeviceDiagnosticConfiguration().newInstance();
        disposableManager.add(diagnosticsBus.register(CombinedConfigurationUpdatedEvent.class)
                .subscribe(new Consumer<CombinedConfigurationUpdatedEvent>() {
                               @Override
                               public void accept(CombinedConfigurationUpdatedEvent event) {
                                   onConfigurationUpdated(event);
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                // An error on the configuration event stream is rethrown, wrapped,
                                // on the thread that delivers it.
                                throw new IllegalStateException(throwable);
                            }
                        }));
    }

    /**
     * The event's content is not used: any update rebuilds the configuration from a fresh
     * instance.
     */
    private void onConfigurationUpdated(CombinedConfigurationUpdatedEvent event) {
        updateDeviceDiagnosticConfiguration(new DeviceDiagnosticConfiguration().newInstance());
        Timber.i("Configuration updated event");
    }

    /**
     * Only swaps the reference. A background run already in progress keeps the configuration its
     * callable captured.
     */
    public void updateDeviceDiagnosticConfiguration(DeviceDiagnosticConfiguration deviceDiagnosticConfiguration) {
        this.deviceDiagnosticConfiguration = deviceDiagnosticConfiguration;
    }

    /**
     * Keeps a test only if the current configuration enables it and a fresh instance from
     * TestFactory reports it can run on this device. An empty input gives an empty set, and the
     * result iterates in enum order.
     */
    public Set<DiagnosticTest> getEnabledTests(Set<DiagnosticTest> coreTests) {

        Set<DiagnosticTest> enabledTests = EnumSet.noneOf(DiagnosticTest.class);
        TestFactory testFactory = new TestFactory(context, false);

        for (DiagnosticTest diagnosticTest : coreTests) {
            if (this.deviceDiagnosticConfiguration.isTestEnabled(diagnosticTest) &&
                    testFactory.getTestInstance(diagnosticTest).isExecutableOnThisDevice()) {
                enabledTests.add(diagnosticTest);
            }
        }

        return enabledTests;
    }

    @NonNull
    public CorePreferences getPreferences() {
        return preferences;
    }

    public boolean isDiagnosticsRunning() {
        return running.get();
    }

    /**
     * Picks the time window for package events from the two stored run times. Example of a visible
     * run with last foreground = 1000, last background = 5000 and now = 9000: from = 1000, to =
     * 9000, and lastRunFrom = 5000 because the foreground time is above zero. When both times are
     * zero, an empty report is used instead.
     */
    private void fillDiagnosticsPackageEvents(@NonNull Diagnostics diagnostics) {
        long lastDiagnosticTime = this.preferences.getLastDiagnosticTime();
        long lastBackgroundDiagnosticTime = this.preferences.getLastBackgroundDiagnosticTime();
        // This is zero only when neither time has been recorded, provided the stored times are not
        // negative.
        long latestDiagnosticTime = Math.max(lastDiagnosticTime, lastBackgroundDiagnosticTime);
        PackageEventsReport packageEventsReport;

        if (latestDiagnosticTime != 0) {
            long now = System.currentTimeMillis();
            long from;
            long to;
            long lastRunFrom;

            if (!diagnostics.isHidden()) {
                from = Math.min(lastDiagnosticTime, lastBackgroundDiagnosticTime);
                to = now;
                // When no foreground run has been recorded, the start of the last run is taken as
                // now.
                lastRunFrom = (lastDiagnosticTime > 0) ? lastBackgroundDiagnosticTime : now;
            } else {
                from = latestDiagnosticTime;

                if (lastDiagnosticTime == 0) { // In case when no foreground diagnostics were performed and save to current time
                    to = now;
                } else {
                    // For a hidden run, the window ends at the last background run, since a
                    // foreground run has been recorded.
                    to = lastBackgroundDiagnosticTime;
                }
                lastRunFrom = latestDiagnosticTime;
            }

            PackageEventsRequest request = new PackageEventsRequest(from, to);
            PackageEventsList packageEvents = appTracker.createPackageEventsReport(request);

            // lastRunFrom and latestDiagnosticTime go into the report together with the events for
            // the chosen window.
            packageEventsReport = new PackageEventsReport(packageEvents, lastRunFrom, latestDiagnosticTime);

        } else {
            packageEventsReport = PackageEventsReport.emptyReport();
        }

        diagnostics.setPackageEventsReport(packageEventsReport);
    }

    /**
     * Full, non-selective launch that is flagged as user-initiated; uploadNow is passed through
     * unchanged to the intent extra.
     */
    public void launchBackgroundDiagnostics(Boolean uploadNow) {
        launchDiagnosticsHelper(null, true, uploadNow);
    }

    /**
     * Selective launches always ask for an immediate upload.
     */
    public void launchSelectiveDiagnostics(DiagnosticSelectiveTests selectiveTests, boolean userInitiated) {
        launchDiagnosticsHelper(selectiveTests, userInitiated, Boolean.TRUE);
    }

    /**
     * running is set before the service is started, so isDiagnosticsRunning reports true even
     * before any test begins. The intent carries uploadNow under the "uploadNow" extra in both
     * branches. The DiagnosticsLaunchedEvent is submitted after the start request has been fired.
     */
    private void launchDiagnosticsHelper(DiagnosticSelectiveTests selectiveTests, boolean userInitiated, Boolean uploadNow) {
        running.set(true);

        Intent startServiceIntent;

        if (selectiveTests != null) {
            startServiceIntent = diagnosticsIntentFactory.newLaunchSelectiveDiagnosticsIntent(selectiveTests,
                    userInitiated)
                    .putExtra("uploadNow", uploadNow);
        } else {
            startServiceIntent = diagnosticsIntentFactory.newLaunchDiagnosticsIntent()
                    .putExtra("uploadNow", uploadNow);
        }

        Timber.d("DiagnosticsManager.launchDiagnosticsHelper with intent:\n %s", startServiceIntent.toString());

        startService
                .withIntent(startServiceIntent)
                .fire();

        new DiagnosticsLaunchedEvent().submit();
    }

    /**
     * Validates its inputs, creates two executors for this call only and returns the handle at
     * once; the run itself happens on the single manager thread. Every listener call goes through
     * a DiagnosticProgressListenerWrapper built from callbackConsumer and the handle. An empty
     * test set is rejected before any executor is created.
     */
    @NonNull
    @VisibleForTesting
    public DiagnosticHandle launchDiagnosticTests(@NonNull IDiagnosticTestsSet diagnosticTestsSet,
                                                  @NonNull IDiagnosticProgressListener diagnosticProgressListener,
                                                  @NonNull Consumer<Runnable> callbackConsumer,
                                                  @NonNull boolean initiatedByUser) {
        Constraints.throwIfNull(diagnosticTestsSet);
        Constraints.throwIfNull(diagnosticProgressListener);
        Constraints.throwIfNull(callbackConsumer);
        Constraints.throwIfFalse(diagnosticTestsSet.hasTests(), "No diagnostic tests to run");

        ExecutorService manageHandleTasksExecutor = Executors.newSingleThreadExecutor();

        ExecutorService diagnosticTestsExecutorService = Executors.newFixedThreadPool(DIAGNOSTIC_TESTS_PARALLEL_THREADS);
        final DiagnosticHandle diagnosticHandle = new DiagnosticHandle(diagnosticTestsExecutorService,
                manageHandleTasksExecutor);

        // All state changes of the handle and all addTestResult calls below happen on this one
        // thread.
        manageHandleTasksExecutor.execute(new Runnable() {

            // manageHandleTasksExecutor is an single thread executor, no other threads
            // will change diagnosticHandle

            @Override
            public void run() {
                IDiagnosticProgressListener listener = new DiagnosticProgressListenerWrapper(
                        callbackConsumer, diagnosticProgressListener, diagnosticHandle);

                // The handle is marked running before the started callback, so listeners see a
                // running handle.
                diagnosticHandle.setRunning();
                listener.onDiagnosticStarted(false);

                Diagnostics newDiagnostics;
                // If creating the Diagnostics fails with an InterruptedException as its cause, the
                // run is treated as cancelled. Any other failure is rethrown on the manager thread
                // after launchDiagnosticTests has already returned the handle.
                try {
                    // create new diagnostics
                    newDiagnostics = new DiagnosticsFactory(context, deviceDiagnosticConfiguration, false)
                            .createDiagnostics(DiagnosticMode.SELECTIVE,
                                    diagnosticTestsSet.getCardSectionName(),
                                    diagnosticTestsSet.getTests(), false, initiatedByUser,
                                    Boolean.FALSE,
                                    DiagnosticTestLaunchMode.LAUNCH_CUSTOMER_CARE_CALL);
                } catch (Exception ex) {
                    Timber.e(ex);

                    // An exception caused by InterruptedException means the diagnostics were cancelled
                    Timber.i("Thread interrupted: Diagnostics tests are cancelled");

                    if (ex.getCause() instanceof InterruptedException) {
                        diagnosticHandle.setCanceled();
                        listener.onDiagnosticCanceled();

                        return;
                    } else {
                        throw new UnsupportedOperationException(ex);
                    }
                }

                DebugTimer.startInterval(DD_EVENT);

                // Tests missing from this map are skipped in both loops below.
                Map<DiagnosticTest, ITest> allTests = newDiagnostics.getInternalTests();
                // One executor is shared by the parallel tasks and the sequential loop, and it
                // reports progress to the wrapped listener.
                TestExecutor testExecutor = new TestExecutor(listener);

                // Organize tests
                DiagnosticTestOrganizer testOrganizer =
                        new DiagnosticTestOrganizer(newDiagnostics);

                // The split is done on the requested set, not on allTests, so dependencies that
                // were not requested can still end up in the sequential list.
                DiagnosticTestHolder diagnosticTestHolder =
                        testOrganizer.categorizeTests(diagnosticTestsSet.getTests());

                // The completion service hands back futures in the order they finish, not in the
                // order they were submitted.
                CompletionService<Pair<DiagnosticTest, TestResult>> completionService =
                        new ExecutorCompletionService<>(diagnosticTestsExecutorService);

                // Counts only the tasks actually submitted, so the collection loop waits for
                // exactly that many results.
                int taskCount = 0;
                // perform parallel tests
                for (final DiagnosticTest diagnosticTest :
                        diagnosticTestHolder.getParallelDiagnosticTests()) {

                    // check if the diagnostics is canceled
                    if (diagnosticHandle.isCancelDiagnosticSet()) {
                        Timber.i("Diagnostics tests are cancelled");
                        break;
                    }

                    if (allTests.containsKey(diagnosticTest)) {
                        taskCount++;
                        // The task only returns the pair; the manager thread adds the result in
                        // the collection loop, so the Diagnostics is never written from pool
                        // threads.
                        completionService.submit(new Callable<Pair<DiagnosticTest, TestResult>>() {
                            @Override
                            public Pair<DiagnosticTest, TestResult> call() {
                                final ITest test = allTests.get(diagnosticTest);
                                final TestResult diagnosticResult = testExecutor.performTest(newDiagnostics,
                                        diagnosticTest,
                                        deviceDiagnosticConfiguration, test,
                                        testOrganizer.createDependenciesResult(diagnosticTest),
                                        reportsConfigurationManager);
                                return new Pair<>(diagnosticTest, diagnosticResult);
                            }
                        });
                    }
                }

                // perform synchronous tests
                for (final DiagnosticTest diagnosticTest :
                        diagnosticTestHolder.getSynchronousDiagnosticTests()) {

                    // check if the diagnostics is canceled
                    if (diagnosticHandle.isCancelDiagnosticSet()) {
                        Timber.i("Diagnostics tests are cancelled");
                        break;
                    }

                    if (allTests.containsKey(diagnosticTest)) {
                        final ITest test = allTests.get(diagnosticTest);
                        final TestResult diagnosticResult = testExecutor.performTest(newDiagnostics,
                                diagnosticTest,
                                deviceDiagnosticConfiguration, test,
                                testOrganizer.createDependenciesResult(diagnosticTest),
                                reportsConfigurationManager);

                        newDiagnostics.addTestResult(diagnosticTest, diagnosticResult);
                    }
                }

                int completedTasks = 0;

                // get test results
                while (completedTasks < taskCount) {
                    try {
                        // take blocks until the next submitted task finishes.
                        Future<Pair<DiagnosticTest, TestResult>> future = completionService.take();
                        Pair<DiagnosticTest, TestResult> testPairResult = future.get();
                        newDiagnostics.addTestResult(testPairResult.first, testPairResult.second);
                        completedTasks++;
                    } catch (InterruptedException e) {
                        break;
                    } catch (ExecutionException e) {
                        diagnosticTestsExecutorService.shutdownNow();
                        diagnosticHandle.setCanceled();
                        listener.onDiagnosticCanceled();
                        throw new UnsupportedOperationException(e);
                    }
                }

                // Shutdown tasks
                diagnosticTestsExecutorService.shutdown();

                // The cancel flag decides the outcome even when every test has finished.
                if (diagnosticHandle.isCancelDiagnosticSet()) {
                    diagnosticHandle.setCanceled();
                    listener.onDiagnosticCanceled();
                } else {
                    diagnosticHandle.setCompleted();
                    // Stored as the foreground run time, which later bounds the package-events
                    // window in fillDiagnosticsPackageEvents.
                    preferences.setLastDiagnosticTime(System.currentTimeMillis());
                    diagnosticsTestsStorage.saveTestResult(newDiagnostics, false);
                    listener.onDiagnosticCompleted(newDiagnostics, false);
                }

                DebugTimer.endInterval();

                // Log the diagnostics report
                DiagnosticReportLogger.getInstance().write(newDiagnostics);
            }
        });

        // Returned before any test has run; progress arrives only through the listener.
        return diagnosticHandle;
    }

    /**
     * When location permission is missing, records that location is not allowed and removes stored
     * results of the tests the device-health groups mark as not allowed. A database failure is
     * only logged.
     */
    private void checkLocationPermissions() {
        PermissionUtil permissionUtil = new PermissionUtil();

        if (!permissionUtil.hasLocationPermissions(context)) {
            optInStatus.setLocationAllowed(false).submit();

            try {
                if (false)
                    throw (SQLException) null;

                Set<DiagnosticTest> notAllowedTests = testGroups.getDeviceHealthNotAllowedTests(context);
                diagnosticsTestsStorage.clearDatabaseResults(context, notAllowedTests);
            } catch (SQLException e) {
                Timber.e(e);
            }
        }
    }

    /**
     * Blocking wrapper: runs the permission check and the four-argument launch on a new pool
     * thread and waits only until the handle is returned, not until the tests finish. It returns
     * null if the launch threw, for example on an empty test set, or if the wait was interrupted.
     */
    @WorkerThread
    public DiagnosticHandle launchDiagnosticTests(@NonNull IDiagnosticTestsSet diagnosticTestsSet,
                                                  @NonNull IDiagnosticProgressListener diagnosticProgressListener,
                                                  @NonNull boolean initiatedByUser) {
        // A new factory and a new pool are created on each call; threads are named "DM Diagnostic
        // Tests -0" and so on.
        ThreadFactory threadFactory = new TMobileThreadFactoryBuilder()
                .setNameFormat("DM Diagnostic Tests -" + "%d")
                .setPriority(Thread.NORM_PRIORITY)
                .build();

        ExecutorService launchDiagnosticExecutorService =
                Executors.newCachedThreadPool(threadFactory);

        Future<DiagnosticHandle> future = launchDiagnosticExecutorService.submit(new Callable<DiagnosticHandle>() {
            @Override
            public DiagnosticHandle call() {
                Timber.d("launchDiagnosticTests");
                checkLocationPermissions();
                return launchDiagnosticTests(diagnosticTestsSet,
                        diagnosticProgressListener,
                        new Consumer<Runnable>() {
                            @Override
                            public void accept(Runnable runnable) {
                                runnable.run();
                            }
                        },
                        initiatedByUser);
            }
        });

        try {
            return future.get();
        } catch (ExecutionException e) {
            Timber.e(e);
        } catch (InterruptedException e) {
            Timber.e(e);
        }
        return null;
    }

    /**
     * Returns immediately: performDiagnosticsHelper runs on a thread from a pool created for this
     * call only.
     */
    public void performDiagnostics(
            final DiagnosticsJobStateListener jobService,
            final JobParameters params,
            final DiagnosticMode diagnosticMode,
            final DiagnosticsProcessor diagnosticsProcessor,
            final DiagnosticSelectiveTests selectiveTests,
            final CardSectionNameEnum cardSectionName,
            final boolean initiatedByUser,
            final Boolean uploadNow,
            final DiagnosticTestLaunchMode diagnosticTestLaunchMode) {

        ThreadFactory threadFactory = new TMobileThreadFactoryBuilder()
                .setNameFormat("DM perform Tests -" + "%d")
                .setPriority(Thread.NORM_PRIORITY)
                .build();

        ExecutorService performDiagnosticExecutorService =
                Executors.newCachedThreadPool(threadFactory);

        performDiagnosticExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                performDiagnosticsHelper(jobService,
                        params,
                        diagnosticMode,
                        diagnosticsProcessor,
                        selectiveTests,
                        cardSectionName,
                        initiatedByUser,
                        uploadNow,
                        diagnosticTestLaunchMode);
            }
        });
    }

    /**
     * Builds the Diagnostics, cancels any unfinished earlier background run, then submits a new
     * callable to the shared pool and stores its future.
     */
    private void performDiagnosticsHelper(
            final DiagnosticsJobStateListener jobService,
            final JobParameters params,
            final DiagnosticMode diagnosticMode,
            final DiagnosticsProcessor diagnosticsProcessor,
            final DiagnosticSelectiveTests selectiveTests,
            final CardSectionNameEnum cardSectionName,
            final boolean initiatedByUser,
            final Boolean uploadNow,
            final DiagnosticTestLaunchMode diagnosticTestLaunchMode) {

        // True only when selectiveTests is non-null and reports extended tests; otherwise the
        // factory gets no test list.
        boolean extendedTests =
                selectiveTests != null && selectiveTests.areExtendedTests() ? true : false;

        // The Diagnostics is created before the earlier run is cancelled, so factory work is not
        // delayed by the cancellation.
        Diagnostics diagnostics = new DiagnosticsFactory(context, deviceDiagnosticConfiguration, true)
                .createDiagnostics(diagnosticMode, cardSectionName,
                        extendedTests ? selectiveTests.getSynchronousTests() : null,
                        extendedTests, initiatedByUser,
                        uploadNow,
                        diagnosticTestLaunchMode);

        if (null != futureDiagnostics && !futureDiagnostics.isDone()) {
            // cancel(true) interrupts the earlier callable if it is running. isCancelled is false
            // when that callable finished just before the cancel, and in that case the running
            // flag is left as it is.
            futureDiagnostics.cancel(true);
            if (futureDiagnostics.isCancelled()) {
                Timber.d("Diagnostic callable canceled");
                onDiagnosticsCanceled();
            }
        }

        CallableExtendedDiagnostic callableExtendedDiagnostic =
                new CallableExtendedDiagnostic(
                        diagnostics,
                        jobService,
                        params,
                        diagnosticsProcessor,
                        extendedTests,
                        selectiveTests,
                        deviceDiagnosticConfiguration,
                        diagnosticMode
                );

        // Stored so that the next call to this method can cancel this run.
        futureDiagnostics = executorService.submit(callableExtendedDiagnostic);
    }

    /**
     * Clears only the running flag; it does not touch a handle or a future.
     */
    public void onDiagnosticsCanceled() {
        running.set(false);
    }

    /**
     * One background run. call fills the package-events window, runs the tests in doInBackground,
     * and then uploads, logs and processes reports in onPostExecute. Report processing happens on
     * a separate thread, so the future completes before that processing is done.
     */
    public class CallableExtendedDiagnostic implements Callable<Boolean> {
        /**
         * Not final: the report runnable sets it to null once processing is done, so a second call
         * on the same instance would find it null.
         */
        private Diagnostics diagnostics;
        private final DiagnosticsJobStateListener jobService;
        private final JobParameters params;
        private final DiagnosticsProcessor diagnosticsProcessor;
        private final boolean extendedTests;
        private final DiagnosticSelectiveTests selectiveTests;
        private final DeviceDiagnosticConfiguration deviceDiagnosticConfiguration;
        private final DiagnosticMode diagnosticMode;

        public CallableExtendedDiagnostic(Diagnostics diagnostics,
                                          DiagnosticsJobStateListener jobService,
                                          JobParameters params,
                                          DiagnosticsProcessor diagnosticsProcessor,
                                          boolean extendedTests,
                                          DiagnosticSelectiveTests selectiveTests,
                                          DeviceDiagnosticConfiguration deviceDiagnosticConfiguration,
                                          DiagnosticMode diagnosticMode) {
            this.diagnosticsProcessor = diagnosticsProcessor;
            this.extendedTests = extendedTests;
            this.selectiveTests = selectiveTests;
            this.deviceDiagnosticConfiguration = deviceDiagnosticConfiguration;
            this.diagnosticMode = diagnosticMode;
            this.jobService = jobService;
            this.params = params;
            this.diagnostics = diagnostics;
        }

        /**
         * An empty list, which can happen after filtering by allowed tests, means nothing runs.
         */
        private boolean canPerformTests(List<DiagnosticTest> sortedTests) {
            return sortedTests != null && sortedTests.size() > 0;
        }

        /**
         * The job is reported successful only after reports have been processed, so a scheduler
         * that waits for it sees the finish after processing.
         */
        private Runnable getProcessReportsRunnable(final IDiagnostics diagnostics) {
            return new Runnable() {
                @Override
                public void run() {
                    diagnosticsProcessor.processToReports(diagnostics, deviceDiagnosticConfiguration);

                    if (jobService != null) {
                        jobService.onJobSuccessful(params);
                    }

                    CallableExtendedDiagnostic.this.diagnostics = null;
                }
            };
        }

        /**
         * For each test in order, the background result is tried first, then a stored result taken
         * from selectiveTests, then a full perform. Example: a test missing from the internal
         * tests gets no background run and no full perform, but can still receive a stored result.
         */
        private void performTests(Diagnostics diagnostics,
                                  DiagnosticTestOrganizer diagnosticsTestOrganizer,
                                  List<DiagnosticTest> sortedTest) {
            for (DiagnosticTest diagnosticTest : sortedTest) {
                ITest test = null;

                DebugTimer.startInterval("extended diagnostic test: " + diagnosticTest.getTestName());

                TestResult testResult = null;

                if (diagnostics.getInternalTests().containsKey(diagnosticTest)) {
                    test = diagnostics.getInternalTests().get(diagnosticTest);
                    testResult = test.performBackgroundTest(
                            diagnosticTest,
                            deviceDiagnosticConfiguration,
                            diagnosticsTestOrganizer.createDependenciesResult(diagnosticTest),
                            reportsConfigurationManager);
                }

                if (testResult == null && selectiveTests != null) {
                    testResult = selectiveTests.getTestResultForReusing(diagnosticTest);
                }

                // A full perform needs the test instance, so a test without an instance keeps a
                // null result.
                if (testResult == null && test != null) {
                    testResult = test.perform(
                            diagnostics,
                            diagnosticTest,
                            deviceDiagnosticConfiguration,
                            diagnosticsTestOrganizer.createDependenciesResult(diagnosticTest),
                            reportsConfigurationManager);

                }

                DebugTimer.endInterval();

                // A null result leaves no entry for that test in the Diagnostics.
                if (testResult != null) {
                    diagnostics.addTestResult(diagnosticTest, testResult);
                }
            }
        }

        /**
         * Runs even when no test ran, because doInBackground returns the Diagnostics whenever it
         * is non-null.
         */
        public void onPostExecute(IDiagnostics diagnostics) {
            if (diagnostics != null) {
                diagnostics.addSpecialTestFromStorage();

                // The upload request is made before the report is logged and before report
                // processing starts.
                uploadAllReportsToServer(diagnostics.uploadNow(), diagnosticMode);

                // Log the diagnostics report
                DiagnosticReportLogger.getInstance().write(diagnostics);

                // Report processing runs on its own new thread, so call returns without waiting
                // for it.
                ThreadUtils.createNewThread(getProcessReportsRunnable(diagnostics),
                        DiagnosticsManager.class.getSimpleName(),
                        DiagnosticsManager.class.getSimpleName()).start();
            }
        }

        @Override
        public Boolean call() {

            // Package events are filled in before the tests run, so the report is already attached
            // to the Diagnostics they produce.
            fillDiagnosticsPackageEvents(diagnostics);

            // The local variable shadows the field but refers to the same Diagnostics object.
            IDiagnostics diagnostics = doInBackground();

            onPostExecute(diagnostics);

            return Boolean.TRUE;
        }

        /**
         * Orders the tests by dependencies, drops those not allowed, runs the rest, saves them and
         * signals completion. It returns the Diagnostics whether or not tests ran.
         */
        public IDiagnostics doInBackground() {
            Timber.d("Process report");

            Constraints.throwIfNull(diagnostics);

            DiagnosticTestOrganizer testsOrganizer = new DiagnosticTestOrganizer(diagnostics);
            // This is the organizer's cached list, so retainAll below changes that cache in place.
            List<DiagnosticTest> sortedTests = testsOrganizer.sortUsingDependencies();

            // Remove not allowed tests
            Set<DiagnosticTest> allAllowedTests =
                    testGroups.getAllowedTests(context, new HashSet<DiagnosticTest>(sortedTests));
            // retainAll keeps the dependency order of the remaining tests.
            sortedTests.retainAll(allAllowedTests);

            if (canPerformTests(sortedTests)) {
                DiagnosticsManager.this.onDiagnosticsStarted(diagnostics, extendedTests);

                DebugTimer.startInterval(EXTENDED_DIAGNOSTICS_EVENT);

                performTests(this.diagnostics, testsOrganizer, sortedTests);

                DebugTimer.endInterval();

                // Persist test results
                diagnosticsTestsStorage.saveTestResult(this.diagnostics, false);

                DiagnosticsManager.this.onDiagnosticsCompleted(diagnostics, extendedTests);

                if (extendedTests) {
                    Map<String, Object> extendedTestsAttributes = new HashMap<String, Object>();
                    // The duration is taken from systemClockPeriod and sent as a string.
                    extendedTestsAttributes.put(AnalyticsEventParameter.DURATION_MS.getParameter(),
                            String.valueOf(systemClockPeriod.getDuration()));
                    new AnalyticsEventWrapper(AnalyticsEventName.EXTENDED_TESTS_TIME.getName(),
                            extendedTestsAttributes, 0L, false).submit();
                }
            } else {
                Timber.d("Cannot perform test");
            }

            return this.diagnostics;
        }
    }

    /**
     * The coverage broadcast is always sent. The upload service is queued only for foreground or
     * selective modes, so any other mode sends only the broadcast.
     */
    private void uploadAllReportsToServer(Boolean uploadNow, DiagnosticMode diagnosticMode) {
        // Inform test coverage manager about upload event
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(TEST_COVERAGE_ON_DIAGNOSTIC));
        // Run upload service.
        if (diagnosticMode == DiagnosticMode.FOREGROUND ||
                diagnosticMode == DiagnosticMode.SELECTIVE) {
            jobIntentServiceLauncher.enqueueWork(
                    new Intent(context, UploadReportsService.class)
                            .putExtra("uploadNow", uploadNow),
                    UploadReportsService.class);
        }
    }

    /**
     * Hidden runs neither set running nor notify the listener.
     */
    private void onDiagnosticsStarted(Diagnostics diagnostics, boolean extendedTests) {
        if (!diagnostics.isHidden()) {
            running.set(true);
            progressListener.onDiagnosticStarted(extendedTests);
        }
    }

    /**
     * One timestamp is used for either branch. A visible run records the foreground time, clears
     * running, saves with true and notifies the listener. A hidden run records only the background
     * time, which feeds the next package-events window.
     */
    private void onDiagnosticsCompleted(IDiagnostics diagnostics, boolean extendedTests) {
        long now = System.currentTimeMillis();

        if (!diagnostics.isHidden()) {
            preferences.setLastDiagnosticTime(now);
            running.set(false);
            diagnosticsTestsStorage.saveTestResult(diagnostics, true);
            progressListener.onDiagnosticCompleted(diagnostics, extendedTests);
        } else {
            preferences.setLastBackgroundDiagnosticTime(now);
        }
    }
}
