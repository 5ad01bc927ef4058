/*
 * Converts hourly-snapshot models into the event payloads used for reporting: app identifiers, app
 * launch and termination aggregates, charging start and end events, and message failure
 * aggregates. The class holds no fields, so its methods can be called in any order. The larger
 * conversions reuse the smaller ones: the app-lifecycle conversion calls the terminated-app
 * conversion for each entry, and that calls the app-identifier conversion. Aggregate outputs take
 * the reporting window as start and end date strings from the caller.
 */
package com.valsaro.diagnostics.hourlysnapshot.report;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.frameworks.tmocommons.parser.EnumParser;
import com.valsaro.diagnostics.frameworks.tmocommons.time.TMobileDateFormat;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.PackageUtils;
import com.valsaro.diagnostics.hourlysnapshot.appidentifier.AppIdentifierModel;
import com.valsaro.diagnostics.hourlysnapshot.applifecycle.AppsLifecycleAggregateModel;
import com.valsaro.diagnostics.hourlysnapshot.applifecycle.TerminatedAppModel;
import com.valsaro.diagnostics.hourlysnapshot.battery.ChargingBySourceEndData;
import com.valsaro.diagnostics.hourlysnapshot.battery.ChargingBySourceStartData;
import com.valsaro.diagnostics.hourlysnapshot.messagefailure.MessageData;
import com.valsaro.diagnostics.hourlysnapshot.messagefailure.MessageFailureAggregateData;
import com.valsaro.diagnostics.hourlysnapshot.report.event.aggregate.AggregateMessageFailureDataEvent;
import com.valsaro.diagnostics.hourlysnapshot.report.event.aggregate.AppLaunchesAggregateEvent;
import com.valsaro.diagnostics.hourlysnapshot.report.event.aggregate.MessageFailureData;
import com.valsaro.diagnostics.hourlysnapshot.report.event.app.AppTermReason;
import com.valsaro.diagnostics.hourlysnapshot.report.event.app.TerminatedApp;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.customer.ChargedEventData;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.customer.OffChargeEventData;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.customer.OnChargeEventData;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.shared.ApplicationIdentifier;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class HsReportUtils {

    @Inject
    public HsReportUtils() {
        // Runs member injection from the app-wide component on every construction, including
        // instances built through the factory.
        Injection.instance().getComponent().inject(this);
    }


    /**
     * Convenience function to convert an {@link AppIdentifierModel} into an {@link ApplicationIdentifier}
     */
    @Nullable
    public ApplicationIdentifier transform(AppIdentifierModel model) {
        // A null model gives null, so a terminated app built from a model with no identifier
        // carries a null application.
        if (model == null) return null;

        // The version code is set as its string form, and a missing version name becomes an empty
        // string, so both values passed in are non-null.
        ApplicationIdentifier identifier = new ApplicationIdentifier()
                .withVersionCode(String.valueOf(model.versionCode))
                .withVersionName(model.versionName != null? model.versionName : "");

        // Package id and name are set only when present; the name goes through
        // PackageUtils.removeSpecialChars first.
        if (model.packageName != null) identifier.withPackageId(model.packageName);
        if (model.applicationName!= null) {
            identifier.withName(PackageUtils.removeSpecialChars(model.applicationName));
        }
        return identifier;
    }

    /**
     * Convenience function to transform {@link ChargingBySourceEndData} into {@link ChargedEventData}
     */
    public ChargedEventData transformToBatteryFull(ChargingBySourceEndData data) {
        // Expects non-null data; the final charge becomes the current charge of the battery-full
        // event.
        return new ChargedEventData()
                .withProcessId(data.processId)
                .withCurrentCharge(data.finalCharge)
                .withChargeRatePctMins(data.chargeRatePctMins);
    }

    /**
     * Convenience function to transform {@link ChargingBySourceEndData} into {@link OffChargeEventData}
     */
    public OffChargeEventData transformToChargingEnd(ChargingBySourceEndData data) {
        // Takes the same input as the battery-full conversion, but keeps the final charge as the
        // off-charge event's final charge.
        return new OffChargeEventData()
                .withProcessId(data.processId)
                .withFinalCharge(data.finalCharge)
                .withChargeRatePctMins(data.chargeRatePctMins);
    }

    /**
     * Returns null for a null model. The four counters are copied as they are. Null terminated
     * entries are skipped, so three entries with one null give a list of two.
     */
    public AppLaunchesAggregateEvent transform(AppsLifecycleAggregateModel model, String startDate, String endDate) {
        if (model == null) return null;
        AppLaunchesAggregateEvent event = new AppLaunchesAggregateEvent(startDate, endDate);
        event.unique_pids_at_start = model.pidsAtStart;
        event.unique_pids_at_end = model.pidsAtEnds;
        event.apps_launched = model.launchedCount;
        event.apps_terminated = model.terminatedCount;
        List<TerminatedApp> terminatedApps = new ArrayList<>();
        for (TerminatedAppModel m: model.terminatedApps) {
            if (m == null) continue;
            terminatedApps.add(transform(m));
        }
        event.terminated = terminatedApps;
        return event;
    }

    public TerminatedApp transform(@NonNull TerminatedAppModel appEvent) {
        TerminatedApp app = new TerminatedApp();
        app.application = transform(appEvent.appIndentifier);
        // The reason is parsed into AppTermReason with UNKNOWN given as the fallback value, then
        // stored as the enum's string form.
        app.message = EnumParser.parse(AppTermReason.class, appEvent.termReson, AppTermReason.UNKNOWN).toString();
        return app;
    }

    /**
     * Convenience function to transform {@link ChargingBySourceStartData} into {@link OnChargeEventData}
     */
    public OnChargeEventData transform(ChargingBySourceStartData data) {
        return new OnChargeEventData()
                .withProcessId(data.processId)
                .withChargerType(EnumParser.parse(OnChargeEventData.ChargerType.class, data.chargerType, OnChargeEventData.ChargerType.OTHER))
                .withCurrentCharge(data.currentCharge)
                .withVoltage(data.voltage);
    }

    /**
     * Convenience function to convert {@link MessageFailureAggregateData} into {@link AggregateMessageFailureDataEvent} with deduplication
     */
    public AggregateMessageFailureDataEvent transform(MessageFailureAggregateData data, String startDate, String endDate) {
        if (data == null) return null;

        AggregateMessageFailureDataEvent aggregateEvent = new AggregateMessageFailureDataEvent(startDate, endDate);

        //Event De-Duplication
        List<Long> dedulist = new ArrayList<>();

        // A null failedMessages list yields an event with an empty message list.
        if (data.failedMessages != null) {
            for (MessageData messageData : data.failedMessages) {
                Long internalId = messageData.getInternalId();
                // Messages without a result type are skipped before their id is recorded, so they
                // never block a later message with the same id.
                if (!messageData.hasResultType()) continue;
                // Ids already seen are dropped, except -1, which always passes. For ids 5, 5, -1,
                // -1, 7 the event gets four entries: 5, -1, -1 and 7.
                if (!dedulist.contains(internalId) || internalId == -1) {
                    dedulist.add(internalId);
                    MessageFailureData event = new MessageFailureData();
                    TMobileDateFormat format = new TMobileDateFormat();
                    event.send_timestamp = format.format(messageData.getTimestamp());
                    event.recipient_number = messageData.decryptAndGetPhoneNumber();
                    event.location_lat = messageData.getUserLatitude();
                    event.location_long = messageData.getUserLongitude();
                    event.error_code = messageData.getErrorCode();
                    event.network_type = messageData.getNetworkType();
                    aggregateEvent.addMessageFailureData(event);
                }
            }
        }
        return aggregateEvent;
    }

}
