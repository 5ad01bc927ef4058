/*
 * Gathers stored issue-assist events from a set of event providers into one upload envelope. The
 * constructor injects its dependencies, picks providers according to the IA_REPORT configuration
 * flags and initialises the software version utility. getReportBundle then asks every chosen
 * provider for its events, passing the current software version string. The resulting bundle
 * builds a RequestBundleEnvelope holding all those events in provider order. It can later hand
 * each provider back exactly the events that provider returned, so they can be deleted.
 */
package com.valsaro.diagnostics.issueassist.report;

import android.content.Context;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.frameworks.data.reportissue.ReportIssueDataProvider;
import com.valsaro.diagnostics.frameworks.report.ReportBuilder;
import com.valsaro.diagnostics.frameworks.report.event.ClientEvent;
import com.valsaro.diagnostics.frameworks.report.event.IssueAssistClientEvent;
import com.valsaro.diagnostics.frameworks.report.event.RequestBundleEnvelope;
import com.valsaro.diagnostics.frameworks.tmocommons.CommonConfiguration;
import com.valsaro.diagnostics.frameworks.tmocommons.system.SoftwareVersionUtil;
import com.valsaro.diagnostics.frameworks.tmocommons.telephony.SharedTelephonyManager;
import com.valsaro.diagnostics.frameworks.tmocommons.time.SystemTimeProvider;
import com.valsaro.diagnostics.issueassist.base.commons.IClientEventsProvider;
import com.valsaro.diagnostics.issueassist.call.storage.VoiceCallReportStorage;
import com.valsaro.diagnostics.issueassist.coverage3.storage.CoverageReportStorage3;
import com.valsaro.diagnostics.issueassist.issues.storage.IssueReportStorage;
import com.valsaro.diagnostics.issueassist.locationfreshness.storage.LocationFreshnessReportStorage;
import com.valsaro.diagnostics.issueassist.mediasession.storage.MediaSessionReportStorage;
import com.valsaro.diagnostics.reports.DiagnosticSDKReports;
import com.valsaro.diagnostics.reports.ReportsConfigurationManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class IssueAssistReportBuilder {

    @Inject
    public Context context;

    @Inject
    public SharedTelephonyManager sharedTelephonyManager;

    @Inject
    public SoftwareVersionUtil softwareVersionUtil;

    @Inject
    public ReportsConfigurationManager reportsConfigurationManager;

    /**
     * The order of this list sets the order of events in the envelope; the list is filled in the
     * constructor and not changed afterwards.
     */
    private final List<IClientEventsProvider> eventsProviders;

    public IssueAssistReportBuilder() {
        // Must run first, because the flag checks below read reportsConfigurationManager and
        // context, which stay null until injected.
        Injection.instance().getComponent().inject(this);
        eventsProviders = new ArrayList<>(7);

        if(reportsConfigurationManager.getReportStatus(DiagnosticSDKReports.IA_REPORT.getReportName(), "dsdk.network.coverage"))
            eventsProviders.add(new CoverageReportStorage3());

        if(reportsConfigurationManager.getReportStatus(DiagnosticSDKReports.IA_REPORT.getReportName(), "dsdk.fresh_location.coverage"))
            eventsProviders.add(new LocationFreshnessReportStorage());

        // IssueReportStorage is added regardless of configuration, so the list always holds at
        // least one provider.
        eventsProviders.add(new IssueReportStorage());

        if(reportsConfigurationManager.getReportStatus(DiagnosticSDKReports.IA_REPORT.getReportName(), "postdata2.ia.calls"))
            eventsProviders.add(new VoiceCallReportStorage());

        if(reportsConfigurationManager.getReportStatus(DiagnosticSDKReports.IA_REPORT.getReportName(), "legacy2.save.issuereport"))
            eventsProviders.add(ReportIssueDataProvider.getInstance(context));

        if(reportsConfigurationManager.getReportStatus(DiagnosticSDKReports.IA_REPORT.getReportName(), "postdata2.ia.mediasession"))
            eventsProviders.add(new MediaSessionReportStorage(context));

        // getIssueAssistReportData reads softwareVersionUtil's storage, so this initialisation has
        // to happen before any bundle is built.
        softwareVersionUtil.initialize(
                SystemTimeProvider.instance,
                new CommonConfiguration.ConfigurationBuilder().build());
    }

    /**
     * Queries every provider at call time, so each bundle is a fresh snapshot. For example, three
     * providers give three entries, even if some of them return no events.
     */
    private List<IssueAssistReportData> getIssueAssistReportData() {
        List<IssueAssistReportData> ret = new ArrayList<>(eventsProviders.size());

        for (IClientEventsProvider eventsProvider : eventsProviders) {
            ret.add(new IssueAssistReportData(eventsProvider, softwareVersionUtil.getStorage().getSoftwareVersionString()));
        }

        return ret;
    }

    public IssueAssistReportBundle getReportBundle() {
        return new IssueAssistReportBundle(getIssueAssistReportData());
    }

    /**
     * Pairs the events read from one provider with that provider, so a later deletion targets the
     * same list that was reported.
     */
    public static class IssueAssistReportData {
        private List<IssueAssistClientEvent> events;
        private IClientEventsProvider provider;

        public IssueAssistReportData(IClientEventsProvider provider, String clientVersion) {
            this.provider = provider;
            // Events are read once, here. Events stored after this point are not in the list and
            // are never passed to deleteData.
            this.events = provider.getEvents(clientVersion);
        }

        public void deleteData() {
            this.provider.deleteData(events);
        }
    }

    /**
     * A non-static inner class, so getReport can use the outer builder's sharedTelephonyManager.
     */
    public class IssueAssistReportBundle extends ReportBuilder {

        private List<IssueAssistReportData> reportData;

        public IssueAssistReportBundle(List<IssueAssistReportData> data) {
            reportData = data;
        }

        public void deleteData() {
            for (IssueAssistReportData data : reportData) {
                data.deleteData();
            }
        }

        @Override
        public RequestBundleEnvelope getReport(MODE reportMode) {
            RequestBundleEnvelope requestBundleEnvelope = initializeReport(sharedTelephonyManager);

            // Walks the providers in list order. For example, providers returning two events and
            // zero events add two events in total.
            for (IssueAssistReportData data : reportData) {
                for (ClientEvent event : data.events) {
                    // Overwrites each event's client_version with the envelope's value. The event
                    // objects are modified in place, not copied.
                    event.client_version = requestBundleEnvelope.client_version;
                    requestBundleEnvelope.events.add(event);
                }
            }

            return requestBundleEnvelope;
        }
    }
}
