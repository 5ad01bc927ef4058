/*
 * Turns stored hourly snapshot rows into one upload envelope. The constructor injects the helper
 * fields, then keeps the DAO container. getReport picks snapshots by mode, reads the software
 * version string once, and calls addSnapshotEvents for each snapshot. That method queries every
 * data class by the snapshot's configuration column through query and passes each built event to
 * add. add drops null event data and any event type the report configuration switches off, then
 * formats the timestamp and appends a client event. The envelope's last end timestamp grows to the
 * latest snapshot end seen.
 */
package com.valsaro.diagnostics.hourlysnapshot.report;

import com.j256.ormlite.dao.Dao;
import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.frameworks.datacollection.IDaoContainer;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.DataType;
import com.valsaro.diagnostics.frameworks.report.ReportBuilder;
import com.valsaro.diagnostics.frameworks.report.event.ClientEvent;
import com.valsaro.diagnostics.frameworks.report.event.RequestBundleEnvelope;
import com.valsaro.diagnostics.frameworks.tmocommons.system.SoftwareVersionUtil;
import com.valsaro.diagnostics.frameworks.tmocommons.telephony.SharedTelephonyManager;
import com.valsaro.diagnostics.frameworks.tmocommons.time.TMobileDateFormat;
import com.valsaro.diagnostics.hourlysnapshot.HsReportBaseData;
import com.valsaro.diagnostics.hourlysnapshot.HsReportConfigurationData;
import com.valsaro.diagnostics.hourlysnapshot.HsReportDatabaseUtils;
import com.valsaro.diagnostics.hourlysnapshot.appinstall.AppInstallData;
import com.valsaro.diagnostics.hourlysnapshot.appinstall.AppInstallModule;
import com.valsaro.diagnostics.hourlysnapshot.applifecycle.AppsLifecycleAggregateModel;
import com.valsaro.diagnostics.hourlysnapshot.appsinfocus.AppInFocusTimeData;
import com.valsaro.diagnostics.hourlysnapshot.autodatetime.AutoDateTimeData;
import com.valsaro.diagnostics.hourlysnapshot.battery.ChargingBySourceEndData;
import com.valsaro.diagnostics.hourlysnapshot.battery.ChargingBySourceStartData;
import com.valsaro.diagnostics.hourlysnapshot.messagefailure.MessageFailureAggregateData;
import com.valsaro.diagnostics.hourlysnapshot.report.event.aggregate.AppFocusAggregateEvent;
import com.valsaro.diagnostics.hourlysnapshot.report.event.aggregate.AutoDateTimeAggregateEvent;
import com.valsaro.diagnostics.hourlysnapshot.report.event.aggregate.AutoDateTimeEvent;
import com.valsaro.diagnostics.hourlysnapshot.report.event.app.AbstractApplicationEvent;
import com.valsaro.diagnostics.hourlysnapshot.report.event.app.AppFocusTime;
import com.valsaro.diagnostics.hourlysnapshot.report.event.app.ApplicationInstalledEvent;
import com.valsaro.diagnostics.hourlysnapshot.report.event.app.ApplicationUninstalledEvent;
import com.valsaro.diagnostics.hourlysnapshot.report.event.app.ApplicationUpgradedEvent;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.extractors.EchoLocateLteExtractorUtils;
import com.valsaro.diagnostics.reports.DiagnosticSDKReports;
import com.valsaro.diagnostics.reports.ReportsConfigurationManager;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.BaseEventData;

import java.sql.SQLException;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Builds the hourly snapshot upload from the finished snapshots that were not sent yet: BULK takes
 * all of them, SINGLE the oldest one, DISCARD none. The snapshots taken are marked as sending.
 * For each snapshot the stored rows become client events (application installs, charging,
 * application launches, message failures, date and time changes, application focus), each only
 * when the reporting configuration enables its event for the hourly snapshot report.
 */
public class HsReportBuilder extends ReportBuilder {

    /**
     * Each string is both the client event type and the key checked in the reports configuration,
     * so renaming one also changes which setting enables it.
     */
    static final String EVENT_CHARGING_STARTED = "event.charging.started";
    static final String EVENT_CHARGING_ENDED = "event.charging.ended";
    static final String EVENT_BATTERY_FULL = "event.charging.battery_full";
    static final String EVENT_APP_LAUNCHES = "aggregate_event.app_launches";
    static final String EVENT_MESSAGE_FAILURE = "aggregate_event.message_failure_event_data";
    static final String EVENT_DATE_TIME_CHANGES = "aggregate_event.date_time_changes";
    static final String EVENT_APP_FOCUS = "aggregate_event.app_focus";
    /**
     * finalCharge at or above 100 reports battery full; 99.5 reports charging ended.
     */
    private static final float FULL_CHARGE = 100f;

    /**
     * Injected fields are null until the constructor's inject call fills them.
     */
    @Inject
    public HsReportUtils hsReportUtils;

    @Inject
    public SharedTelephonyManager sharedTelephonyManager;

    @Inject
    public HsReportDatabaseUtils hsReportDatabaseUtils;

    @Inject
    public SoftwareVersionUtil softwareVersionUtil;

    @Inject
    public EchoLocateLteExtractorUtils echoLocateLteExtractorUtils;

    @Inject
    public ReportsConfigurationManager reportsManager;

    private final IDaoContainer daoContainer;
    private final TMobileDateFormat dateFormat = new TMobileDateFormat();

    public HsReportBuilder(IDaoContainer daoContainer) {
        // Injection runs first, so every injected helper is set before getReport can use it.
        Injection.instance().getComponent().inject(this);
        this.daoContainer = daoContainer;
    }

    /**
     * A database failure is rethrown unchecked, so the sender's failure path restores the
     * snapshots and applies its fallback mode.
     */
    @Override
    public RequestBundleEnvelope getReport(MODE mode) {
        RequestBundleEnvelope envelope = initializeReport(sharedTelephonyManager);
        try {
            List<HsReportConfigurationData> snapshots;
            // Any mode other than SINGLE or BULK, DISCARD included, yields an empty list and so an
            // envelope with no events.
            switch (mode) {
                case SINGLE:
                    snapshots = hsReportDatabaseUtils.getOneReportsReadyToSend(daoContainer);
                    break;
                case BULK:
                    snapshots = hsReportDatabaseUtils.getAllReportsReadyToSend(daoContainer);
                    break;
                default:
                    snapshots = Collections.emptyList();
                    break;
            }
            // Read once per report and shared by every event of every snapshot.
            String imeiSv = softwareVersionUtil.getStorage().getSoftwareVersionString();
            for (HsReportConfigurationData snapshot : snapshots) {
                addSnapshotEvents(envelope, snapshot, imeiSv);
                // Keeps the latest end; snapshots ending at 3600000 and 7200000 leave 7200000,
                // unless initializeReport set a larger value.
                envelope.lastHsEndTimestamp = Math.max(envelope.lastHsEndTimestamp, snapshot.endTime);
            }
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
        // Counts events across all snapshots after filtering.
        Timber.d("HS report with %d events", envelope.events.size());
        return envelope;
    }

    private void addSnapshotEvents(RequestBundleEnvelope envelope, HsReportConfigurationData snapshot, String imeiSv) throws SQLException {
        // Formatted once per snapshot and used as the window of each aggregate event.
        String start = format(snapshot.startTime);
        String end = format(snapshot.endTime);

        for (AppInstallData data : query(AppInstallData.class, snapshot)) {
            // Unknown actions give null and the row is skipped.
            AbstractApplicationEvent event = createApplicationEvent(data.action);
            if (event != null) {
                event.application = hsReportUtils.transform(data.identifier);
                // The stored action string is itself the event type, so the reports configuration
                // must list the install action values.
                add(envelope, data.action, data.timestamp, imeiSv, event);
            }
        }
        for (ChargingBySourceStartData data : query(ChargingBySourceStartData.class, snapshot)) {
            add(envelope, EVENT_CHARGING_STARTED, data.timestamp, imeiSv, hsReportUtils.transform(data));
        }
        for (ChargingBySourceEndData data : query(ChargingBySourceEndData.class, snapshot)) {
            if (data.finalCharge >= FULL_CHARGE) {
                add(envelope, EVENT_BATTERY_FULL, data.timestamp, imeiSv, hsReportUtils.transformToBatteryFull(data));
            } else {
                add(envelope, EVENT_CHARGING_ENDED, data.timestamp, imeiSv, hsReportUtils.transformToChargingEnd(data));
            }
        }
        for (AppsLifecycleAggregateModel data : query(AppsLifecycleAggregateModel.class, snapshot)) {
            // Aggregate events carry the snapshot end time, not a row's own timestamp.
            add(envelope, EVENT_APP_LAUNCHES, snapshot.endTime, imeiSv, hsReportUtils.transform(data, start, end));
        }
        for (MessageFailureAggregateData data : query(MessageFailureAggregateData.class, snapshot)) {
            add(envelope, EVENT_MESSAGE_FAILURE, snapshot.endTime, imeiSv, hsReportUtils.transform(data, start, end));
        }

        // All date and time changes of a snapshot form one aggregate event; with none, no event is
        // added.
        List<AutoDateTimeData> dateTimeChanges = query(AutoDateTimeData.class, snapshot);
        if (!dateTimeChanges.isEmpty()) {
            AutoDateTimeAggregateEvent event = new AutoDateTimeAggregateEvent(start, end);
            for (AutoDateTimeData data : dateTimeChanges) {
                AutoDateTimeEvent action = new AutoDateTimeEvent();
                action.changed_by_user = data.changedByUser;
                action.timestamp = format(data.timestamp);
                event.actions.add(action);
            }
            add(envelope, EVENT_DATE_TIME_CHANGES, snapshot.endTime, imeiSv, event);
        }

        List<AppInFocusTimeData> focusTimes = query(AppInFocusTimeData.class, snapshot);
        if (!focusTimes.isEmpty()) {
            AppFocusAggregateEvent event = new AppFocusAggregateEvent(start, end);
            for (AppInFocusTimeData data : focusTimes) {
                // Integer division truncates: 2999 ms becomes 2 seconds, and under 1000 ms becomes
                // 0.
                AppFocusTime focusTime = new AppFocusTime();
                // Reported in whole seconds.
                focusTime.focus_time = (int) (data.focusTime / 1000);
                focusTime.application = hsReportUtils.transform(data.appIdentifier);
                event.addAppFocusTime(focusTime);
            }
            add(envelope, EVENT_APP_FOCUS, snapshot.endTime, imeiSv, event);
        }
    }

    /**
     * Comparing constant.equals(action) means a null action returns null instead of throwing.
     */
    private static AbstractApplicationEvent createApplicationEvent(String action) {
        if (AppInstallModule.ACTION_INSTALLED.equals(action)) {
            return new ApplicationInstalledEvent();
        } else if (AppInstallModule.ACTION_UNINSTALLED.equals(action)) {
            return new ApplicationUninstalledEvent();
        } else if (AppInstallModule.ACTION_UPGRADED.equals(action)) {
            return new ApplicationUpgradedEvent();
        }
        return null;
    }

    private void add(RequestBundleEnvelope envelope, String eventType, Long timestamp, String imeiSv, BaseEventData eventData) {
        // The null check comes first and short-circuits, so dropped data never reaches the
        // configuration lookup.
        if (eventData == null || !reportsManager.getReportStatus(DiagnosticSDKReports.HS_REPORT.getReportName(), eventType)) {
            return;
        }
        envelope.events.add(new ClientEvent(format(timestamp), eventType, imeiSv, eventData));
    }

    private String format(Long timestamp) {
        // A null timestamp is formatted as the epoch start, 0 ms.
        return dateFormat.format(new Date(timestamp == null ? 0L : timestamp));
    }

    /**
     * Returns every row of the class whose report configuration column refers to the given
     * snapshot; ORMLite matches the foreign object by its id.
     */
    private <T extends HsReportBaseData> List<T> query(Class<T> dataClass, HsReportConfigurationData snapshot) throws SQLException {
        Dao<T, Object> dao = daoContainer.getDao(DataType.of(dataClass));
        return dao.queryBuilder().where().eq(HsReportBaseData.HS_REPORT_CONFIG_ID_COLUMN_NAME, snapshot).query();
    }
}
