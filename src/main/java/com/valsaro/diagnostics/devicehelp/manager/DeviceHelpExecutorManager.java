/*
 * Runs device-help fixes and publishes their outcomes as events. fixIssues handles one issue and
 * hands that issue to each fix. performFixes gathers diagnostics from every issue in a
 * configuration and hands each fix its matching diagnostic. Both ask DeviceHelpFixMapper for a map
 * from fix to IFix, run the fixes in the map's key order, submit a completed event per fix, and
 * then submit one issue-completed event with all results. An empty input or an empty map submits a
 * DeviceHelpExceptionEvent instead and stops.
 */
package com.valsaro.diagnostics.devicehelp.manager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehelp.IFix;
import com.valsaro.diagnostics.devicehelp.category.DeviceHelpFix;
import com.valsaro.diagnostics.devicehelp.event.DeviceHelpExceptionEvent;
import com.valsaro.diagnostics.devicehelp.event.DeviceHelpFixCompletedEvent;
import com.valsaro.diagnostics.devicehelp.event.DeviceHelpIssueCompletedEvent;
import com.valsaro.diagnostics.devicehelp.executor.DeviceHelpWifiExecutor;
import com.valsaro.diagnostics.devicehelp.model.DeviceHelpDiagnostic;
import com.valsaro.diagnostics.devicehelp.model.DeviceHelpIssuesInfo;
import com.valsaro.diagnostics.devicehelp.model.Issue;
import com.valsaro.diagnostics.devicehelp.results.DeviceHelpFixResult;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import timber.log.Timber;

public class DeviceHelpExecutorManager {

    @Inject
    public DeviceHelpFixMapper deviceHelpFixMapper;
    @Inject
    public DeviceHelpWifiExecutor deviceHelpWifiExecutor;

    @Inject
    public DeviceHelpExecutorManager() {
        Injection.instance().getComponent().inject(this);
    }

    /**
     * Linear search for the first diagnostic whose fix id equals the given fix's id, ignoring
     * case; returns null when none matches. Example: a fix id of "Abc" matches a diagnostic whose
     * fix id is "aBC".
     */
    @Nullable
    private DeviceHelpDiagnostic getDeviceHelpDiagnosticsForId(DeviceHelpFix deviceHelpFix, List<DeviceHelpDiagnostic> deviceHelpDiagnostics) {
        DeviceHelpDiagnostic foundDeviceHelpDiagnostic = null;
        // When several diagnostics share an id, the first one in the list wins. For performFixes
        // that list is copied from a HashSet, so which one comes first does not follow the
        // configuration's order.
        for (DeviceHelpDiagnostic deviceHelpObj : deviceHelpDiagnostics) {
            if (deviceHelpFix.getId().equalsIgnoreCase(deviceHelpObj.getFix().getId())) {
                foundDeviceHelpDiagnostic = deviceHelpObj;
                break;
            }
        }
        return foundDeviceHelpDiagnostic;
    }

    public void fixIssues(@NonNull Issue issue) {
        List<DeviceHelpDiagnostic> deviceHelpDiagnostics = issue.getDeviceHelpDiagnostics();
        // The mapper picks which fixes apply; each fix then receives the whole issue rather than a
        // single diagnostic.
        Map<DeviceHelpFix, IFix> fixesToFix = deviceHelpFixMapper.getFixesMap(deviceHelpDiagnostics);
        if (fixesToFix.isEmpty()) {
            new DeviceHelpExceptionEvent("Oops... No fixes found to fix. Either all fixes are not enabled or are not available.").submit();
            return;
        }
        Set<DeviceHelpFix> fixIds = fixesToFix.keySet();

        ArrayList<DeviceHelpFixResult> fixResultsArray = new ArrayList<>();
        for (DeviceHelpFix deviceHelpFix : fixIds) {
            DeviceHelpFixResult result = fixesToFix.get(deviceHelpFix).perform(deviceHelpFix, issue);
            fixResultsArray.add(result);
            // Listeners see each result as soon as its fix finishes, before the combined event.
            new DeviceHelpFixCompletedEvent(result).submit();
        }
        Timber.i("Issue received for device help fixes : %s", issue.getId());
        new DeviceHelpIssueCompletedEvent(fixResultsArray).submit();
    }

    public void performFixes(DeviceHelpIssuesInfo configuration, DeviceHelpFix... deviceHelpFixes) {
        // The set drops diagnostics shared by several issues, as judged by DeviceHelpDiagnostic's
        // equals and hashCode, so each distinct diagnostic is offered to the mapper only once.
        Set<DeviceHelpDiagnostic> deviceHelpDiagnosticSet = new HashSet<>();
        List<Issue> issues = configuration.getIssues();
        if (issues == null || issues.isEmpty()) {
            new DeviceHelpExceptionEvent("Oops... No issues found in the configuration.").submit();
            return;
        }
        for (Issue issue : issues) {
            deviceHelpDiagnosticSet.addAll(issue.getDeviceHelpDiagnostics());
        }

        List<DeviceHelpDiagnostic> deviceHelpDiagnostics = new ArrayList<>(deviceHelpDiagnosticSet);
        // The requested fixes go to the mapper together with the pooled diagnostics from all
        // issues.
        Map<DeviceHelpFix, IFix> fixesToPerform = deviceHelpFixMapper.getFixesMap(deviceHelpDiagnostics, deviceHelpFixes);
        if (fixesToPerform.isEmpty()) {
            new DeviceHelpExceptionEvent("Oops... No fixes found to fix. Either all fixes are not enabled or are not available.").submit();
            return;
        }
        Set<DeviceHelpFix> fixIds = fixesToPerform.keySet();

        ArrayList<DeviceHelpFixResult> fixResultsArray = new ArrayList<>();
        for (DeviceHelpFix deviceHelpFix : fixIds) {
            DeviceHelpDiagnostic deviceHelpObjectForId = getDeviceHelpDiagnosticsForId(deviceHelpFix, deviceHelpDiagnostics);
            // A fix with no matching diagnostic stops the whole run rather than skipping just that
            // fix.
            if (deviceHelpObjectForId == null) {
                new DeviceHelpExceptionEvent("Oops... Device Help Object is null for fix " + deviceHelpFix.name()).submit();
                return;
            }
            DeviceHelpFixResult result = fixesToPerform.get(deviceHelpFix).perform(deviceHelpObjectForId);
            fixResultsArray.add(result);
            new DeviceHelpFixCompletedEvent(result).submit();
        }
        // The logged count is the number of fixes actually run, which equals the map's size on
        // this path.
        Timber.i("All %s fixes performed", fixResultsArray.size());
        new DeviceHelpIssueCompletedEvent(fixResultsArray).submit();
    }
}
