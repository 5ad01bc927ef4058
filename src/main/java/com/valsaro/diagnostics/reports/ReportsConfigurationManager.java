/*
 * Keeps the reporting configuration's report list in memory and answers whether a named report, or
 * one event inside it, is switched on. The constructor runs injection, loads the list from
 * ConfigurationStorage, then subscribes on the diagnostics bus so each
 * CombinedConfigurationUpdatedEvent reloads it. Lookups fall back to true whenever the list, the
 * report or a flag is missing.
 */
package com.valsaro.diagnostics.reports;

import android.text.TextUtils;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsBus;
import com.valsaro.diagnostics.frameworks.common.config.model.CombinedConfigurationException;
import com.valsaro.diagnostics.frameworks.common.config.model.ConfigurationStorage;
import com.valsaro.diagnostics.frameworks.common.event.CombinedConfigurationUpdatedEvent;
import com.valsaro.diagnostics.reports.model.Event;
import com.valsaro.diagnostics.reports.model.Report;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class ReportsConfigurationManager {

    @Inject
    public DiagnosticsBus diagnosticBus;
    private List<Report> reportList;

    @Inject
    public ReportsConfigurationManager() {
        // Must run before registerConfigurationUpdateEvent, which dereferences diagnosticBus and
        // would fail if the field were still null.
        Injection.instance().getComponent().inject(this);
        fetchConfiguration();
        registerConfigurationUpdateEvent();
    }

    private void fetchConfiguration() {
        try {
            ConfigurationStorage configurationStorage = new ConfigurationStorage();
            ReportsConfiguration reportsConfiguration =
                    configurationStorage.getConfiguration(ReportsConfiguration.class);
            // When the configuration is null or its flag is false or null, reportList is left as
            // it was rather than cleared; a CombinedConfigurationException is printed and likewise
            // leaves it unchanged.
            if (reportsConfiguration != null && Boolean.TRUE.equals(reportsConfiguration.getEnabled())) {
                reportList = reportsConfiguration.getReports();
            }
        } catch (CombinedConfigurationException e) {
            e.printStackTrace();
        }
    }


    private void logReportsData() {
        if (reportList != null && reportList.size() > 0) {
            for (Report report : reportList) {
                if (report != null && report.getEvents() != null && report.getEvents().size() > 0) {
                    for (Event event : report.getEvents()) {
                        Timber.i("Report name " + report.getName() + " event name:-" +
                                event.getName() + " status:-" + event.getEnabled());
                    }
                }
            }
        }
    }


    private void registerConfigurationUpdateEvent() {
        diagnosticBus.register(CombinedConfigurationUpdatedEvent.class)
                .subscribe(result -> {
                    fetchConfiguration();
                }, throwable -> {
                    // An error on the bus stream is rethrown wrapped in IllegalStateException.
                    throw new IllegalStateException(throwable);
                });

    }

    /**
     * Linear search by exact, case-sensitive name; returns the first match, or null when the list
     * is null or nothing matches.
     */
    public Report getReportBasedOnName(String name){
        if(reportList == null){
            return null;
        }
        for (Report report : reportList) {
            if (report.getName().equals(name)) {
                return report;
            }
        }
        return null;
    }

    /**
     * Returns true when the list is null or empty, name is empty or no report matches. Example: a
     * report with enabled=false gives false for any event; enabled=null with an empty reportEvent
     * gives true; otherwise Report.getEventStatus decides.
     */
    public boolean getReportStatus(String name, String reportEvent) {
        if (reportList != null && reportList.size() > 0 && !TextUtils.isEmpty(name)) {
            Report report = getReportBasedOnName(name);
            if (report != null) {
                // No sub event requested, or the report is disabled
                if (TextUtils.isEmpty(reportEvent) || Boolean.FALSE.equals(report.getEnabled())) {
                    // Both null and true count as enabled here; only an explicit false disables.
                    return !Boolean.FALSE.equals(report.getEnabled());

                }
                return report.getEventStatus(reportEvent);
            }
        }
        return true;
    }

}
