/*
 * Keeps the platform job scheduler holding either one background diagnostics job or none, as
 * feature state, user opt-in and the configured interval change. Construction injects dependencies
 * and then subscribes to bus events for opt-in changes and SDK destruction. The public callbacks
 * for configuration, feature toggle and clock changes share one cancel-then-schedule pair.
 * Scheduling checks again whether diagnostics are allowed and cancels instead when they are not,
 * so each of those paths ends with a fresh job or none. The job id is derived from the diagnostics
 * job service class, so cancelling and the pending-job lookup in setup address the same job.
 */
package com.valsaro.diagnostics.devicehealth.schedule.background;

import android.app.job.JobInfo;
import android.content.Context;

import com.valsaro.analytics.event.AnalyticsEventName;
import com.valsaro.diagnostics.AnalyticsEventWrapper;
import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.app.DeviceHealthFeature;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticMode;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsBus;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsJobService;
import com.valsaro.diagnostics.devicehealth.event.FeatureToggledEvent;
import com.valsaro.diagnostics.devicehealth.intent.DiagnosticsIntentFactory;
import com.valsaro.diagnostics.devicehealth.util.DisposableManager;
import com.valsaro.diagnostics.frameworks.base.events.DiagnosticSdkStateEvent;
import com.valsaro.diagnostics.frameworks.iqtoggle.OptInStatus;
import com.valsaro.diagnostics.frameworks.iqtoggle.event.CiqStateChangedEvent;
import com.valsaro.diagnostics.frameworks.jobscheduler.JobIDUtil;
import com.valsaro.diagnostics.frameworks.jobscheduler.JobSchedulerManager;
import com.valsaro.diagnostics.frameworks.service.StartService;
import com.valsaro.diagnostics.frameworks.tmocommons.scheduling.IntervalConfiguration;
import com.valsaro.diagnostics.frameworks.tmocommons.time.DateTimeUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.time.SystemTimeProvider;
import com.valsaro.diagnostics.iqtoggle.model.Statistic;
import com.valsaro.diagnostics.iqtoggle.report.IQToggleReportSender;
import com.valsaro.diagnostics.iqtoggle.storage.StatisticStorage;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

import timber.log.Timber;

public class BackgroundDiagnosticsManager {

    @Inject
    public DiagnosticsBus diagnosticsBus;

    @Inject
    public OptInStatus optInStatus;

	@Inject
	public Context context;

	@Inject
    public JobSchedulerManager jobSchedulerManager;

	@Inject
    public DiagnosticsIntentFactory diagnosticsIntentFactory;

	@Inject
    public DeviceHealthFeature deviceHealthFeature;

	@Inject
    public StartService startService;

	@Inject
    public JobIDUtil jobIDUtil;

	@Inject
    public IQToggleReportSender iqToggleReportSender;

	@Inject
    public DisposableManager disposableManager;

	/**
	 * Source of the interval used as the job delay, fixed at construction and read again on every
	 * reschedule.
	 */
	private final IntervalConfiguration intervalConfiguration;

    public static final String BACKGROUND_DIAGNOSTICS_FEATURE = "BackgroundDiagnostics";
	/**
	 * One day in milliseconds: 24*60*60*1000 = 86,400,000. It is also the factor that turns days
	 * into milliseconds in onConfigurationUpdated.
	 */
	public static final long DEFAULT_BACKGROUND_DIAGNOSTICS_PERIOD = 24 * 60 * 60 * 1000;
    /**
     * Fifteen minutes, 900,000 ms, passed to the scheduler as the job's backoff value.
     */
    public static final long BACKOFF_BACKGROUND_DIAGNOSTICS_PERIOD = 15 * 60 * 1000;

	public BackgroundDiagnosticsManager(IntervalConfiguration intervalConfiguration) {
        // Injection must finish before initEventListeners, which dereferences the injected bus and
        // disposable manager; otherwise both would still be null.
        Injection.instance().getComponent().inject(this);
        Timber.d("BackgroundDiagnosticsManager Constructed with " + intervalConfiguration);
		// Set before the listeners subscribe, so an opt-in event that reaches onOptInStatusChanged
		// always finds the interval source assigned.
		this.intervalConfiguration = intervalConfiguration;
        initEventListeners();
	}

    private void cancelDiagnosticsJob() {
        int id = jobIDUtil.getUniqueId(DiagnosticsJobService.class);
        jobSchedulerManager.cancelJob(id);
        Timber.d("END Diagnostics Job =" + id);
    }

    private void initEventListeners() {
        // The subscriptions are handed to the disposable manager to hold; this class keeps no
        // reference to them itself.
        disposableManager.add(diagnosticsBus.register(CiqStateChangedEvent.class)
                .subscribe(new Consumer<CiqStateChangedEvent>() {
                    @Override
                    public void accept(CiqStateChangedEvent ciqStateChangedEvent) {
                        onOptInStatusChanged(ciqStateChangedEvent);
                    }
                }));
        disposableManager.add(diagnosticsBus.register(DiagnosticSdkStateEvent.class)
                .subscribe(new Consumer<DiagnosticSdkStateEvent>() {
                    @Override
                    public void accept(DiagnosticSdkStateEvent diagnosticSdkStateEvent) {
                        // Only the DESTROY state cancels the job; every other SDK state is
                        // ignored.
                        if (diagnosticSdkStateEvent.getState().equals(DiagnosticSdkStateEvent.STATE.DESTROY)) {
                            cancelDiagnosticsJob();
                        }
                    }
                }));
    }

    /**
     * True only when the feature is on, diagnostics are opted in and test upload is enabled; any
     * one of them false blocks scheduling.
     */
    private boolean isEnabled() {
        boolean featureEnabled = deviceHealthFeature.isEnabled();
        boolean isDiagnosticsAllowed = new OptInStatus().isDiagnosticsAllowed();
        boolean isTestUploadAllowed = deviceHealthFeature.isTestsUploadEnabled();
        Timber.d("DeviceHealthFeature is " + (featureEnabled ? "enabled" : "disabled"));
        Timber.d("User is opted- " + (isDiagnosticsAllowed ? "in" : "out"));
        Timber.d("DeviceHealthFeature test upload is " + (!isTestUploadAllowed ? "disabled" : "enabled"));
        return featureEnabled && isDiagnosticsAllowed && isTestUploadAllowed;
    }

    /**
     * cache ciq state in the statistic storage.
     */
    private void saveOptinStatusToDB(CiqStateChangedEvent event) {
        Timber.d("IQToggle saveOptinStatusToDB");
        boolean diagnostics = event.isDiagnosticsAllowed();
        boolean offer = event.isOffersAllowed();
        boolean location = event.isLocationAllowed();
        long current = SystemTimeProvider.instance.currentTimeMillis();
        // Each opt-in change appends one entry holding the three flags and the current wall-clock
        // time; the constructor takes them in the order diagnostics, location, offers.
        new StatisticStorage(context).addStatisticEntry(new Statistic(0, diagnostics, location, offer, current));
    }

    private void scheduleDiagnosticsJob(long diagnosticsTime) {
        Timber.d("schedule Diagnostics Job with " + DateTimeUtils.getHumanReadableTime(diagnosticsTime));

        // The gate reads the configuration's interval, not the diagnosticsTime argument. An
        // interval of 0 means no job, and the cancel here also removes any job left over from
        // earlier.
        if (!isEnabled() || intervalConfiguration.getInterval() == 0) {
            Timber.d("NOT scheduling !!!!!!!! <---");
            cancelDiagnosticsJob();
            return;
        }

        // With a one-day interval, for example, the job gets 86,400,000 as its time and 900,000 as
        // its backoff.
        JobInfo job = jobSchedulerManager
                .createDiagnosticJobService(diagnosticsTime, BACKOFF_BACKGROUND_DIAGNOSTICS_PERIOD, DiagnosticsJobService.class);
        jobSchedulerManager.scheduleJob(job, null);
        Timber.d("schedule Diagnostics Job @ 1=" + DiagnosticsJobService.getStringFromJobInfo(job));
    }

    public IntervalConfiguration getIntervalConfiguration() {
        return intervalConfiguration;
    }

    public void invokeDiagnosticsFeature() {
        intervalConfiguration.invokeFeature();
    }

    public void onConfigurationUpdated(long newIntervalInDays) {
        Timber.d("Configuration updated---------" + newIntervalInDays);
        // For example, 7 days gives 7 * 86,400,000 = 604,800,000 ms. 0 days gives 0, which
        // scheduleDiagnosticsJob treats as no job if the configuration keeps it.
        long newIntervalInMillis = newIntervalInDays * DEFAULT_BACKGROUND_DIAGNOSTICS_PERIOD;
		// When the configuration reports the value as not taken, the existing job is left as it
		// is.
		if(!intervalConfiguration.onNewIntervalProvided(newIntervalInMillis)) {
			return;
		}
        // Schedules with whatever interval the configuration reports after taking the new value,
        // rather than newIntervalInMillis itself.
        long nextDiagnosticsTime = intervalConfiguration.getInterval();
        Timber.d("configuration updated, period changed, saving new  time " + DateTimeUtils
                .getHumanReadableTime(nextDiagnosticsTime) + " " + "minutes");
        cancelDiagnosticsJob();
        scheduleDiagnosticsJob(nextDiagnosticsTime);
    }

    public void onDiagnosticsCompleted(DiagnosticMode triggerMode) {
        // Only background runs are counted in analytics; every other mode does nothing here.
        if (triggerMode == DiagnosticMode.BACKGROUND) {
            AnalyticsEventWrapper analyticsEvent = new AnalyticsEventWrapper(AnalyticsEventName.BACKGROUND_DIAGNOSTICS_PERFORMED.getName(), null, 0L, false);
            analyticsEvent.submit();
        }
    }

    public void onFeatureToggled(FeatureToggledEvent event) {
        Timber.d("FeatureToggled, device health  " + (event.isEnabled() ? "enabled" : "disabled"));
        // The event's flag is only logged. Whether a job gets scheduled is decided again by
        // isEnabled inside scheduleDiagnosticsJob.
        cancelDiagnosticsJob();
        scheduleDiagnosticsJob(intervalConfiguration.getInterval());
    }

    public void onOptInStatusChanged(CiqStateChangedEvent event) {
        boolean enable = event.isDiagnosticsAllowed();
        Timber.d("opt-in status is " + (enable ? "enabled" : "disabled"));
        // Both branches cancel first, so no earlier job survives. In the enabled branch,
        // scheduling can still decline and leave no job.
        if (!enable) {
            cancelDiagnosticsJob();
        } else {
            cancelDiagnosticsJob();
           scheduleDiagnosticsJob(intervalConfiguration.getInterval());
        }
        // The statistic is stored and the report sent whatever the opt-in value, after the job has
        // been adjusted.
        saveOptinStatusToDB(event);
        iqToggleReportSender.sendReport(Boolean.FALSE);
    }

	/**
	 * Shares the instance lock with setup, so a clock change and setup never interleave their
	 * cancel and schedule steps.
	 */
	public synchronized void onTimeSet() {
        Timber.d("TIME_SET detected");
        cancelDiagnosticsJob();
        scheduleDiagnosticsJob(intervalConfiguration.getInterval());
    }

    /**
     * Schedules the background diagnostics job unless a fitting one is already pending.
     */
    public synchronized void setup() {
        long nextDiagnosticsTime = intervalConfiguration.getInterval();
        //find out if there is a job already been scheduled
        int id = jobIDUtil.getUniqueId(DiagnosticsJobService.class);
        JobInfo existingJob = jobSchedulerManager.getPendingJobInfoForJobId(id);
        boolean currentJobHasCorrectTime = false;
        if (existingJob == null) {
            Timber.d("No job found with this job id %s", id);
        } else {
            // The pending job's minimum latency is compared with the interval, so the interval is
            // the delay the job was scheduled with.
            currentJobHasCorrectTime = existingJob.getMinLatencyMillis() == nextDiagnosticsTime;
            // Example: a pending job at 86,400,000 with the interval now at 604,800,000 is kept if
            // the feature was not invoked; otherwise it is cancelled and a new one is scheduled at
            // 604,800,000.
            if (currentJobHasCorrectTime || !intervalConfiguration.wasFeatureInvoked()) {
                //keep the existing job if its time still matches or the feature was not invoked
                return;
            }
            cancelDiagnosticsJob();
        }

        // Reached when no job is pending or when the outdated job was just cancelled.
        scheduleDiagnosticsJob(nextDiagnosticsTime);
    }
}
