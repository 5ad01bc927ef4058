/*
 * Runs device diagnostic tests, turns their progress into RxJava streams, and builds the list of
 * alert tips to show from stored results. Each run method picks a set of tests and a card section,
 * launches them through DiagnosticsManager, and returns an Observable fed by DiagnosticsBus events
 * until a DiagnosticsCompletedEvent arrives. The handle of the latest launch is kept so that
 * cancelDeviceDiagnosticsTests can stop it. Alert tips are checked against results read from
 * DiagnosticsTestsStorage and gathered in alertTipsToDisplay.
 */
package com.valsaro.diagnostics.devicehealth;

import android.content.Context;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.action.ActionState;
import com.valsaro.diagnostics.devicehealth.app.CorePreferences;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticHandle;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticProgressPublisher;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsBus;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsManager;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsTestsStorage;
import com.valsaro.diagnostics.devicehealth.diagnostic.TestGroup;
import com.valsaro.diagnostics.devicehealth.diagnostic.TestGroups;
import com.valsaro.diagnostics.devicehealth.diagnostic.UserDiagnosticProgressPublisher;
import com.valsaro.diagnostics.devicehealth.event.AbstractEvent;
import com.valsaro.diagnostics.devicehealth.event.DiagnosticsCompletedEvent;
import com.valsaro.diagnostics.devicehealth.event.TestCompletedEvent;
import com.valsaro.diagnostics.devicehealth.model.AlertTip;
import com.valsaro.diagnostics.devicehealth.model.AlertTipCategoryCounter;
import com.valsaro.diagnostics.devicehealth.model.AlertTipHelper;
import com.valsaro.diagnostics.devicehealth.test.core.CardSectionNameEnum;
import com.valsaro.diagnostics.devicehealth.test.core.DiagnosticTest;
import com.valsaro.diagnostics.devicehealth.test.core.DiagnosticTestsSetFactory;
import com.valsaro.diagnostics.devicehealth.test.core.IDiagnosticTestsSet;
import com.valsaro.diagnostics.devicehealth.test.core.TestResult;
import com.valsaro.diagnostics.frameworks.common.config.model.ApplicationCardsConfiguration;
import com.valsaro.diagnostics.frameworks.common.service.TMobileThreadFactoryBuilder;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Collection;
import java.util.EnumSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

/**
 * DeviceHealth encapsulating test running and cancelling logic
 *
 */
@Singleton
public class DeviceHealth implements IDeviceHealth {
    @Inject
    public DiagnosticsManager diagnosticsManager;
    @Inject
    public DiagnosticsBus diagnosticsBus;
    @Inject
    public Context context;
    @Inject
    public DiagnosticsTestsStorage diagnosticsTestsStorage;
    @Inject
    public AlertTip alertTip;
    @Inject
    public DiagnosticTestsSetFactory diagnosticTestsSetFactory;
    @Inject
    public CorePreferences preferences;
    /**
     * Handle of the most recent launch from either run method. Each launch overwrites it, and
     * cancelDeviceDiagnosticsTests acts only on the handle stored here. In runDeviceTests it is
     * assigned on a pool thread, so right after that method returns it can still hold the previous
     * handle or null.
     */
    private DiagnosticHandle diagnosticHandle;
    /**
     * Cleared and refilled by each getAlertTips call and returned to callers as is, so a caller
     * keeping the returned collection sees the contents of the next call. The copy-on-write list
     * lets it be iterated while it is being refilled.
     */
    public Collection<AlertTip> alertTipsToDisplay = new CopyOnWriteArrayList<>();
    /**
     * Used to count how many tests were ran and completed
     */
    public int neededTestsCount = 0;

    /**
     * Constructor which injects all required dependencies
     */
    @Inject
    public DeviceHealth() {
        // Requires Injection.create to have run first; otherwise instance() is null and this call
        // throws NullPointerException. When the object is built through DeviceHealth_Factory, the
        // fields are set here and then set again by that factory.
        Injection.instance().getComponent().inject(this);
    }

    /**
     * Helper method for retrieving all tests associated with given {@link TestGroup}
     *
     * @param group - {@link TestGroup} to get tests from
     * @return tests associated with the group
     */
    private Set<DiagnosticTest> getAssociatedTests(TestGroup group) {
        return group.getAssociatedTests();
    }

    /**
     * method runs tests that are part of alert tip.
     * The returned observable emits when all tests of this alert tip
     * are completed.
     *
     * @param tip     - Alert tip with all necessary info inside.
     * @param section - "parent" section where result will be displayed
     * @return Observable, that emits the alert tip for which tests were ran.
     */
    private Observable<AlertTip> runAlertTipNeededTest(final AlertTip tip, final CardSectionNameEnum section) {
        // These are the tests whose results decide the tip's condition. Their count is the number
        // of completion events awaited before the tip is emitted.
        final Set<DiagnosticTest> neededTests = tip.getDefinition().getCondition().neededTests();
        // The bus registration happens only when the returned Observable is subscribed, while the
        // tests below are launched at call time, before any subscriber exists.
        Observable<AlertTip> observable = Observable.create(new ObservableOnSubscribe<AlertTip>() {
            @Override
            public void subscribe(ObservableEmitter<AlertTip> subscriber) {
                Disposable disposable =
                        diagnosticsBus.register(AbstractEvent.class).subscribe(new Consumer<AbstractEvent>() {
                            @Override
                            public void accept(AbstractEvent event) {
                                // Every TestCompletedEvent on the bus is counted, not only those
                                // for neededTests. Each one re-reads the stored results for all
                                // needed tests and checks the tip again.
                                if (event instanceof TestCompletedEvent) {
                                    neededTestsCount = neededTestsCount + 1;
                                    Map<DiagnosticTest, TestResult> results = updateDiagnosticDataFromStorage(neededTests);
                                    boolean toDisplay = tip.getDefinition().getCondition().checkDisplayCondition(context, results, new ApplicationCardsConfiguration().newInstance());
                                    try {
                                        // A true display condition marks the tip COMPLETED_FAILED
                                        // and a false one COMPLETED_SUCCESS. Only setState is
                                        // inside the try, so an exception from
                                        // checkDisplayCondition is not caught here.
                                        if (toDisplay) {
                                            tip.setState(ActionState.COMPLETED_FAILED);
                                        } else {
                                            tip.setState(ActionState.COMPLETED_SUCCESS);
                                        }
                                    } catch (Exception e) {
                                        tip.setState(ActionState.NOT_COMPLETED);
                                        Timber.e(e);
                                    }
                                    // Emits once per full batch. With two needed tests, the first
                                    // event sets the counter to 1 and the second to 2, which
                                    // equals the size, so the tip is emitted and the counter is
                                    // reset to 0. The counter is a field shared by every active
                                    // subscription.
                                    if (neededTestsCount == neededTests.size()) {
                                        subscriber.onNext(tip);
                                        neededTestsCount = 0;
                                    }
                                }
                                if (event instanceof DiagnosticsCompletedEvent) {
                                    subscriber.onComplete();
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                subscriber.onError(throwable);
                            }
                        });
                // Disposing the subscriber also disposes the bus registration.
                subscriber.setDisposable(disposable);
            }
        });
        // launchDiagnosticTests is called on the calling thread here, with
        // DiagnosticProgressPublisher. runDeviceTests instead calls it from a pool thread with
        // UserDiagnosticProgressPublisher.
        IDiagnosticTestsSet testSet = diagnosticTestsSetFactory.createSelective(neededTests, section);

        diagnosticHandle = diagnosticsManager.launchDiagnosticTests(testSet, new DiagnosticProgressPublisher(), true);
        Timber.d("Diagnostics tests state at reRunAlertTip() %s", diagnosticHandle.getDiagnosticState());
        return observable;
    }

    /**
     * Method starts the diagnostics job and handles events received afterwards
     *
     * @param testsToRun - tests to run
     * @param section    - the section that initiated the test.
     * @return Observable of events
     */
    private Observable<AbstractEvent> runDeviceTests(final Set<DiagnosticTest> testsToRun,
                                                     final CardSectionNameEnum section) {
        // Forwards every bus event to the subscriber, including the DiagnosticsCompletedEvent,
        // which is passed on before onComplete.
        Observable<AbstractEvent> observable = Observable.create(new ObservableOnSubscribe<AbstractEvent>() {
            @Override
            public void subscribe(ObservableEmitter<AbstractEvent> subscriber) {
                Disposable disposable =
                        diagnosticsBus.register(AbstractEvent.class).subscribe(new Consumer<AbstractEvent>() {
                            @Override
                            public void accept(AbstractEvent event) {
                                Timber.d("Got event: %s", event.getClass().getSimpleName());

                                subscriber.onNext(event);

                                if (event instanceof DiagnosticsCompletedEvent) {
                                    subscriber.onComplete();
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                subscriber.onError(throwable);
                            }
                        });
                subscriber.setDisposable(disposable);

            }
        });

        // Each call builds its own cached pool and submits one task to it. The pool's threads take
        // their names from the format given here.
        ThreadFactory diagnosticThreadFactory =
                new TMobileThreadFactoryBuilder()
                        .setNameFormat("Device Health -%d")
                        .setPriority(Thread.NORM_PRIORITY)
                        .build();
        ExecutorService cachedThreadPool = Executors.newCachedThreadPool(diagnosticThreadFactory);
        cachedThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                // The test set is created and launched on the pool thread, so this method returns
                // before diagnosticHandle is updated.
                IDiagnosticTestsSet testSet = diagnosticTestsSetFactory.createSelective(testsToRun, section);


                diagnosticHandle = diagnosticsManager.launchDiagnosticTests(testSet, new UserDiagnosticProgressPublisher(), true);
                // A null handle leaves diagnosticHandle null, so a later cancel returns null. It
                // also skips the state log.
                if (diagnosticHandle == null) {
                    return;
                }
                Timber.d("Diagnostics tests state at runDeviceTests() %s", diagnosticHandle.getDiagnosticState());
            }
        });
        return observable;
    }

    /**
     * Reads saved test results from {@link DiagnosticsTestsStorage}
     *
     * @param tests - test to obtain
     * @return Map of tests with their results
     */
    private Map<DiagnosticTest, TestResult> updateDiagnosticDataFromStorage(final Set<DiagnosticTest> tests) {
        Map<DiagnosticTest, TestResult> result = null;

        // Returns results for the given tests only. In runAlertTipNeededTest this is called once
        // per TestCompletedEvent.
        result = diagnosticsTestsStorage.getSavedTestResults(tests).getTestResults();
        return result;
    }

    @Override
    public DiagnosticHandle.DiagnosticState cancelDeviceDiagnosticsTests() {
        // Only a RUNNING run is cancelled. For any other state, that state is returned unchanged.
        // With no handle, null is returned.
        if (diagnosticHandle == null || diagnosticHandle.getDiagnosticState() != DiagnosticHandle.DiagnosticState.RUNNING) {
            return diagnosticHandle == null ? null : diagnosticHandle.getDiagnosticState();
        }

        // Cancels first, then calls awaitShutdown. The boolean it returns is only logged, and the
        // state returned is read after that call.
        diagnosticHandle.cancelDiagnostic();
        boolean awaitResult = diagnosticHandle.awaitShutdown();
        Timber.d("Diagnostics tests state: %s with awaitShutdown as: %s", diagnosticHandle.getDiagnosticState(),
                awaitResult);

        return diagnosticHandle.getDiagnosticState();
    }

    @Override
    public Collection<AlertTip> getAlertTips(ApplicationCardsConfiguration mApplicationCardsConfiguration, AlertTipCategoryCounter category) {
        // Tips are always judged against the stored results of the quick device health tests,
        // whatever category is requested.
        Map<DiagnosticTest, TestResult> testResults =
                updateDiagnosticDataFromStorage(TestGroups.getAllQuickDeviceHealthTests());
        // Both the shared list and the static category counters are reset before counting again,
        // so nothing from an earlier call carries over.
        alertTipsToDisplay.clear();
        AlertTipCategoryCounter.clear();
        //make sure we have configuration
        if (mApplicationCardsConfiguration == null) {
            mApplicationCardsConfiguration = new ApplicationCardsConfiguration().newInstance();
        }

        // The counters must be filled before the loop, which reads them through
        // getImprovementsCount.
        AlertTipHelper.updateAlertTipsCounters(context, testResults, mApplicationCardsConfiguration);

        for (AlertTip tip : alertTip.values()) {
            if (AlertTipHelper.shouldDisplay(tip.getDefinition(), context, testResults, mApplicationCardsConfiguration)) {
                AlertTipCategoryCounter alertCategory = AlertTipCategoryCounter.getCategory(tip.getDefinition());
                tip.setAlertTipType(tip.getDefinition().getType());
                // A tip is considered only if its category matches the requested one or ALL was
                // requested.
                if (AlertTipCategoryCounter.getCategory(tip.getDefinition()) == category || category == AlertTipCategoryCounter.ALL) {
                    // BATTERY, COVERAGE and PERFORMANCE tips get their own category's count; any
                    // other category gets the ALL count.
                    switch (alertCategory) {
                        case BATTERY:
                            tip.setAlertTipCount(AlertTipCategoryCounter.BATTERY.getImprovementsCount());
                            break;
                        case COVERAGE:
                            tip.setAlertTipCount(AlertTipCategoryCounter.COVERAGE.getImprovementsCount());
                            break;
                        case PERFORMANCE:
                            tip.setAlertTipCount(AlertTipCategoryCounter.PERFORMANCE.getImprovementsCount());
                            break;
                        default:
                            tip.setAlertTipCount(AlertTipCategoryCounter.ALL.getImprovementsCount());
                            break;
                    }
                    tip.setAlertTipCategory(alertCategory);
                    // Checks the count of the requested category, not of the tip. For example,
                    // with category BATTERY and a BATTERY count of 0, no tip is added even if it
                    // passed shouldDisplay.
                    if (category.getImprovementsCount() > 0) {
                        alertTipsToDisplay.add(tip);
                    }
                }
                // Initialization runs for every tip that passed shouldDisplay, even one filtered
                // out by category, and only once per tip.
                if (!tip.isInitialized()) {
                    tip.initialize(context, tip);
                }
            }
        }
        return alertTipsToDisplay;
    }


    @Override
    public Long getLastDiagnosticTime() {
        // Returns the later of the foreground and background run times, boxed into a Long.
        return Math.max(preferences.getLastDiagnosticTime(), preferences.getLastBackgroundDiagnosticTime());
    }

    @Override
    public Observable<AlertTip> reRunAlertTip(AlertTip tip) {
        // Tip re-runs always use the DEVICE_HEALTH section.
        return runAlertTipNeededTest(tip, CardSectionNameEnum.DEVICE_HEALTH);
    }

    @Override
    public Observable<AbstractEvent> runBatteryTest() {
        // Uses the tests linked to TestGroup.BATTERY, which is a different source from the quick
        // set that runQuickBatteryTest uses.
        return runDeviceTests(getAssociatedTests(TestGroup.BATTERY), CardSectionNameEnum.BATTERY);
    }

    @Override
    public Observable<AbstractEvent> runExtendedTest() {
        return runDeviceTests(TestGroups.getExtendedTests(),
                CardSectionNameEnum.DEVICE_HEALTH);
    }

    @Override
    public Observable<AbstractEvent> runOverAllDeviceHealthTest() {
        return runDeviceTests(TestGroups.getAllDeviceHealthTests(),
                CardSectionNameEnum.DEVICE_HEALTH);
    }

    @Override
    public Observable<AbstractEvent> runDependentDeviceHealthTest(EnumSet<DiagnosticTest> diagnosticTests, CardSectionNameEnum csne) {
        return runDeviceTests(diagnosticTests,
               csne);
    }

    @Override
    public Observable<AbstractEvent> runPerformanceTest() {
        return runDeviceTests(getAssociatedTests(TestGroup.PERFORMANCE), CardSectionNameEnum.PERFORMANCE);
    }

    @Override
    public Observable<AbstractEvent> runQuickBatteryTest() {
        return runDeviceTests(TestGroups.getQuickBatteryTests(), CardSectionNameEnum.BATTERY);
    }

    @Override
    public Observable<AbstractEvent> runQuickCoverageTest() {
        return runDeviceTests(TestGroups.getQuickCoverageTests(), CardSectionNameEnum.COVERAGE);
    }

    @Override
    public Observable<AbstractEvent> runQuickDeviceHealthTest() {
        return runDeviceTests(TestGroups.getAllQuickDeviceHealthTests(), CardSectionNameEnum.DEVICE_HEALTH);
    }

    @Override
    public Observable<AbstractEvent> runQuickPerformanceTest() {
        return runDeviceTests(TestGroups.getQuickPerformanceTests(), CardSectionNameEnum.PERFORMANCE);
    }

    @Override
    public Observable<AbstractEvent> runSingleTest(DiagnosticTest diagnosticTest, CardSectionNameEnum csne) {
        // EnumSet.of throws NullPointerException if diagnosticTest is null.
        return runDeviceTests(EnumSet.of(diagnosticTest),csne);
    }
}
