/*
 * Watches the diagnostics bus for OEM application and data context events, and turns the ones that
 * signal a failure into issues through IssueTracker. The constructor first injects the bus, then
 * subscribes to every AbstractEvent; it sends the two OEM event types to their handlers and
 * ignores any other event. An application exit becomes an APP_CRASH issue when its reason is ANR
 * or CRASH and the package manager knows the package. A data context disconnect becomes a
 * FAILED_DATA_SESSION issue when its termination code parses to a positive number. dispose
 * unregisters the subscription.
 */
package com.valsaro.diagnostics.issueassist.oem;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsBus;
import com.valsaro.diagnostics.devicehealth.event.AbstractEvent;
import com.valsaro.diagnostics.issueassist.issues.IssueTracker;
import com.valsaro.diagnostics.issueassist.issues.model.ApplicationCrashDetails;
import com.valsaro.diagnostics.issueassist.issues.model.FailedDataSessionDetails;
import com.valsaro.diagnostics.issueassist.issues.model.IssueType;
import com.valsaro.diagnostics.issueassist.oem.event.OemApplicationStateChangedEvent;
import com.valsaro.diagnostics.issueassist.oem.event.OemPdpContextStateChangedEvent;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * OEM Event Tracker that listens for OEM application and PDP context events and reports
 * application crashes and failed data sessions as issues.
 *
 */
public final class OemEventTracker {

    /**
     * Filled by Injection in the constructor, before the subscription reads it.
     */
    @Inject
    public DiagnosticsBus diagnosticsBus;

    private final PackageManager packageManager;

    /**
     * Application context, so raised issues do not hold onto the context passed in.
     */
    private final Context mContext;

    public Disposable disposable;

    public OemEventTracker(Context context) {
        // Must run first: the register call below reads diagnosticsBus, which stays null until
        // injection.
        Injection.instance().getComponent().inject(this);
        this.packageManager = context.getPackageManager();
        mContext = context.getApplicationContext();

        disposable = diagnosticsBus.register(AbstractEvent.class)
                .subscribe(new io.reactivex.functions.Consumer<AbstractEvent>() {
                    @Override
                    public void accept(AbstractEvent event) {
                        Timber.d("Got event: %s", event.getClass().getSimpleName());
                        if (event instanceof OemApplicationStateChangedEvent) {
                            onApplicationStateChanged(
                                    (OemApplicationStateChangedEvent) event);
                        } else if (event instanceof OemPdpContextStateChangedEvent) {
                            onPdpContextStateChanged(
                                    (OemPdpContextStateChangedEvent) event);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // An error ends the RxJava subscription, so after this log no further
                        // events reach the tracker.
                        Timber.e(throwable);
                    }
                });

    }

    private PackageInfo getPackageInfo(final String packageName) {
        try {
            // Flags 0 is enough to read versionName and versionCode; an unknown package makes this
            // return null.
            return packageManager.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            Timber.e(e);
            return null;
        }
    }

    private static int getTerminationCode(final PDPContextStateChangedReport report) {
        try {
            // Any parse failure, including a null code, yields 0, which the caller treats as no
            // failure; 36 passes the check, while abc and -1 do not.
            return Integer.parseInt(report.getTerminationCode());
        } catch (Exception e) {
            Timber.e(e);
            return 0;
        }
    }

    public void dispose() {
        diagnosticsBus.unregister(disposable);
    }

    public void onApplicationStateChanged(final OemApplicationStateChangedEvent event) {

        ApplicationStateChangedReport stateChangedReport = event.getReport();
        // Exits with reason USER_HALTED, NORMAL_SYSTEM_HALT, NONE or UNSUPPORTED are ignored.
        if (stateChangedReport.getState() == ApplicationState.EXITED
                && (stateChangedReport.getTerminationReason() == AppTerminationReason.ANR ||
                stateChangedReport.getTerminationReason() == AppTerminationReason.CRASH)) {

            PackageInfo pkgInfo = getPackageInfo(stateChangedReport.getPackageName());
            // A package the package manager cannot find raises no crash issue.
            if (pkgInfo != null) {
                ApplicationCrashDetails crashDetails =
                        new ApplicationCrashDetails(
                                stateChangedReport.getPackageName(),
                                pkgInfo.versionName,
                                pkgInfo.versionCode,
                                stateChangedReport.getTerminationReason()
                        );
                IssueTracker issueTracker = new IssueTracker();
                issueTracker.onIssueDetected(mContext, IssueType.APP_CRASH, crashDetails);
            }
        }
    }

    public void onPdpContextStateChanged(final OemPdpContextStateChangedEvent event) {
        PDPContextStateChangedReport stateChangedReport = event.getReport();
        // For example, a DISCONNECTED report with code 36 is raised as a failed data session,
        // while code 0 or a CONNECTED state is not.
        if (stateChangedReport.getState()== ContextState.DISCONNECTED
                && getTerminationCode(stateChangedReport) > 0) {
            FailedDataSessionDetails dataDetails =
                    new FailedDataSessionDetails(stateChangedReport.getInitiator(),
                            stateChangedReport.getTerminationCode(),
                            stateChangedReport.getErrorCode());
            IssueTracker issueTracker = new IssueTracker();
            issueTracker.onIssueDetected(mContext, IssueType.FAILED_DATA_SESSION, dataDetails);
        }
    }
}
