package com.valsaro.diagnostics.hourlysnapshot.report;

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
import com.valsaro.diagnostics.hourlysnapshot.appsinfocus.AppInFocusAggregateData;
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
import com.valsaro.diagnostics.myaccount_placeholder.Unused;
import com.valsaro.diagnostics.reports.DiagnosticSDKReports;
import com.valsaro.diagnostics.reports.ReportsConfigurationManager;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.BaseEventData;

import java.sql.SQLException;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;
