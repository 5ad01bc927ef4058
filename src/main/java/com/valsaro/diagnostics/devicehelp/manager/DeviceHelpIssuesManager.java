/*
 * Schedules device-help fixes on a background thread after reading the device-help configuration.
 * Each public method resolves a DeviceHelpIssuesInfo from the given JSON, or from
 * ConfigurationStorage when the JSON is empty or parses to nothing. If none is found it sends an
 * exception event and returns false at once. Otherwise it queues a task on a fresh single-thread
 * scheduler with a 200 ms delay and returns true, so the result reports scheduling, not the
 * outcome of the fix. The task hands the work to DeviceHelpExecutorManager.
 */
package com.valsaro.diagnostics.devicehelp.manager;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehelp.category.DeviceHelpFix;
import com.valsaro.diagnostics.devicehelp.category.DeviceHelpIssue;
import com.valsaro.diagnostics.devicehelp.event.DeviceHelpExceptionEvent;
import com.valsaro.diagnostics.devicehelp.model.DeviceHelpIssuesInfo;
import com.valsaro.diagnostics.devicehelp.model.Issue;
import com.valsaro.diagnostics.frameworks.common.config.model.CombinedConfigurationException;
import com.valsaro.diagnostics.frameworks.common.config.model.ConfigurationStorage;
import com.valsaro.diagnostics.frameworks.tmocommons.gson.GsonUtils;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class DeviceHelpIssuesManager {
    /**
     * Delay in milliseconds before each scheduled fix task runs.
     */
    private static final int FIX_EXECUTOR_DELAY = 200;

    @Inject
    public Context context;

    @Inject
    public DeviceHelpExecutorManager deviceHelpExecutorManager;

    @Inject
    public DeviceHelpFixMapper deviceHelpIssueMapper;

    /**
     * Created in the constructor after injection and used only as the fallback source when no JSON
     * is supplied.
     */
    private final ConfigurationStorage configurationStorage;

    @Inject
    public DeviceHelpIssuesManager() {
        Injection.instance().getComponent().inject(this);
        configurationStorage = new ConfigurationStorage();
    }

    @Nullable
    private DeviceHelpIssuesInfo getDeviceHelpInfo(@Nullable String jsonString) {
        DeviceHelpIssuesInfo deviceHelpIssuesInfo = null;
        try {
            if (!TextUtils.isEmpty(jsonString)) {
                deviceHelpIssuesInfo = new GsonUtils().fromJson(jsonString, DeviceHelpIssuesInfo.class);
                // if the given JSON yields nothing, fall back to the stored configuration
                if (deviceHelpIssuesInfo == null) {
                    // Recursing with null takes the storage branch, so this goes at most one level
                    // deep.
                    return getDeviceHelpInfo(null);
                }

            } else {
                deviceHelpIssuesInfo = configurationStorage.getConfiguration(DeviceHelpIssuesInfo.class);
            }
        } catch (CombinedConfigurationException e) {
            Timber.e(e);
            sendDeviceHelpExceptionEvent("Oops... Could not parse device help configuration.");
        }
        return deviceHelpIssuesInfo;
    }

    /**
     * Returns the first issue whose id matches ignoring case, or an empty Issue when none does; it
     * is called only after validateConfiguration has found a match.
     */
    private Issue getWorkingIssue(@NonNull DeviceHelpIssue deviceHelpIssue, @NonNull DeviceHelpIssuesInfo deviceHelpIssuesInfo) {
        for (Issue issue : deviceHelpIssuesInfo.getIssues()) {
            if (issue.getId().equalsIgnoreCase(deviceHelpIssue.getId())) {
                return issue;
            }
        }
        return new Issue();
    }

    private void sendDeviceHelpExceptionEvent(@NonNull String message) {
        new DeviceHelpExceptionEvent(message).submit();
    }

    /**
     * True only when the issue list is non-empty and the matching issue has non-null diagnostics;
     * the loop keeps the last match while getWorkingIssue returns the first, so with duplicate ids
     * the issue checked here is the last one and the issue fixed is the first.
     */
    private boolean validateConfiguration(@NonNull DeviceHelpIssue deviceHelpIssue, @NonNull DeviceHelpIssuesInfo deviceHelpIssuesInfo) {
        Issue issue = null;
        List<Issue> allIssues = deviceHelpIssuesInfo.getIssues();
        if (allIssues != null && !allIssues.isEmpty()) {
            for (Issue currentIssue : allIssues) {
                if (currentIssue.getId().equalsIgnoreCase(deviceHelpIssue.getId())) {
                    issue = currentIssue;
                }
            }
            return issue != null && issue.getDeviceHelpDiagnostics() != null;
        } else {
            Timber.e("No issues available to fix");
            return false;
        }
    }

    /**
     * Returning true means the task was scheduled; validation, the issue lookup and the fix itself
     * all run later on the scheduler thread, where failures surface only as logs and exception
     * events.
     */
    public boolean fixDeviceIssue(@NonNull final DeviceHelpIssue deviceHelpIssue, @Nullable String configuration) {
        final DeviceHelpIssuesInfo deviceHelpIssuesInfo = getDeviceHelpInfo(configuration);
        if (deviceHelpIssuesInfo == null) {
            sendDeviceHelpExceptionEvent("Oops... Could not parse device help configuration.");
            return false;
        } else {
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    if (validateConfiguration(deviceHelpIssue, deviceHelpIssuesInfo)) {
                        Issue deviceIssue = getWorkingIssue(deviceHelpIssue, deviceHelpIssuesInfo);
                        // Only NO_INTERNET and DEVICE_ISSUES reach the executor manager; every
                        // other issue value is logged and ignored.
                        switch (deviceHelpIssue) {
                            case NO_INTERNET:
                            case DEVICE_ISSUES:
                                deviceHelpExecutorManager.fixIssues(deviceIssue);
                                break;
                            default:
                                Timber.e("No Issues found to fix");
                                break;
                        }
                    } else {
                        Timber.e("Device Help: Configuration is not valid");
                        sendDeviceHelpExceptionEvent("Oops... Device Help configuration is not valid");
                    }
                }
            };
            // Calling shutdown right after schedule still lets the pending delayed task run, since
            // a ScheduledThreadPoolExecutor by default executes delayed tasks already queued at
            // shutdown, and the thread ends once that task finishes.
            ScheduledExecutorService scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
            scheduledExecutorService.schedule(task, FIX_EXECUTOR_DELAY, TimeUnit.MILLISECONDS);
            scheduledExecutorService.shutdown();
            return true;
        }
    }

    // Schedules the given fixes to be performed on a background thread after a short delay.
    public boolean performGivenFixes(@NonNull String jsonString, @NonNull final DeviceHelpFix... deviceHelpFixes) {
        // An empty jsonString takes the stored configuration; unlike fixDeviceIssue, nothing is
        // validated before performFixes runs.
        final DeviceHelpIssuesInfo deviceHelpIssuesInfo = getDeviceHelpInfo(jsonString);
        if (deviceHelpIssuesInfo == null) {
            sendDeviceHelpExceptionEvent("Oops... Could not parse device help configuration.");
            return false;
        } else {
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    deviceHelpExecutorManager.performFixes(deviceHelpIssuesInfo, deviceHelpFixes);
                }
            };
            ScheduledExecutorService scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
            scheduledExecutorService.schedule(task, FIX_EXECUTOR_DELAY, TimeUnit.MILLISECONDS);
            scheduledExecutorService.shutdown();
            return true;
        }
    }

}
