/*
 * Watches mobile connectivity and raises a no-coverage issue report when service drops. activate()
 * registers with the airplane-mode listener, subscribes to service and data-connection state, and
 * starts a repeating check. Data-connection callbacks and the check both call update(), which sets
 * isActual when neither airplane mode nor mobile data is on and notifies agent listeners only when
 * that value changes. Service-state callbacks maintain lostService, and a fresh loss schedules a
 * delayed report that is built on the main looper and stored from a worker thread. The
 * airplane-mode timestamp gates both scheduling and storing.
 */
package com.valsaro.diagnostics.frameworks.agents.basic;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.frameworks.agents.BackgroundAgent;
import com.valsaro.diagnostics.frameworks.common.receiver.ScreenStateListener;
import com.valsaro.diagnostics.frameworks.data.IssueAssistReportGenerator;
import com.valsaro.diagnostics.frameworks.data.reportissue.ReportIssueDataProvider;
import com.valsaro.diagnostics.frameworks.data.reportissue.model.ReportIssueData;
import com.valsaro.diagnostics.frameworks.data.reportissue.model.ReportIssueErrorType;
import com.valsaro.diagnostics.frameworks.tmocommons.network.CommonNetworkUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.telephony.SharedTelephonyManager;
import com.valsaro.diagnostics.frameworks.tmocommons.thread.ThreadUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Utils;
import com.valsaro.diagnostics.hourlysnapshot.timeonscreen.PowerManagerUtils;
import com.valsaro.diagnostics.issueassist.base.IssueAssistFeature;

import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Network checker agent
 * The class fetch state of the mobile network connection.
 * {@link #isActual} is true if we lost connection to the network.
 */
public class MobileNetworkAlert extends BackgroundAgent
        implements AirplaneModeListener.OnAirplaneModeChangedListener,
        ScreenStateListener.OnScreenOnListener {

    @Inject
    public CommonNetworkUtils commonNetworkUtils;

    @Inject
    public Utils utils;

    /**
     * Intervals are in milliseconds: the periodic check runs every 15 s, a loss must last 3 s
     * before it is reported, losses within 7 s of an airplane-mode change are skipped, and nothing
     * is scheduled in the first 90 s after boot.
     */
    private static final long NETWORK_CHECK_DELAY = 15 * 1000L;
    private static final long NO_COVERAGE_CHECK_DELAY = 3 * 1000L;
    private static final long AIRPLANE_MODE_CHANGED_TIMEOUT = 7 * 1000L;
    private static final long RESTART_DEVICE_TIMEOUT = 90 * 1000L;
    private Handler handler;
    /**
     * This holds the last value computed by update(). It changes only there, and listeners hear
     * only about changes.
     */
    private boolean isActual;
    /**
     * True from the first counted out-of-service callback until service returns outside airplane
     * mode or the agent is reset. The delayed timer task reads it to decide whether the loss
     * persisted.
     */
    private boolean lostService;
    /**
     * networkCheckTask reads this and may run on a thread started by onScreenOn, so writes must be
     * visible across threads. When false, the task exits without rescheduling.
     */
    private volatile boolean listening;

    @Inject
    public SharedTelephonyManager sharedTelephonyManager;

    @Inject
    public IssueAssistFeature issueAssistFeature;

    /**
     * Time of last airplane mode changed
     */
    private long airplaneModeChangedTime;

    @Inject
    public AirplaneModeListener airplaneModeListener;


    @Inject
    public IssueAssistReportGenerator issueAssistReportGenerator;

    private static final String ISSUE_ASSIST_PREFERENCES_THREAD_TAG = "IssueAssistPreferencesAddsReportIssueData";

    @Inject
    public MobileNetworkAlert(Context context) {
        super(context);
        Injection.instance().getComponent().inject(this);
        // The handler is bound to the looper of the thread that builds the agent; networkCheckTask
        // is posted and removed through it.
        handler = new Handler();
    }

    /**
     * Clears the loss flag, unsubscribes telephony callbacks, drops pending checks and removes the
     * screen-on listener.
     */
    private void deactivate() {
        lostService = false;
        listenDataConnectionState(false);
        ScreenStateListener.removeListener(this);
    }

    /**
     * True means the device is not counted as disconnected: either airplane mode is on or mobile
     * data is enabled.
     */
    private boolean getNetworkStatus() {
        return commonNetworkUtils.isAirplaneModeOn(getContext()) ||
                commonNetworkUtils.isDataEnabled(getContext());
    }

    private final PhoneStateListener listener = new PhoneStateListener() {

        // Hops to the main looper to build the report, then hands storage to a new named thread.
        // Without a main looper the report is dropped.
        private void addReport(final ReportIssueErrorType issueType) {
            Looper looper = getContext().getMainLooper();
            if (looper == null) {
                return;
            }
            Handler handler = new Handler(looper);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        ReportIssueData report = issueAssistReportGenerator.createReportIssueData(issueType);
                        // The storing thread waits and re-checks the airplane-mode timestamp
                        // before saving.
                        ThreadUtils.createNewThread(getaddReportIssueDataRunable(report), MobileNetworkAlert.class.getSimpleName(), ISSUE_ASSIST_PREFERENCES_THREAD_TAG).start();
                    } catch (Exception e) {
                        Timber.e(e);
                    }
                }
            });
        }

        @Override
        public void onDataConnectionStateChanged(int state) {
            super.onDataConnectionStateChanged(state);
            // Data-connection changes only refresh isActual; they never produce a report.
            update();
        }

        @Override
        public void onServiceStateChanged(ServiceState serviceState) {
            try {
                super.onServiceStateChanged(serviceState);
                // A loss counts only outside airplane mode and with a SIM present, so these
                // expected outages never set lostService.
                if ((serviceState.getState() == ServiceState.STATE_OUT_OF_SERVICE) &&
                        !commonNetworkUtils.isAirplaneModeOn(getContext()) && sharedTelephonyManager.isSimInstalled()
                ) {
                    // Only the transition into loss can schedule a timer; repeated out-of-service
                    // callbacks are ignored until lostService is cleared.
                    if (!lostService) {
                        lostService = true;
                        // This compares time since boot: at 60000 ms elapsed no timer is
                        // scheduled, while at 120000 ms it is.
                        if (issueAssistFeature.isLegacyFunctionalityEnabled() && SystemClock.elapsedRealtime() > RESTART_DEVICE_TIMEOUT) {
                            // Schedules when the wall clock is behind the last toggle or more than
                            // 7000 ms have passed since it. For example, a toggle at 100000 and a
                            // loss at 104000 give 4000, which is skipped, while a loss at 108000
                            // gives 8000, which is scheduled. With no toggle yet the stored time
                            // is 0, so this check passes.
                            if (airplaneModeChangedTime > System.currentTimeMillis() || System.currentTimeMillis() - airplaneModeChangedTime > AIRPLANE_MODE_CHANGED_TIMEOUT) {
                                //make check after timeout
                                Timer timer = new Timer();
                                timer.schedule(new TimerTask() {
                                    public void run() {
                                        // The feature and the loss are re-checked after the 3 s
                                        // delay, so a loss that ended or a feature turned off in
                                        // between yields no report.
                                        if (!issueAssistFeature.isLegacyFunctionalityEnabled()) {
                                            return;
                                        }
                                        if (lostService) {
                                            addReport(ReportIssueErrorType.ERROR_TYPE_NO_COVERAGE);
                                        }
                                    }
                                }, NO_COVERAGE_CHECK_DELAY);
                            }
                        }
                    }
                } else if (serviceState.getState() == ServiceState.STATE_IN_SERVICE && !commonNetworkUtils.isAirplaneModeOn(getContext())) {
                    // Only being in service outside airplane mode clears the loss; other states
                    // leave it set.
                    lostService = false;
                }
            } catch (Exception e) {
                Timber.e(e);
            }

        }
    };

    private Runnable getaddReportIssueDataRunable(final ReportIssueData report) {
        return new Runnable() {
            @Override
            public void run() {
                try {
                    // Blocks this worker thread for 5 s so that an airplane-mode change arriving
                    // just after the loss can still stop the report.
                    Thread.sleep(5 * 1000);
                    // This is the same gate used when scheduling, evaluated again after the wait.
                    if (airplaneModeChangedTime > System.currentTimeMillis() || System.currentTimeMillis() - airplaneModeChangedTime > AIRPLANE_MODE_CHANGED_TIMEOUT) {
                        ReportIssueDataProvider.getInstance(getContext()).addReportIssueData(report);
                    }
                } catch (Exception e) {
                    Timber.e(e);
                }
            }
        };
    }

    @Override
    public boolean isActual() {
        // A conflicting package makes the agent never actual, matching activate(), which does
        // nothing in that case.
        if (utils.hasConflictApk()) {
            return false;
        }
        return !getNetworkStatus();
    }

    @Override
    public int getId() {
        return 305;
    }

    @Override
    public void activate() {
        if (utils.hasConflictApk()) {
            return;
        }
        // addListener ignores duplicates, so repeated activation does not register twice.
        airplaneModeListener.addListener(this);
        // Clears any stale loss so the first out-of-service callback after activation can schedule
        // a timer.
        lostService = false;
        listenDataConnectionState(true);
    }

    private void listenDataConnectionState(boolean enabled) {
        try {
            // This is set first so a networkCheckTask running on another thread stops once
            // listening is disabled.
            listening = enabled;
            sharedTelephonyManager.listen(listener, enabled?PhoneStateListener.LISTEN_SERVICE_STATE | PhoneStateListener.LISTEN_DATA_CONNECTION_STATE:PhoneStateListener.LISTEN_NONE);
            // Removing first drops any check queued by an earlier activation before a new one is
            // posted 15 s out.
            handler.removeCallbacks(networkCheckTask);
            if (enabled) {
                handler.postDelayed(networkCheckTask, NETWORK_CHECK_DELAY);
            }
        } catch (Exception e ) {
            Timber.e(e);
        }
    }

    private void update() {
        boolean isLostConnection = !getNetworkStatus();
        // Notifies only on change. For example, with isActual false, turning data off sets it true
        // and notifies once; later checks with data still off return here.
        if (isActual == isLostConnection) {
            return;
        }
        isActual = isLostConnection;
        notifyAllListeners();
    }

    @Override
    public void onAirplaneModeChanged(boolean turnedOn) {
        // Only the time is kept; the new on/off state is unused, and both loss gates measure from
        // this value.
        airplaneModeChangedTime = System.currentTimeMillis();
    }

    @Override
    public synchronized void onScreenOn() {
        try {
            // Unregisters first so this fires once per screen-off cycle; the task registers it
            // again.
            ScreenStateListener.removeListener(this);
            // Runs the check at once on a new thread; from there, postDelayed hands later runs
            // back to the handler's looper.
            new Thread(networkCheckTask).start();
        } catch (Exception e ) {
            Timber.e(e);
        }
    }

    private Runnable networkCheckTask = new Runnable() {
        @Override
        public void run() {
            try {
                // This stops the cycle after deactivation, including a run that was already
                // queued.
                if (!listening) {
                    return;
                }
                update();
                if (handler != null) {
                    // Reschedules only while the screen is on. With the screen off, the cycle
                    // pauses until onScreenOn restarts it.
                    if (PowerManagerUtils.isScreenOn(getContext())) {
                        handler.postDelayed(this, NETWORK_CHECK_DELAY);
                    } else {
                        handler.removeCallbacks(this);
                    }
                }
                // Registered again on every run so that a later screen-on can resume checks.
                ScreenStateListener.addListener(MobileNetworkAlert.this);
            } catch (Exception e) {
                Timber.e(e);
            }
        }
    };

    @Override
    public void setEnabled(boolean enable) {
        // Enabling resets lostService and restarts listening and the periodic check; disabling
        // clears the loss and stops both.
        if (enable) {
            activate();
        } else {
            deactivate();
        }
    }
}
