/*
 * Wires the SDK's objects for one SdkModule and hands them to code that created those objects
 * itself. Builder.build checks that a module was supplied, then the private constructor runs
 * initialize, which builds every provider field in an order where each factory receives only
 * providers already assigned. Fields wrapped in DoubleCheck yield one cached object per component.
 * The private get helpers and the unwrapped providers go back to a factory every time they are
 * asked. Each public inject overload forwards to a private helper that sets the object's
 * dependencies through its members injector, and four accessors hand out cached objects directly.
 */
package com.valsaro.diagnostics.dagger;

import android.content.Context;

import com.valsaro.connector.ConnectionFactory;
import com.valsaro.diagnostics.AnalyticsSdkWrapper;
import com.valsaro.diagnostics.devicehealth.DeviceHealth;
import com.valsaro.diagnostics.devicehealth.app.CorePreferences;
import com.valsaro.diagnostics.devicehealth.app.DeviceHealthFeature;
import com.valsaro.diagnostics.devicehealth.app.DeviceHealthFeature_Factory;
import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;
import com.valsaro.diagnostics.devicehealth.app.DiagnosticsCore;
import com.valsaro.diagnostics.devicehealth.app.Notifier;
import com.valsaro.diagnostics.devicehealth.apptracker.AppTracker;
import com.valsaro.diagnostics.devicehealth.apptracker.AppsDbManager;
import com.valsaro.diagnostics.devicehealth.apptracker.AppsDbManager_Factory;
import com.valsaro.diagnostics.devicehealth.database.ApplicationEventStorage;
import com.valsaro.diagnostics.devicehealth.database.ApplicationEventStorage_Factory;
import com.valsaro.diagnostics.devicehealth.database.ApplicationStorage;
import com.valsaro.diagnostics.devicehealth.database.ApplicationStorage_Factory;
import com.valsaro.diagnostics.devicehealth.database.InstalledApplicationStorage;
import com.valsaro.diagnostics.devicehealth.database.InstalledApplicationStorage_Factory;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticServiceHelper;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticServiceHelper_Factory;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsBus;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsManager;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsTestsStorage;
import com.valsaro.diagnostics.devicehealth.diagnostic.TestGroups;
import com.valsaro.diagnostics.devicehealth.intent.DiagnosticsIntentFactory;
import com.valsaro.diagnostics.devicehealth.intent.IntentFactory;
import com.valsaro.diagnostics.devicehealth.intent.IntentFactory_Factory;
import com.valsaro.diagnostics.devicehealth.intent.handler.InitializeHandler;
import com.valsaro.diagnostics.devicehealth.intent.handler.InitializeHandler_Factory;
import com.valsaro.diagnostics.devicehealth.report.DevicePowerCycleReporter;
import com.valsaro.diagnostics.devicehealth.report.DevicePowerCycleReporter_Factory;
import com.valsaro.diagnostics.devicehealth.service.JobIntentServiceLauncher;
import com.valsaro.diagnostics.devicehealth.service.JobIntentServiceLauncher_Factory;
import com.valsaro.diagnostics.devicehealth.test.core.DiagnosticTestsSetFactory;
import com.valsaro.diagnostics.devicehealth.util.CallInfoUtils;
import com.valsaro.diagnostics.devicehealth.util.CallInfoUtils_Factory;
import com.valsaro.diagnostics.devicehealth.util.Collections2;
import com.valsaro.diagnostics.devicehealth.util.DisposableManager;
import com.valsaro.diagnostics.devicehealth.util.NetworkUtils;
import com.valsaro.diagnostics.devicehelp.DeviceHelp;
import com.valsaro.diagnostics.devicehelp.executor.DeviceHelpWifiExecutor;
import com.valsaro.diagnostics.devicehelp.executor.DeviceHelpWifiExecutor_Factory;
import com.valsaro.diagnostics.devicehelp.manager.DeviceHelpExecutorManager;
import com.valsaro.diagnostics.devicehelp.manager.DeviceHelpExecutorManager_Factory;
import com.valsaro.diagnostics.devicehelp.manager.DeviceHelpFixMapper;
import com.valsaro.diagnostics.devicehelp.manager.DeviceHelpFixMapper_Factory;
import com.valsaro.diagnostics.devicehelp.manager.DeviceHelpIssuesManager;
import com.valsaro.diagnostics.echolocate.EchoLocateUtils;
import com.valsaro.diagnostics.echolocate.EchoLocateUtils_Factory;
import com.valsaro.diagnostics.echolocate.location.LocationUpdateHandler;
import com.valsaro.diagnostics.echolocate.nr5G.TriggerApplicationManager;
import com.valsaro.diagnostics.echolocate.nr5G.handlers.AllApplicationsHandler;
import com.valsaro.diagnostics.echolocate.nr5G.handlers.AllApplicationsHandler_Factory;
import com.valsaro.diagnostics.echolocate.scan.EchoLocateWifiScanLauncher;
import com.valsaro.diagnostics.echolocate.scan.EchoLocateWifiScanLauncher_Factory;
import com.valsaro.diagnostics.flushevents.reporting.DatabaseFlushedReporter;
import com.valsaro.diagnostics.flushevents.reporting.DatabaseFlushedReporter_Factory;
import com.valsaro.diagnostics.frameworks.agents.basic.AirplaneModeListener;
import com.valsaro.diagnostics.frameworks.agents.basic.AirplaneModeListener_Factory;
import com.valsaro.diagnostics.frameworks.agents.basic.MobileNetworkAlert;
import com.valsaro.diagnostics.frameworks.agents.basic.MobileNetworkAlert_Factory;
import com.valsaro.diagnostics.frameworks.base.events.DiagnosticAgreementAndroidMPlusEventSource;
import com.valsaro.diagnostics.frameworks.base.events.DiagnosticAgreementAndroidMPlusEventSource_Factory;
import com.valsaro.diagnostics.frameworks.base.events.DiagnosticAgreementEventSource;
import com.valsaro.diagnostics.frameworks.base.events.DiagnosticAgreementEventSource_Factory;
import com.valsaro.diagnostics.frameworks.common.config.model.ConfigurationStorage;
import com.valsaro.diagnostics.frameworks.common.config.model.ConfigurationStorage_Factory;
import com.valsaro.diagnostics.frameworks.common.receiver.BluetoothListener;
import com.valsaro.diagnostics.frameworks.common.receiver.BluetoothListener_Factory;
import com.valsaro.diagnostics.frameworks.common.receiver.PackageChangedReceiver;
import com.valsaro.diagnostics.frameworks.common.receiver.TimeSetReceiver;
import com.valsaro.diagnostics.frameworks.common.receiver.TimeZoneChangedReceiver;
import com.valsaro.diagnostics.frameworks.common.system.setting.BluetoothTracker;
import com.valsaro.diagnostics.frameworks.common.system.setting.BluetoothTracker_Factory;
import com.valsaro.diagnostics.frameworks.components.ComponentsFramework;
import com.valsaro.diagnostics.frameworks.datacollection.DcfComponent;
import com.valsaro.diagnostics.frameworks.iqtoggle.OptInStatus;
import com.valsaro.diagnostics.frameworks.jobscheduler.JobIDUtil;
import com.valsaro.diagnostics.frameworks.jobscheduler.JobSchedulerManager;
import com.valsaro.diagnostics.frameworks.location.BackgroundLocationManager;
import com.valsaro.diagnostics.frameworks.service.StartService;
import com.valsaro.diagnostics.frameworks.tmocommons.MasterReceiver;
import com.valsaro.diagnostics.frameworks.tmocommons.cryptography.EncryptionUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.device.DeviceInfo;
import com.valsaro.diagnostics.frameworks.tmocommons.device.DeviceInfo_Factory;
import com.valsaro.diagnostics.frameworks.tmocommons.device.SimStateReceiver;
import com.valsaro.diagnostics.frameworks.tmocommons.gson.GsonUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.location.SharedLocationManager;
import com.valsaro.diagnostics.frameworks.tmocommons.network.CommonNetworkUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.network.CommonNetworkUtils_Factory;
import com.valsaro.diagnostics.frameworks.tmocommons.permission.PermissionUtil;
import com.valsaro.diagnostics.frameworks.tmocommons.system.AlarmManagerInstance;
import com.valsaro.diagnostics.frameworks.tmocommons.system.PackageManagerCache;
import com.valsaro.diagnostics.frameworks.tmocommons.system.SoftwareVersionPreferences;
import com.valsaro.diagnostics.frameworks.tmocommons.system.SoftwareVersionUtil;
import com.valsaro.diagnostics.frameworks.tmocommons.telephony.SharedTelephonyManager;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.DevLog;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.FileUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Utils;
import com.valsaro.diagnostics.frameworks.tmocommons.wfc.stacks.EmptyStack;
import com.valsaro.diagnostics.frameworks.tmocommons.wfc.stacks.EmptyStack_Factory;
import com.valsaro.diagnostics.hourlysnapshot.network.traffic.MobileStateMachine;
import com.valsaro.diagnostics.hourlysnapshot.network.traffic.MobileStateMachine_Factory;
import com.valsaro.diagnostics.iqtoggle.report.IQToggleReportSender;
import com.valsaro.diagnostics.iqtoggle.report.IQToggleReportSender_Factory;
import com.valsaro.diagnostics.issueassist.base.IssueAssistFeature;
import com.valsaro.diagnostics.issueassist.base.IssueAssistFeature_Factory;
import com.valsaro.diagnostics.issueassist.base.commons.EnvironmentMonitor;
import com.valsaro.diagnostics.issueassist.base.commons.EnvironmentMonitor_Factory;
import com.valsaro.diagnostics.issueassist.base.service.IssueAssistHelper;
import com.valsaro.diagnostics.issueassist.base.telephony.CellsMonitor;
import com.valsaro.diagnostics.issueassist.base.telephony.CellsMonitor_Factory;
import com.valsaro.diagnostics.issueassist.call.RepCallBackParser;
import com.valsaro.diagnostics.issueassist.call.ScheduleCallBackParser;
import com.valsaro.diagnostics.issueassist.coverage3.EnvironmentDataCollector;
import com.valsaro.diagnostics.issueassist.coverage3.EnvironmentDataCollector_Factory;
import com.valsaro.diagnostics.issueassist.coverage3.storage.CoverageReportStorage3;
import com.valsaro.diagnostics.issueassist.coverage3.storage.CoverageReportStorage3_Factory;
import com.valsaro.diagnostics.issueassist.issues.coverageloss.SignalStrengthListener;
import com.valsaro.diagnostics.issueassist.issues.crashdetection.receiver.ShutdownReceiver;
import com.valsaro.diagnostics.issueassist.locationfreshness.storage.LocationFreshnessReportStorage;
import com.valsaro.diagnostics.issueassist.locationfreshness.storage.LocationFreshnessReportStorage_Factory;
import com.valsaro.diagnostics.issueassist.oem.receiver.OemIntentReceiver;
import com.valsaro.diagnostics.issueassist.upload.DataSyncManager;
import com.valsaro.diagnostics.reports.ReportsConfigurationManager;

import javax.inject.Provider;
import com.valsaro.connector.ConnectionFactory_Factory;
import com.valsaro.diagnostics.AnalyticsSdkWrapper_Factory;
import com.valsaro.diagnostics.devicehealth.DeviceHealth_Factory;
import com.valsaro.diagnostics.devicehealth.app.CorePreferences_Factory;
import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences_Factory;
import com.valsaro.diagnostics.devicehealth.app.DiagnosticsCore_Factory;
import com.valsaro.diagnostics.devicehealth.app.Notifier_Factory;
import com.valsaro.diagnostics.devicehealth.apptracker.AppTracker_Factory;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsBus_Factory;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsManager_Factory;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsTestsStorage_Factory;
import com.valsaro.diagnostics.devicehealth.diagnostic.TestGroups_Factory;
import com.valsaro.diagnostics.devicehealth.intent.DiagnosticsIntentFactory_Factory;
import com.valsaro.diagnostics.devicehealth.model.AlertTip_Factory;
import com.valsaro.diagnostics.devicehealth.test.core.DiagnosticTestsSetFactory_Factory;
import com.valsaro.diagnostics.devicehealth.util.Collections2_Factory;
import com.valsaro.diagnostics.devicehealth.util.DisposableManager_Factory;
import com.valsaro.diagnostics.devicehealth.util.NetworkUtils_Factory;
import com.valsaro.diagnostics.devicehelp.DeviceHelp_Factory;
import com.valsaro.diagnostics.devicehelp.manager.DeviceHelpIssuesManager_Factory;
import com.valsaro.diagnostics.echolocate.location.LocationUpdateHandler_Factory;
import com.valsaro.diagnostics.echolocate.nr5G.TriggerApplicationManager_Factory;
import com.valsaro.diagnostics.frameworks.common.receiver.PackageChangedReceiver_Factory;
import com.valsaro.diagnostics.frameworks.common.receiver.ScreenStateListener_Factory;
import com.valsaro.diagnostics.frameworks.common.receiver.TimeSetReceiver_Factory;
import com.valsaro.diagnostics.frameworks.common.receiver.TimeZoneChangedReceiver_Factory;
import com.valsaro.diagnostics.frameworks.iqtoggle.OptInStatus_Factory;
import com.valsaro.diagnostics.frameworks.jobscheduler.JobIDUtil_Factory;
import com.valsaro.diagnostics.frameworks.jobscheduler.JobSchedulerManager_Factory;
import com.valsaro.diagnostics.frameworks.location.BackgroundLocationManager_Factory;
import com.valsaro.diagnostics.frameworks.service.StartService_Factory;
import com.valsaro.diagnostics.frameworks.tmocommons.MasterReceiver_Factory;
import com.valsaro.diagnostics.frameworks.tmocommons.cryptography.EncryptionUtils_Factory;
import com.valsaro.diagnostics.frameworks.tmocommons.device.SimStateReceiver_Factory;
import com.valsaro.diagnostics.frameworks.tmocommons.gson.GsonUtils_Factory;
import com.valsaro.diagnostics.frameworks.tmocommons.location.SharedLocationManager_Factory;
import com.valsaro.diagnostics.frameworks.tmocommons.permission.PermissionUtil_Factory;
import com.valsaro.diagnostics.frameworks.tmocommons.system.AlarmManagerInstance_Factory;
import com.valsaro.diagnostics.frameworks.tmocommons.system.PackageManagerCache_Factory;
import com.valsaro.diagnostics.frameworks.tmocommons.system.SoftwareVersionPreferences_Factory;
import com.valsaro.diagnostics.frameworks.tmocommons.system.SoftwareVersionUtil_Factory;
import com.valsaro.diagnostics.frameworks.tmocommons.telephony.SharedTelephonyManager_Factory;
import com.valsaro.diagnostics.frameworks.tmocommons.time.SystemClockPeriod_Factory;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.DevLog_Factory;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.FileUtils_Factory;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Utils_Factory;
import com.valsaro.diagnostics.hourlysnapshot.HsReportDatabaseUtils_Factory;
import com.valsaro.diagnostics.issueassist.base.service.InitializationHandler_Factory;
import com.valsaro.diagnostics.issueassist.base.service.IssueAssistHelper_Factory;
import com.valsaro.diagnostics.issueassist.call.ScheduleCallBackParser_Factory;
import com.valsaro.diagnostics.issueassist.issues.coverageloss.SignalStrengthListener_Factory;
import com.valsaro.diagnostics.issueassist.issues.crashdetection.receiver.ShutdownReceiver_Factory;
import com.valsaro.diagnostics.issueassist.oem.receiver.OemIntentReceiver_Factory;
import com.valsaro.diagnostics.issueassist.upload.DataSyncManager_Factory;
import com.valsaro.diagnostics.reports.ReportsConfigurationManager_Factory;
import dagger.internal.DoubleCheck;
import com.valsaro.diagnostics.AnalyticsEventWrapper;
import com.valsaro.diagnostics.AnalyticsEventWrapper_MembersInjector;
import com.valsaro.diagnostics.AnalyticsSdkWrapper_MembersInjector;
import com.valsaro.diagnostics.devicehealth.apptracker.AppTracker_MembersInjector;
import com.valsaro.diagnostics.devicehealth.apptracker.AppsDbManager_MembersInjector;
import com.valsaro.diagnostics.devicehealth.database.ApplicationEventStorage_MembersInjector;
import com.valsaro.diagnostics.devicehealth.database.ApplicationStorage_MembersInjector;
import com.valsaro.diagnostics.devicehealth.event.AbstractEvent;
import com.valsaro.diagnostics.devicehealth.event.AbstractEvent_MembersInjector;
import com.valsaro.diagnostics.devicehealth.intent.handler.AppTrackerHandler;
import com.valsaro.diagnostics.devicehealth.intent.handler.AppTrackerHandler_MembersInjector;
import com.valsaro.diagnostics.devicehealth.schedule.background.BackgroundDiagnosticsManager;
import com.valsaro.diagnostics.devicehealth.schedule.background.BackgroundDiagnosticsManager_MembersInjector;
import com.valsaro.diagnostics.devicehealth.service.BootOperationsService;
import com.valsaro.diagnostics.devicehealth.service.BootOperationsService_MembersInjector;
import com.valsaro.diagnostics.devicehealth.test.impl.apps.AppsInfoTest;
import com.valsaro.diagnostics.devicehealth.test.impl.apps.AppsInfoTest_MembersInjector;
import com.valsaro.diagnostics.devicehealth.test.impl.setting.BluetoothTest;
import com.valsaro.diagnostics.devicehealth.test.impl.setting.BluetoothTest_MembersInjector;
import com.valsaro.diagnostics.echolocate.lte.converters.datametrics.BearerConfigurationConverter;
import com.valsaro.diagnostics.echolocate.lte.converters.datametrics.BearerConfigurationConverter_MembersInjector;
import com.valsaro.diagnostics.echolocate.lte.converters.datametrics.DataMetricsUtils;
import com.valsaro.diagnostics.echolocate.lte.handlers.BaseApplicationHandler;
import com.valsaro.diagnostics.echolocate.lte.handlers.BaseApplicationHandlerWithoutLogcat;
import com.valsaro.diagnostics.echolocate.lte.handlers.BaseApplicationHandlerWithoutLogcat_MembersInjector;
import com.valsaro.diagnostics.echolocate.lte.handlers.BaseApplicationHandler_MembersInjector;
import com.valsaro.diagnostics.echolocate.lte.handlers.BaseStreamingApplicationHandler;
import com.valsaro.diagnostics.echolocate.lte.handlers.BaseStreamingApplicationHandler_MembersInjector;
import com.valsaro.diagnostics.echolocate.nr5G.handlers.AllApplicationsHandler_MembersInjector;
import com.valsaro.diagnostics.frameworks.agents.ApplicationAgents;
import com.valsaro.diagnostics.frameworks.agents.ApplicationAgents_MembersInjector;
import com.valsaro.diagnostics.frameworks.agents.basic.AirplaneModeListener_MembersInjector;
import com.valsaro.diagnostics.frameworks.common.config.manager.BaseConfigurationManager;
import com.valsaro.diagnostics.frameworks.common.config.manager.BaseConfigurationManager_MembersInjector;
import com.valsaro.diagnostics.frameworks.common.receiver.AppUpgradeReceiver;
import com.valsaro.diagnostics.frameworks.common.receiver.AppUpgradeReceiver_MembersInjector;
import com.valsaro.diagnostics.frameworks.common.receiver.BluetoothListener_MembersInjector;
import com.valsaro.diagnostics.frameworks.common.receiver.BootListener;
import com.valsaro.diagnostics.frameworks.common.receiver.BootListener_MembersInjector;
import com.valsaro.diagnostics.frameworks.common.system.setting.BluetoothTracker_MembersInjector;
import com.valsaro.diagnostics.frameworks.location.BackgroundLocationManager_MembersInjector;
import com.valsaro.diagnostics.frameworks.tmocommons.wfc.stacks.AbstractBaseStack;
import com.valsaro.diagnostics.frameworks.tmocommons.wfc.stacks.AbstractBaseStack_MembersInjector;
import com.valsaro.diagnostics.hourlysnapshot.HsReportDatabaseUtils;
import com.valsaro.diagnostics.hourlysnapshot.appidentifier.AppIdentifierModule;
import com.valsaro.diagnostics.hourlysnapshot.appidentifier.AppIdentifierModule_MembersInjector;
import com.valsaro.diagnostics.hourlysnapshot.applifecycle.AppLifecycleModule;
import com.valsaro.diagnostics.hourlysnapshot.applifecycle.AppLifecycleModule_MembersInjector;
import com.valsaro.diagnostics.hourlysnapshot.battery.BatteryModule;
import com.valsaro.diagnostics.hourlysnapshot.battery.BatteryModule_MembersInjector;
import com.valsaro.diagnostics.hourlysnapshot.batteryusagebyapp.BatteryUsageByAppModule;
import com.valsaro.diagnostics.hourlysnapshot.batteryusagebyapp.BatteryUsageByAppModule_MembersInjector;
import com.valsaro.diagnostics.hourlysnapshot.batteryusagebyapp.BatteryUsageComparator;
import com.valsaro.diagnostics.hourlysnapshot.batteryusagebyapp.BatteryUsageUtil;
import com.valsaro.diagnostics.hourlysnapshot.batteryusagebyapp.BatteryUsageUtil_MembersInjector;
import com.valsaro.diagnostics.hourlysnapshot.bluetoothhistory.BluetoothDefaultModule;
import com.valsaro.diagnostics.hourlysnapshot.bluetoothhistory.BluetoothDefaultModule_MembersInjector;
import com.valsaro.diagnostics.hourlysnapshot.network.trafficbyapp.BaseNetworkTrafficByAppReader;
import com.valsaro.diagnostics.hourlysnapshot.network.trafficbyapp.BaseNetworkTrafficByAppReader_MembersInjector;
import com.valsaro.diagnostics.devicehealth.alerttip.CallSuccessRateGetPersonalCellSpotCondition;
import com.valsaro.diagnostics.devicehealth.alerttip.CallSuccessRateGetPersonalCellSpotCondition_MembersInjector;
import com.valsaro.diagnostics.devicehealth.alerttip.CallSuccessRateWifiCallingOffCondition;
import com.valsaro.diagnostics.devicehealth.alerttip.CallSuccessRateWifiCallingOffCondition_MembersInjector;
import com.valsaro.diagnostics.devicehealth.alerttip.CallSuccessRateWifiCallingOnCondition;
import com.valsaro.diagnostics.devicehealth.alerttip.CallSuccessRateWifiCallingOnCondition_MembersInjector;
import com.valsaro.diagnostics.devicehealth.intent.handler.CustomerCareCallHandler;
import com.valsaro.diagnostics.devicehealth.intent.handler.CustomerCareCallHandler_MembersInjector;
import com.valsaro.diagnostics.devicehealth.util.CallInfoUtils_MembersInjector;
import com.valsaro.diagnostics.echolocate.EchoLocateIntentHandler_MembersInjector;
import com.valsaro.diagnostics.echolocate.lte.converters.datametrics.CommonRfConfigurationConverter;
import com.valsaro.diagnostics.echolocate.lte.converters.datametrics.CommonRfConfigurationConverter_MembersInjector;
import com.valsaro.diagnostics.echolocate.scan.intenthandlers.CellInfoHandler;
import com.valsaro.diagnostics.echolocate.scan.intenthandlers.CellInfoHandler_MembersInjector;
import com.valsaro.diagnostics.flushevents.core.DBFlushModule;
import com.valsaro.diagnostics.flushevents.core.DBFlushModule_MembersInjector;
import com.valsaro.diagnostics.frameworks.common.config.manager.ConfigurationManager;
import com.valsaro.diagnostics.frameworks.common.config.manager.ConfigurationManager_MembersInjector;
import com.valsaro.diagnostics.frameworks.common.config.model.ConfigurationStorage_MembersInjector;
import com.valsaro.diagnostics.frameworks.data.DataBindingUtils;
import com.valsaro.diagnostics.frameworks.data.DataBindingUtils_MembersInjector;
import com.valsaro.diagnostics.frameworks.data.reportissue.model.CustomerInfo;
import com.valsaro.diagnostics.frameworks.data.reportissue.model.CustomerInfo_MembersInjector;
import com.valsaro.diagnostics.frameworks.datacollection.ConversationObserver;
import com.valsaro.diagnostics.frameworks.datacollection.ConversationObserver_MembersInjector;
import com.valsaro.diagnostics.frameworks.datacollection.modules.calllog.CallLogModule;
import com.valsaro.diagnostics.frameworks.datacollection.modules.calllog.CallLogModule_MembersInjector;
import com.valsaro.diagnostics.frameworks.datacollection.modules.shareyourexperience.CellularData;
import com.valsaro.diagnostics.frameworks.datacollection.modules.shareyourexperience.CellularData_MembersInjector;
import com.valsaro.diagnostics.frameworks.tmocommons.network.CommonNetworkUtils_MembersInjector;
import com.valsaro.diagnostics.frameworks.tmocommons.time.SystemClockPeriod;
import com.valsaro.diagnostics.frameworks.tmocommons.time.TMobileDateFormatWithTimezone;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.extractors.CommonRFConfigurationExtractor;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.extractors.CommonRFConfigurationExtractor_MembersInjector;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.extractors.EchoLocateLteExtractorUtils;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.scan.extractors.CellInfoExtractor;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.scan.extractors.CellInfoExtractor_MembersInjector;
import com.valsaro.diagnostics.issueassist.base.CoreServices;
import com.valsaro.diagnostics.issueassist.base.CoreServices_MembersInjector;
import com.valsaro.diagnostics.issueassist.base.telephony.CellsMonitor_MembersInjector;
import com.valsaro.diagnostics.issueassist.call.CallStateTracker;
import com.valsaro.diagnostics.issueassist.call.CallStateTracker_MembersInjector;
import com.valsaro.diagnostics.issueassist.coverage.CoverageReportGenerator;
import com.valsaro.diagnostics.issueassist.coverage.CoverageReportGenerator_MembersInjector;
import com.valsaro.diagnostics.issueassist.coverage.service.CoverageServiceUser;
import com.valsaro.diagnostics.issueassist.coverage.service.CoverageServiceUser_MembersInjector;
import com.valsaro.diagnostics.issueassist.coverage.storage.CoverageReportStorage;
import com.valsaro.diagnostics.issueassist.coverage.storage.CoverageReportStorage_MembersInjector;
import com.valsaro.diagnostics.issueassist.coverage3.storage.CoverageReportStorage3_MembersInjector;
import com.valsaro.diagnostics.issueassist.issues.crashdetection.CrashDetectionServiceUser;
import com.valsaro.diagnostics.issueassist.issues.crashdetection.CrashDetectionServiceUser_MembersInjector;
import com.valsaro.diagnostics.issueassist.mediasession.model.CodecInfoPersister;
import com.valsaro.diagnostics.issueassist.mediasession.model.CodecInfoPersister_MembersInjector;
import com.valsaro.diagnostics.devicehealth.DeviceHealth_MembersInjector;
import com.valsaro.diagnostics.devicehealth.app.DeviceHealthFeature_MembersInjector;
import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences_MembersInjector;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticJobIntentService;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticJobIntentService_MembersInjector;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticProgressListenerWrapper;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticProgressListenerWrapper_MembersInjector;
import com.valsaro.diagnostics.devicehealth.model.AlertTip;
import com.valsaro.diagnostics.devicehealth.report.DevicePowerCycleReportJobService;
import com.valsaro.diagnostics.devicehealth.report.DevicePowerCycleReportJobService_MembersInjector;
import com.valsaro.diagnostics.devicehealth.report.DevicePowerCycleReporter_MembersInjector;
import com.valsaro.diagnostics.devicehelp.DeviceHelp_MembersInjector;
import com.valsaro.diagnostics.devicehelp.event.DeviceHelpAbstractEvent;
import com.valsaro.diagnostics.devicehelp.event.DeviceHelpAbstractEvent_MembersInjector;
import com.valsaro.diagnostics.devicehelp.executor.DeviceHelpAirplaneExecutor;
import com.valsaro.diagnostics.devicehelp.executor.DeviceHelpAirplaneExecutor_MembersInjector;
import com.valsaro.diagnostics.devicehelp.executor.DeviceHelpApnExecutor;
import com.valsaro.diagnostics.devicehelp.executor.DeviceHelpApnExecutor_MembersInjector;
import com.valsaro.diagnostics.devicehelp.executor.DeviceHelpClearCacheExecutor;
import com.valsaro.diagnostics.devicehelp.executor.DeviceHelpClearCacheExecutor_MembersInjector;
import com.valsaro.diagnostics.devicehelp.executor.DeviceHelpDataRoamingExecutor;
import com.valsaro.diagnostics.devicehelp.executor.DeviceHelpDataRoamingExecutor_MembersInjector;
import com.valsaro.diagnostics.devicehelp.executor.DeviceHelpMobileDataExecutor;
import com.valsaro.diagnostics.devicehelp.executor.DeviceHelpMobileDataExecutor_MembersInjector;
import com.valsaro.diagnostics.devicehelp.executor.DeviceHelpWifiExecutor_MembersInjector;
import com.valsaro.diagnostics.devicehelp.manager.DeviceHelpExecutorManager_MembersInjector;
import com.valsaro.diagnostics.devicehelp.manager.DeviceHelpFixMapper_MembersInjector;
import com.valsaro.diagnostics.devicehelp.manager.DeviceHelpIssuesManager_MembersInjector;
import com.valsaro.diagnostics.echolocate.lte.converters.datametrics.DataSettingsConverter;
import com.valsaro.diagnostics.echolocate.lte.converters.datametrics.DataSettingsConverter_MembersInjector;
import com.valsaro.diagnostics.flushevents.reporting.DatabaseFlushedReporter_MembersInjector;
import com.valsaro.diagnostics.frameworks.base.events.DiagnosticAgreementAndroidMPlusEventSource_MembersInjector;
import com.valsaro.diagnostics.frameworks.base.events.DiagnosticAgreementEventSource_MembersInjector;
import com.valsaro.diagnostics.frameworks.configurations.DeviceDiagnosticConfiguration;
import com.valsaro.diagnostics.frameworks.configurations.DeviceDiagnosticConfiguration_MembersInjector;
import com.valsaro.diagnostics.frameworks.datacollection.DatabaseCleaningJobService;
import com.valsaro.diagnostics.frameworks.datacollection.DatabaseCleaningJobService_MembersInjector;
import com.valsaro.diagnostics.frameworks.datacollection.DcfComponent_MembersInjector;
import com.valsaro.diagnostics.frameworks.datacollection.TaskExecutorFactory;
import com.valsaro.diagnostics.frameworks.datacollection.modules.databaseflushed.DatabaseFlushedModule;
import com.valsaro.diagnostics.frameworks.tmocommons.device.DeviceInfo_MembersInjector;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.DevLog_MembersInjector;
import com.valsaro.diagnostics.issueassist.databasetracker.DatabaseStateTracker;
import com.valsaro.diagnostics.issueassist.databasetracker.DatabaseStateTracker_MembersInjector;
import com.valsaro.diagnostics.issueassist.upload.DataSyncManager_MembersInjector;
import com.valsaro.diagnostics.DiagnosticSdk;
import com.valsaro.diagnostics.DiagnosticSdk_MembersInjector;
import com.valsaro.diagnostics.devicehealth.app.DiagnosticsCore_MembersInjector;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticService;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticServiceHelper_MembersInjector;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticService_MembersInjector;
import com.valsaro.diagnostics.devicehealth.diagnostic.Diagnostics;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsFactory;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsFactory_MembersInjector;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsJobService;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsJobService_MembersInjector;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsManager_MembersInjector;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsProcessor;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsProcessor_MembersInjector;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsTestsRepository;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsTestsRepository_MembersInjector;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsTestsStorage_MembersInjector;
import com.valsaro.diagnostics.devicehealth.diagnostic.Diagnostics_MembersInjector;
import com.valsaro.diagnostics.devicehealth.intent.DiagnosticsIntentFactory_MembersInjector;
import com.valsaro.diagnostics.devicehealth.intent.handler.DiagnosticSystemStartupHandler;
import com.valsaro.diagnostics.devicehealth.intent.handler.DiagnosticSystemStartupHandler_MembersInjector;
import com.valsaro.diagnostics.devicehealth.intent.handler.DiagnosticTimeSetHandler;
import com.valsaro.diagnostics.devicehealth.intent.handler.DiagnosticTimeSetHandler_MembersInjector;
import com.valsaro.diagnostics.devicehealth.intent.processor.DiagnosticsIntentProcessorFactory;
import com.valsaro.diagnostics.devicehealth.intent.processor.DiagnosticsIntentProcessorFactory_MembersInjector;
import com.valsaro.diagnostics.echolocate.lte.converters.datametrics.DownlinkCarrierInfoConverter;
import com.valsaro.diagnostics.echolocate.lte.converters.datametrics.DownlinkCarrierInfoConverter_MembersInjector;
import com.valsaro.diagnostics.echolocate.lte.converters.datametrics.DownlinkRfConfigurationConverter;
import com.valsaro.diagnostics.echolocate.lte.converters.datametrics.DownlinkRfConfigurationConverter_MembersInjector;
import com.valsaro.diagnostics.frameworks.base.events.DiagnosticSdkStateEvent;
import com.valsaro.diagnostics.frameworks.base.events.DiagnosticSdkStateEvent_MembersInjector;
import com.valsaro.diagnostics.frameworks.datacollection.DcfModuleStateChecker;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.extractors.DownlinkCarrierInfoExtractor;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.extractors.DownlinkCarrierInfoExtractor_MembersInjector;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.extractors.DownlinkRFConfigurationExtractor;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.extractors.DownlinkRFConfigurationExtractor_MembersInjector;
import com.valsaro.diagnostics.echolocate.EchoLocateEventSource;
import com.valsaro.diagnostics.echolocate.EchoLocateEventSource_MembersInjector;
import com.valsaro.diagnostics.echolocate.EchoLocateIntentHandler;
import com.valsaro.diagnostics.echolocate.EchoLocateModule;
import com.valsaro.diagnostics.echolocate.EchoLocateModule_MembersInjector;
import com.valsaro.diagnostics.echolocate.EchoLocateUtils_MembersInjector;
import com.valsaro.diagnostics.echolocate.lte.EchoLocateDataMetricsApplicationLauncher;
import com.valsaro.diagnostics.echolocate.lte.EchoLocateDataMetricsApplicationLauncher_MembersInjector;
import com.valsaro.diagnostics.echolocate.lte.EchoLocateLteModule;
import com.valsaro.diagnostics.echolocate.lte.EchoLocateLteModule_MembersInjector;
import com.valsaro.diagnostics.echolocate.nr5G.EchoLocateNr5gModule;
import com.valsaro.diagnostics.echolocate.nr5G.EchoLocateNr5gModule_MembersInjector;
import com.valsaro.diagnostics.echolocate.nr5G.triggers.EchoLocateNr5gApplicationLauncher;
import com.valsaro.diagnostics.echolocate.nr5G.triggers.EchoLocateNr5gApplicationLauncher_MembersInjector;
import com.valsaro.diagnostics.echolocate.scan.EchoLocateScanModule;
import com.valsaro.diagnostics.echolocate.scan.EchoLocateScanModule_MembersInjector;
import com.valsaro.diagnostics.echolocate.scan.EchoLocateWifiScanLauncher_MembersInjector;
import com.valsaro.diagnostics.echolocate.voice.EchoLocateCallEndedThresholdLauncher;
import com.valsaro.diagnostics.echolocate.voice.EchoLocateCallEndedThresholdLauncher_MembersInjector;
import com.valsaro.diagnostics.echolocate.voice.EchoLocateVoiceModule;
import com.valsaro.diagnostics.echolocate.voice.EchoLocateVoiceModule_MembersInjector;
import com.valsaro.diagnostics.frameworks.common.config.GetConfigurationOperation;
import com.valsaro.diagnostics.frameworks.common.config.GetConfigurationOperation_MembersInjector;
import com.valsaro.diagnostics.frameworks.datacollection.Framework;
import com.valsaro.diagnostics.frameworks.datacollection.Framework_MembersInjector;
import com.valsaro.diagnostics.frameworks.report.ReportBuilder_MembersInjector;
import com.valsaro.diagnostics.frameworks.report.ReportSender_MembersInjector;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.FileUtils_MembersInjector;
import com.valsaro.diagnostics.handshake.EchoAppConfigurationProvider;
import com.valsaro.diagnostics.handshake.EchoAppConfigurationProvider_MembersInjector;
import com.valsaro.diagnostics.handshake.EcholocateAppConfigurationReceiver;
import com.valsaro.diagnostics.handshake.EcholocateAppConfigurationReceiver_MembersInjector;
import com.valsaro.diagnostics.hourlysnapshot.HsReportModule;
import com.valsaro.diagnostics.hourlysnapshot.HsReportModule_MembersInjector;
import com.valsaro.diagnostics.hourlysnapshot.report.HsReportBuilder;
import com.valsaro.diagnostics.hourlysnapshot.report.HsReportBuilder_MembersInjector;
import com.valsaro.diagnostics.hourlysnapshot.report.HsReportSender;
import com.valsaro.diagnostics.hourlysnapshot.report.HsReportSender_MembersInjector;
import com.valsaro.diagnostics.hourlysnapshot.report.HsReportUtils;
import com.valsaro.diagnostics.issueassist.base.commons.EnvironmentMonitor_MembersInjector;
import com.valsaro.diagnostics.issueassist.base.commons.EnvironmentPersister;
import com.valsaro.diagnostics.issueassist.base.commons.EnvironmentPersister_MembersInjector;
import com.valsaro.diagnostics.issueassist.coverage3.EnvironmentDataCollector_MembersInjector;
import com.valsaro.diagnostics.issueassist.coverage3.EnvironmentPersister3;
import com.valsaro.diagnostics.issueassist.coverage3.EnvironmentPersister3_MembersInjector;
import com.valsaro.diagnostics.devicehealth.database.InstalledApplicationStorage_MembersInjector;
import com.valsaro.diagnostics.devicehealth.intent.IntentFactory_MembersInjector;
import com.valsaro.diagnostics.devicehealth.intent.handler.InitializeHandler_MembersInjector;
import com.valsaro.diagnostics.devicehealth.service.JobIntentServiceLauncher_MembersInjector;
import com.valsaro.diagnostics.echolocate.location.LocationUpdateHandler_MembersInjector;
import com.valsaro.diagnostics.echolocate.lte.converters.LocationConverter;
import com.valsaro.diagnostics.echolocate.lte.converters.LocationConverter_MembersInjector;
import com.valsaro.diagnostics.echolocate.lte.logcat.LogcatHelper;
import com.valsaro.diagnostics.echolocate.lte.logcat.LogcatReader;
import com.valsaro.diagnostics.echolocate.lte.logcat.LogcatReader_MembersInjector;
import com.valsaro.diagnostics.frameworks.common.receiver.ScreenStateListener;
import com.valsaro.diagnostics.frameworks.common.service.IntentProcessorFactory;
import com.valsaro.diagnostics.frameworks.common.service.IntentProcessorFactory_MembersInjector;
import com.valsaro.diagnostics.frameworks.jobscheduler.JobSchedulerManager_MembersInjector;
import com.valsaro.diagnostics.frameworks.tmocommons.MasterReceiver_MembersInjector;
import com.valsaro.diagnostics.frameworks.tmocommons.scheduling.IntervalConfiguration;
import com.valsaro.diagnostics.frameworks.tmocommons.scheduling.IntervalConfiguration_MembersInjector;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.log.LogLevelReceiver;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.log.LogLevelReceiver_MembersInjector;
import com.valsaro.diagnostics.hourlysnapshot.messagefailure.MessageData;
import com.valsaro.diagnostics.hourlysnapshot.messagefailure.MessageData_MembersInjector;
import com.valsaro.diagnostics.hourlysnapshot.messagefailure.MessageFailureModule;
import com.valsaro.diagnostics.hourlysnapshot.messagefailure.MessageFailureModule_MembersInjector;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.extractors.LocationExtractor;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.extractors.LocationExtractor_MembersInjector;
import com.valsaro.diagnostics.iqtoggle.report.IQToggleJobIntentService;
import com.valsaro.diagnostics.iqtoggle.report.IQToggleJobIntentService_MembersInjector;
import com.valsaro.diagnostics.iqtoggle.report.IQToggleReportSender_MembersInjector;
import com.valsaro.diagnostics.issueassist.base.IssueAssistFeature_MembersInjector;
import com.valsaro.diagnostics.issueassist.base.commons.MediaEnvironmentPersister;
import com.valsaro.diagnostics.issueassist.base.commons.MediaEnvironmentPersister_MembersInjector;
import com.valsaro.diagnostics.issueassist.base.service.InitializationHandler;
import com.valsaro.diagnostics.issueassist.base.service.IssueAssistHelper_MembersInjector;
import com.valsaro.diagnostics.issueassist.base.service.IssueAssistService;
import com.valsaro.diagnostics.issueassist.base.service.IssueAssistService_MembersInjector;
import com.valsaro.diagnostics.issueassist.issues.IssueReportGenerator;
import com.valsaro.diagnostics.issueassist.issues.IssueReportGenerator_MembersInjector;
import com.valsaro.diagnostics.issueassist.issues.IssueTracker;
import com.valsaro.diagnostics.issueassist.issues.IssueTracker_MembersInjector;
import com.valsaro.diagnostics.issueassist.issues.storage.IssueReportStorage;
import com.valsaro.diagnostics.issueassist.issues.storage.IssueReportStorage_MembersInjector;
import com.valsaro.diagnostics.issueassist.locationfreshness.LocationFreshnessDataCollector;
import com.valsaro.diagnostics.issueassist.locationfreshness.LocationFreshnessDataCollector_MembersInjector;
import com.valsaro.diagnostics.issueassist.locationfreshness.LocationFreshnessReportGenerator;
import com.valsaro.diagnostics.issueassist.locationfreshness.LocationFreshnessReportGenerator_MembersInjector;
import com.valsaro.diagnostics.issueassist.locationfreshness.LocationFreshnessServiceUser;
import com.valsaro.diagnostics.issueassist.locationfreshness.LocationFreshnessServiceUser_MembersInjector;
import com.valsaro.diagnostics.issueassist.locationfreshness.storage.LocationFreshnessReportStorage_MembersInjector;
import com.valsaro.diagnostics.issueassist.mediasession.MediaSessionTracker;
import com.valsaro.diagnostics.issueassist.mediasession.MediaSessionTracker_MembersInjector;
import com.valsaro.diagnostics.issueassist.mediasession.module.MediaSessionModule;
import com.valsaro.diagnostics.issueassist.mediasession.module.MediaSessionModule_MembersInjector;
import com.valsaro.diagnostics.issueassist.report.IssueAssistJobReportsService;
import com.valsaro.diagnostics.issueassist.report.IssueAssistJobReportsService_MembersInjector;
import com.valsaro.diagnostics.issueassist.report.IssueAssistReportBuilder;
import com.valsaro.diagnostics.issueassist.report.IssueAssistReportBuilder_MembersInjector;
import com.valsaro.diagnostics.issueassist.report.IssueAssistReportSender;
import com.valsaro.diagnostics.issueassist.report.IssueAssistReportSender_MembersInjector;
import com.valsaro.diagnostics.devicehealth.alerttip.MessagingSuccessRateGetPersonalCellSpotCondition;
import com.valsaro.diagnostics.devicehealth.alerttip.MessagingSuccessRateGetPersonalCellSpotCondition_MembersInjector;
import com.valsaro.diagnostics.devicehealth.alerttip.MessagingSuccessRateWifiCallingOffCondition;
import com.valsaro.diagnostics.devicehealth.alerttip.MessagingSuccessRateWifiCallingOffCondition_MembersInjector;
import com.valsaro.diagnostics.devicehealth.alerttip.MessagingSuccessRateWifiCallingOnCondition;
import com.valsaro.diagnostics.devicehealth.alerttip.MessagingSuccessRateWifiCallingOnCondition_MembersInjector;
import com.valsaro.diagnostics.devicehealth.app.Notifier_MembersInjector;
import com.valsaro.diagnostics.devicehealth.network.PowerCycleOperation;
import com.valsaro.diagnostics.devicehealth.network.PowerCycleOperation_MembersInjector;
import com.valsaro.diagnostics.devicehealth.util.NetworkUtils_MembersInjector;
import com.valsaro.diagnostics.echolocate.lte.converters.datametrics.NetworkIdentityConverter;
import com.valsaro.diagnostics.echolocate.lte.converters.datametrics.NetworkIdentityConverter_MembersInjector;
import com.valsaro.diagnostics.echolocate.nr5G.converters.Nr5gLocationConverter;
import com.valsaro.diagnostics.echolocate.nr5G.converters.Nr5gLocationConverter_MembersInjector;
import com.valsaro.diagnostics.echolocate.nr5G.converters.datametrics.Nr5gNetworkIdentityConverter;
import com.valsaro.diagnostics.echolocate.nr5G.converters.datametrics.Nr5gNetworkIdentityConverter_MembersInjector;
import com.valsaro.diagnostics.frameworks.agents.basic.MobileNetworkAlert_MembersInjector;
import com.valsaro.diagnostics.frameworks.common.receiver.PackageChangedReceiver_MembersInjector;
import com.valsaro.diagnostics.frameworks.data.IssueAssistReportGenerator;
import com.valsaro.diagnostics.frameworks.data.reportissue.model.ReportIssueData;
import com.valsaro.diagnostics.frameworks.data.reportissue.model.ReportIssueData_MembersInjector;
import com.valsaro.diagnostics.frameworks.iqtoggle.OptInStatus_MembersInjector;
import com.valsaro.diagnostics.frameworks.report.ReportBuilder;
import com.valsaro.diagnostics.frameworks.tmocommons.network.NetworkStateUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.network.NetworkStateUtils_MembersInjector;
import com.valsaro.diagnostics.frameworks.tmocommons.system.PackageManagerCache_MembersInjector;
import com.valsaro.diagnostics.frameworks.tmocommons.wfc.stacks.MovialImsStack;
import com.valsaro.diagnostics.hourlysnapshot.network.traffic.MobileStateListener;
import com.valsaro.diagnostics.hourlysnapshot.network.traffic.MobileStateListener_MembersInjector;
import com.valsaro.diagnostics.hourlysnapshot.network.traffic.MobileStateMachine_MembersInjector;
import com.valsaro.diagnostics.hourlysnapshot.network.traffic.NetworkTrafficByBearerModule;
import com.valsaro.diagnostics.hourlysnapshot.network.traffic.NetworkTrafficByBearerModule_MembersInjector;
import com.valsaro.diagnostics.hourlysnapshot.network.traffic.NetworkTrafficCalculator;
import com.valsaro.diagnostics.hourlysnapshot.network.trafficbyapp.NetworkTrafficByAppDataUtils;
import com.valsaro.diagnostics.hourlysnapshot.network.trafficbyapp.NetworkTrafficByAppDataUtils_MembersInjector;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.extractors.NetworkIdentityExtractor;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.extractors.NetworkIdentityExtractor_MembersInjector;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.nr5g.extractors.Nr5gLocationExtractor;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.nr5g.extractors.Nr5gLocationExtractor_MembersInjector;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.nr5g.extractors.Nr5gNetworkIdentityExtractor;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.nr5g.extractors.Nr5gNetworkIdentityExtractor_MembersInjector;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.nr5g.extractors.Nr5gNetworkTypeExtractor;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.nr5g.extractors.Nr5gNetworkTypeExtractor_MembersInjector;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.nr5g.extractors.Nr5gTriggerExtractor;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.nr5g.extractors.Nr5gTriggerExtractor_MembersInjector;
import com.valsaro.diagnostics.issueassist.call.model.NetworkCellPersister;
import com.valsaro.diagnostics.issueassist.call.model.NetworkCellPersister_MembersInjector;
import com.valsaro.diagnostics.issueassist.issues.coverageloss.NoCoverageTracker;
import com.valsaro.diagnostics.issueassist.issues.coverageloss.NoCoverageTracker_MembersInjector;
import com.valsaro.diagnostics.issueassist.issues.coverageloss.ReportGenerator;
import com.valsaro.diagnostics.issueassist.issues.coverageloss.ReportGenerator_MembersInjector;
import com.valsaro.diagnostics.issueassist.mediasession.model.PlaybackInfoPersister;
import com.valsaro.diagnostics.issueassist.mediasession.model.PlaybackInfoPersister_MembersInjector;
import com.valsaro.diagnostics.issueassist.oem.OemEventTracker;
import com.valsaro.diagnostics.issueassist.oem.OemEventTracker_MembersInjector;
import com.valsaro.diagnostics.issueassist.oem.receiver.OemIntentReceiver_MembersInjector;
import com.valsaro.diagnostics.issueassist.oem.service.OemIntentHandler;
import com.valsaro.diagnostics.issueassist.oem.service.OemIntentHandler_MembersInjector;
import com.valsaro.diagnostics.devicehealth.diagnostic.TestGroups_MembersInjector;
import com.valsaro.diagnostics.devicehealth.intent.handler.SimChangedHandler;
import com.valsaro.diagnostics.devicehealth.intent.handler.SimChangedHandler_MembersInjector;
import com.valsaro.diagnostics.devicehealth.intent.handler.UpdateConfigHandler;
import com.valsaro.diagnostics.devicehealth.intent.handler.UpdateConfigHandler_MembersInjector;
import com.valsaro.diagnostics.devicehealth.intent.handler.UploadReportsHandler;
import com.valsaro.diagnostics.devicehealth.intent.handler.UploadReportsHandler_MembersInjector;
import com.valsaro.diagnostics.devicehealth.report.ReportUploader;
import com.valsaro.diagnostics.devicehealth.report.ReportUploader_MembersInjector;
import com.valsaro.diagnostics.devicehealth.report.ReportWriter;
import com.valsaro.diagnostics.devicehealth.report.ReportWriter_MembersInjector;
import com.valsaro.diagnostics.devicehealth.report.ServerReporter;
import com.valsaro.diagnostics.devicehealth.report.ServerReporter_MembersInjector;
import com.valsaro.diagnostics.devicehealth.storage.ReportStorage;
import com.valsaro.diagnostics.devicehealth.storage.ReportStorage_MembersInjector;
import com.valsaro.diagnostics.devicehealth.util.SignalStrengthUtils;
import com.valsaro.diagnostics.devicehealth.util.SignalStrengthUtils_MembersInjector;
import com.valsaro.diagnostics.devicehealth.util.SimManager;
import com.valsaro.diagnostics.devicehealth.util.SimManager_MembersInjector;
import com.valsaro.diagnostics.echolocate.lte.converters.datametrics.SignalConditionConverter;
import com.valsaro.diagnostics.echolocate.lte.converters.datametrics.SignalConditionConverter_MembersInjector;
import com.valsaro.diagnostics.echolocate.lte.converters.datametrics.UplinkCarrierInfoConverter;
import com.valsaro.diagnostics.echolocate.lte.converters.datametrics.UplinkCarrierInfoConverter_MembersInjector;
import com.valsaro.diagnostics.echolocate.lte.converters.datametrics.UplinkRfConfigurationConverter;
import com.valsaro.diagnostics.echolocate.lte.converters.datametrics.UplinkRfConfigurationConverter_MembersInjector;
import com.valsaro.diagnostics.frameworks.common.receiver.TimeSetReceiver_MembersInjector;
import com.valsaro.diagnostics.frameworks.common.receiver.TimeZoneChangedReceiver_MembersInjector;
import com.valsaro.diagnostics.frameworks.datacollection.TimeoutManager;
import com.valsaro.diagnostics.frameworks.datacollection.TimeoutManager_MembersInjector;
import com.valsaro.diagnostics.frameworks.report.ReportLogger;
import com.valsaro.diagnostics.frameworks.report.ReportLogger_MembersInjector;
import com.valsaro.diagnostics.frameworks.report.ReportSender;
import com.valsaro.diagnostics.frameworks.service.StartService_MembersInjector;
import com.valsaro.diagnostics.frameworks.service.UploadReportsSender;
import com.valsaro.diagnostics.frameworks.service.UploadReportsSender_MembersInjector;
import com.valsaro.diagnostics.frameworks.tmocommons.device.SimStateReceiver_MembersInjector;
import com.valsaro.diagnostics.frameworks.tmocommons.gson.ExcludeAnnotationExclusionStrategy;
import com.valsaro.diagnostics.frameworks.tmocommons.location.SharedLocationManager_MembersInjector;
import com.valsaro.diagnostics.frameworks.tmocommons.system.SoftwareVersionUtil_MembersInjector;
import com.valsaro.diagnostics.frameworks.tmocommons.telephony.SharedTelephonyManager_MembersInjector;
import com.valsaro.diagnostics.frameworks.tmocommons.wfc.stacks.SamsungImsStack;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.extractors.SettingsExtractor;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.extractors.SettingsExtractor_MembersInjector;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.extractors.SignalConditionExtractor;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.extractors.SignalConditionExtractor_MembersInjector;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.extractors.UplinkCarrierInfoExtractor;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.extractors.UplinkCarrierInfoExtractor_MembersInjector;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.extractors.UplinkRFConfigurationExtractor;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.extractors.UplinkRFConfigurationExtractor_MembersInjector;
import com.valsaro.diagnostics.hourlysnapshot.timeonscreen.ScreenOnOffStatusModule;
import com.valsaro.diagnostics.hourlysnapshot.timeonscreen.ScreenOnOffStatusModule_MembersInjector;
import com.valsaro.diagnostics.issueassist.base.telephony.SignalStrengthClient;
import com.valsaro.diagnostics.issueassist.base.telephony.SignalStrengthClient_MembersInjector;
import com.valsaro.diagnostics.issueassist.coverage.trigger.ScreenStateTrigger;
import com.valsaro.diagnostics.issueassist.coverage.trigger.ScreenStateTrigger_MembersInjector;
import com.valsaro.diagnostics.issueassist.issues.coverageloss.SignalStrengthListener_MembersInjector;
import com.valsaro.diagnostics.issueassist.issues.crashdetection.SystemCrashDetector;
import com.valsaro.diagnostics.issueassist.issues.crashdetection.SystemCrashDetector_MembersInjector;
import com.valsaro.diagnostics.issueassist.issues.crashdetection.SystemShutdownHandler;
import com.valsaro.diagnostics.issueassist.issues.crashdetection.SystemShutdownHandler_MembersInjector;
import com.valsaro.diagnostics.issueassist.issues.crashdetection.SystemStartupHandler;
import com.valsaro.diagnostics.issueassist.issues.crashdetection.SystemStartupHandler_MembersInjector;
import com.valsaro.diagnostics.issueassist.issues.crashdetection.receiver.ShutdownReceiver_MembersInjector;
import com.valsaro.diagnostics.issueassist.issues.service.StoreIssueReportHandler;
import com.valsaro.diagnostics.issueassist.issues.service.StoreIssueReportHandler_MembersInjector;
import com.valsaro.diagnostics.issueassist.mediasession.model.ResolutionInfoPersister;
import com.valsaro.diagnostics.issueassist.mediasession.model.ResolutionInfoPersister_MembersInjector;
import com.valsaro.diagnostics.reports.ReportsConfigurationManager_MembersInjector;
import com.valsaro.diagnostics.devicehealth.diagnostic.UserDiagnosticProgressPublisher;
import com.valsaro.diagnostics.devicehealth.diagnostic.UserDiagnosticProgressPublisher_MembersInjector;
import com.valsaro.diagnostics.devicehealth.test.impl.setting.WifiCallingTest;
import com.valsaro.diagnostics.devicehealth.test.impl.setting.WifiCallingTestUtils;
import com.valsaro.diagnostics.devicehealth.test.impl.setting.WifiCallingTestUtils_MembersInjector;
import com.valsaro.diagnostics.devicehealth.test.impl.setting.WifiCallingTest_MembersInjector;
import com.valsaro.diagnostics.frameworks.service.UploadReportsService;
import com.valsaro.diagnostics.frameworks.service.UploadReportsService_MembersInjector;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Utils_MembersInjector;
import com.valsaro.diagnostics.frameworks.tmocommons.wfc.WiFiCallingManufacturerHandlerChooser;
import com.valsaro.diagnostics.frameworks.tmocommons.wfc.WiFiCallingManufacturerHandlerChooser_MembersInjector;
import com.valsaro.diagnostics.frameworks.tmocommons.wfc.WifiCallingHandlerFactory;
import com.valsaro.diagnostics.frameworks.tmocommons.wfc.WifiCallingHandlerFactory_MembersInjector;
import com.valsaro.diagnostics.hourlysnapshot.network.wifiusage.WifiSessionModel;
import com.valsaro.diagnostics.hourlysnapshot.network.wifiusage.WifiSessionModel_MembersInjector;
import com.valsaro.diagnostics.hourlysnapshot.network.wifiusage.WifiUsageModule;
import com.valsaro.diagnostics.hourlysnapshot.network.wifiusage.WifiUsageModule_MembersInjector;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.voice.extractors.VoiceCallAppTriggeredExtractor;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.voice.extractors.VoiceCallAppTriggeredExtractor_MembersInjector;
import com.valsaro.diagnostics.hourlysnapshot.wfc.metrics.WfcMetric;
import com.valsaro.diagnostics.hourlysnapshot.wfc.metrics.WfcMetricEventHandler;
import com.valsaro.diagnostics.hourlysnapshot.wfc.metrics.WfcMetricEventHandler_MembersInjector;
import com.valsaro.diagnostics.issueassist.call.storage.VoiceCallReportStorage;
import com.valsaro.diagnostics.issueassist.call.storage.VoiceCallReportStorage_MembersInjector;
import com.valsaro.diagnostics.echolocate.lte.logcat.LogcatListener;
import com.valsaro.diagnostics.frameworks.common.system.setting.SettingsEditor;
import com.valsaro.diagnostics.frameworks.report.event.ClientEventBase;
import com.valsaro.diagnostics.frameworks.report.event.IssueAssistClientEvent;
import com.valsaro.diagnostics.frameworks.tmocommons.location.LegacyLocationProvider;
import com.valsaro.diagnostics.frameworks.tmocommons.location.PlayServiceCurrentLocationProvider;
import com.valsaro.diagnostics.frameworks.tmocommons.time.SystemTimeProvider;
import com.valsaro.diagnostics.hourlysnapshot.DiagnosticAgreementBasedModule;
import com.valsaro.diagnostics.hourlysnapshot.network.trafficbyapp.NetworkTraficComparator;
import com.valsaro.diagnostics.issueassist.base.commons.Environment;
import com.valsaro.diagnostics.issueassist.issues.service.IssuesServiceUser;
import dagger.internal.Preconditions;

/**
 * Component implementing SdkComponent. Obtain one through builder(). Every Provider field below is
 * an instance field, so two components never share objects through these fields; each keeps its
 * own graph.
 *
 * One provider field per bound type, each assigned exactly once in initialize and never replaced
 * afterward. Two consumers share a scoped instance because both were handed the same field.
 *
 * Fills the injectable members of objects created outside this graph (receivers, services,
 * handlers, report modules) from one set of shared providers. Each inject method sets members on
 * the instance passed in and returns that same instance, so a call can be chained or used inline.
 * The provider fields are not final and are read only through get(). Each must hold a provider
 * before any inject method that uses it runs, or get() throws a NullPointerException.
 *
 * Sets dependencies into objects that already exist. Every inject method writes fields on the
 * instance it is given and returns that same instance, so a caller can construct an object and
 * inject it in one expression. Dependencies are fetched through Provider.get() at the moment of
 * injection, not when this component is built. Whether two injected objects share one dependency
 * is decided by the provider behind each field.
 *
 * Fills the injected members of SDK objects that are constructed elsewhere. Each inject method
 * changes the instance it is given and returns that same object, so a caller can inject and use it
 * in one expression.
 *
 * Implements SdkComponent by filling the injectable members of objects that were already built
 * elsewhere. Each inject method takes an instance, sets its dependencies and returns that same
 * instance, so a caller can construct, inject and use it in one expression.
 *
 * Dagger component for the SDK. Each inject method writes dependencies into an object that was
 * built elsewhere and returns that same object, so callers can use the result in place of the
 * argument.
 *
 * Field injector for the SDK's objects. Every inject method receives an instance someone else
 * constructed, writes its dependencies through the matching *_MembersInjector calls in the order
 * listed, and returns that same instance so the caller can use the result directly. If a provider
 * or getter throws partway, the fields written before it stay set and the rest keep their prior
 * values.
 *
 * Dagger component for the SDK. Each inject method fills the fields of an object that was already
 * built somewhere else. It never creates the target, and it returns the same instance it was given
 * so the caller can keep using it.
 *
 * Dagger component that wires the SDK. The private inject methods fill the
 * injected members of individual diagnostics, receiver, service and storage classes.
 *
 * Dependency graph for the SDK. Callers either read shared objects through the accessor methods or
 * pass an existing object to one of the inject overloads, which fills its fields in place. Every
 * value is taken from a provider or built at the moment it is requested, so nothing is resolved
 * while the component is being built.
 *
 * Implements SdkComponent with one inject overload per type. Most overloads pass the instance to a
 * private helper for that type; the overloads from 493 on do nothing. Java picks the overload from
 * the argument's static type when the call is compiled, not from its runtime class. A subclass
 * passed through a base-typed reference therefore reaches the base type's overload only.
 */
public final class DaggerSdkComponent implements SdkComponent {
  /**
   * Wrapped in DoubleCheck over the module's context factory, so SdkModule is asked for the
   * context once, on the first get(), and every later get() on this component returns that same
   * object. Almost every other factory and inject helper reads this field, so it is assigned first
   * in initialize.
   */
  private Provider<Context> provideApplicationContextProvider;

  /**
   * Cached through DoubleCheck. Its factory is handed the context and the unwrapped
   * package-manager-cache provider, and Utils is in turn a dependency of both preference
   * providers, so it sits low in the graph.
   */
  private Provider<Utils> utilsProvider;

  /**
   * Cached; built from the context alone. Report storage, report logging, report writing, logcat
   * reading and the power-cycle operation all read this field, so they share one FileUtils per
   * component.
   */
  private Provider<FileUtils> fileUtilsProvider;

  /**
   * Cached; built from the diagnostics bus provider. The diagnostics manager and processor, issue
   * report storage and both report builders read this field and therefore receive one shared
   * object.
   */
  private Provider<ReportsConfigurationManager> reportsConfigurationManagerProvider;

  /**
   * Cached; its factory takes the context and the cached encryption utilities.
   * sharedLocationManager() returns this same object, so outside callers and injected objects see
   * one location manager per component.
   */
  private Provider<SharedLocationManager> sharedLocationManagerProvider;

  /**
   * Not wrapped, so each get() goes back to the factory. Only the diagnostics manager factory
   * receives this field; the inject helpers call getDeviceHealthFeature instead and build their
   * own feature objects.
   */
  private Provider<DeviceHealthFeature> deviceHealthFeatureProvider;

  /**
   * Cached; its factory takes the diagnostics manager, bus, context, tests storage, an AlertTip
   * factory created inline, the tests-set factory and core preferences. Only injectDiagnosticSdk
   * reads it.
   */
  private Provider<DeviceHealth> deviceHealthProvider;

  /**
   * Cached result of the module's components-framework factory. Read only when a DiagnosticSdk is
   * injected, so the module method runs no earlier than the first such injection.
   */
  private Provider<ComponentsFramework> provideComponentsFrameworkProvider;

  /**
   * Cached result of the module's DcfComponent factory. The object it returns is not passed
   * through injectDcfComponent here; that helper runs only when a caller passes a DcfComponent to
   * inject.
   */
  private Provider<DcfComponent> provideDcfComponentProvider;

  /**
   * Cached; its factory takes the signal-strength listener, telephony, location, call-info and
   * common-network providers plus the context. Read by the cell-info and intent handler helpers
   * and by the cellular and message data helpers.
   */
  private Provider<NetworkUtils> networkUtilsProvider;

  /**
   * Cached; built from the context. Only injectAnalyticsEventWrapper reads it, so every event
   * wrapper injected by this component shares one analytics wrapper.
   */
  private Provider<AnalyticsSdkWrapper> analyticsSdkWrapperProvider;

  /**
   * Unwrapped; handed only to the call-info and network-utils factories. The inject helpers call
   * getCommonNetworkUtils instead, which builds and injects a new object each time.
   */
  private Provider<CommonNetworkUtils> commonNetworkUtilsProvider;

  /**
   * Cached; built from the bus and the cached issues manager. Only injectDiagnosticSdk reads it.
   */
  private Provider<DeviceHelp> deviceHelpProvider;

  /**
   * Cached, so the SDK, the boot service, the issue tracker, the issue-assist service and the OEM,
   * shutdown and time-set receivers all receive one helper per component.
   */
  private Provider<IssueAssistHelper> issueAssistHelperProvider;

  /**
   * Unwrapped; only the apps database manager factory receives it.
   */
  private Provider<InstalledApplicationStorage> installedApplicationStorageProvider;

  /**
   * Unwrapped; handed to the issue-assist helper and receiver factories. The inject helpers use
   * getIntentFactory, which builds a separate object for each call.
   */
  private Provider<IntentFactory> intentFactoryProvider;

  /**
   * Cached; shared by the diagnostics manager and core factories, the package and time-zone
   * receivers, and every inject helper that takes a StartService.
   */
  private Provider<StartService> startServiceProvider;

  /**
   * Unwrapped; only the master receiver factory receives it.
   */
  private Provider<PackageChangedReceiver> packageChangedReceiverProvider;

  /**
   * Unwrapped; only the master receiver factory receives it.
   */
  private Provider<TimeSetReceiver> timeSetReceiverProvider;

  /**
   * Cached; built from the context and the cached Utils. Note that some helpers inject these core
   * preferences under the name "preferences", not the diagnostic preferences.
   */
  private Provider<CorePreferences> corePreferencesProvider;

  /**
   * Cached; built from context, location, opt-in, bus and disposables. Only injectDiagnosticSdk
   * reads it.
   */
  private Provider<BackgroundLocationManager> backgroundLocationManagerProvider;

  /**
   * Cached, so every helper that takes a DisposableManager, including those for the diagnostics
   * core, manager, notifier and data sync manager, gets the same one.
   */
  private Provider<DisposableManager> disposableManagerProvider;

  /**
   * Unwrapped; passed to several factories in initialize, while the inject helpers call
   * getJobIntentServiceLauncher and receive a launcher built for that one call.
   */
  private Provider<JobIntentServiceLauncher> jobIntentServiceLauncherProvider;

  /**
   * Cached; built with no inputs. The SDK and the call-state tracker both read it, so they share
   * one parser.
   */
  private Provider<ScheduleCallBackParser> scheduleCallBackParserProvider;

  /**
   * Cached; it has no inputs and is created before the job scheduler, job intent launcher,
   * diagnostics manager and data sync factories, all of which take it.
   */
  private Provider<JobIDUtil> jobIDUtilProvider;

  /**
   * Cached; built from the job ID util and the context.
   */
  private Provider<JobSchedulerManager> jobSchedulerManagerProvider;

    /**
     * Cached; shared by call-info utils and the traffic-by-app reader and data utils.
     */
    private Provider<Collections2> collections2Provider;

  /**
   * Cached; built from the telephony provider, which must therefore be assigned first.
   */
  private Provider<SignalStrengthListener> signalStrengthListenerProvider;

  /**
   * Cached; its factory takes six providers and only injectIssueAssistJobReportsService reads it.
   */
  private Provider<DataSyncManager> dataSyncManagerProvider;

  /**
   * Unwrapped; only the master receiver factory receives it.
   */
  private Provider<ShutdownReceiver> shutdownReceiverProvider;

  /**
   * Cached; built from the context and diagnostic preferences. The SDK and the log-level receiver
   * share it.
   */
  private Provider<DevLog> devLogProvider;

  /**
   * Cached; its factory has no inputs. Location, storage, reporting and several data model helpers
   * share it.
   */
  private Provider<EncryptionUtils> encryptionUtilsProvider;

  /**
   * Unwrapped; only the master receiver factory receives it.
   */
  private Provider<OemIntentReceiver> oemIntentReceiverProvider;

  /**
   * Cached, so the master receiver factory runs at most once per component; its factory is handed
   * the context, six receiver and listener providers and a screen-state factory created inline.
   */
  private Provider<MasterReceiver> masterReceiverProvider;

  /**
   * Unwrapped; only the master receiver factory receives it.
   */
  private Provider<BluetoothListener> bluetoothListenerProvider;

  /**
   * Unwrapped; handed to the bluetooth listener and diagnostics core factories. Inject helpers use
   * getBluetoothTracker.
   */
  private Provider<BluetoothTracker> bluetoothTrackerProvider;

  /**
   * Cached; built from the context and Utils, and must precede the software version util that
   * takes it.
   */
  private Provider<SoftwareVersionPreferences> softwareVersionPreferencesProvider;

  /**
   * Unwrapped; only the master receiver factory receives it.
   */
  private Provider<TimeZoneChangedReceiver> timeZoneChangedReceiverProvider;

  /**
   * Cached; built from the context and assigned before the telephony provider, which takes it.
   */
  private Provider<SimStateReceiver> simStateReceiverProvider;

  /**
   * Cached; its factory has no inputs. Configuration, persisters, report senders and generators
   * share this one object.
   */
  private Provider<GsonUtils> gsonUtilsProvider;

  /**
   * Unwrapped, so each get() calls the factory; handed to the Utils and package-changed receiver
   * factories. Inject helpers use getPackageManagerCache.
   */
  private Provider<PackageManagerCache> packageManagerCacheProvider;

  /**
   * Cached; no inputs. Only injectDiagnosticSdk reads it.
   */
  private Provider<PermissionUtil> permissionUtilProvider;

  /**
   * Cached; built from telephony, context and software version preferences. softwareVersionUtil()
   * returns this same object.
   */
  private Provider<SoftwareVersionUtil> softwareVersionUtilProvider;

  /**
   * Cached; built from the context and the SIM state receiver. sharedTelephonyManager() returns
   * this same object, and dozens of helpers read it.
   */
  private Provider<SharedTelephonyManager> sharedTelephonyManagerProvider;

  /**
   * Cached; built from the context. Report senders, configuration manager, the SDK and the
   * database-flushed reporter share it.
   */
  private Provider<ConnectionFactory> connectionFactoryProvider;

  /**
   * Cached; built from diagnostic preferences, so the preferences field must be assigned before
   * it.
   */
  private Provider<OptInStatus> optInStatusProvider;

  /**
   * Cached; no inputs. Handlers, launchers and the configuration managers share it.
   */
  private Provider<AlarmManagerInstance> alarmManagerInstanceProvider;

  /**
   * Cached; its factory takes 17 providers, all assigned earlier in initialize, with the clock
   * period passed as a factory created inline rather than a field.
   */
  private Provider<DiagnosticsManager> diagnosticsManagerProvider;

  /**
   * Cached; built from the context.
   */
  private Provider<DiagnosticsTestsStorage> diagnosticsTestsStorageProvider;

  /**
   * Unwrapped; handed only to the location update handler factory. The inject helpers use
   * getEchoLocateUtils and each gets its own object.
   */
  private Provider<EchoLocateUtils> echoLocateUtilsProvider;

  /**
   * Cached with no inputs, so every helper that takes a bus receives the same one per component.
   */
  private Provider<DiagnosticsBus> diagnosticsBusProvider;

  /**
   * Cached; built from the context and the unwrapped apps database manager provider.
   */
  private Provider<AppTracker> appTrackerProvider;

  /**
   * Unwrapped; its factory takes the three storage providers assigned just before it.
   */
  private Provider<AppsDbManager> appsDbManagerProvider;

  /**
   * Unwrapped; only the apps database manager factory receives it.
   */
  private Provider<ApplicationEventStorage> applicationEventStorageProvider;

  /**
   * Unwrapped; only the apps database manager factory receives it.
   */
  private Provider<ApplicationStorage> applicationStorageProvider;

  /**
   * Cached; no inputs. Read by injectAllApplicationsHandler, so every all-applications handler
   * shares one manager.
   */
  private Provider<TriggerApplicationManager> triggerApplicationManagerProvider;

  /**
   * Cached; built from the unwrapped utilities provider. Module helpers read this field, so they
   * share one handler.
   */
  private Provider<LocationUpdateHandler> locationUpdateHandlerProvider;

  /**
   * Unwrapped; handed to the executor manager and issues manager factories.
   */
  private Provider<DeviceHelpFixMapper> deviceHelpFixMapperProvider;

  /**
   * Unwrapped; only the executor manager factory receives it.
   */
  private Provider<DeviceHelpWifiExecutor> deviceHelpWifiExecutorProvider;

  /**
   * Unwrapped; built from the wifi executor and fix mapper providers.
   */
  private Provider<DeviceHelpExecutorManager> deviceHelpExecutorManagerProvider;

  /**
   * Cached, although the executor manager and fix mapper providers it is given are unwrapped.
   */
  private Provider<DeviceHelpIssuesManager> deviceHelpIssuesManagerProvider;

  /**
   * Cached; built from opt-in status.
   */
  private Provider<TestGroups> testGroupsProvider;

  /**
   * Unwrapped; only the network utils factory receives it.
   */
  private Provider<CallInfoUtils> callInfoUtilsProvider;

  /**
   * Cached; its factory takes 11 providers, including the unwrapped bluetooth tracker, job
   * launcher and notifier providers.
   */
  private Provider<DiagnosticsCore> diagnosticsCoreProvider;

  /**
   * Cached; no inputs. Only the device health factory and injectDeviceHealth read it.
   */
  private Provider<DiagnosticTestsSetFactory> diagnosticTestsSetFactoryProvider;

  /**
   * Every provider field must be assigned before any inject method runs. The methods call get() on
   * them with no null check, so an unassigned field fails at the first injection that reads it.
   *
   * Provider fields are assigned once, in initialize, and are read by the inject helpers and
   * accessors. They must be set before any other method runs.
   */
  private Provider<DiagnosticPreferences> diagnosticPreferencesProvider;

  /**
   * Cached; built from the context.
   */
  private Provider<DiagnosticsIntentFactory> diagnosticsIntentFactoryProvider;

  /**
   * Unwrapped; only the diagnostics core factory receives it. Inject helpers call getNotifier
   * instead.
   */
  private Provider<Notifier> notifierProvider;

  /**
   * Returns a new Builder each time; nothing is built until build() runs, and that fails unless
   * sdkModule was called first with a non-null module.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Goes to the factory and then sets the context; only injectDcfComponent calls it, so each
   * DcfComponent injection gets its own event source.
   */
  private DiagnosticAgreementAndroidMPlusEventSource getDiagnosticAgreementAndroidMPlusEventSource(
      ) {
    return injectDiagnosticAgreementAndroidMPlusEventSource(DiagnosticAgreementAndroidMPlusEventSource_Factory.newInstance());
  }

  /**
   * Goes to the stack's factory and sets its context through the shared base-stack injector; only
   * injectWifiCallingHandlerFactory calls it.
   */
  private MovialImsStack getMovialImsStack() {
    return injectMovialImsStack(com.valsaro.diagnostics.frameworks.tmocommons.wfc.stacks.MovialImsStack_Factory.newInstance());
  }

  /**
   * Builds a notifier and sets context, bus and disposables. injectDiagnosticsCore calls it, so
   * each core injection gets a notifier of its own instead of one from notifierProvider.
   */
  private Notifier getNotifier() {
    return injectNotifier(Notifier_Factory.newInstance());
  }

  /**
   * Builds an OEM intent receiver for injectMasterReceiver; its three fields all come from cached
   * providers.
   */
  private OemIntentReceiver getOemIntentReceiver() {
    return injectOemIntentReceiver(OemIntentReceiver_Factory.newInstance());
  }

  /**
   * Builds a package-changed receiver for injectMasterReceiver; injecting it also builds a package
   * manager cache and a job launcher, so one call yields three objects.
   */
  private PackageChangedReceiver getPackageChangedReceiver() {
    return injectPackageChangedReceiver(PackageChangedReceiver_Factory.newInstance());
  }

  /**
   * Builds a package manager cache with the context set; injectPackageChangedReceiver and
   * injectUtils call it.
   */
  private PackageManagerCache getPackageManagerCache() {
    return injectPackageManagerCache(PackageManagerCache_Factory.newInstance());
  }

  /**
   * Builds a power-cycle operation; injecting it also calls getDeviceInfo, so one call yields two
   * objects.
   */
  private PowerCycleOperation getPowerCycleOperation() {
    return injectPowerCycleOperation(com.valsaro.diagnostics.devicehealth.network.PowerCycleOperation_Factory.newInstance());
  }

  /**
   * Builds report storage with context and file utils; injectDiagnosticsProcessor and
   * injectReportUploader each get their own through this method.
   */
  private ReportStorage getReportStorage() {
    return injectReportStorage(com.valsaro.diagnostics.devicehealth.storage.ReportStorage_Factory.newInstance());
  }

  /**
   * Builds a report uploader; injecting it calls getDeviceHealthFeature and getReportStorage, so
   * one call yields three objects.
   */
  private ReportUploader getReportUploader() {
    return injectReportUploader(com.valsaro.diagnostics.devicehealth.report.ReportUploader_Factory.newInstance());
  }

  /**
   * Goes to the third stack factory and sets its context like the other two stacks; only
   * injectWifiCallingHandlerFactory calls it.
   */
  private SamsungImsStack getSamsungImsStack() {
    return injectSamsungImsStack(com.valsaro.diagnostics.frameworks.tmocommons.wfc.stacks.SamsungImsStack_Factory.newInstance());
  }

  /**
   * Builds a shutdown receiver for injectMasterReceiver; injecting it also builds a job launcher.
   */
  private ShutdownReceiver getShutdownReceiver() {
    return injectShutdownReceiver(ShutdownReceiver_Factory.newInstance());
  }

  /**
   * Builds a signal-strength client with the context set; only injectNoCoverageTracker calls it.
   */
  private SignalStrengthClient getSignalStrengthClient() {
    return injectSignalStrengthClient(com.valsaro.diagnostics.issueassist.base.telephony.SignalStrengthClient_Factory.newInstance());
  }

  /**
   * Builds a SIM-changed handler with the context set; only
   * injectDiagnosticsIntentProcessorFactory calls it.
   */
  private SimChangedHandler getSimChangedHandler() {
    return injectSimChangedHandler(com.valsaro.diagnostics.devicehealth.intent.handler.SimChangedHandler_Factory.newInstance());
  }

  /**
   * Builds a crash detector from context and diagnostic preferences. The shutdown and startup
   * handler helpers each call it once, so one CrashDetectionServiceUser injection builds two
   * detectors.
   */
  private SystemCrashDetector getSystemCrashDetector() {
    return injectSystemCrashDetector(com.valsaro.diagnostics.issueassist.issues.crashdetection.SystemCrashDetector_Factory.newInstance());
  }

  /**
   * Builds a shutdown handler holding its own detector from getSystemCrashDetector.
   */
  private SystemShutdownHandler getSystemShutdownHandler() {
    return injectSystemShutdownHandler(com.valsaro.diagnostics.issueassist.issues.crashdetection.SystemShutdownHandler_Factory.newInstance());
  }

  /**
   * Builds a startup handler holding its own detector; it is a different detector object from the
   * shutdown handler's.
   */
  private SystemStartupHandler getSystemStartupHandler() {
    return injectSystemStartupHandler(com.valsaro.diagnostics.issueassist.issues.crashdetection.SystemStartupHandler_Factory.newInstance());
  }

  /**
   * Builds a time-set receiver; injecting it also builds a job launcher and an intent factory,
   * three objects in all.
   */
  private TimeSetReceiver getTimeSetReceiver() {
    return injectTimeSetReceiver(TimeSetReceiver_Factory.newInstance());
  }

  /**
   * Builds a time-zone receiver; injecting it also builds an intent factory and a job launcher.
   */
  private TimeZoneChangedReceiver getTimeZoneChangedReceiver() {
    return injectTimeZoneChangedReceiver(TimeZoneChangedReceiver_Factory.newInstance());
  }

  /**
   * Builds an upload-reports handler; via getReportUploader this chain yields four objects:
   * handler, uploader, feature and report storage.
   */
  private UploadReportsHandler getUploadReportsHandler() {
    return injectUploadReportsHandler(com.valsaro.diagnostics.devicehealth.intent.handler.UploadReportsHandler_Factory.newInstance());
  }

  /**
   * Builds an upload-reports sender; injecting it builds a job launcher as well.
   */
  private UploadReportsSender getUploadReportsSender() {
    return injectUploadReportsSender(com.valsaro.diagnostics.frameworks.service.UploadReportsSender_Factory.newInstance());
  }

  /**
   * Builds voice-call report storage with context and the cached encryption utilities; only
   * injectCallStateTracker calls it.
   */
  private VoiceCallReportStorage getVoiceCallReportStorage() {
    return injectVoiceCallReportStorage(com.valsaro.diagnostics.issueassist.call.storage.VoiceCallReportStorage_Factory.newInstance());
  }

  /**
   * Builds a metric event handler; injecting it also creates a new WfcMetric. The call-state
   * tracker, the message failure module and six condition helpers each call this method.
   */
  private WfcMetricEventHandler getWfcMetricEventHandler() {
    return injectWfcMetricEventHandler(com.valsaro.diagnostics.hourlysnapshot.wfc.metrics.WfcMetricEventHandler_Factory.newInstance());
  }

  /**
   * Builds a handler chooser; injecting it builds the handler factory, which builds three stacks,
   * so one call yields five objects.
   */
  private WiFiCallingManufacturerHandlerChooser getWiFiCallingManufacturerHandlerChooser() {
    return injectWiFiCallingManufacturerHandlerChooser(com.valsaro.diagnostics.frameworks.tmocommons.wfc.WiFiCallingManufacturerHandlerChooser_Factory.newInstance());
  }

  /**
   * Builds the handler factory and, through its inject helper, its three stack objects.
   */
  private WifiCallingHandlerFactory getWifiCallingHandlerFactory() {
    return injectWifiCallingHandlerFactory(com.valsaro.diagnostics.frameworks.tmocommons.wfc.WifiCallingHandlerFactory_Factory.newInstance());
  }

  /**
   * Builds an agreement event source with opt-in, bus and context; only injectDcfComponent calls
   * it.
   */
  private DiagnosticAgreementEventSource getDiagnosticAgreementEventSource() {
    return injectDiagnosticAgreementEventSource(DiagnosticAgreementEventSource_Factory.newInstance());
  }

  /**
   * Builds a new feature object each call; every copy points at the same cached core preferences
   * and opt-in status, so the copies differ only as objects.
   */
  private DeviceHealthFeature getDeviceHealthFeature() {
    return injectDeviceHealthFeature(DeviceHealthFeature_Factory.newInstance());
  }

  /**
   * Builds an issue-assist feature from cached opt-in status and diagnostic preferences; the
   * coverage and location-freshness generators and the mobile network alert each get their own.
   */
  private IssueAssistFeature getIssueAssistFeature() {
    return injectIssueAssistFeature(IssueAssistFeature_Factory.newInstance());
  }

  /**
   * Builds common network utils with the cached telephony manager and a new SystemClockPeriod, so
   * each caller gets its own clock-period object too.
   */
  private CommonNetworkUtils getCommonNetworkUtils() {
    return injectCommonNetworkUtils(CommonNetworkUtils_Factory.newInstance());
  }

  /**
   * Builds configuration storage from context and gson; each module helper calls it for the base
   * module field, so every module gets its own storage object.
   */
  private ConfigurationStorage getConfigurationStorage() {
    return injectConfigurationStorage(ConfigurationStorage_Factory.newInstance());
  }

  /**
   * Builds installed-application storage with the context set; only injectAppsDbManager calls it.
   */
  private InstalledApplicationStorage getInstalledApplicationStorage() {
    return injectInstalledApplicationStorage(InstalledApplicationStorage_Factory.newInstance());
  }

  /**
   * Builds an intent factory with the context set; used wherever an inject helper needs an
   * IntentFactory.
   */
  private IntentFactory getIntentFactory() {
    return injectIntentFactory(IntentFactory_Factory.newInstance());
  }

  /**
   * Builds a job launcher from the cached job ID util and context; called by more inject helpers
   * than any other get helper.
   */
  private JobIntentServiceLauncher getJobIntentServiceLauncher() {
    return injectJobIntentServiceLauncher(JobIntentServiceLauncher_Factory.newInstance());
  }

  /**
   * Builds a wifi scan launcher with context and diagnostic preferences; only
   * injectEchoLocateScanModule calls it.
   */
  private EchoLocateWifiScanLauncher getEchoLocateWifiScanLauncher() {
    return injectEchoLocateWifiScanLauncher(EchoLocateWifiScanLauncher_Factory.newInstance());
  }

  /**
   * Builds an environment data collector; injecting it calls getCommonNetworkUtils and
   * getCellsMonitor2, so one call yields three objects plus a clock period.
   */
  private EnvironmentDataCollector getEnvironmentDataCollector() {
    return injectEnvironmentDataCollector(EnvironmentDataCollector_Factory.newInstance());
  }

  /**
   * Builds coverage report storage of the numbered variant, with context and location manager;
   * only injectCoreServices calls it.
   */
  private CoverageReportStorage3 getCoverageReportStorage3() {
    return injectCoverageReportStorage3(CoverageReportStorage3_Factory.newInstance());
  }

  /**
   * Builds an environment monitor; injecting it calls getCellsMonitor and getCommonNetworkUtils,
   * so one call yields three objects plus a clock period.
   */
  private EnvironmentMonitor getEnvironmentMonitor() {
    return injectEnvironmentMonitor(EnvironmentMonitor_Factory.newInstance());
  }

  /**
   * Builds location-freshness report storage with the context set; only injectCoreServices calls
   * it.
   */
  private LocationFreshnessReportStorage getLocationFreshnessReportStorage() {
    return injectLocationFreshnessReportStorage(LocationFreshnessReportStorage_Factory.newInstance());
  }

  /**
   * Builds the first of the three stacks for the wifi-calling handler factory, with only its
   * context set.
   */
  private EmptyStack getEmptyStack() {
    return injectEmptyStack(EmptyStack_Factory.newInstance());
  }

  /**
   * Builds a report sender; injecting it calls getDeviceInfo. The background diagnostics manager
   * and the matching job intent service each get their own.
   */
  private IQToggleReportSender getIQToggleReportSender() {
    return injectIQToggleReportSender(IQToggleReportSender_Factory.newInstance());
  }

  /**
   * Builds a bluetooth listener; injecting it calls getBluetoothTracker, so the listener's tracker
   * is not shared with other helpers.
   */
  private BluetoothListener getBluetoothListener() {
    return injectBluetoothListener(BluetoothListener_Factory.newInstance());
  }

  /**
   * Builds an airplane mode listener with the context set; the airplane executor and mobile
   * network alert helpers call it.
   */
  private AirplaneModeListener getAirplaneModeListener() {
    return injectAirplaneModeListener(AirplaneModeListener_Factory.newInstance());
  }

  /**
   * Builds a bluetooth tracker with diagnostic preferences; all trackers built here share that
   * cached preferences object.
   */
  private BluetoothTracker getBluetoothTracker() {
    return injectBluetoothTracker(BluetoothTracker_Factory.newInstance());
  }

  /**
   * Builds device info from diagnostic preferences and context; report senders, report builders
   * and the power-cycle operation call it.
   */
  private DeviceInfo getDeviceInfo() {
    return injectDeviceInfo(DeviceInfo_Factory.newInstance());
  }

  /**
   * Builds a state machine with the context set; only injectMobileStateListener calls it.
   */
  private MobileStateMachine getMobileStateMachine() {
    return injectMobileStateMachine(MobileStateMachine_Factory.newInstance());
  }

  /**
   * Builds application event storage with the context set; only injectAppsDbManager calls it.
   */
  private ApplicationEventStorage getApplicationEventStorage() {
    return injectApplicationEventStorage(ApplicationEventStorage_Factory.newInstance());
  }

  /**
   * Builds application storage with the context set; only injectAppsDbManager calls it.
   */
  private ApplicationStorage getApplicationStorage() {
    return injectApplicationStorage(ApplicationStorage_Factory.newInstance());
  }

  /**
   * Builds an apps database manager plus its three storage objects, so one call yields four
   * objects.
   */
  private AppsDbManager getAppsDbManager() {
    return injectAppsDbManager(AppsDbManager_Factory.newInstance());
  }

  /**
   * Builds a database-flushed reporter with connection factory and context; the database state
   * tracker and Framework helpers call it.
   */
  private DatabaseFlushedReporter getDatabaseFlushedReporter() {
    return injectDatabaseFlushedReporter(DatabaseFlushedReporter_Factory.newInstance());
  }

  /**
   * Builds a power-cycle reporter; with its operation and device info, one call yields three
   * objects.
   */
  private DevicePowerCycleReporter getDevicePowerCycleReporter() {
    return injectDevicePowerCycleReporter(DevicePowerCycleReporter_Factory.newInstance());
  }

  /**
   * Builds an initialize handler with the context set; only injectIntentProcessorFactory calls it.
   */
  private InitializeHandler getInitializeHandler() {
    return injectInitializeHandler(InitializeHandler_Factory.newInstance());
  }

  /**
   * Builds an all-applications handler that receives the cached trigger manager; only the 5G
   * module helper calls it.
   */
  private AllApplicationsHandler getAllApplicationsHandler() {
    return injectAllApplicationsHandler(AllApplicationsHandler_Factory.newInstance());
  }

  /**
   * Builds a service helper from the cached core, a new feature and the context; the diagnostic
   * service and job intent service helpers call it.
   */
  private DiagnosticServiceHelper getDiagnosticServiceHelper() {
    return injectDiagnosticServiceHelper(DiagnosticServiceHelper_Factory.newInstance());
  }

  /**
   * Builds the telephony-package cells monitor for injectEnvironmentMonitor.
   */
  private CellsMonitor getCellsMonitor() {
    return injectCellsMonitor(CellsMonitor_Factory.newInstance());
  }

  /**
   * Builds the other cells monitor class, which shares the simple name; the suffix on this method
   * and its inject helper keeps the two overloads apart. Only injectEnvironmentDataCollector calls
   * it.
   */
  private com.valsaro.diagnostics.issueassist.coverage3.CellsMonitor getCellsMonitor2() {
    return injectCellsMonitor2(com.valsaro.diagnostics.issueassist.coverage3.CellsMonitor_Factory.newInstance());
  }

  /**
   * Builds the utilities object with a new database-utils object and cached alarm and telephony
   * managers; the module, handler and converter helpers each call it.
   */
  private EchoLocateUtils getEchoLocateUtils() {
    return injectEchoLocateUtils(EchoLocateUtils_Factory.newInstance());
  }

  /**
   * The only get helper that passes an argument to newInstance: the cached context goes to the
   * constructor, and member injection then adds the rest. Only injectApplicationAgents calls it.
   */
  private MobileNetworkAlert getMobileNetworkAlert() {
    return injectMobileNetworkAlert(MobileNetworkAlert_Factory.newInstance(provideApplicationContextProvider.get()));
  }

  /**
   * Builds a fix mapper with the context set; both device-help manager helpers call it.
   */
  private DeviceHelpFixMapper getDeviceHelpFixMapper() {
    return injectDeviceHelpFixMapper(DeviceHelpFixMapper_Factory.newInstance());
  }

  /**
   * Builds a wifi executor with the context set; only injectDeviceHelpExecutorManager calls it.
   */
  private DeviceHelpWifiExecutor getDeviceHelpWifiExecutor() {
    return injectDeviceHelpWifiExecutor(DeviceHelpWifiExecutor_Factory.newInstance());
  }

  /**
   * Builds an executor manager; injecting it builds a wifi executor and a fix mapper, three
   * objects in all.
   */
  private DeviceHelpExecutorManager getDeviceHelpExecutorManager() {
    return injectDeviceHelpExecutorManager(DeviceHelpExecutorManager_Factory.newInstance());
  }

  /**
   * Builds call-info utils; injecting it also calls getCommonNetworkUtils. Only injectNetworkUtils
   * calls it.
   */
  private CallInfoUtils getCallInfoUtils() {
    return injectCallInfoUtils(CallInfoUtils_Factory.newInstance());
  }

  /**
   * Each factory's create call receives the provider objects passed to it at that moment, so a
   * line that reads a field must stay below the line assigning that field; moving it up would hand
   * the factory null. DoubleCheck.provider wraps the types meant to be one per component; bare
   * factories call their factory on each get().
   */
  private void initialize( final SdkModule module) {
    // Context comes first because nearly every later factory takes it; DoubleCheck means the
    // module method behind it runs at most once.
    this.provideApplicationContextProvider = DoubleCheck.provider(
        SdkModule_ProvideApplicationContextFactory.create(module));
    // No inputs; assigned before the job scheduler, job launcher, diagnostics manager and data
    // sync factories that take it.
    this.jobIDUtilProvider = DoubleCheck.provider(JobIDUtil_Factory.create());
    // No inputs; one gson helper per component.
    this.gsonUtilsProvider = DoubleCheck.provider(GsonUtils_Factory.create());
    // Needs only the context.
    this.connectionFactoryProvider = DoubleCheck.provider(ConnectionFactory_Factory.create(provideApplicationContextProvider));
    // Left unwrapped; assigned before Utils because the next line hands this field to the Utils
    // factory.
    this.packageManagerCacheProvider = PackageManagerCache_Factory.create(provideApplicationContextProvider);
    // Uses the package manager cache field from the line above; swapping the two lines would pass
    // null.
    this.utilsProvider = DoubleCheck.provider(Utils_Factory.create(provideApplicationContextProvider, packageManagerCacheProvider));
    // Diagnostic preferences need Utils; opt-in status, dev log and many helpers depend on
    // preferences in turn.
    this.diagnosticPreferencesProvider = DoubleCheck.provider(DiagnosticPreferences_Factory.create(provideApplicationContextProvider, utilsProvider));
    // Opt-in status needs diagnostic preferences, assigned on the line above.
    this.optInStatusProvider = DoubleCheck.provider(OptInStatus_Factory.create(diagnosticPreferencesProvider));
    // Core preferences need the context and Utils.
    this.corePreferencesProvider = DoubleCheck.provider(CorePreferences_Factory.create(provideApplicationContextProvider, utilsProvider));
    // No inputs.
    this.alarmManagerInstanceProvider = DoubleCheck.provider(AlarmManagerInstance_Factory.create());
    // The SIM state receiver must exist before the telephony provider that takes it.
    this.simStateReceiverProvider = DoubleCheck.provider(SimStateReceiver_Factory.create(provideApplicationContextProvider));
    // Telephony needs the context and the SIM state receiver from the line above.
    this.sharedTelephonyManagerProvider = DoubleCheck.provider(SharedTelephonyManager_Factory.create(provideApplicationContextProvider, simStateReceiverProvider));
    // Job scheduler needs the job ID util and context.
    this.jobSchedulerManagerProvider = DoubleCheck.provider(JobSchedulerManager_Factory.create(jobIDUtilProvider, provideApplicationContextProvider));
    // Needs only the context.
    this.diagnosticsTestsStorageProvider = DoubleCheck.provider(DiagnosticsTestsStorage_Factory.create(provideApplicationContextProvider));
    // This and the next two storage providers are unwrapped and feed only the apps database
    // manager factory.
    this.installedApplicationStorageProvider = InstalledApplicationStorage_Factory.create(provideApplicationContextProvider);
    this.applicationStorageProvider = ApplicationStorage_Factory.create(provideApplicationContextProvider);
    this.applicationEventStorageProvider = ApplicationEventStorage_Factory.create(provideApplicationContextProvider);
    // Unwrapped; takes the three storage providers just assigned.
    this.appsDbManagerProvider = AppsDbManager_Factory.create(installedApplicationStorageProvider, applicationStorageProvider, applicationEventStorageProvider);
    // Cached app tracker; handed the unwrapped apps database manager provider from the line above.
    this.appTrackerProvider = DoubleCheck.provider(AppTracker_Factory.create(provideApplicationContextProvider, appsDbManagerProvider));
    // Needs only the context.
    this.diagnosticsIntentFactoryProvider = DoubleCheck.provider(DiagnosticsIntentFactory_Factory.create(provideApplicationContextProvider));
    // Test groups need opt-in status.
    this.testGroupsProvider = DoubleCheck.provider(TestGroups_Factory.create(optInStatusProvider));
    // Needs only the context.
    this.startServiceProvider = DoubleCheck.provider(StartService_Factory.create(provideApplicationContextProvider));
    // The bus has no inputs but must precede the reports configuration manager and every later
    // factory that takes it.
    this.diagnosticsBusProvider = DoubleCheck.provider(DiagnosticsBus_Factory.create());
    // Unwrapped feature provider built from core preferences and opt-in status.
    this.deviceHealthFeatureProvider = DeviceHealthFeature_Factory.create(corePreferencesProvider, optInStatusProvider);
    // Unwrapped job launcher from the job ID util and context.
    this.jobIntentServiceLauncherProvider = JobIntentServiceLauncher_Factory.create(jobIDUtilProvider, provideApplicationContextProvider);
    // No inputs.
    this.disposableManagerProvider = DoubleCheck.provider(DisposableManager_Factory.create());
    // Needs the bus; must precede the diagnostics manager, which takes it as its last argument.
    this.reportsConfigurationManagerProvider = DoubleCheck.provider(ReportsConfigurationManager_Factory.create(diagnosticsBusProvider));
    // Takes 17 providers; every field it reads is assigned above, and the clock period factory is
    // created inline so no field holds it.
    this.diagnosticsManagerProvider = DoubleCheck.provider(DiagnosticsManager_Factory.create(corePreferencesProvider, provideApplicationContextProvider, diagnosticsTestsStorageProvider, appTrackerProvider, diagnosticsIntentFactoryProvider, optInStatusProvider, testGroupsProvider, startServiceProvider, diagnosticsBusProvider, deviceHealthFeatureProvider, SystemClockPeriod_Factory.create(), jobSchedulerManagerProvider, jobIDUtilProvider, jobIntentServiceLauncherProvider, utilsProvider, disposableManagerProvider, reportsConfigurationManagerProvider));
    // Unwrapped; must precede the diagnostics core factory two lines below.
    this.bluetoothTrackerProvider = BluetoothTracker_Factory.create(diagnosticPreferencesProvider);
    // Unwrapped notifier; must be assigned before the core factory on the next line.
    this.notifierProvider = Notifier_Factory.create(provideApplicationContextProvider, diagnosticsBusProvider, disposableManagerProvider);
    // Takes 11 providers, all assigned above, including the diagnostics manager from three lines
    // up.
    this.diagnosticsCoreProvider = DoubleCheck.provider(DiagnosticsCore_Factory.create(diagnosticsManagerProvider, provideApplicationContextProvider, appTrackerProvider, diagnosticsBusProvider, diagnosticsIntentFactoryProvider, corePreferencesProvider, bluetoothTrackerProvider, startServiceProvider, jobIntentServiceLauncherProvider, notifierProvider, disposableManagerProvider));
    // No inputs.
    this.diagnosticTestsSetFactoryProvider = DoubleCheck.provider(DiagnosticTestsSetFactory_Factory.create());
    // Needs the diagnostics manager and tests-set factory from above; the AlertTip factory is
    // created inline.
    this.deviceHealthProvider = DoubleCheck.provider(DeviceHealth_Factory.create(diagnosticsManagerProvider, diagnosticsBusProvider, provideApplicationContextProvider, diagnosticsTestsStorageProvider, AlertTip_Factory.create(), diagnosticTestsSetFactoryProvider, corePreferencesProvider));
    // Module-supplied components framework, cached.
    this.provideComponentsFrameworkProvider = DoubleCheck.provider(SdkModule_ProvideComponentsFrameworkFactory.create(module));
    // Module-supplied DcfComponent, cached.
    this.provideDcfComponentProvider = DoubleCheck.provider(SdkModule_ProvideDcfComponentFactory.create(module));
    // Needs context and diagnostic preferences.
    this.devLogProvider = DoubleCheck.provider(DevLog_Factory.create(provideApplicationContextProvider, diagnosticPreferencesProvider));
    // No inputs; must precede the shared location manager.
    this.encryptionUtilsProvider = DoubleCheck.provider(EncryptionUtils_Factory.create());
    // Needs the context and the encryption utilities from the line above.
    this.sharedLocationManagerProvider = DoubleCheck.provider(SharedLocationManager_Factory.create(provideApplicationContextProvider, encryptionUtilsProvider));
    // Needs five providers: context, location, opt-in, bus and disposables.
    this.backgroundLocationManagerProvider = DoubleCheck.provider(BackgroundLocationManager_Factory.create(provideApplicationContextProvider, sharedLocationManagerProvider, optInStatusProvider, diagnosticsBusProvider, disposableManagerProvider));
    // The wifi executor and fix mapper are unwrapped; the executor manager on the third line takes
    // both.
    this.deviceHelpWifiExecutorProvider = DeviceHelpWifiExecutor_Factory.create(provideApplicationContextProvider);
    // Unwrapped; also handed to the issues manager factory two lines below.
    this.deviceHelpFixMapperProvider = DeviceHelpFixMapper_Factory.create(provideApplicationContextProvider);
    // Unwrapped; takes the wifi executor and fix mapper providers.
    this.deviceHelpExecutorManagerProvider = DeviceHelpExecutorManager_Factory.create(deviceHelpWifiExecutorProvider, deviceHelpFixMapperProvider);
    // Cached issues manager built over the two unwrapped providers above.
    this.deviceHelpIssuesManagerProvider = DoubleCheck.provider(DeviceHelpIssuesManager_Factory.create(deviceHelpExecutorManagerProvider, deviceHelpFixMapperProvider, provideApplicationContextProvider));
    // Needs the bus and the cached issues manager.
    this.deviceHelpProvider = DoubleCheck.provider(DeviceHelp_Factory.create(diagnosticsBusProvider, deviceHelpIssuesManagerProvider));
    // Unwrapped; must precede the issue-assist helper and the receivers that take it.
    this.intentFactoryProvider = IntentFactory_Factory.create(provideApplicationContextProvider);
    // The initialization handler is passed as a factory created inline; the other five inputs are
    // fields.
    this.issueAssistHelperProvider = DoubleCheck.provider(IssueAssistHelper_Factory.create(InitializationHandler_Factory.create(), provideApplicationContextProvider, diagnosticsBusProvider, jobIntentServiceLauncherProvider, intentFactoryProvider, diagnosticPreferencesProvider));
    // Receiver providers from here are unwrapped; they matter only as inputs to the master
    // receiver factory.
    this.oemIntentReceiverProvider = OemIntentReceiver_Factory.create(issueAssistHelperProvider, diagnosticPreferencesProvider, provideApplicationContextProvider);
    // Takes the package manager cache, start service, job launcher and context.
    this.packageChangedReceiverProvider = PackageChangedReceiver_Factory.create(packageManagerCacheProvider, startServiceProvider, jobIntentServiceLauncherProvider, provideApplicationContextProvider);
    // Takes the job launcher, context, issue-assist helper and diagnostic preferences.
    this.shutdownReceiverProvider = ShutdownReceiver_Factory.create(jobIntentServiceLauncherProvider, provideApplicationContextProvider, issueAssistHelperProvider, diagnosticPreferencesProvider);
    // Takes five providers including the intent factory and issue-assist helper.
    this.timeSetReceiverProvider = TimeSetReceiver_Factory.create(jobIntentServiceLauncherProvider, intentFactoryProvider, provideApplicationContextProvider, issueAssistHelperProvider, diagnosticPreferencesProvider);
    // Takes the intent factory, start service and job launcher.
    this.timeZoneChangedReceiverProvider = TimeZoneChangedReceiver_Factory.create(intentFactoryProvider, startServiceProvider, jobIntentServiceLauncherProvider);
    // Takes the unwrapped bluetooth tracker provider.
    this.bluetoothListenerProvider = BluetoothListener_Factory.create(bluetoothTrackerProvider);
    // Every receiver provider it takes is assigned just above; the screen-state listener factory
    // is created inline.
    this.masterReceiverProvider = DoubleCheck.provider(MasterReceiver_Factory.create(provideApplicationContextProvider, oemIntentReceiverProvider, packageChangedReceiverProvider, ScreenStateListener_Factory.create(), shutdownReceiverProvider, timeSetReceiverProvider, timeZoneChangedReceiverProvider, bluetoothListenerProvider));
    // No inputs.
    this.permissionUtilProvider = DoubleCheck.provider(PermissionUtil_Factory.create());
    // No inputs.
    this.scheduleCallBackParserProvider = DoubleCheck.provider(ScheduleCallBackParser_Factory.create());
    // Needs only the context.
    this.fileUtilsProvider = DoubleCheck.provider(FileUtils_Factory.create(provideApplicationContextProvider));
    // Needs only the context.
    this.analyticsSdkWrapperProvider = DoubleCheck.provider(AnalyticsSdkWrapper_Factory.create(provideApplicationContextProvider));
    // Must precede the software version util on the next line.
    this.softwareVersionPreferencesProvider = DoubleCheck.provider(SoftwareVersionPreferences_Factory.create(provideApplicationContextProvider, utilsProvider));
    // Needs telephony, context and software version preferences.
    this.softwareVersionUtilProvider = DoubleCheck.provider(SoftwareVersionUtil_Factory.create(sharedTelephonyManagerProvider, provideApplicationContextProvider, softwareVersionPreferencesProvider));
    // Unwrapped; the database-utils factory is created inline.
    this.echoLocateUtilsProvider = EchoLocateUtils_Factory.create(HsReportDatabaseUtils_Factory.create(), alarmManagerInstanceProvider, sharedTelephonyManagerProvider);
    // Cached handler built over the unwrapped utilities provider above.
    this.locationUpdateHandlerProvider = DoubleCheck.provider(LocationUpdateHandler_Factory.create(echoLocateUtilsProvider));
    // Needs the telephony provider.
    this.signalStrengthListenerProvider = DoubleCheck.provider(SignalStrengthListener_Factory.create(sharedTelephonyManagerProvider));
    // Unwrapped; the clock period factory is created inline.
    this.commonNetworkUtilsProvider = CommonNetworkUtils_Factory.create(sharedTelephonyManagerProvider, SystemClockPeriod_Factory.create());
    // No inputs; must precede the call-info utils factory.
    this.collections2Provider = DoubleCheck.provider(Collections2_Factory.create());
    // Unwrapped; takes six providers, all assigned above.
    this.callInfoUtilsProvider = CallInfoUtils_Factory.create(signalStrengthListenerProvider, sharedTelephonyManagerProvider, sharedLocationManagerProvider, commonNetworkUtilsProvider, collections2Provider, provideApplicationContextProvider);
    // Cached; needs the call-info and common network providers from the lines above.
    this.networkUtilsProvider = DoubleCheck.provider(NetworkUtils_Factory.create(signalStrengthListenerProvider, sharedTelephonyManagerProvider, sharedLocationManagerProvider, callInfoUtilsProvider, provideApplicationContextProvider, commonNetworkUtilsProvider));
    // No inputs.
    this.triggerApplicationManagerProvider = DoubleCheck.provider(TriggerApplicationManager_Factory.create());
    // Assigned last; needs preferences, scheduler, bus, job ID util and disposables, all assigned
    // earlier.
    this.dataSyncManagerProvider = DoubleCheck.provider(DataSyncManager_Factory.create(provideApplicationContextProvider, diagnosticPreferencesProvider, jobSchedulerManagerProvider, diagnosticsBusProvider, jobIDUtilProvider, disposableManagerProvider));
  }

  /**
   * Reached only from inject(AbstractBaseStack); the three stack helpers call the same base
   * injector directly instead of this method.
   */
  private AbstractBaseStack injectAbstractBaseStack(AbstractBaseStack instance) {
    AbstractBaseStack_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    return instance;
  }

  /**
   * Sets the cached bus, so every event injected here posts to the bus the SDK holds.
   */
  private AbstractEvent injectAbstractEvent(AbstractEvent instance) {
    AbstractEvent_MembersInjector.injectDiagnosticsBus(instance, diagnosticsBusProvider.get());
    return instance;
  }

  /**
   * Sets only the context.
   */
  private AirplaneModeListener injectAirplaneModeListener(AirplaneModeListener instance) {
    AirplaneModeListener_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    return instance;
  }

  /**
   * Sets diagnostic preferences and the cached trigger manager; all handlers injected here share
   * that manager.
   */
  private AllApplicationsHandler injectAllApplicationsHandler(AllApplicationsHandler instance) {
    AllApplicationsHandler_MembersInjector.injectDiagnosticPreferences(instance, diagnosticPreferencesProvider.get());
    AllApplicationsHandler_MembersInjector.injectTriggerApplicationManager(instance, triggerApplicationManagerProvider.get());
    return instance;
  }

  /**
   * Sets the cached analytics wrapper.
   */
  private AnalyticsEventWrapper injectAnalyticsEventWrapper(AnalyticsEventWrapper instance) {
    AnalyticsEventWrapper_MembersInjector.injectAnalyticsSdkWrapper(instance, analyticsSdkWrapperProvider.get());
    return instance;
  }

  /**
   * Sets only the context; the cached wrapper in analyticsSdkWrapperProvider comes from its
   * factory and does not pass through here.
   */
  private AnalyticsSdkWrapper injectAnalyticsSdkWrapper(AnalyticsSdkWrapper instance) {
    AnalyticsSdkWrapper_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    return instance;
  }

  /**
   * Creates a new database-utils object for each injected module rather than sharing one.
   */
  private AppIdentifierModule injectAppIdentifierModule(AppIdentifierModule instance) {
    AppIdentifierModule_MembersInjector.injectHsReportDatabaseUtils(instance, new HsReportDatabaseUtils());
    return instance;
  }

  /**
   * Same pattern as the app identifier module: a new database-utils object per injection.
   */
  private AppLifecycleModule injectAppLifecycleModule(AppLifecycleModule instance) {
    AppLifecycleModule_MembersInjector.injectHsReportDatabaseUtils(instance, new HsReportDatabaseUtils());
    return instance;
  }

  /**
   * Sets the context and an apps database manager built for this call rather than one from
   * appsDbManagerProvider.
   */
  private AppTracker injectAppTracker(AppTracker instance) {
    AppTracker_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    // getAppsDbManager builds the manager and its three storage objects, so one tracker injection
    // creates four objects here.
    AppTracker_MembersInjector.injectAppsDbManager(instance, getAppsDbManager());
    return instance;
  }

  /**
   * Sets the cached tracker, so handlers injected here and the diagnostics core and manager see
   * the same AppTracker.
   */
  private AppTrackerHandler injectAppTrackerHandler(AppTrackerHandler instance) {
    AppTrackerHandler_MembersInjector.injectAppTracker(instance, appTrackerProvider.get());
    return instance;
  }

  /**
   * Both values come from get helpers, so each receiver gets its own intent factory and launcher.
   */
  private AppUpgradeReceiver injectAppUpgradeReceiver(AppUpgradeReceiver instance) {
    AppUpgradeReceiver_MembersInjector.injectIntentFactory(instance, getIntentFactory());
    AppUpgradeReceiver_MembersInjector.injectJobIntentServiceLauncher(instance, getJobIntentServiceLauncher());
    return instance;
  }

  /**
   * getMobileNetworkAlert builds the alert and, through its inject helper, common network utils,
   * an issue-assist feature, an airplane listener and a report generator.
   */
  private ApplicationAgents injectApplicationAgents(ApplicationAgents instance) {
    ApplicationAgents_MembersInjector.injectMobileNetworkAlert(instance, getMobileNetworkAlert());
    return instance;
  }

  /**
   * Sets only the context.
   */
  private ApplicationEventStorage injectApplicationEventStorage(ApplicationEventStorage instance) {
    ApplicationEventStorage_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    return instance;
  }

  /**
   * Sets only the context.
   */
  private ApplicationStorage injectApplicationStorage(ApplicationStorage instance) {
    ApplicationStorage_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    return instance;
  }

  /**
   * Each of the three storages comes from its get helper, so a manager injected here shares no
   * storage object with another.
   */
  private AppsDbManager injectAppsDbManager(AppsDbManager instance) {
    AppsDbManager_MembersInjector.injectInstalledApplicationStorage(instance, getInstalledApplicationStorage());
    AppsDbManager_MembersInjector.injectApplicationStorage(instance, getApplicationStorage());
    AppsDbManager_MembersInjector.injectApplicationEventStorage(instance, getApplicationEventStorage());
    return instance;
  }

  /**
   * Sets the cached diagnostics core.
   */
  private AppsInfoTest injectAppsInfoTest(AppsInfoTest instance) {
    AppsInfoTest_MembersInjector.injectDiagnosticsCore(instance, diagnosticsCoreProvider.get());
    return instance;
  }

  /**
   * Sets ten fields in the order its members injector lists them.
   */
  private BackgroundDiagnosticsManager injectBackgroundDiagnosticsManager(
      BackgroundDiagnosticsManager instance) {
    BackgroundDiagnosticsManager_MembersInjector.injectDiagnosticsBus(instance, diagnosticsBusProvider.get());
    BackgroundDiagnosticsManager_MembersInjector.injectOptInStatus(instance, optInStatusProvider.get());
    BackgroundDiagnosticsManager_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    BackgroundDiagnosticsManager_MembersInjector.injectJobSchedulerManager(instance, jobSchedulerManagerProvider.get());
    BackgroundDiagnosticsManager_MembersInjector.injectDiagnosticsIntentFactory(instance, diagnosticsIntentFactoryProvider.get());
    // getDeviceHealthFeature here and getIQToggleReportSender below build new objects; the other
    // eight values come from cached providers.
    BackgroundDiagnosticsManager_MembersInjector.injectDeviceHealthFeature(instance, getDeviceHealthFeature());
    BackgroundDiagnosticsManager_MembersInjector.injectStartService(instance, startServiceProvider.get());
    BackgroundDiagnosticsManager_MembersInjector.injectJobIDUtil(instance, jobIDUtilProvider.get());
    BackgroundDiagnosticsManager_MembersInjector.injectIqToggleReportSender(instance, getIQToggleReportSender());
    BackgroundDiagnosticsManager_MembersInjector.injectDisposableManager(instance, disposableManagerProvider.get());
    return instance;
  }

  /**
   * All five values come from cached providers, matching the five providers its factory takes.
   */
  private BackgroundLocationManager injectBackgroundLocationManager(
      BackgroundLocationManager instance) {
    BackgroundLocationManager_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    BackgroundLocationManager_MembersInjector.injectSharedLocationManager(instance, sharedLocationManagerProvider.get());
    BackgroundLocationManager_MembersInjector.injectOptInStatus(instance, optInStatusProvider.get());
    BackgroundLocationManager_MembersInjector.injectDiagnosticsBus(instance, diagnosticsBusProvider.get());
    BackgroundLocationManager_MembersInjector.injectDisposableManager(instance, disposableManagerProvider.get());
    return instance;
  }

  /**
   * Sets context, alarm manager and diagnostic preferences.
   */
  private BaseApplicationHandler injectBaseApplicationHandler(BaseApplicationHandler instance) {
    BaseApplicationHandler_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    BaseApplicationHandler_MembersInjector.injectAlarmManagerInstance(instance, alarmManagerInstanceProvider.get());
    BaseApplicationHandler_MembersInjector.injectDiagnosticPreferences(instance, diagnosticPreferencesProvider.get());
    return instance;
  }

  /**
   * The base injector runs before the subclass injector, and both preference fields receive the
   * same cached object.
   */
  private BaseApplicationHandlerWithoutLogcat injectBaseApplicationHandlerWithoutLogcat(
      BaseApplicationHandlerWithoutLogcat instance) {
    BaseApplicationHandler_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    BaseApplicationHandler_MembersInjector.injectAlarmManagerInstance(instance, alarmManagerInstanceProvider.get());
    BaseApplicationHandler_MembersInjector.injectDiagnosticPreferences(instance, diagnosticPreferencesProvider.get());
    // The subclass keeps its own preferences field, set here to the object already placed in the
    // base field.
    BaseApplicationHandlerWithoutLogcat_MembersInjector.injectDiagnosticPreferences(instance, diagnosticPreferencesProvider.get());
    return instance;
  }

  /**
   * Sets seven fields; only the intent factory is built per call.
   */
  private BaseConfigurationManager injectBaseConfigurationManager(
      BaseConfigurationManager instance) {
    BaseConfigurationManager_MembersInjector.injectAlarmManagerInstance(instance, alarmManagerInstanceProvider.get());
    BaseConfigurationManager_MembersInjector.injectSharedTelephonyManager(instance, sharedTelephonyManagerProvider.get());
    BaseConfigurationManager_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    BaseConfigurationManager_MembersInjector.injectIntentFactory(instance, getIntentFactory());
    BaseConfigurationManager_MembersInjector.injectPreferences(instance, diagnosticPreferencesProvider.get());
    BaseConfigurationManager_MembersInjector.injectGsonUtils(instance, gsonUtilsProvider.get());
    BaseConfigurationManager_MembersInjector.injectJobSchedulerManager(instance, jobSchedulerManagerProvider.get());
    return instance;
  }

  /**
   * Sets the cached collections helper.
   */
  private BaseNetworkTrafficByAppReader injectBaseNetworkTrafficByAppReader(
      BaseNetworkTrafficByAppReader instance) {
    BaseNetworkTrafficByAppReader_MembersInjector.injectCollections2(instance, collections2Provider.get());
    return instance;
  }

  /**
   * Same layout as the handler without logcat: base fields first, then the subclass's own
   * preferences field with the same cached object.
   */
  private BaseStreamingApplicationHandler injectBaseStreamingApplicationHandler(
      BaseStreamingApplicationHandler instance) {
    BaseApplicationHandler_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    BaseApplicationHandler_MembersInjector.injectAlarmManagerInstance(instance, alarmManagerInstanceProvider.get());
    BaseApplicationHandler_MembersInjector.injectDiagnosticPreferences(instance, diagnosticPreferencesProvider.get());
    BaseStreamingApplicationHandler_MembersInjector.injectDiagnosticPreferences(instance, diagnosticPreferencesProvider.get());
    return instance;
  }

  /**
   * Sets a new database-utils object and the cached Utils.
   */
  private BatteryModule injectBatteryModule(BatteryModule instance) {
    BatteryModule_MembersInjector.injectHsReportDatabaseUtils(instance, new HsReportDatabaseUtils());
    BatteryModule_MembersInjector.injectUtils(instance, utilsProvider.get());
    return instance;
  }

  /**
   * Sets a new database-utils object and the cached Utils.
   */
  private BatteryUsageByAppModule injectBatteryUsageByAppModule(BatteryUsageByAppModule instance) {
    BatteryUsageByAppModule_MembersInjector.injectHsReportDatabaseUtils(instance, new HsReportDatabaseUtils());
    BatteryUsageByAppModule_MembersInjector.injectUtils(instance, utilsProvider.get());
    return instance;
  }

  /**
   * Creates a new comparator per injection and sets the context.
   */
  private BatteryUsageUtil injectBatteryUsageUtil(BatteryUsageUtil instance) {
    BatteryUsageUtil_MembersInjector.injectBatteryUsageComparator(instance, new BatteryUsageComparator());
    BatteryUsageUtil_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    return instance;
  }

  /**
   * Creates a new data-metrics utils object per injection.
   */
  private BearerConfigurationConverter injectBearerConfigurationConverter(
      BearerConfigurationConverter instance) {
    BearerConfigurationConverter_MembersInjector.injectDataMetricsUtils(instance, new DataMetricsUtils());
    return instance;
  }

  /**
   * Creates a new database-utils object per injection.
   */
  private BluetoothDefaultModule injectBluetoothDefaultModule(BluetoothDefaultModule instance) {
    BluetoothDefaultModule_MembersInjector.injectHsReportDatabaseUtils(instance, new HsReportDatabaseUtils());
    return instance;
  }

  /**
   * The tracker is built here, so it is a different object from those given to the diagnostics
   * core or time-set handler; they share only the cached preferences behind them.
   */
  private BluetoothListener injectBluetoothListener(BluetoothListener instance) {
    BluetoothListener_MembersInjector.injectBluetoothTracker(instance, getBluetoothTracker());
    return instance;
  }

  /**
   * Gets its own tracker from getBluetoothTracker.
   */
  private BluetoothTest injectBluetoothTest(BluetoothTest instance) {
    BluetoothTest_MembersInjector.injectBluetoothTracker(instance, getBluetoothTracker());
    return instance;
  }

  /**
   * Sets the cached diagnostic preferences.
   */
  private BluetoothTracker injectBluetoothTracker(BluetoothTracker instance) {
    BluetoothTracker_MembersInjector.injectDiagnosticPreferences(instance, diagnosticPreferencesProvider.get());
    return instance;
  }

  /**
   * Sets a launcher built for this call.
   */
  private BootListener injectBootListener(BootListener instance) {
    BootListener_MembersInjector.injectJobIntentServiceLauncher(instance, getJobIntentServiceLauncher());
    return instance;
  }

  /**
   * Sets six fields; the feature and launcher are built per call, the rest are cached.
   */
  private BootOperationsService injectBootOperationsService(BootOperationsService instance) {
    BootOperationsService_MembersInjector.injectDeviceHealthFeature(instance, getDeviceHealthFeature());
    BootOperationsService_MembersInjector.injectJobIntentServiceLauncher(instance, getJobIntentServiceLauncher());
    BootOperationsService_MembersInjector.injectDiagnosticsBus(instance, diagnosticsBusProvider.get());
    BootOperationsService_MembersInjector.injectJobSchedulerManager(instance, jobSchedulerManagerProvider.get());
    BootOperationsService_MembersInjector.injectIssueAssistHelper(instance, issueAssistHelperProvider.get());
    BootOperationsService_MembersInjector.injectDiagnosticPreferences(instance, diagnosticPreferencesProvider.get());
    return instance;
  }

  /**
   * Sets six fields; common network utils is built per call, the others are cached.
   */
  private CallInfoUtils injectCallInfoUtils(CallInfoUtils instance) {
    CallInfoUtils_MembersInjector.injectSignalStrengthListener(instance, signalStrengthListenerProvider.get());
    CallInfoUtils_MembersInjector.injectSharedTelephonyManager(instance, sharedTelephonyManagerProvider.get());
    CallInfoUtils_MembersInjector.injectSharedLocationManager(instance, sharedLocationManagerProvider.get());
    CallInfoUtils_MembersInjector.injectCommonNetworkUtils(instance, getCommonNetworkUtils());
    CallInfoUtils_MembersInjector.injectCollections2(instance, collections2Provider.get());
    CallInfoUtils_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    return instance;
  }

  /**
   * Sets cached diagnostic preferences and Utils.
   */
  private CallLogModule injectCallLogModule(CallLogModule instance) {
    CallLogModule_MembersInjector.injectDiagnosticPreferences(instance, diagnosticPreferencesProvider.get());
    CallLogModule_MembersInjector.injectUtils(instance, utilsProvider.get());
    return instance;
  }

  /**
   * Sets 13 fields; five come from get helpers and eight from cached providers.
   */
  private CallStateTracker injectCallStateTracker(CallStateTracker instance) {
    CallStateTracker_MembersInjector.injectSharedLocationManager(instance, sharedLocationManagerProvider.get());
    CallStateTracker_MembersInjector.injectDiagnosticsBus(instance, diagnosticsBusProvider.get());
    CallStateTracker_MembersInjector.injectDeviceHealthFeature(instance, getDeviceHealthFeature());
    CallStateTracker_MembersInjector.injectStartService(instance, startServiceProvider.get());
    CallStateTracker_MembersInjector.injectDiagnosticPreferences(instance, diagnosticPreferencesProvider.get());
    // From here the get helpers build objects per call: the chooser alone builds five, the
    // environment monitor three plus a clock period.
    CallStateTracker_MembersInjector.injectVoiceCallReportStorage(instance, getVoiceCallReportStorage());
    CallStateTracker_MembersInjector.injectWfcMetricEventHandler(instance, getWfcMetricEventHandler());
    CallStateTracker_MembersInjector.injectSharedTelephonyManager(instance, sharedTelephonyManagerProvider.get());
    CallStateTracker_MembersInjector.injectEnvironmentMonitor(instance, getEnvironmentMonitor());
    CallStateTracker_MembersInjector.injectEncryptionUtils(instance, encryptionUtilsProvider.get());
    CallStateTracker_MembersInjector.injectGsonUtils(instance, gsonUtilsProvider.get());
    CallStateTracker_MembersInjector.injectWiFiCallingManufacturerHandlerChooser(instance, getWiFiCallingManufacturerHandlerChooser());
    CallStateTracker_MembersInjector.injectScheduleCallBackParser(instance, scheduleCallBackParserProvider.get());
    return instance;
  }

  /**
   * Sets cached opt-in status.
   */
  private CallSuccessRateGetPersonalCellSpotCondition injectCallSuccessRateGetPersonalCellSpotCondition(
      CallSuccessRateGetPersonalCellSpotCondition instance) {
    CallSuccessRateGetPersonalCellSpotCondition_MembersInjector.injectOptInStatus(instance, optInStatusProvider.get());
    return instance;
  }

  /**
   * Gets its own metric event handler with a new metric.
   */
  private CallSuccessRateWifiCallingOffCondition injectCallSuccessRateWifiCallingOffCondition(
      CallSuccessRateWifiCallingOffCondition instance) {
    CallSuccessRateWifiCallingOffCondition_MembersInjector.injectWfcMetricEventHandler(instance, getWfcMetricEventHandler());
    return instance;
  }

  /**
   * Gets its own metric event handler with a new metric.
   */
  private CallSuccessRateWifiCallingOnCondition injectCallSuccessRateWifiCallingOnCondition(
      CallSuccessRateWifiCallingOnCondition instance) {
    CallSuccessRateWifiCallingOnCondition_MembersInjector.injectWfcMetricEventHandler(instance, getWfcMetricEventHandler());
    return instance;
  }

  /**
   * Creates a new date-format object per injection.
   */
  private CellInfoExtractor injectCellInfoExtractor(CellInfoExtractor instance) {
    CellInfoExtractor_MembersInjector.injectTMobileDateFormatWithTimezone(instance, new TMobileDateFormatWithTimezone());
    return instance;
  }

  /**
   * The base intent-handler injector runs first, then the subclass injector; getEchoLocateUtils
   * runs twice, so the base and subclass fields hold two different objects.
   */
  private CellInfoHandler injectCellInfoHandler(CellInfoHandler instance) {
    EchoLocateIntentHandler_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    EchoLocateIntentHandler_MembersInjector.injectSharedLocationManager(instance, sharedLocationManagerProvider.get());
    EchoLocateIntentHandler_MembersInjector.injectEchoLocateUtils(instance, getEchoLocateUtils());
    EchoLocateIntentHandler_MembersInjector.injectAlarmManagerInstance(instance, alarmManagerInstanceProvider.get());
    EchoLocateIntentHandler_MembersInjector.injectNetworkUtils(instance, networkUtilsProvider.get());
    CellInfoHandler_MembersInjector.injectSharedTelephonyManager(instance, sharedTelephonyManagerProvider.get());
    CellInfoHandler_MembersInjector.injectEchoLocateUtils(instance, getEchoLocateUtils());
    return instance;
  }

  /**
   * Sets context and telephony on the telephony-package monitor.
   */
  private CellsMonitor injectCellsMonitor(CellsMonitor instance) {
    CellsMonitor_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    CellsMonitor_MembersInjector.injectSharedTelephonyManager(instance, sharedTelephonyManagerProvider.get());
    return instance;
  }

  /**
   * Same two fields for the other cells monitor class, through its own members injector.
   */
  private com.valsaro.diagnostics.issueassist.coverage3.CellsMonitor injectCellsMonitor2(
      com.valsaro.diagnostics.issueassist.coverage3.CellsMonitor instance) {
    com.valsaro.diagnostics.issueassist.coverage3.CellsMonitor_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    com.valsaro.diagnostics.issueassist.coverage3.CellsMonitor_MembersInjector.injectSharedTelephonyManager(instance, sharedTelephonyManagerProvider.get());
    return instance;
  }

  /**
   * Sets cached location manager and network utils.
   */
  private CellularData injectCellularData(CellularData instance) {
    CellularData_MembersInjector.injectSharedLocationManager(instance, sharedLocationManagerProvider.get());
    CellularData_MembersInjector.injectNetworkUtils(instance, networkUtilsProvider.get());
    return instance;
  }

  /**
   * Sets cached gson utils.
   */
  private CodecInfoPersister injectCodecInfoPersister(CodecInfoPersister instance) {
    CodecInfoPersister_MembersInjector.injectGsonUtils(instance, gsonUtilsProvider.get());
    return instance;
  }

  /**
   * Creates a SystemClockPeriod directly rather than through its factory; each injected object
   * gets its own.
   */
  private CommonNetworkUtils injectCommonNetworkUtils(CommonNetworkUtils instance) {
    CommonNetworkUtils_MembersInjector.injectSharedTelephonyManager(instance, sharedTelephonyManagerProvider.get());
    CommonNetworkUtils_MembersInjector.injectSystemClockPeriod(instance, new SystemClockPeriod());
    return instance;
  }

  /**
   * Creates a new extractor utils object per injection.
   */
  private CommonRFConfigurationExtractor injectCommonRFConfigurationExtractor(
      CommonRFConfigurationExtractor instance) {
    CommonRFConfigurationExtractor_MembersInjector.injectEchoLocateLteExtractorUtils(instance, new EchoLocateLteExtractorUtils());
    return instance;
  }

  /**
   * Creates a new data-metrics utils object per injection.
   */
  private CommonRfConfigurationConverter injectCommonRfConfigurationConverter(
      CommonRfConfigurationConverter instance) {
    CommonRfConfigurationConverter_MembersInjector.injectDataMetricsUtils(instance, new DataMetricsUtils());
    return instance;
  }

  /**
   * Repeats the seven base configuration-manager fields, then sets the cached connection factory;
   * it does not call injectBaseConfigurationManager.
   */
  private ConfigurationManager injectConfigurationManager(ConfigurationManager instance) {
    BaseConfigurationManager_MembersInjector.injectAlarmManagerInstance(instance, alarmManagerInstanceProvider.get());
    BaseConfigurationManager_MembersInjector.injectSharedTelephonyManager(instance, sharedTelephonyManagerProvider.get());
    BaseConfigurationManager_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    BaseConfigurationManager_MembersInjector.injectIntentFactory(instance, getIntentFactory());
    BaseConfigurationManager_MembersInjector.injectPreferences(instance, diagnosticPreferencesProvider.get());
    BaseConfigurationManager_MembersInjector.injectGsonUtils(instance, gsonUtilsProvider.get());
    BaseConfigurationManager_MembersInjector.injectJobSchedulerManager(instance, jobSchedulerManagerProvider.get());
    ConfigurationManager_MembersInjector.injectConnectionFactory(instance, connectionFactoryProvider.get());
    return instance;
  }

  /**
   * Sets context and cached gson utils.
   */
  private ConfigurationStorage injectConfigurationStorage(ConfigurationStorage instance) {
    ConfigurationStorage_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    ConfigurationStorage_MembersInjector.injectGsonUtils(instance, gsonUtilsProvider.get());
    return instance;
  }

  /**
   * Sets only the context.
   */
  private ConversationObserver injectConversationObserver(ConversationObserver instance) {
    ConversationObserver_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    return instance;
  }

  /**
   * Four of the six values come from get helpers, so each CoreServices gets its own storages,
   * monitor and collector.
   */
  private CoreServices injectCoreServices(CoreServices instance) {
    CoreServices_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    CoreServices_MembersInjector.injectCoverageReportStorage(instance, getCoverageReportStorage3());
    CoreServices_MembersInjector.injectLocationFreshnessReportStorage(instance, getLocationFreshnessReportStorage());
    CoreServices_MembersInjector.injectEnvironmentMonitor(instance, getEnvironmentMonitor());
    CoreServices_MembersInjector.injectEnvironmentDataCollector(instance, getEnvironmentDataCollector());
    CoreServices_MembersInjector.injectSharedLocationManager(instance, sharedLocationManagerProvider.get());
    return instance;
  }

  /**
   * Monitor, collector and feature are all built per call.
   */
  private CoverageReportGenerator injectCoverageReportGenerator(CoverageReportGenerator instance) {
    CoverageReportGenerator_MembersInjector.injectEnvironmentMonitor(instance, getEnvironmentMonitor());
    CoverageReportGenerator_MembersInjector.injectEnvironmentDataCollector(instance, getEnvironmentDataCollector());
    CoverageReportGenerator_MembersInjector.injectIssueAssistFeature(instance, getIssueAssistFeature());
    return instance;
  }

  /**
   * Sets only the context; the numbered storage variant below also sets a location manager.
   */
  private CoverageReportStorage injectCoverageReportStorage(CoverageReportStorage instance) {
    CoverageReportStorage_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    return instance;
  }

  /**
   * Sets the context and the cached location manager.
   */
  private CoverageReportStorage3 injectCoverageReportStorage3(CoverageReportStorage3 instance) {
    CoverageReportStorage3_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    CoverageReportStorage3_MembersInjector.injectLocationManager(instance, sharedLocationManagerProvider.get());
    return instance;
  }

  /**
   * Sets only the context.
   */
  private CoverageServiceUser injectCoverageServiceUser(CoverageServiceUser instance) {
    CoverageServiceUser_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    return instance;
  }

  /**
   * The two handlers are built separately and each builds its own crash detector.
   */
  private CrashDetectionServiceUser injectCrashDetectionServiceUser(CrashDetectionServiceUser instance) {
    CrashDetectionServiceUser_MembersInjector.injectSystemShutdownHandler(instance, getSystemShutdownHandler());
    CrashDetectionServiceUser_MembersInjector.injectSystemStartupHandler(instance, getSystemStartupHandler());
    return instance;
  }

  /**
   * Sets six fields; the "preferences" field receives core preferences, not diagnostic
   * preferences.
   */
  private CustomerCareCallHandler injectCustomerCareCallHandler(CustomerCareCallHandler instance) {
    CustomerCareCallHandler_MembersInjector.injectDiagnosticsManager(instance, diagnosticsManagerProvider.get());
    CustomerCareCallHandler_MembersInjector.injectDiagnosticsIntentFactory(instance, diagnosticsIntentFactoryProvider.get());
    CustomerCareCallHandler_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    CustomerCareCallHandler_MembersInjector.injectPreferences(instance, corePreferencesProvider.get());
    CustomerCareCallHandler_MembersInjector.injectDeviceHealthFeature(instance, getDeviceHealthFeature());
    CustomerCareCallHandler_MembersInjector.injectStartService(instance, startServiceProvider.get());
    return instance;
  }

  /**
   * Sets cached encryption utilities.
   */
  private CustomerInfo injectCustomerInfo(CustomerInfo instance) {
    CustomerInfo_MembersInjector.injectEncryptionUtils(instance, encryptionUtilsProvider.get());
    return instance;
  }

  /**
   * Sets cached bus and disposables.
   */
  private DBFlushModule injectDBFlushModule(DBFlushModule instance) {
    DBFlushModule_MembersInjector.injectDiagnosticsBus(instance, diagnosticsBusProvider.get());
    DBFlushModule_MembersInjector.injectDisposableManager(instance, disposableManagerProvider.get());
    return instance;
  }

  /**
   * Sets cached diagnostic preferences and telephony.
   */
  private DataBindingUtils injectDataBindingUtils(DataBindingUtils instance) {
    DataBindingUtils_MembersInjector.injectDiagnosticPreferences(instance, diagnosticPreferencesProvider.get());
    DataBindingUtils_MembersInjector.injectSharedTelephonyManager(instance, sharedTelephonyManagerProvider.get());
    return instance;
  }

  /**
   * Creates a new data-metrics utils object per injection.
   */
  private DataSettingsConverter injectDataSettingsConverter(DataSettingsConverter instance) {
    DataSettingsConverter_MembersInjector.injectDataMetricsUtils(instance, new DataMetricsUtils());
    return instance;
  }

  /**
   * The six fields set here match the six providers its factory receives at the end of initialize.
   */
  private DataSyncManager injectDataSyncManager(DataSyncManager instance) {
    DataSyncManager_MembersInjector.injectContext(
        instance, provideApplicationContextProvider.get());
    DataSyncManager_MembersInjector.injectDiagnosticPreferences(
        instance, diagnosticPreferencesProvider.get());
    DataSyncManager_MembersInjector.injectJobSchedulerManager(
        instance, jobSchedulerManagerProvider.get());
    DataSyncManager_MembersInjector.injectDiagnosticsBus(
        instance, diagnosticsBusProvider.get());
    DataSyncManager_MembersInjector.injectJobIDUtil(instance, jobIDUtilProvider.get());
    DataSyncManager_MembersInjector.injectDisposableManager(
        instance, disposableManagerProvider.get());
    return instance;
  }

  /**
   * Sets only the cached job scheduler.
   */
  private DatabaseCleaningJobService injectDatabaseCleaningJobService(
      DatabaseCleaningJobService instance) {
    DatabaseCleaningJobService_MembersInjector.injectJobSchedulerManager(
        instance, jobSchedulerManagerProvider.get());
    return instance;
  }

  /**
   * Sets the cached connection factory and context.
   */
  private DatabaseFlushedReporter injectDatabaseFlushedReporter(DatabaseFlushedReporter instance) {
    DatabaseFlushedReporter_MembersInjector.injectConnectionFactory(
        instance, connectionFactoryProvider.get());
    DatabaseFlushedReporter_MembersInjector.injectContext(
        instance, provideApplicationContextProvider.get());
    return instance;
  }

  /**
   * Gets its own database-flushed reporter.
   */
  private DatabaseStateTracker injectDatabaseStateTracker(DatabaseStateTracker instance) {
    DatabaseStateTracker_MembersInjector.injectDatabaseFlushedReporter(
        instance, getDatabaseFlushedReporter());
    return instance;
  }

  /**
   * Both event sources are built per call, and the flushed module and task executor factory are
   * created directly with new.
   */
  private DcfComponent injectDcfComponent(DcfComponent instance) {
    DcfComponent_MembersInjector.injectApplicationContext(
        instance, provideApplicationContextProvider.get());
    DcfComponent_MembersInjector.injectDiagnosticAgreementAndroidMPlusEventSource(
        instance, getDiagnosticAgreementAndroidMPlusEventSource());
    DcfComponent_MembersInjector.injectDiagnosticAgreementEventSource(
        instance, getDiagnosticAgreementEventSource());
    DcfComponent_MembersInjector.injectDatabaseFlushedModule(
        instance, new DatabaseFlushedModule());
    DcfComponent_MembersInjector.injectTaskExecutorFactory(
        instance, new TaskExecutorFactory());
    return instance;
  }

  /**
   * Sets context and diagnostic preferences.
   */
  private DevLog injectDevLog(DevLog instance) {
    DevLog_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    DevLog_MembersInjector.injectDiagnosticPreferences(
        instance, diagnosticPreferencesProvider.get());
    return instance;
  }

  /**
   * Sets cached bus and disposables.
   */
  private DeviceDiagnosticConfiguration injectDeviceDiagnosticConfiguration(
      DeviceDiagnosticConfiguration instance) {
    DeviceDiagnosticConfiguration_MembersInjector.injectDiagnosticsBus(
        instance, diagnosticsBusProvider.get());
    DeviceDiagnosticConfiguration_MembersInjector.injectDisposableManager(
        instance, disposableManagerProvider.get());
    return instance;
  }

  /**
   * Sets seven fields; AlertTip is created directly, while the cached provider's factory receives
   * an AlertTip factory instead.
   */
  private DeviceHealth injectDeviceHealth(DeviceHealth instance) {
    DeviceHealth_MembersInjector.injectDiagnosticsManager(
        instance, diagnosticsManagerProvider.get());
    DeviceHealth_MembersInjector.injectDiagnosticsBus(instance, diagnosticsBusProvider.get());
    DeviceHealth_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    DeviceHealth_MembersInjector.injectDiagnosticsTestsStorage(
        instance, diagnosticsTestsStorageProvider.get());
    DeviceHealth_MembersInjector.injectAlertTip(instance, new AlertTip());
    DeviceHealth_MembersInjector.injectDiagnosticTestsSetFactory(
        instance, diagnosticTestsSetFactoryProvider.get());
    DeviceHealth_MembersInjector.injectPreferences(instance, corePreferencesProvider.get());
    return instance;
  }

  /**
   * Sets cached core preferences and opt-in status.
   */
  private DeviceHealthFeature injectDeviceHealthFeature(DeviceHealthFeature instance) {
    DeviceHealthFeature_MembersInjector.injectCorePreferences(
        instance, corePreferencesProvider.get());
    DeviceHealthFeature_MembersInjector.injectOptInStatus(
        instance, optInStatusProvider.get());
    return instance;
  }

  /**
   * Sets the cached bus and issues manager.
   */
  private DeviceHelp injectDeviceHelp(DeviceHelp instance) {
    DeviceHelp_MembersInjector.injectDiagnosticsBus(instance, diagnosticsBusProvider.get());
    DeviceHelp_MembersInjector.injectDeviceHelpManager(
        instance, deviceHelpIssuesManagerProvider.get());
    return instance;
  }

  /**
   * Sets the cached bus.
   */
  private DeviceHelpAbstractEvent injectDeviceHelpAbstractEvent(
      DeviceHelpAbstractEvent instance) {
    DeviceHelpAbstractEvent_MembersInjector.injectDiagnosticsBus(
        instance, diagnosticsBusProvider.get());
    return instance;
  }

  /**
   * Sets context and an airplane listener built for this call.
   */
  private DeviceHelpAirplaneExecutor injectDeviceHelpAirplaneExecutor(
      DeviceHelpAirplaneExecutor instance) {
    DeviceHelpAirplaneExecutor_MembersInjector.injectContext(
        instance, provideApplicationContextProvider.get());
    DeviceHelpAirplaneExecutor_MembersInjector.injectAirplaneModeListener(
        instance, getAirplaneModeListener());
    return instance;
  }

  /**
   * Sets only the context.
   */
  private DeviceHelpApnExecutor injectDeviceHelpApnExecutor(DeviceHelpApnExecutor instance) {
    DeviceHelpApnExecutor_MembersInjector.injectContext(
        instance, provideApplicationContextProvider.get());
    return instance;
  }

  /**
   * Sets only the context.
   */
  private DeviceHelpClearCacheExecutor injectDeviceHelpClearCacheExecutor(
      DeviceHelpClearCacheExecutor instance) {
    DeviceHelpClearCacheExecutor_MembersInjector.injectContext(
        instance, provideApplicationContextProvider.get());
    return instance;
  }

  /**
   * Sets context, common network utils built for this call, and cached telephony.
   */
  private DeviceHelpDataRoamingExecutor injectDeviceHelpDataRoamingExecutor(
      DeviceHelpDataRoamingExecutor instance) {
    DeviceHelpDataRoamingExecutor_MembersInjector.injectContext(
        instance, provideApplicationContextProvider.get());
    DeviceHelpDataRoamingExecutor_MembersInjector.injectCommonNetworkUtils(
        instance, getCommonNetworkUtils());
    DeviceHelpDataRoamingExecutor_MembersInjector.injectSharedTelephonyManager(
        instance, sharedTelephonyManagerProvider.get());
    return instance;
  }

  /**
   * Each executor manager gets its own wifi executor and fix mapper.
   */
  private DeviceHelpExecutorManager injectDeviceHelpExecutorManager(
      DeviceHelpExecutorManager instance) {
    DeviceHelpExecutorManager_MembersInjector.injectDeviceHelpWifiExecutor(
        instance, getDeviceHelpWifiExecutor());
    DeviceHelpExecutorManager_MembersInjector.injectDeviceHelpFixMapper(
        instance, getDeviceHelpFixMapper());
    return instance;
  }

  /**
   * Sets only the context.
   */
  private DeviceHelpFixMapper injectDeviceHelpFixMapper(DeviceHelpFixMapper instance) {
    DeviceHelpFixMapper_MembersInjector.injectContext(
        instance, provideApplicationContextProvider.get());
    return instance;
  }

  /**
   * getDeviceHelpExecutorManager builds its own fix mapper and getDeviceHelpFixMapper builds
   * another, so the manager and its executor manager hold different mappers.
   */
  private DeviceHelpIssuesManager injectDeviceHelpIssuesManager(
      DeviceHelpIssuesManager instance) {
    DeviceHelpIssuesManager_MembersInjector.injectDeviceHelpExecutorManager(
        instance, getDeviceHelpExecutorManager());
    DeviceHelpIssuesManager_MembersInjector.injectDeviceHelpIssueMapper(
        instance, getDeviceHelpFixMapper());
    DeviceHelpIssuesManager_MembersInjector.injectContext(
        instance, provideApplicationContextProvider.get());
    return instance;
  }

  /**
   * Sets cached telephony and context.
   */
  private DeviceHelpMobileDataExecutor injectDeviceHelpMobileDataExecutor(
      DeviceHelpMobileDataExecutor instance) {
    DeviceHelpMobileDataExecutor_MembersInjector.injectSharedTelephonyManager(
        instance, sharedTelephonyManagerProvider.get());
    DeviceHelpMobileDataExecutor_MembersInjector.injectContext(
        instance, provideApplicationContextProvider.get());
    return instance;
  }

  /**
   * Sets only the context.
   */
  private DeviceHelpWifiExecutor injectDeviceHelpWifiExecutor(DeviceHelpWifiExecutor instance) {
    DeviceHelpWifiExecutor_MembersInjector.injectContext(
        instance, provideApplicationContextProvider.get());
    return instance;
  }

  /**
   * Sets diagnostic preferences and context.
   */
  private DeviceInfo injectDeviceInfo(DeviceInfo instance) {
    DeviceInfo_MembersInjector.injectDiagnosticPreferences(
        instance, diagnosticPreferencesProvider.get());
    DeviceInfo_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    return instance;
  }

  /**
   * The reporter, its operation and the operation's device info are all built here, three objects
   * per job service.
   */
  private DevicePowerCycleReportJobService injectDevicePowerCycleReportJobService(
      DevicePowerCycleReportJobService instance) {
    DevicePowerCycleReportJobService_MembersInjector.injectDevicePowerCycleReporter(
        instance, getDevicePowerCycleReporter());
    return instance;
  }

  /**
   * Sets an operation built for this call and the context.
   */
  private DevicePowerCycleReporter injectDevicePowerCycleReporter(
      DevicePowerCycleReporter instance) {
    DevicePowerCycleReporter_MembersInjector.injectPowerCycleOperation(
        instance, getPowerCycleOperation());
    DevicePowerCycleReporter_MembersInjector.injectContext(
        instance, provideApplicationContextProvider.get());
    return instance;
  }

  /**
   * Sets only the context.
   */
  private DiagnosticAgreementAndroidMPlusEventSource injectDiagnosticAgreementAndroidMPlusEventSource(
      DiagnosticAgreementAndroidMPlusEventSource instance) {
    DiagnosticAgreementAndroidMPlusEventSource_MembersInjector.injectContext(
        instance, provideApplicationContextProvider.get());
    return instance;
  }

  /**
   * Sets opt-in status, bus and context.
   */
  private DiagnosticAgreementEventSource injectDiagnosticAgreementEventSource(
      DiagnosticAgreementEventSource instance) {
    DiagnosticAgreementEventSource_MembersInjector.injectOptInStatus(
        instance, optInStatusProvider.get());
    DiagnosticAgreementEventSource_MembersInjector.injectDiagnosticsBus(
        instance, diagnosticsBusProvider.get());
    DiagnosticAgreementEventSource_MembersInjector.injectContext(
        instance, provideApplicationContextProvider.get());
    return instance;
  }

  /**
   * Sets the cached core and a service helper built for this call.
   */
  private DiagnosticJobIntentService injectDiagnosticJobIntentService(
      DiagnosticJobIntentService instance) {
    DiagnosticJobIntentService_MembersInjector.injectDiagnosticsCore(
        instance, diagnosticsCoreProvider.get());
    DiagnosticJobIntentService_MembersInjector.injectDiagnosticServiceHelper(
        instance, getDiagnosticServiceHelper());
    return instance;
  }

  /**
   * Sets context and Utils; the cached preferences object comes from its factory instead.
   */
  private DiagnosticPreferences injectDiagnosticPreferences(DiagnosticPreferences instance) {
    DiagnosticPreferences_MembersInjector.injectContext(
        instance, provideApplicationContextProvider.get());
    DiagnosticPreferences_MembersInjector.injectUtils(instance, utilsProvider.get());
    return instance;
  }

  /**
   * Sets cached tests storage.
   */
  private DiagnosticProgressListenerWrapper injectDiagnosticProgressListenerWrapper(
      DiagnosticProgressListenerWrapper instance) {
    DiagnosticProgressListenerWrapper_MembersInjector.injectDiagnosticsTestsStorage(
        instance, diagnosticsTestsStorageProvider.get());
    return instance;
  }

  /**
   * Sets 22 fields; only the state checker, the job launcher and the intent factory are built per
   * call, the other 19 come from cached providers.
   */
  private DiagnosticSdk injectDiagnosticSdk(DiagnosticSdk instance) {
    DiagnosticSdk_MembersInjector.injectDiagnosticsCore(instance, diagnosticsCoreProvider.get());
    DiagnosticSdk_MembersInjector.injectDiagnosticsTestsStorage(instance, diagnosticsTestsStorageProvider.get());
    // Reading deviceHealthProvider for the first time builds the cached DeviceHealth through its
    // factory at this point.
    DiagnosticSdk_MembersInjector.injectDeviceHealth(instance, deviceHealthProvider.get());
    DiagnosticSdk_MembersInjector.injectComponentsFramework(instance, provideComponentsFrameworkProvider.get());
    DiagnosticSdk_MembersInjector.injectDcfComponent(instance, provideDcfComponentProvider.get());
    DiagnosticSdk_MembersInjector.injectOptInStatus(instance, optInStatusProvider.get());
    DiagnosticSdk_MembersInjector.injectConnectionFactory(instance, connectionFactoryProvider.get());
    DiagnosticSdk_MembersInjector.injectDiagnosticsBus(instance, diagnosticsBusProvider.get());
    // Created directly with new, so each SDK instance injected here gets its own checker.
    DiagnosticSdk_MembersInjector.injectDcfModuleStateChecker(instance, new DcfModuleStateChecker());
    DiagnosticSdk_MembersInjector.injectDiagnosticPreferences(instance, diagnosticPreferencesProvider.get());
    DiagnosticSdk_MembersInjector.injectDevLog(instance, devLogProvider.get());
    DiagnosticSdk_MembersInjector.injectBackgroundLocationManager(instance, backgroundLocationManagerProvider.get());
    DiagnosticSdk_MembersInjector.injectStartService(instance, startServiceProvider.get());
    DiagnosticSdk_MembersInjector.injectDeviceHelp(instance, deviceHelpProvider.get());
    DiagnosticSdk_MembersInjector.injectJobIntentServiceLauncher(instance, getJobIntentServiceLauncher());
    DiagnosticSdk_MembersInjector.injectIntentFactory(instance, getIntentFactory());
    DiagnosticSdk_MembersInjector.injectIssueAssistHelper(instance, issueAssistHelperProvider.get());
    DiagnosticSdk_MembersInjector.injectMasterReceiver(instance, masterReceiverProvider.get());
    DiagnosticSdk_MembersInjector.injectPermissionUtil(instance, permissionUtilProvider.get());
    DiagnosticSdk_MembersInjector.injectScheduleCallBackParser(instance, scheduleCallBackParserProvider.get());
    DiagnosticSdk_MembersInjector.injectDisposableManager(instance, disposableManagerProvider.get());
    DiagnosticSdk_MembersInjector.injectGsonUtils(instance, gsonUtilsProvider.get());
    return instance;
  }

  /**
   * Sets the cached bus.
   */
  private DiagnosticSdkStateEvent injectDiagnosticSdkStateEvent(
      DiagnosticSdkStateEvent instance) {
    DiagnosticSdkStateEvent_MembersInjector.injectDiagnosticsBus(instance, diagnosticsBusProvider.get());
    return instance;
  }

  /**
   * Sets the cached core and a service helper built for this call.
   */
  private DiagnosticService injectDiagnosticService(DiagnosticService instance) {
    DiagnosticService_MembersInjector.injectDiagnosticsCore(instance, diagnosticsCoreProvider.get());
    DiagnosticService_MembersInjector.injectDiagnosticServiceHelper(instance, getDiagnosticServiceHelper());
    return instance;
  }

  /**
   * Sets the cached core, a feature built for this call, and the context.
   */
  private DiagnosticServiceHelper injectDiagnosticServiceHelper(
      DiagnosticServiceHelper instance) {
    DiagnosticServiceHelper_MembersInjector.injectDiagnosticsCore(instance, diagnosticsCoreProvider.get());
    DiagnosticServiceHelper_MembersInjector.injectDeviceHealthFeature(instance, getDeviceHealthFeature());
    DiagnosticServiceHelper_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    return instance;
  }

  /**
   * Sets five fields; feature and launcher are built per call.
   */
  private DiagnosticSystemStartupHandler injectDiagnosticSystemStartupHandler(
      DiagnosticSystemStartupHandler instance) {
    DiagnosticSystemStartupHandler_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    DiagnosticSystemStartupHandler_MembersInjector.injectDiagnosticsIntentFactory(instance, diagnosticsIntentFactoryProvider.get());
    DiagnosticSystemStartupHandler_MembersInjector.injectDeviceHealthFeature(instance, getDeviceHealthFeature());
    DiagnosticSystemStartupHandler_MembersInjector.injectJobIntentServiceLauncher(instance, getJobIntentServiceLauncher());
    DiagnosticSystemStartupHandler_MembersInjector.injectStartService(instance, startServiceProvider.get());
    return instance;
  }

  /**
   * Sets the cached core, a tracker built for this call, and core preferences.
   */
  private DiagnosticTimeSetHandler injectDiagnosticTimeSetHandler(
      DiagnosticTimeSetHandler instance) {
    DiagnosticTimeSetHandler_MembersInjector.injectDiagnosticsCore(instance, diagnosticsCoreProvider.get());
    DiagnosticTimeSetHandler_MembersInjector.injectBluetoothTracker(instance, getBluetoothTracker());
    DiagnosticTimeSetHandler_MembersInjector.injectCorePreferences(instance, corePreferencesProvider.get());
    return instance;
  }

  /**
   * Sets cached tests storage and Utils.
   */
  private Diagnostics injectDiagnostics(Diagnostics instance) {
    Diagnostics_MembersInjector.injectDiagnosticsTestsStorage(instance, diagnosticsTestsStorageProvider.get());
    Diagnostics_MembersInjector.injectUtils(instance, utilsProvider.get());
    return instance;
  }

  /**
   * Sets the same eleven inputs the core factory takes, but bluetooth tracker, launcher and
   * notifier come from get helpers rather than the unwrapped provider fields.
   */
  private DiagnosticsCore injectDiagnosticsCore(DiagnosticsCore instance) {
    DiagnosticsCore_MembersInjector.injectDiagnosticManager(instance, diagnosticsManagerProvider.get());
    DiagnosticsCore_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    DiagnosticsCore_MembersInjector.injectAppTracker(instance, appTrackerProvider.get());
    DiagnosticsCore_MembersInjector.injectDiagnosticsBus(instance, diagnosticsBusProvider.get());
    DiagnosticsCore_MembersInjector.injectDiagnosticsIntentFactory(instance, diagnosticsIntentFactoryProvider.get());
    DiagnosticsCore_MembersInjector.injectCorePreferences(instance, corePreferencesProvider.get());
    DiagnosticsCore_MembersInjector.injectBluetoothTracker(instance, getBluetoothTracker());
    DiagnosticsCore_MembersInjector.injectStartService(instance, startServiceProvider.get());
    DiagnosticsCore_MembersInjector.injectJobIntentServiceLauncher(instance, getJobIntentServiceLauncher());
    DiagnosticsCore_MembersInjector.injectNotifier(instance, getNotifier());
    DiagnosticsCore_MembersInjector.injectDisposableManager(instance, disposableManagerProvider.get());
    return instance;
  }

  /**
   * Sets cached tests storage and a feature built for this call.
   */
  private DiagnosticsFactory injectDiagnosticsFactory(DiagnosticsFactory instance) {
    DiagnosticsFactory_MembersInjector.injectDiagnosticsTestsStorage(instance, diagnosticsTestsStorageProvider.get());
    DiagnosticsFactory_MembersInjector.injectDeviceHealthFeature(instance, getDeviceHealthFeature());
    return instance;
  }

  /**
   * Sets only the context.
   */
  private DiagnosticsIntentFactory injectDiagnosticsIntentFactory(
      DiagnosticsIntentFactory instance) {
    DiagnosticsIntentFactory_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    return instance;
  }

  /**
   * Builds the upload-reports handler chain, four objects, and a SIM handler for each processor
   * factory.
   */
  private DiagnosticsIntentProcessorFactory injectDiagnosticsIntentProcessorFactory(
      DiagnosticsIntentProcessorFactory instance) {
    DiagnosticsIntentProcessorFactory_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    DiagnosticsIntentProcessorFactory_MembersInjector.injectUploadReportsHandler(instance, getUploadReportsHandler());
    DiagnosticsIntentProcessorFactory_MembersInjector.injectSimChangedHandler(instance, getSimChangedHandler());
    return instance;
  }

  /**
   * Sets five fields; only the feature is built per call.
   */
  private DiagnosticsJobService injectDiagnosticsJobService(DiagnosticsJobService instance) {
    DiagnosticsJobService_MembersInjector.injectJobSchedulerManager(instance, jobSchedulerManagerProvider.get());
    DiagnosticsJobService_MembersInjector.injectDiagnosticsCore(instance, diagnosticsCoreProvider.get());
    DiagnosticsJobService_MembersInjector.injectDeviceHealthFeature(instance, getDeviceHealthFeature());
    DiagnosticsJobService_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    DiagnosticsJobService_MembersInjector.injectOptInStatus(instance, optInStatusProvider.get());
    return instance;
  }

  /**
   * Sets the 17 fields in the same order as the factory's arguments; the clock period is created
   * directly here.
   */
  private DiagnosticsManager injectDiagnosticsManager(DiagnosticsManager instance) {
    DiagnosticsManager_MembersInjector.injectPreferences(instance, corePreferencesProvider.get());
    DiagnosticsManager_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    DiagnosticsManager_MembersInjector.injectDiagnosticsTestsStorage(instance, diagnosticsTestsStorageProvider.get());
    DiagnosticsManager_MembersInjector.injectAppTracker(instance, appTrackerProvider.get());
    DiagnosticsManager_MembersInjector.injectDiagnosticsIntentFactory(instance, diagnosticsIntentFactoryProvider.get());
    DiagnosticsManager_MembersInjector.injectOptInStatus(instance, optInStatusProvider.get());
    DiagnosticsManager_MembersInjector.injectTestGroups(instance, testGroupsProvider.get());
    DiagnosticsManager_MembersInjector.injectStartService(instance, startServiceProvider.get());
    DiagnosticsManager_MembersInjector.injectDiagnosticsBus(instance, diagnosticsBusProvider.get());
    DiagnosticsManager_MembersInjector.injectDeviceHealthFeature(instance, getDeviceHealthFeature());
    DiagnosticsManager_MembersInjector.injectSystemClockPeriod(instance, new SystemClockPeriod());
    DiagnosticsManager_MembersInjector.injectJobSchedulerManager(instance, jobSchedulerManagerProvider.get());
    DiagnosticsManager_MembersInjector.injectJobIDUtil(instance, jobIDUtilProvider.get());
    DiagnosticsManager_MembersInjector.injectJobIntentServiceLauncher(instance, getJobIntentServiceLauncher());
    DiagnosticsManager_MembersInjector.injectUtils(instance, utilsProvider.get());
    DiagnosticsManager_MembersInjector.injectDisposableManager(instance, disposableManagerProvider.get());
    DiagnosticsManager_MembersInjector.injectReportsConfigurationManager(instance, reportsConfigurationManagerProvider.get());
    return instance;
  }

  /**
   * Sets six fields; report storage and launcher are built per call.
   */
  private DiagnosticsProcessor injectDiagnosticsProcessor(DiagnosticsProcessor instance) {
    DiagnosticsProcessor_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    DiagnosticsProcessor_MembersInjector.injectStartService(instance, startServiceProvider.get());
    DiagnosticsProcessor_MembersInjector.injectReportStorage(instance, getReportStorage());
    DiagnosticsProcessor_MembersInjector.injectDiagnosticsIntentFactory(instance, diagnosticsIntentFactoryProvider.get());
    DiagnosticsProcessor_MembersInjector.injectJobIntentServiceLauncher(instance, getJobIntentServiceLauncher());
    DiagnosticsProcessor_MembersInjector.injectReportsConfigurationManager(instance, reportsConfigurationManagerProvider.get());
    return instance;
  }

  /**
   * Sets cached tests storage.
   */
  private DiagnosticsTestsRepository injectDiagnosticsTestsRepository(
      DiagnosticsTestsRepository instance) {
    DiagnosticsTestsRepository_MembersInjector.injectDiagnosticsTestsStorage(instance, diagnosticsTestsStorageProvider.get());
    return instance;
  }

  /**
   * Sets only the context.
   */
  private DiagnosticsTestsStorage injectDiagnosticsTestsStorage(
      DiagnosticsTestsStorage instance) {
    DiagnosticsTestsStorage_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    return instance;
  }

  /**
   * Creates a new data-metrics utils object per injection.
   */
  private DownlinkCarrierInfoConverter injectDownlinkCarrierInfoConverter(
      DownlinkCarrierInfoConverter instance) {
    DownlinkCarrierInfoConverter_MembersInjector.injectDataMetricsUtils(instance, new DataMetricsUtils());
    return instance;
  }

  /**
   * Creates a new extractor utils object per injection.
   */
  private DownlinkCarrierInfoExtractor injectDownlinkCarrierInfoExtractor(
      DownlinkCarrierInfoExtractor instance) {
    DownlinkCarrierInfoExtractor_MembersInjector.injectEchoLocateLteExtractorUtils(instance, new EchoLocateLteExtractorUtils());
    return instance;
  }

  /**
   * Creates a new extractor utils object per injection.
   */
  private DownlinkRFConfigurationExtractor injectDownlinkRFConfigurationExtractor(
      DownlinkRFConfigurationExtractor instance) {
    DownlinkRFConfigurationExtractor_MembersInjector.injectEchoLocateLteExtractorUtils(instance, new EchoLocateLteExtractorUtils());
    return instance;
  }

  /**
   * Creates a new data-metrics utils object per injection.
   */
  private DownlinkRfConfigurationConverter injectDownlinkRfConfigurationConverter(
      DownlinkRfConfigurationConverter instance) {
    DownlinkRfConfigurationConverter_MembersInjector.injectDataMetricsUtils(instance, new DataMetricsUtils());
    return instance;
  }

  /**
   * Creates a new database-utils object and sets the cached alarm and telephony managers.
   */
  private EchoLocateUtils injectEchoLocateUtils(EchoLocateUtils instance) {
    EchoLocateUtils_MembersInjector.injectHsReportDatabaseUtils(
        instance, new HsReportDatabaseUtils());
    EchoLocateUtils_MembersInjector.injectAlarmManagerInstance(
        instance, alarmManagerInstanceProvider.get());
    EchoLocateUtils_MembersInjector.injectSharedTelephonyManager(
        instance, sharedTelephonyManagerProvider.get());
    return instance;
  }

  /**
   * Sets only the context.
   */
  private GetConfigurationOperation injectGetConfigurationOperation(
      GetConfigurationOperation instance) {
    GetConfigurationOperation_MembersInjector.injectContext(
        instance, provideApplicationContextProvider.get());
    return instance;
  }

  /**
   * Sets cached diagnostic preferences.
   */
  private EcholocateAppConfigurationReceiver injectEcholocateAppConfigurationReceiver(
      EcholocateAppConfigurationReceiver instance) {
    EcholocateAppConfigurationReceiver_MembersInjector.injectDiagnosticPreferences(
        instance, diagnosticPreferencesProvider.get());
    return instance;
  }

  /**
   * Sets context, gson utils and diagnostic preferences.
   */
  private EchoAppConfigurationProvider injectEchoAppConfigurationProvider(
      EchoAppConfigurationProvider instance) {
    EchoAppConfigurationProvider_MembersInjector.injectContext(
        instance, provideApplicationContextProvider.get());
    EchoAppConfigurationProvider_MembersInjector.injectGsonUtils(
        instance, gsonUtilsProvider.get());
    EchoAppConfigurationProvider_MembersInjector.injectDiagnosticPreferences(
        instance, diagnosticPreferencesProvider.get());
    return instance;
  }

  /**
   * Repeats the four base module fields, then six 5G-module fields; diagnostic preferences is set
   * twice, both times to the same cached object.
   */
  private EchoLocateNr5gModule injectEchoLocateNr5gModule(EchoLocateNr5gModule instance) {
    EchoLocateModule_MembersInjector.injectConfigurationStorage(
        instance, getConfigurationStorage());
    EchoLocateModule_MembersInjector.injectSharedLocationManager(
        instance, sharedLocationManagerProvider.get());
    EchoLocateModule_MembersInjector.injectDiagnosticPreferences(
        instance, diagnosticPreferencesProvider.get());
    EchoLocateModule_MembersInjector.injectGsonUtils(instance, gsonUtilsProvider.get());
    EchoLocateNr5gModule_MembersInjector.injectSoftwareVersionUtil(
        instance, softwareVersionUtilProvider.get());
    EchoLocateNr5gModule_MembersInjector.injectAllApplicationsHandler(
        instance, getAllApplicationsHandler());
    EchoLocateNr5gModule_MembersInjector.injectDiagnosticPreferences(
        instance, diagnosticPreferencesProvider.get());
    EchoLocateNr5gModule_MembersInjector.injectEchoLocateUtils(instance, getEchoLocateUtils());
    EchoLocateNr5gModule_MembersInjector.injectCommonNetworkUtils(
        instance, getCommonNetworkUtils());
    EchoLocateNr5gModule_MembersInjector.injectLocationUpdateHandler(
        instance, locationUpdateHandlerProvider.get());
    return instance;
  }

  /**
   * Sets context, alarm manager and diagnostic preferences.
   */
  private EchoLocateNr5gApplicationLauncher injectEchoLocateNr5gApplicationLauncher(
      EchoLocateNr5gApplicationLauncher instance) {
    EchoLocateNr5gApplicationLauncher_MembersInjector.injectContext(
        instance, provideApplicationContextProvider.get());
    EchoLocateNr5gApplicationLauncher_MembersInjector.injectAlarmManagerInstance(
        instance, alarmManagerInstanceProvider.get());
    EchoLocateNr5gApplicationLauncher_MembersInjector.injectDiagnosticPreferences(
        instance, diagnosticPreferencesProvider.get());
    return instance;
  }

  /**
   * Sets only the four base module fields; the subclass helpers copy these four lines instead of
   * calling this method.
   */
  private EchoLocateModule injectEchoLocateModule(EchoLocateModule instance) {
    EchoLocateModule_MembersInjector.injectConfigurationStorage(
        instance, getConfigurationStorage());
    EchoLocateModule_MembersInjector.injectSharedLocationManager(
        instance, sharedLocationManagerProvider.get());
    EchoLocateModule_MembersInjector.injectDiagnosticPreferences(
        instance, diagnosticPreferencesProvider.get());
    EchoLocateModule_MembersInjector.injectGsonUtils(instance, gsonUtilsProvider.get());
    return instance;
  }

  /**
   * Sets the four base sender fields, then the subclass fields; the context goes into two fields
   * through two injectors, the same cached object both times.
   */
  private HsReportSender injectHsReportSender(HsReportSender instance) {
    ReportSender_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    ReportSender_MembersInjector.injectConnectionFactory(instance, connectionFactoryProvider.get());
    ReportSender_MembersInjector.injectOptInStatus(instance, optInStatusProvider.get());
    ReportSender_MembersInjector.injectDeviceInfo(instance, getDeviceInfo());
    HsReportSender_MembersInjector.injectHsReportDatabaseUtils(
        instance, new HsReportDatabaseUtils());
    HsReportSender_MembersInjector.injectMContext(instance, provideApplicationContextProvider.get());
    HsReportSender_MembersInjector.injectGsonUtils(instance, gsonUtilsProvider.get());
    HsReportSender_MembersInjector.injectDiagnosticsBus(instance, diagnosticsBusProvider.get());
    HsReportSender_MembersInjector.injectDisposableManager(instance, disposableManagerProvider.get());
    return instance;
  }

  /**
   * Sets the base device info field, then six subclass fields, three of them created with new per
   * injection.
   */
  private HsReportBuilder injectHsReportBuilder(HsReportBuilder instance) {
    ReportBuilder_MembersInjector.injectDeviceInfo(instance, getDeviceInfo());
    HsReportBuilder_MembersInjector.injectHsReportUtils(instance, new HsReportUtils());
    HsReportBuilder_MembersInjector.injectSharedTelephonyManager(
        instance, sharedTelephonyManagerProvider.get());
    HsReportBuilder_MembersInjector.injectHsReportDatabaseUtils(
        instance, new HsReportDatabaseUtils());
    HsReportBuilder_MembersInjector.injectSoftwareVersionUtil(
        instance, softwareVersionUtilProvider.get());
    HsReportBuilder_MembersInjector.injectEchoLocateLteExtractorUtils(
        instance, new EchoLocateLteExtractorUtils());
    HsReportBuilder_MembersInjector.injectReportsManager(
        instance, reportsConfigurationManagerProvider.get());
    return instance;
  }

  /**
   * Creates a new database-utils object per injection.
   */
  private HsReportModule injectHsReportModule(HsReportModule instance) {
    HsReportModule_MembersInjector.injectHsReportDatabaseUtils(
        instance, new HsReportDatabaseUtils());
    return instance;
  }

  /**
   * Sets six fields; network utils and cells monitor are built per call.
   */
  private EnvironmentDataCollector injectEnvironmentDataCollector(
      EnvironmentDataCollector instance) {
    EnvironmentDataCollector_MembersInjector.injectContext(
        instance, provideApplicationContextProvider.get());
    EnvironmentDataCollector_MembersInjector.injectLocationManager(
        instance, sharedLocationManagerProvider.get());
    EnvironmentDataCollector_MembersInjector.injectSharedTelephonyManager(
        instance, sharedTelephonyManagerProvider.get());
    EnvironmentDataCollector_MembersInjector.injectCommonNetworkUtils(
        instance, getCommonNetworkUtils());
    EnvironmentDataCollector_MembersInjector.injectCellsMonitor(instance, getCellsMonitor2());
    EnvironmentDataCollector_MembersInjector.injectSoftwareVersionUtil(
        instance, softwareVersionUtilProvider.get());
    return instance;
  }

  /**
   * Sets cached gson utils.
   */
  private EnvironmentPersister injectEnvironmentPersister(EnvironmentPersister instance) {
    EnvironmentPersister_MembersInjector.injectGsonUtils(instance, gsonUtilsProvider.get());
    return instance;
  }

  /**
   * Sets five fields; cells monitor and network utils are built per call.
   */
  private EnvironmentMonitor injectEnvironmentMonitor(EnvironmentMonitor instance) {
    EnvironmentMonitor_MembersInjector.injectContext(
        instance, provideApplicationContextProvider.get());
    EnvironmentMonitor_MembersInjector.injectCellsMonitor(instance, getCellsMonitor());
    EnvironmentMonitor_MembersInjector.injectSharedTelephonyManager(
        instance, sharedTelephonyManagerProvider.get());
    EnvironmentMonitor_MembersInjector.injectLocationManager(
        instance, sharedLocationManagerProvider.get());
    EnvironmentMonitor_MembersInjector.injectCommonNetworkUtils(instance, getCommonNetworkUtils());
    return instance;
  }

  /**
   * Sets cached gson utils.
   */
  private EnvironmentPersister3 injectEnvironmentPersister3(EnvironmentPersister3 instance) {
    EnvironmentPersister3_MembersInjector.injectGsonUtils(instance, gsonUtilsProvider.get());
    return instance;
  }

  /**
   * Sets the context through the shared base-stack injector.
   */
  private EmptyStack injectEmptyStack(EmptyStack instance) {
    AbstractBaseStack_MembersInjector.injectContext(
        instance, provideApplicationContextProvider.get());
    return instance;
  }

  /**
   * Sets alarm manager and context.
   */
  private EchoLocateCallEndedThresholdLauncher injectEchoLocateCallEndedThresholdLauncher(
      EchoLocateCallEndedThresholdLauncher instance) {
    EchoLocateCallEndedThresholdLauncher_MembersInjector.injectAlarmManagerInstance(
        instance, alarmManagerInstanceProvider.get());
    EchoLocateCallEndedThresholdLauncher_MembersInjector.injectContext(
        instance, provideApplicationContextProvider.get());
    return instance;
  }

  /**
   * Four base module fields, then the utilities object built per call and the cached location
   * update handler.
   */
  private EchoLocateVoiceModule injectEchoLocateVoiceModule(EchoLocateVoiceModule instance) {
    EchoLocateModule_MembersInjector.injectConfigurationStorage(
        instance, getConfigurationStorage());
    EchoLocateModule_MembersInjector.injectSharedLocationManager(
        instance, sharedLocationManagerProvider.get());
    EchoLocateModule_MembersInjector.injectDiagnosticPreferences(
        instance, diagnosticPreferencesProvider.get());
    EchoLocateModule_MembersInjector.injectGsonUtils(instance, gsonUtilsProvider.get());
    EchoLocateVoiceModule_MembersInjector.injectEchoLocateUtils(instance, getEchoLocateUtils());
    EchoLocateVoiceModule_MembersInjector.injectLocationUpdateHandler(
        instance, locationUpdateHandlerProvider.get());
    return instance;
  }

  /**
   * Location manager and diagnostic preferences are each set twice, through the base and subclass
   * injectors, to the same cached objects.
   */
  private EchoLocateLteModule injectEchoLocateLteModule(EchoLocateLteModule instance) {
    EchoLocateModule_MembersInjector.injectConfigurationStorage(
        instance, getConfigurationStorage());
    EchoLocateModule_MembersInjector.injectSharedLocationManager(
        instance, sharedLocationManagerProvider.get());
    EchoLocateModule_MembersInjector.injectDiagnosticPreferences(
        instance, diagnosticPreferencesProvider.get());
    EchoLocateModule_MembersInjector.injectGsonUtils(instance, gsonUtilsProvider.get());
    EchoLocateLteModule_MembersInjector.injectCommonNetworkUtils(
        instance, getCommonNetworkUtils());
    EchoLocateLteModule_MembersInjector.injectSharedLocationManager(
        instance, sharedLocationManagerProvider.get());
    EchoLocateLteModule_MembersInjector.injectEchoLocateUtils(instance, getEchoLocateUtils());
    EchoLocateLteModule_MembersInjector.injectDiagnosticPreferences(
        instance, diagnosticPreferencesProvider.get());
    return instance;
  }

  /**
   * Four base module fields, then five scan-module fields; the launcher and utilities object are
   * built per call.
   */
  private EchoLocateScanModule injectEchoLocateScanModule(EchoLocateScanModule instance) {
    EchoLocateModule_MembersInjector.injectConfigurationStorage(
        instance, getConfigurationStorage());
    EchoLocateModule_MembersInjector.injectSharedLocationManager(
        instance, sharedLocationManagerProvider.get());
    EchoLocateModule_MembersInjector.injectDiagnosticPreferences(
        instance, diagnosticPreferencesProvider.get());
    EchoLocateModule_MembersInjector.injectGsonUtils(instance, gsonUtilsProvider.get());
    EchoLocateScanModule_MembersInjector.injectAlarmManagerInstance(
        instance, alarmManagerInstanceProvider.get());
    EchoLocateScanModule_MembersInjector.injectUtils(instance, utilsProvider.get());
    EchoLocateScanModule_MembersInjector.injectLocationUpdateHandler(
        instance, locationUpdateHandlerProvider.get());
    EchoLocateScanModule_MembersInjector.injectEchoLocateWifiScanLauncher(
        instance, getEchoLocateWifiScanLauncher());
    EchoLocateScanModule_MembersInjector.injectEchoLocateUtils(instance, getEchoLocateUtils());
    return instance;
  }

  /**
   * Sets context, alarm manager and diagnostic preferences.
   */
  private EchoLocateDataMetricsApplicationLauncher injectEchoLocateDataMetricsApplicationLauncher(
      EchoLocateDataMetricsApplicationLauncher instance) {
    EchoLocateDataMetricsApplicationLauncher_MembersInjector.injectContext(
        instance, provideApplicationContextProvider.get());
    EchoLocateDataMetricsApplicationLauncher_MembersInjector.injectAlarmManagerInstance(
        instance, alarmManagerInstanceProvider.get());
    EchoLocateDataMetricsApplicationLauncher_MembersInjector.injectDiagnosticPreferences(
        instance, diagnosticPreferencesProvider.get());
    return instance;
  }

  /**
   * Sets the same five base intent-handler fields that the cell-info helper sets before its own.
   */
  private EchoLocateIntentHandler injectEchoLocateIntentHandler(
      EchoLocateIntentHandler instance) {
    EchoLocateIntentHandler_MembersInjector.injectContext(
        instance, provideApplicationContextProvider.get());
    EchoLocateIntentHandler_MembersInjector.injectSharedLocationManager(
        instance, sharedLocationManagerProvider.get());
    EchoLocateIntentHandler_MembersInjector.injectEchoLocateUtils(
        instance, getEchoLocateUtils());
    EchoLocateIntentHandler_MembersInjector.injectAlarmManagerInstance(
        instance, alarmManagerInstanceProvider.get());
    EchoLocateIntentHandler_MembersInjector.injectNetworkUtils(
        instance, networkUtilsProvider.get());
    return instance;
  }

  /**
   * Sets context and diagnostic preferences.
   */
  private EchoLocateWifiScanLauncher injectEchoLocateWifiScanLauncher(
      EchoLocateWifiScanLauncher instance) {
    EchoLocateWifiScanLauncher_MembersInjector.injectContext(
        instance, provideApplicationContextProvider.get());
    EchoLocateWifiScanLauncher_MembersInjector.injectDiagnosticPreferences(
        instance, diagnosticPreferencesProvider.get());
    return instance;
  }

  /**
   * Sets five fields; only the database-flushed reporter is built per call.
   */
  private Framework injectFramework(Framework instance) {
    Framework_MembersInjector.injectDiagnosticsBus(instance, diagnosticsBusProvider.get());
    Framework_MembersInjector.injectJobSchedulerManager(
        instance, jobSchedulerManagerProvider.get());
    Framework_MembersInjector.injectDatabaseFlushedReporter(
        instance, getDatabaseFlushedReporter());
    Framework_MembersInjector.injectDisposableManager(instance, disposableManagerProvider.get());
    Framework_MembersInjector.injectDiagnosticPreferences(
        instance, diagnosticPreferencesProvider.get());
    return instance;
  }

  /**
   * Sets context and bus.
   */
  private EchoLocateEventSource injectEchoLocateEventSource(EchoLocateEventSource instance) {
    EchoLocateEventSource_MembersInjector.injectContext(
        instance, provideApplicationContextProvider.get());
    EchoLocateEventSource_MembersInjector.injectDiagnosticsBus(
        instance, diagnosticsBusProvider.get());
    return instance;
  }

  /**
   * Sets only the context; the cached FileUtils comes from its factory.
   */
  private FileUtils injectFileUtils(FileUtils instance) {
    FileUtils_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    return instance;
  }

  /**
   * Gets its own report sender, which carries its own device info.
   */
  private IQToggleJobIntentService injectIQToggleJobIntentService(
      IQToggleJobIntentService instance) {
    IQToggleJobIntentService_MembersInjector.injectIqToggleReportSender(
        instance, getIQToggleReportSender());
    return instance;
  }

  /**
   * Sets four fields; device info is built per call.
   */
  private IQToggleReportSender injectIQToggleReportSender(IQToggleReportSender instance) {
    IQToggleReportSender_MembersInjector.injectGsonUtils(instance, gsonUtilsProvider.get());
    IQToggleReportSender_MembersInjector.injectContext(
        instance, provideApplicationContextProvider.get());
    IQToggleReportSender_MembersInjector.injectConnectionFactory(
        instance, connectionFactoryProvider.get());
    IQToggleReportSender_MembersInjector.injectDeviceInfo(instance, getDeviceInfo());
    return instance;
  }

  /**
   * Sets only the context.
   */
  private InitializeHandler injectInitializeHandler(InitializeHandler instance) {
    InitializeHandler_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    return instance;
  }

  /**
   * Sets only the context.
   */
  private InstalledApplicationStorage injectInstalledApplicationStorage(
      InstalledApplicationStorage instance) {
    InstalledApplicationStorage_MembersInjector.injectContext(
        instance, provideApplicationContextProvider.get());
    return instance;
  }

  /**
   * Sets only the context.
   */
  private IntentFactory injectIntentFactory(IntentFactory instance) {
    IntentFactory_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    return instance;
  }

  /**
   * Sets context and an initialize handler built for this call.
   */
  private IntentProcessorFactory injectIntentProcessorFactory(IntentProcessorFactory instance) {
    IntentProcessorFactory_MembersInjector.injectContext(
        instance, provideApplicationContextProvider.get());
    IntentProcessorFactory_MembersInjector.injectInitializeHandler(
        instance, getInitializeHandler());
    return instance;
  }

  /**
   * Sets cached diagnostic preferences.
   */
  private IntervalConfiguration injectIntervalConfiguration(IntervalConfiguration instance) {
    IntervalConfiguration_MembersInjector.injectDiagnosticPreferences(
        instance, diagnosticPreferencesProvider.get());
    return instance;
  }

  /**
   * Sets cached opt-in status and diagnostic preferences.
   */
  private IssueAssistFeature injectIssueAssistFeature(IssueAssistFeature instance) {
    IssueAssistFeature_MembersInjector.injectOptInStatus(instance, optInStatusProvider.get());
    IssueAssistFeature_MembersInjector.injectDiagnosticPreferences(
        instance, diagnosticPreferencesProvider.get());
    return instance;
  }

  /**
   * The initialization handler is created directly with new, while the cached helper's factory
   * receives an initialization handler factory.
   */
  private IssueAssistHelper injectIssueAssistHelper(IssueAssistHelper instance) {
    IssueAssistHelper_MembersInjector.injectInitializationHandler(
        instance, new InitializationHandler());
    IssueAssistHelper_MembersInjector.injectContext(
        instance, provideApplicationContextProvider.get());
    IssueAssistHelper_MembersInjector.injectDiagnosticsBus(
        instance, diagnosticsBusProvider.get());
    IssueAssistHelper_MembersInjector.injectJobIntentServiceLauncher(
        instance, getJobIntentServiceLauncher());
    IssueAssistHelper_MembersInjector.injectIntentFactory(instance, getIntentFactory());
    IssueAssistHelper_MembersInjector.injectDiagnosticPreferences(
        instance, diagnosticPreferencesProvider.get());
    return instance;
  }

  /**
   * Sets diagnostic preferences and the cached data sync manager, the only reader of that
   * provider.
   */
  private IssueAssistJobReportsService injectIssueAssistJobReportsService(
      IssueAssistJobReportsService instance) {
    IssueAssistJobReportsService_MembersInjector.injectDiagnosticPreferences(
        instance, diagnosticPreferencesProvider.get());
    IssueAssistJobReportsService_MembersInjector.injectDataSyncManager(
        instance, dataSyncManagerProvider.get());
    return instance;
  }

  /**
   * Sets four cached values.
   */
  private IssueAssistReportBuilder injectIssueAssistReportBuilder(
      IssueAssistReportBuilder instance) {
    IssueAssistReportBuilder_MembersInjector.injectContext(
        instance, provideApplicationContextProvider.get());
    IssueAssistReportBuilder_MembersInjector.injectSharedTelephonyManager(
        instance, sharedTelephonyManagerProvider.get());
    IssueAssistReportBuilder_MembersInjector.injectSoftwareVersionUtil(
        instance, softwareVersionUtilProvider.get());
    IssueAssistReportBuilder_MembersInjector.injectReportsConfigurationManager(
        instance, reportsConfigurationManagerProvider.get());
    return instance;
  }

  /**
   * Base sender fields first, then subclass fields; context and opt-in status each land in two
   * fields with the same cached objects.
   */
  private IssueAssistReportSender injectIssueAssistReportSender(IssueAssistReportSender instance) {
    ReportSender_MembersInjector.injectContext(
        instance, provideApplicationContextProvider.get());
    ReportSender_MembersInjector.injectConnectionFactory(
        instance, connectionFactoryProvider.get());
    ReportSender_MembersInjector.injectOptInStatus(instance, optInStatusProvider.get());
    ReportSender_MembersInjector.injectDeviceInfo(instance, getDeviceInfo());
    IssueAssistReportSender_MembersInjector.injectContext(
        instance, provideApplicationContextProvider.get());
    IssueAssistReportSender_MembersInjector.injectOptInStatus(
        instance, optInStatusProvider.get());
    IssueAssistReportSender_MembersInjector.injectSharedTelephonyManager(
        instance, sharedTelephonyManagerProvider.get());
    IssueAssistReportSender_MembersInjector.injectGsonUtils(
        instance, gsonUtilsProvider.get());
    return instance;
  }

  /**
   * Sets the cached helper and diagnostic preferences.
   */
  private IssueAssistService injectIssueAssistService(IssueAssistService instance) {
    IssueAssistService_MembersInjector.injectIssueAssistHelper(
        instance, issueAssistHelperProvider.get());
    IssueAssistService_MembersInjector.injectDiagnosticPreferences(
        instance, diagnosticPreferencesProvider.get());
    return instance;
  }

  /**
   * Sets cached gson utils.
   */
  private IssueReportGenerator injectIssueReportGenerator(IssueReportGenerator instance) {
    IssueReportGenerator_MembersInjector.injectGsonUtils(instance, gsonUtilsProvider.get());
    return instance;
  }

  /**
   * Sets four cached values.
   */
  private IssueReportStorage injectIssueReportStorage(IssueReportStorage instance) {
    IssueReportStorage_MembersInjector.injectContext(
        instance, provideApplicationContextProvider.get());
    IssueReportStorage_MembersInjector.injectEncryptionUtils(
        instance, encryptionUtilsProvider.get());
    IssueReportStorage_MembersInjector.injectReportsConfigurationManager(
        instance, reportsConfigurationManagerProvider.get());

    IssueReportStorage_MembersInjector.injectGsonUtils(
          instance, gsonUtilsProvider.get());

    return instance;
  }

  /**
   * Sets a launcher built per call plus the cached helper and preferences.
   */
  private IssueTracker injectIssueTracker(IssueTracker instance) {
    IssueTracker_MembersInjector.injectJobIntentServiceLauncher(
        instance, getJobIntentServiceLauncher());
    IssueTracker_MembersInjector.injectIssueAssistHelper(instance, issueAssistHelperProvider.get());
    IssueTracker_MembersInjector.injectDiagnosticPreferences(
        instance, diagnosticPreferencesProvider.get());
    return instance;
  }

  /**
   * Sets job ID util and context.
   */
  private JobIntentServiceLauncher injectJobIntentServiceLauncher(
      JobIntentServiceLauncher instance) {
    JobIntentServiceLauncher_MembersInjector.injectJobIDUtil(instance, jobIDUtilProvider.get());
    JobIntentServiceLauncher_MembersInjector.injectContext(
        instance, provideApplicationContextProvider.get());
    return instance;
  }

  /**
   * Sets job ID util and context.
   */
  private JobSchedulerManager injectJobSchedulerManager(JobSchedulerManager instance) {
    JobSchedulerManager_MembersInjector.injectJobIDUtil(instance, jobIDUtilProvider.get());
    JobSchedulerManager_MembersInjector.injectContext(
        instance, provideApplicationContextProvider.get());
    return instance;
  }

  /**
   * Gets its own utilities object.
   */
  private LocationConverter injectLocationConverter(LocationConverter instance) {
    LocationConverter_MembersInjector.injectEchoLocateUtils(instance, getEchoLocateUtils());
    return instance;
  }

  /**
   * Creates a new extractor utils object per injection.
   */
  private LocationExtractor injectLocationExtractor(LocationExtractor instance) {
    LocationExtractor_MembersInjector.injectEchoLocateLteExtractorUtils(
        instance, new EchoLocateLteExtractorUtils());
    return instance;
  }

  /**
   * Sets diagnostic preferences and bus.
   */
  private LocationFreshnessDataCollector injectLocationFreshnessDataCollector(
      LocationFreshnessDataCollector instance) {
    LocationFreshnessDataCollector_MembersInjector.injectDiagnosticPreferences(
        instance, diagnosticPreferencesProvider.get());
    LocationFreshnessDataCollector_MembersInjector.injectDiagnosticsBus(
        instance, diagnosticsBusProvider.get());
    return instance;
  }

  /**
   * Monitor, collector and feature are each built per call.
   */
  private LocationFreshnessReportGenerator injectLocationFreshnessReportGenerator(
      LocationFreshnessReportGenerator instance) {
    LocationFreshnessReportGenerator_MembersInjector.injectEnvironmentMonitor(
        instance, getEnvironmentMonitor());
    LocationFreshnessReportGenerator_MembersInjector.injectEnvironmentDataCollector(
        instance, getEnvironmentDataCollector());
    LocationFreshnessReportGenerator_MembersInjector.injectIssueAssistFeature(
        instance, getIssueAssistFeature());
    return instance;
  }

  /**
   * Sets only the context.
   */
  private LocationFreshnessReportStorage injectLocationFreshnessReportStorage(
      LocationFreshnessReportStorage instance) {
    LocationFreshnessReportStorage_MembersInjector.injectContext(
        instance, provideApplicationContextProvider.get());
    return instance;
  }

  /**
   * Sets the cached bus.
   */
  private LocationFreshnessServiceUser injectLocationFreshnessServiceUser(
      LocationFreshnessServiceUser instance) {
    LocationFreshnessServiceUser_MembersInjector.injectDiagnosticsBus(
        instance, diagnosticsBusProvider.get());
    return instance;
  }

  /**
   * Gets its own utilities object.
   */
  private LocationUpdateHandler injectLocationUpdateHandler(LocationUpdateHandler instance) {
    LocationUpdateHandler_MembersInjector.injectEchoLocateUtils(instance, getEchoLocateUtils());
    return instance;
  }

  /**
   * Sets the cached dev log and diagnostic preferences.
   */
  private LogLevelReceiver injectLogLevelReceiver(LogLevelReceiver instance) {
    LogLevelReceiver_MembersInjector.injectDevLog(instance, devLogProvider.get());
    LogLevelReceiver_MembersInjector.injectDiagnosticPreferences(
        instance, diagnosticPreferencesProvider.get());
    return instance;
  }

  /**
   * Creates a new logcat helper per reader and sets the cached file utils.
   */
  private LogcatReader injectLogcatReader(LogcatReader instance) {
    LogcatReader_MembersInjector.injectFileUtils(instance, fileUtilsProvider.get());
    LogcatReader_MembersInjector.injectLogcatHelper(instance, new LogcatHelper());
    return instance;
  }

  /**
   * One injection builds fifteen objects here: six receivers and listeners with their eight
   * sub-objects, plus a screen-state listener created with new; none is shared with the cached
   * master receiver.
   */
  private MasterReceiver injectMasterReceiver(MasterReceiver instance) {
    MasterReceiver_MembersInjector.injectContext(
        instance, provideApplicationContextProvider.get());
    MasterReceiver_MembersInjector.injectOemIntentReceiver(
        instance, getOemIntentReceiver());
    MasterReceiver_MembersInjector.injectPackageChangedReceiver(
        instance, getPackageChangedReceiver());
    MasterReceiver_MembersInjector.injectScreenStateListener(
        instance, new ScreenStateListener());
    MasterReceiver_MembersInjector.injectShutdownReceiver(instance, getShutdownReceiver());
    MasterReceiver_MembersInjector.injectTimeSetReceiver(instance, getTimeSetReceiver());
    MasterReceiver_MembersInjector.injectTimeZoneChangedReceiver(
        instance, getTimeZoneChangedReceiver());
    MasterReceiver_MembersInjector.injectBluetoothListener(instance, getBluetoothListener());
    return instance;
  }

  /**
   * Sets cached gson utils.
   */
  private MediaEnvironmentPersister injectMediaEnvironmentPersister(
      MediaEnvironmentPersister instance) {
    MediaEnvironmentPersister_MembersInjector.injectGsonUtils(instance, gsonUtilsProvider.get());
    return instance;
  }

  /**
   * Sets cached Utils and bus.
   */
  private MediaSessionModule injectMediaSessionModule(MediaSessionModule instance) {
    MediaSessionModule_MembersInjector.injectUtils(instance, utilsProvider.get());
    MediaSessionModule_MembersInjector.injectDiagnosticBus(instance, diagnosticsBusProvider.get());
    return instance;
  }

  /**
   * Sets the cached bus.
   */
  private MediaSessionTracker injectMediaSessionTracker(MediaSessionTracker instance) {
    MediaSessionTracker_MembersInjector.injectDiagnosticsBus(instance, diagnosticsBusProvider.get());
    return instance;
  }

  /**
   * Uses the cellular-data injector for the two inherited fields, then sets encryption utilities.
   */
  private MessageData injectMessageData(MessageData instance) {
    CellularData_MembersInjector.injectSharedLocationManager(instance, sharedLocationManagerProvider.get());
    CellularData_MembersInjector.injectNetworkUtils(instance, networkUtilsProvider.get());
    MessageData_MembersInjector.injectEncryptionUtils(instance, encryptionUtilsProvider.get());
    return instance;
  }

  /**
   * Handler and chooser are built per call; the chooser brings four more objects.
   */
  private MessageFailureModule injectMessageFailureModule(MessageFailureModule instance) {
    MessageFailureModule_MembersInjector.injectWfcMetricEventHandler(
        instance, getWfcMetricEventHandler());
    MessageFailureModule_MembersInjector.injectWiFiCallingManufacturerHandlerChooser(
        instance, getWiFiCallingManufacturerHandlerChooser());
    return instance;
  }

    /**
     * Sets cached opt-in status.
     */
    private MessagingSuccessRateGetPersonalCellSpotCondition injectMessagingSuccessRateGetPersonalCellSpotCondition(MessagingSuccessRateGetPersonalCellSpotCondition instance) {
        MessagingSuccessRateGetPersonalCellSpotCondition_MembersInjector.injectOptInStatus(instance, optInStatusProvider.get());
        return instance;
    }

    /**
     * Gets its own metric event handler with a new metric.
     */
    private MessagingSuccessRateWifiCallingOffCondition injectMessagingSuccessRateWifiCallingOffCondition(MessagingSuccessRateWifiCallingOffCondition instance) {
        MessagingSuccessRateWifiCallingOffCondition_MembersInjector.injectWfcMetricEventHandler(instance, getWfcMetricEventHandler());
        return instance;
    }

    /**
     * Gets its own metric event handler with a new metric.
     */
    private MessagingSuccessRateWifiCallingOnCondition injectMessagingSuccessRateWifiCallingOnCondition(MessagingSuccessRateWifiCallingOnCondition instance) {
        MessagingSuccessRateWifiCallingOnCondition_MembersInjector.injectWfcMetricEventHandler(instance, getWfcMetricEventHandler());
        return instance;
    }

    /**
     * Sets six fields; four are built per call, including a report generator created with new.
     */
    private MobileNetworkAlert injectMobileNetworkAlert(MobileNetworkAlert instance) {
        MobileNetworkAlert_MembersInjector.injectCommonNetworkUtils(instance, getCommonNetworkUtils());
        MobileNetworkAlert_MembersInjector.injectUtils(instance, utilsProvider.get());
        MobileNetworkAlert_MembersInjector.injectSharedTelephonyManager(instance, sharedTelephonyManagerProvider.get());
        MobileNetworkAlert_MembersInjector.injectIssueAssistFeature(instance, getIssueAssistFeature());
        MobileNetworkAlert_MembersInjector.injectAirplaneModeListener(instance, getAirplaneModeListener());
        MobileNetworkAlert_MembersInjector.injectIssueAssistReportGenerator(instance, new IssueAssistReportGenerator());
        return instance;
    }

    /**
     * Sets a state machine built per call, context and telephony.
     */
    private MobileStateListener injectMobileStateListener(MobileStateListener instance) {
        MobileStateListener_MembersInjector.injectStateMachine(instance, getMobileStateMachine());
        MobileStateListener_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
        MobileStateListener_MembersInjector.injectSharedTelephonyManager(instance, sharedTelephonyManagerProvider.get());
        return instance;
    }

    /**
     * Sets only the context.
     */
    private MobileStateMachine injectMobileStateMachine(MobileStateMachine instance) {
        MobileStateMachine_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
        return instance;
    }

    /**
     * Sets the context through the shared base-stack injector, as the empty-stack helper does.
     */
    private MovialImsStack injectMovialImsStack(MovialImsStack instance) {
        AbstractBaseStack_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
        return instance;
    }

    /**
     * Sets cached gson utils.
     */
    private NetworkCellPersister injectNetworkCellPersister(NetworkCellPersister instance) {
        NetworkCellPersister_MembersInjector.injectGsonUtils(instance, gsonUtilsProvider.get());
        return instance;
    }

    /**
     * Creates a new data-metrics utils object per injection.
     */
    private NetworkIdentityConverter injectNetworkIdentityConverter(NetworkIdentityConverter instance) {
        NetworkIdentityConverter_MembersInjector.injectDataMetricsUtils(instance, new DataMetricsUtils());
        return instance;
    }

    /**
     * Creates a new extractor utils object per injection.
     */
    private NetworkIdentityExtractor injectNetworkIdentityExtractor(NetworkIdentityExtractor instance) {
        NetworkIdentityExtractor_MembersInjector.injectEchoLocateLteExtractorUtils(instance, new EchoLocateLteExtractorUtils());
        return instance;
    }

    /**
     * Sets context and telephony.
     */
    private NetworkStateUtils injectNetworkStateUtils(NetworkStateUtils instance) {
        NetworkStateUtils_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
        NetworkStateUtils_MembersInjector.injectSharedTelephonyManager(instance, sharedTelephonyManagerProvider.get());
        return instance;
    }

    /**
     * Sets the cached collections helper.
     */
    private NetworkTrafficByAppDataUtils injectNetworkTrafficByAppDataUtils(NetworkTrafficByAppDataUtils instance) {
        NetworkTrafficByAppDataUtils_MembersInjector.injectCollections2(instance, collections2Provider.get());
        return instance;
    }

    /**
     * Creates the database-utils object and traffic calculator with new per injection.
     */
    private NetworkTrafficByBearerModule injectNetworkTrafficByBearerModule(NetworkTrafficByBearerModule instance) {
        NetworkTrafficByBearerModule_MembersInjector.injectSharedTelephonyManager(instance, sharedTelephonyManagerProvider.get());
        NetworkTrafficByBearerModule_MembersInjector.injectHsReportDatabaseUtils(instance, new HsReportDatabaseUtils());
        NetworkTrafficByBearerModule_MembersInjector.injectTrafficCalculator(instance, new NetworkTrafficCalculator());
        return instance;
    }

    /**
     * getCallInfoUtils builds its own common network utils, and the later getCommonNetworkUtils
     * builds another, so one injection holds two such objects.
     */
    private NetworkUtils injectNetworkUtils(NetworkUtils instance) {
        NetworkUtils_MembersInjector.injectSignalStrengthListener(instance, signalStrengthListenerProvider.get());
        NetworkUtils_MembersInjector.injectSharedTelephonyManager(instance, sharedTelephonyManagerProvider.get());
        NetworkUtils_MembersInjector.injectSharedLocationManager(instance, sharedLocationManagerProvider.get());
        NetworkUtils_MembersInjector.injectCallInfoUtils(instance, getCallInfoUtils());
        NetworkUtils_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
        NetworkUtils_MembersInjector.injectCommonNetworkUtils(instance, getCommonNetworkUtils());
        return instance;
    }

    /**
     * Sets telephony, context and a signal client built per call.
     */
    private NoCoverageTracker injectNoCoverageTracker(NoCoverageTracker instance) {
        NoCoverageTracker_MembersInjector.injectTelephonyManager(instance, sharedTelephonyManagerProvider.get());
        NoCoverageTracker_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
        NoCoverageTracker_MembersInjector.injectSignalStrengthClient(instance, getSignalStrengthClient());
        return instance;
    }

    /**
     * Sets context, bus and disposables, the same three inputs the notifier factory takes.
     */
    private Notifier injectNotifier(Notifier instance) {
        Notifier_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
        Notifier_MembersInjector.injectDiagnosticsBus(instance, diagnosticsBusProvider.get());
        Notifier_MembersInjector.injectDisposableManager(instance, disposableManagerProvider.get());
        return instance;
    }

    /**
     * Gets its own utilities object.
     */
    private Nr5gLocationConverter injectNr5gLocationConverter(Nr5gLocationConverter instance) {
        Nr5gLocationConverter_MembersInjector.injectEchoLocateUtils(instance, getEchoLocateUtils());
        return instance;
    }

    /**
     * Creates a new extractor utils object per injection.
     */
    private Nr5gLocationExtractor injectNr5gLocationExtractor(Nr5gLocationExtractor instance) {
        Nr5gLocationExtractor_MembersInjector.injectEchoLocateLteExtractorUtils(instance, new EchoLocateLteExtractorUtils());
        return instance;
    }

    /**
     * Creates a new data-metrics utils object per injection.
     */
    private Nr5gNetworkIdentityConverter injectNr5gNetworkIdentityConverter(Nr5gNetworkIdentityConverter instance) {
        Nr5gNetworkIdentityConverter_MembersInjector.injectDataMetricsUtils(instance, new DataMetricsUtils());
        return instance;
    }

    /**
     * Creates a new extractor utils object per injection.
     */
    private Nr5gNetworkIdentityExtractor injectNr5gNetworkIdentityExtractor(Nr5gNetworkIdentityExtractor instance) {
        Nr5gNetworkIdentityExtractor_MembersInjector.injectEchoLocateLteExtractorUtils(instance, new EchoLocateLteExtractorUtils());
        return instance;
    }

    /**
     * Creates a new extractor utils object per injection.
     */
    private Nr5gNetworkTypeExtractor injectNr5gNetworkTypeExtractor(Nr5gNetworkTypeExtractor instance) {
        Nr5gNetworkTypeExtractor_MembersInjector.injectEchoLocateLteExtractorUtils(instance, new EchoLocateLteExtractorUtils());
        return instance;
    }

    /**
     * Creates a new extractor utils object per injection.
     */
    private Nr5gTriggerExtractor injectNr5gTriggerExtractor(Nr5gTriggerExtractor instance) {
        Nr5gTriggerExtractor_MembersInjector.injectEchoLocateLteExtractorUtils(instance, new EchoLocateLteExtractorUtils());
        return instance;
    }

    /**
     * Sets the cached bus.
     */
    private OemEventTracker injectOemEventTracker(OemEventTracker instance) {
        OemEventTracker_MembersInjector.injectDiagnosticsBus(instance, diagnosticsBusProvider.get());
        return instance;
    }

    /**
     * Sets diagnostic preferences, bus and context.
     */
    private OemIntentHandler injectOemIntentHandler(OemIntentHandler instance) {
        OemIntentHandler_MembersInjector.injectDiagnosticPreferences(instance, diagnosticPreferencesProvider.get());
        OemIntentHandler_MembersInjector.injectDiagnosticsBus(instance, diagnosticsBusProvider.get());
        OemIntentHandler_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
        return instance;
    }

    /**
     * Sets the same three inputs the receiver's factory takes.
     */
    private OemIntentReceiver injectOemIntentReceiver(OemIntentReceiver instance) {
        OemIntentReceiver_MembersInjector.injectIssueAssistHelper(instance, issueAssistHelperProvider.get());
        OemIntentReceiver_MembersInjector.injectDiagnosticPreferences(instance, diagnosticPreferencesProvider.get());
        OemIntentReceiver_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
        return instance;
    }

    /**
     * Sets diagnostic preferences; the cached opt-in status is built by its factory from the same
     * provider.
     */
    private OptInStatus injectOptInStatus(OptInStatus instance) {
        OptInStatus_MembersInjector.injectDiagnosticPreferences(instance, diagnosticPreferencesProvider.get());
        return instance;
    }

    /**
     * Cache and launcher are built per call; start service and context are cached.
     */
    private PackageChangedReceiver injectPackageChangedReceiver(PackageChangedReceiver instance) {
        PackageChangedReceiver_MembersInjector.injectPackageManagerCache(instance, getPackageManagerCache());
        PackageChangedReceiver_MembersInjector.injectStartService(instance, startServiceProvider.get());
        PackageChangedReceiver_MembersInjector.injectJobIntentServiceLauncher(instance, getJobIntentServiceLauncher());
        PackageChangedReceiver_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
        return instance;
    }

    /**
     * Sets only the context.
     */
    private PackageManagerCache injectPackageManagerCache(PackageManagerCache instance) {
        PackageManagerCache_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
        return instance;
    }

    /**
     * Sets cached gson utils.
     */
    private PlaybackInfoPersister injectPlaybackInfoPersister(PlaybackInfoPersister instance) {
        PlaybackInfoPersister_MembersInjector.injectGsonUtils(instance, gsonUtilsProvider.get());
        return instance;
    }

    /**
     * Sets six fields; only device info is built per call.
     */
    private PowerCycleOperation injectPowerCycleOperation(PowerCycleOperation instance) {
        PowerCycleOperation_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
        PowerCycleOperation_MembersInjector.injectSharedTelephonyManager(instance, sharedTelephonyManagerProvider.get());
        PowerCycleOperation_MembersInjector.injectFileUtils(instance, fileUtilsProvider.get());
        PowerCycleOperation_MembersInjector.injectGsonUtils(instance, gsonUtilsProvider.get());
        PowerCycleOperation_MembersInjector.injectSoftwareVersionUtil(instance, softwareVersionUtilProvider.get());
        PowerCycleOperation_MembersInjector.injectDeviceInfo(instance, getDeviceInfo());
        return instance;
    }

    /**
     * Sets device info built per call.
     */
    private ReportBuilder injectReportBuilder(ReportBuilder instance) {
        ReportBuilder_MembersInjector.injectDeviceInfo(instance, getDeviceInfo());
        return instance;
    }

    /**
     * Sets context, gson utils and a monitor built per call.
     */
    private ReportGenerator injectReportGenerator(ReportGenerator instance) {
        ReportGenerator_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
        ReportGenerator_MembersInjector.injectGsonUtils(instance, gsonUtilsProvider.get());
        ReportGenerator_MembersInjector.injectEnvironmentMonitor(instance, getEnvironmentMonitor());
        return instance;
    }

    /**
     * Sets telephony and encryption utilities.
     */
    private ReportIssueData injectReportIssueData(ReportIssueData instance) {
        ReportIssueData_MembersInjector.injectSharedTelephonyManager(instance, sharedTelephonyManagerProvider.get());
        ReportIssueData_MembersInjector.injectEncryptionUtils(instance, encryptionUtilsProvider.get());
        return instance;
    }

  /**
   * Sets cached file utils.
   */
  private ReportLogger injectReportLogger(ReportLogger instance) {
    ReportLogger_MembersInjector.injectFileUtils(instance, fileUtilsProvider.get());
    return instance;
  }

  /**
   * Sets only the four base sender fields; subclasses passed under this static type get no
   * subclass fields.
   */
  private ReportSender injectReportSender(ReportSender instance) {
    ReportSender_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    ReportSender_MembersInjector.injectConnectionFactory(instance, connectionFactoryProvider.get());
    ReportSender_MembersInjector.injectOptInStatus(instance, optInStatusProvider.get());
    ReportSender_MembersInjector.injectDeviceInfo(instance, getDeviceInfo());
    return instance;
  }

  /**
   * Sets context and file utils.
   */
  private ReportStorage injectReportStorage(ReportStorage instance) {
    ReportStorage_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    ReportStorage_MembersInjector.injectFileUtils(instance, fileUtilsProvider.get());
    return instance;
  }

  /**
   * Feature and storage are built per call; encryption is cached.
   */
  private ReportUploader injectReportUploader(ReportUploader instance) {
    ReportUploader_MembersInjector.injectDeviceHealthFeature(instance, getDeviceHealthFeature());
    ReportUploader_MembersInjector.injectReportStorage(instance, getReportStorage());
    ReportUploader_MembersInjector.injectEncryptionUtils(instance, encryptionUtilsProvider.get());
    return instance;
  }

  /**
   * Sets cached file utils.
   */
  private ReportWriter injectReportWriter(ReportWriter instance) {
    ReportWriter_MembersInjector.injectFileUtils(instance, fileUtilsProvider.get());
    return instance;
  }

  /**
   * Sets the cached bus.
   */
  private ReportsConfigurationManager injectReportsConfigurationManager(
      ReportsConfigurationManager instance) {
    ReportsConfigurationManager_MembersInjector.injectDiagnosticBus(instance, diagnosticsBusProvider.get());
    return instance;
  }

  /**
   * Sets cached gson utils.
   */
  private ResolutionInfoPersister injectResolutionInfoPersister(ResolutionInfoPersister instance) {
    ResolutionInfoPersister_MembersInjector.injectGsonUtils(instance, gsonUtilsProvider.get());
    return instance;
  }

  /**
   * Sets the context through the shared base-stack injector, the third stack of the handler
   * factory.
   */
  private SamsungImsStack injectSamsungImsStack(SamsungImsStack instance) {
    AbstractBaseStack_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    return instance;
  }

  /**
   * Creates a new database-utils object and sets the cached Utils.
   */
  private ScreenOnOffStatusModule injectScreenOnOffStatusModule(
      ScreenOnOffStatusModule instance) {
    ScreenOnOffStatusModule_MembersInjector.injectHsReportDatabaseUtils(instance, new HsReportDatabaseUtils());
    ScreenOnOffStatusModule_MembersInjector.injectUtils(instance, utilsProvider.get());
    return instance;
  }

  /**
   * Sets cached diagnostic preferences.
   */
  private ScreenStateTrigger injectScreenStateTrigger(ScreenStateTrigger instance) {
    ScreenStateTrigger_MembersInjector.injectDiagnosticPreferences(instance, diagnosticPreferencesProvider.get());
    return instance;
  }

  /**
   * Sets four fields; the exclusion strategy is created directly with new.
   */
  private ServerReporter injectServerReporter(ServerReporter instance) {
    ServerReporter_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    ServerReporter_MembersInjector.injectEncryptionUtils(instance, encryptionUtilsProvider.get());
    ServerReporter_MembersInjector.injectExcludeAnnotationExclusionStrategy(instance, new ExcludeAnnotationExclusionStrategy());
    ServerReporter_MembersInjector.injectSharedLocationManager(instance, sharedLocationManagerProvider.get());
    return instance;
  }

  /**
   * Creates a new extractor utils object per injection.
   */
  private SettingsExtractor injectSettingsExtractor(SettingsExtractor instance) {
    SettingsExtractor_MembersInjector.injectExtractorUtils(instance, new EchoLocateLteExtractorUtils());
    return instance;
  }

  /**
   * Sets context and encryption utilities, the same inputs the cached manager's factory takes.
   */
  private SharedLocationManager injectSharedLocationManager(SharedLocationManager instance) {
    SharedLocationManager_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    SharedLocationManager_MembersInjector.injectEncryptionUtils(instance, encryptionUtilsProvider.get());
    return instance;
  }

  /**
   * Sets context and the cached SIM state receiver.
   */
  private SharedTelephonyManager injectSharedTelephonyManager(SharedTelephonyManager instance) {
    SharedTelephonyManager_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    SharedTelephonyManager_MembersInjector.injectSimStateReceiver(instance, simStateReceiverProvider.get());
    return instance;
  }

  /**
   * Sets the same four inputs the receiver's factory takes, with the launcher built per call.
   */
  private ShutdownReceiver injectShutdownReceiver(ShutdownReceiver instance) {
    ShutdownReceiver_MembersInjector.injectJobIntentServiceLauncher(instance, getJobIntentServiceLauncher());
    ShutdownReceiver_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    ShutdownReceiver_MembersInjector.injectIssueAssistHelper(instance, issueAssistHelperProvider.get());
    ShutdownReceiver_MembersInjector.injectDiagnosticPreferences(instance, diagnosticPreferencesProvider.get());
    return instance;
  }

  /**
   * Creates a new data-metrics utils object per injection.
   */
  private SignalConditionConverter injectSignalConditionConverter(
      SignalConditionConverter instance) {
    SignalConditionConverter_MembersInjector.injectDataMetricsUtils(instance, new DataMetricsUtils());
    return instance;
  }

  /**
   * Creates a new extractor utils object per injection.
   */
  private SignalConditionExtractor injectSignalConditionExtractor(
      SignalConditionExtractor instance) {
    SignalConditionExtractor_MembersInjector.injectEchoLocateLteExtractorUtils(instance, new EchoLocateLteExtractorUtils());
    return instance;
  }

  /**
   * Sets only the context.
   */
  private SignalStrengthClient injectSignalStrengthClient(SignalStrengthClient instance) {
    SignalStrengthClient_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    return instance;
  }

  /**
   * Sets cached telephony.
   */
  private SignalStrengthListener injectSignalStrengthListener(SignalStrengthListener instance) {
    SignalStrengthListener_MembersInjector.injectSharedTelephonyManager(instance, sharedTelephonyManagerProvider.get());
    return instance;
  }

  /**
   * Sets cached telephony.
   */
  private SignalStrengthUtils injectSignalStrengthUtils(SignalStrengthUtils instance) {
    SignalStrengthUtils_MembersInjector.injectSharedTelephonyManager(instance, sharedTelephonyManagerProvider.get());
    return instance;
  }

  /**
   * Sets only the context.
   */
  private SimChangedHandler injectSimChangedHandler(SimChangedHandler instance) {
    SimChangedHandler_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    return instance;
  }

  /**
   * Sets cached telephony under the field name telephony manager.
   */
  private SimManager injectSimManager(SimManager instance) {
    SimManager_MembersInjector.injectTelephonyManager(instance, sharedTelephonyManagerProvider.get());
    return instance;
  }

  /**
   * Sets only the context.
   */
  private SimStateReceiver injectSimStateReceiver(SimStateReceiver instance) {
    SimStateReceiver_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    return instance;
  }

  /**
   * Sets telephony, context and software version preferences.
   */
  private SoftwareVersionUtil injectSoftwareVersionUtil(SoftwareVersionUtil instance) {
    SoftwareVersionUtil_MembersInjector.injectSharedTelephonyManager(instance, sharedTelephonyManagerProvider.get());
    SoftwareVersionUtil_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    SoftwareVersionUtil_MembersInjector.injectSoftwareVersionPreferences(instance, softwareVersionPreferencesProvider.get());
    return instance;
  }

  /**
   * Sets only the context.
   */
  private StartService injectStartService(StartService instance) {
    StartService_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    return instance;
  }

  /**
   * Gets its own environment monitor.
   */
  private StoreIssueReportHandler injectStoreIssueReportHandler(
      StoreIssueReportHandler instance) {
    StoreIssueReportHandler_MembersInjector.injectEnvironmentMonitor(instance, getEnvironmentMonitor());
    return instance;
  }

  /**
   * Sets context and diagnostic preferences under the field name preferences.
   */
  private SystemCrashDetector injectSystemCrashDetector(SystemCrashDetector instance) {
    SystemCrashDetector_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    SystemCrashDetector_MembersInjector.injectPreferences(instance, diagnosticPreferencesProvider.get());
    return instance;
  }

  /**
   * Gets its own crash detector.
   */
  private SystemShutdownHandler injectSystemShutdownHandler(SystemShutdownHandler instance) {
    SystemShutdownHandler_MembersInjector.injectCrashDetector(instance, getSystemCrashDetector());
    return instance;
  }

  /**
   * Gets its own crash detector.
   */
  private SystemStartupHandler injectSystemStartupHandler(SystemStartupHandler instance) {
    SystemStartupHandler_MembersInjector.injectCrashDetector(instance, getSystemCrashDetector());
    return instance;
  }

  /**
   * Sets cached opt-in status.
   */
  private TestGroups injectTestGroups(TestGroups instance) {
    TestGroups_MembersInjector.injectOptInStatus(instance, optInStatusProvider.get());
    return instance;
  }

  /**
   * Sets five fields; launcher and intent factory are built per call.
   */
  private TimeSetReceiver injectTimeSetReceiver(TimeSetReceiver instance) {
    TimeSetReceiver_MembersInjector.injectJobIntentServiceLauncher(instance, getJobIntentServiceLauncher());
    TimeSetReceiver_MembersInjector.injectIntentFactory(instance, getIntentFactory());
    TimeSetReceiver_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    TimeSetReceiver_MembersInjector.injectIssueAssistHelper(instance, issueAssistHelperProvider.get());
    TimeSetReceiver_MembersInjector.injectDiagnosticPreferences(instance, diagnosticPreferencesProvider.get());
    return instance;
  }

  /**
   * Sets three fields; intent factory and launcher are built per call.
   */
  private TimeZoneChangedReceiver injectTimeZoneChangedReceiver(
      TimeZoneChangedReceiver instance) {
    TimeZoneChangedReceiver_MembersInjector.injectIntentFactory(instance, getIntentFactory());
    TimeZoneChangedReceiver_MembersInjector.injectStartService(instance, startServiceProvider.get());
    TimeZoneChangedReceiver_MembersInjector.injectJobIntentServiceLauncher(instance, getJobIntentServiceLauncher());
    return instance;
  }

  /**
   * Sets cached diagnostic preferences.
   */
  private TimeoutManager injectTimeoutManager(TimeoutManager instance) {
    TimeoutManager_MembersInjector.injectDiagnosticPreferences(instance, diagnosticPreferencesProvider.get());
    return instance;
  }

  /**
   * Sets only the context.
   */
  private UpdateConfigHandler injectUpdateConfigHandler(UpdateConfigHandler instance) {
    UpdateConfigHandler_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    return instance;
  }

  /**
   * Creates a new data-metrics utils object per injection.
   */
  private UplinkCarrierInfoConverter injectUplinkCarrierInfoConverter(
      UplinkCarrierInfoConverter instance) {
    UplinkCarrierInfoConverter_MembersInjector.injectDataMetricsUtils(instance, new DataMetricsUtils());
    return instance;
  }

  /**
   * Creates a new extractor utils object per injection.
   */
  private UplinkCarrierInfoExtractor injectUplinkCarrierInfoExtractor(
      UplinkCarrierInfoExtractor instance) {
    UplinkCarrierInfoExtractor_MembersInjector.injectEchoLocateLteExtractorUtils(instance, new EchoLocateLteExtractorUtils());
    return instance;
  }

  /**
   * Creates a new extractor utils object per injection.
   */
  private UplinkRFConfigurationExtractor injectUplinkRFConfigurationExtractor(
      UplinkRFConfigurationExtractor instance) {
    UplinkRFConfigurationExtractor_MembersInjector.injectEchoLocateLteExtractorUtils(instance, new EchoLocateLteExtractorUtils());
    return instance;
  }

  /**
   * Creates a new data-metrics utils object per injection.
   */
  private UplinkRfConfigurationConverter injectUplinkRfConfigurationConverter(
      UplinkRfConfigurationConverter instance) {
    UplinkRfConfigurationConverter_MembersInjector.injectDataMetricsUtils(instance, new DataMetricsUtils());
    return instance;
  }

  /**
   * Sets an uploader built per call, which itself carries a new feature and report storage, plus
   * the context.
   */
  private UploadReportsHandler injectUploadReportsHandler(UploadReportsHandler instance) {
    UploadReportsHandler_MembersInjector.injectReportsUploader(instance, getReportUploader());
    UploadReportsHandler_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    return instance;
  }

  /**
   * Sets a launcher built per call.
   */
  private UploadReportsSender injectUploadReportsSender(UploadReportsSender instance) {
    UploadReportsSender_MembersInjector.injectJobIntentServiceLauncher(instance, getJobIntentServiceLauncher());
    return instance;
  }

  /**
   * Private, so Builder.build is the only way in; all provider fields are set before the
   * constructor returns.
   */
  private DaggerSdkComponent(SdkModule sdkModuleParam) {
    initialize(sdkModuleParam);
  }

  /**
   * Network utils and sender are built per call; the sender brings its own launcher.
   */
  private UploadReportsService injectUploadReportsService(UploadReportsService instance) {
    UploadReportsService_MembersInjector.injectDiagnosticPreferences(
        instance, diagnosticPreferencesProvider.get());
    UploadReportsService_MembersInjector.injectContext(
        instance, provideApplicationContextProvider.get());
    UploadReportsService_MembersInjector.injectCommonNetworkUtils(
        instance, getCommonNetworkUtils());
    UploadReportsService_MembersInjector.injectUploadReportsSender(
        instance, getUploadReportsSender());
    return instance;
  }

  /**
   * Sets context, the cached diagnostics manager and cached test groups.
   */
  private UserDiagnosticProgressPublisher injectUserDiagnosticProgressPublisher(
      UserDiagnosticProgressPublisher instance) {
    UserDiagnosticProgressPublisher_MembersInjector.injectContext(
        instance, provideApplicationContextProvider.get());
    UserDiagnosticProgressPublisher_MembersInjector.injectDiagnosticsManager(
        instance, diagnosticsManagerProvider.get());
    UserDiagnosticProgressPublisher_MembersInjector.injectTestGroups(
        instance, testGroupsProvider.get());
    return instance;
  }

  /**
   * Sets context and a package manager cache built per call.
   */
  private Utils injectUtils(Utils instance) {
    Utils_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
    Utils_MembersInjector.injectPackageManagerCache(instance, getPackageManagerCache());
    return instance;
  }

  /**
   * Creates a new report utils object per injection.
   */
  private VoiceCallAppTriggeredExtractor injectVoiceCallAppTriggeredExtractor(
      VoiceCallAppTriggeredExtractor instance) {
    VoiceCallAppTriggeredExtractor_MembersInjector.injectHsReportUtils(
        instance, new HsReportUtils());
    return instance;
  }

  /**
   * Sets context and encryption utilities.
   */
  private VoiceCallReportStorage injectVoiceCallReportStorage(VoiceCallReportStorage instance) {
    VoiceCallReportStorage_MembersInjector.injectContext(
        instance, provideApplicationContextProvider.get());
    VoiceCallReportStorage_MembersInjector.injectEncryptionUtils(
        instance, encryptionUtilsProvider.get());
    return instance;
  }

  /**
   * Creates a new metric per handler.
   */
  private WfcMetricEventHandler injectWfcMetricEventHandler(WfcMetricEventHandler instance) {
    WfcMetricEventHandler_MembersInjector.injectWfcMetric(instance, new WfcMetric());
    return instance;
  }

  /**
   * Sets context and a handler factory built per call, which builds three stacks.
   */
  private WiFiCallingManufacturerHandlerChooser injectWiFiCallingManufacturerHandlerChooser(
      WiFiCallingManufacturerHandlerChooser instance) {
    WiFiCallingManufacturerHandlerChooser_MembersInjector.injectContext(
        instance, provideApplicationContextProvider.get());
    WiFiCallingManufacturerHandlerChooser_MembersInjector.injectWifiCallingHandlerFactory(
        instance, getWifiCallingHandlerFactory());
    return instance;
  }

  /**
   * Each stack comes from its own get helper, so one factory injection builds three stacks.
   */
  private WifiCallingHandlerFactory injectWifiCallingHandlerFactory(
      WifiCallingHandlerFactory instance) {
    WifiCallingHandlerFactory_MembersInjector.injectEmptyStack(instance, getEmptyStack());
    WifiCallingHandlerFactory_MembersInjector.injectMovialImsStack(
        instance, getMovialImsStack());
    WifiCallingHandlerFactory_MembersInjector.injectSamsungImsStack(
        instance, getSamsungImsStack());
    return instance;
  }

  /**
   * Gets its own chooser, five objects in all.
   */
  private WifiCallingTest injectWifiCallingTest(WifiCallingTest instance) {
    WifiCallingTest_MembersInjector.injectHandlerChooser(
        instance, getWiFiCallingManufacturerHandlerChooser());
    return instance;
  }

  /**
   * Gets its own chooser, five objects in all.
   */
  private WifiCallingTestUtils injectWifiCallingTestUtils(WifiCallingTestUtils instance) {
    WifiCallingTestUtils_MembersInjector.injectWiFiCallingManufacturerHandlerChooser(
        instance, getWiFiCallingManufacturerHandlerChooser());
    return instance;
  }

  /**
   * Sets cached encryption utilities.
   */
  private WifiSessionModel injectWifiSessionModel(WifiSessionModel instance) {
    WifiSessionModel_MembersInjector.injectEncryptionUtils(instance, encryptionUtilsProvider.get());
    return instance;
  }

  /**
   * Creates a new database-utils object per injection.
   */
  private WifiUsageModule injectWifiUsageModule(WifiUsageModule instance) {
    WifiUsageModule_MembersInjector.injectHsReportDatabaseUtils(
        instance, new HsReportDatabaseUtils());
    return instance;
  }

  /**
   * Returns the cached context; the first call here, if none came earlier, is what invokes the
   * module method.
   */
  @Override
  public Context context() {
    return provideApplicationContextProvider.get();
  }

  /**
   * The public overloads are void, so the instance the helper returns is dropped; the caller keeps
   * its own reference.
   */
  @Override
  public void inject(FileUtils utils) {
    injectFileUtils(utils);
  }

  /**
   * Returns the cached manager, the same object every inject helper sets.
   */
  @Override
  public SharedLocationManager sharedLocationManager() {
    return sharedLocationManagerProvider.get();
  }

  /**
   * Returns the cached telephony manager.
   */
  @Override
  public SharedTelephonyManager sharedTelephonyManager() {
    return sharedTelephonyManagerProvider.get();
  }

  /**
   * Returns the cached version util.
   */
  @Override
  public SoftwareVersionUtil softwareVersionUtil() {
    return softwareVersionUtilProvider.get();
  }

  @Override
  public void inject(UploadReportsSender uploadReportsSender) {
    injectUploadReportsSender(uploadReportsSender);
  }

  @Override
  public void inject(IQToggleReportSender sender) {
    injectIQToggleReportSender(sender);
  }

  /**
   * An HsReportSender or IssueAssistReportSender passed here through a ReportSender-typed
   * reference gets only the four base fields.
   */
  @Override
  public void inject(ReportSender sender) {
    injectReportSender(sender);
  }

  @Override
  public void inject(DeviceInfo deviceInfo) {
    injectDeviceInfo(deviceInfo);
  }

  @Override
  public void inject(ScreenStateTrigger trigger) {
    injectScreenStateTrigger(trigger);
  }

  @Override
  public void inject(BluetoothListener listener) {
    injectBluetoothListener(listener);
  }

  @Override
  public void inject(BluetoothTest test) {
    injectBluetoothTest(test);
  }

  @Override
  public void inject(TimeoutManager manager) {
    injectTimeoutManager(manager);
  }

  @Override
  public void inject(IntervalConfiguration configuration) {
    injectIntervalConfiguration(configuration);
  }

  @Override
  public void inject(BluetoothTracker tracker) {
    injectBluetoothTracker(tracker);
  }

  @Override
  public void inject(DeviceHealthFeature feature) {
    injectDeviceHealthFeature(feature);
  }

  @Override
  public void inject(EchoLocateWifiScanLauncher launcher) {
    injectEchoLocateWifiScanLauncher(launcher);
  }

  /**
   * A ConfigurationManager passed through a BaseConfigurationManager reference misses the
   * connection factory, since only this helper is reached.
   */
  @Override
  public void inject(BaseConfigurationManager manager) {
    injectBaseConfigurationManager(manager);
  }

  @Override
  public void inject(SharedTelephonyManager manager) {
    injectSharedTelephonyManager(manager);
  }

  @Override
  public void inject(OptInStatus status) {
    injectOptInStatus(status);
  }

  @Override
  public void inject(DiagnosticPreferences preferences) {
    injectDiagnosticPreferences(preferences);
  }

  @Override
  public void inject(DiagnosticSdk sdk) {
    injectDiagnosticSdk(sdk);
  }

  @Override
  public void inject(DiagnosticsManager manager) {
    injectDiagnosticsManager(manager);
  }

  @Override
  public void inject(DiagnosticsCore core) {
    injectDiagnosticsCore(core);
  }

  @Override
  public void inject(DiagnosticsTestsStorage storage) {
    injectDiagnosticsTestsStorage(storage);
  }

  @Override
  public void inject(DiagnosticService service) {
    injectDiagnosticService(service);
  }

  @Override
  public void inject(AppTracker tracker) {
    injectAppTracker(tracker);
  }

  @Override
  public void inject(AppTrackerHandler handler) {
    injectAppTrackerHandler(handler);
  }

  @Override
  public void inject(CustomerCareCallHandler handler) {
    injectCustomerCareCallHandler(handler);
  }

  @Override
  public void inject(DiagnosticTimeSetHandler handler) {
    injectDiagnosticTimeSetHandler(handler);
  }

  @Override
  public void inject(ReportUploader uploader) {
    injectReportUploader(uploader);
  }

  @Override
  public void inject(Diagnostics diagnostics) {
    injectDiagnostics(diagnostics);
  }

  @Override
  public void inject(DiagnosticProgressListenerWrapper wrapper) {
    injectDiagnosticProgressListenerWrapper(wrapper);
  }

  @Override
  public void inject(DiagnosticsFactory factory) {
    injectDiagnosticsFactory(factory);
  }

  @Override
  public void inject(DiagnosticsTestsRepository repository) {
    injectDiagnosticsTestsRepository(repository);
  }

  @Override
  public void inject(DeviceHealth health) {
    injectDeviceHealth(health);
  }

  @Override
  public void inject(BackgroundDiagnosticsManager manager) {
    injectBackgroundDiagnosticsManager(manager);
  }

  @Override
  public void inject(AnalyticsSdkWrapper wrapper) {
    injectAnalyticsSdkWrapper(wrapper);
  }

  @Override
  public void inject(AnalyticsEventWrapper wrapper) {
    injectAnalyticsEventWrapper(wrapper);
  }

  /**
   * Only the bus is set; event subclasses have no helper of their own here.
   */
  @Override
  public void inject(AbstractEvent event) {
    injectAbstractEvent(event);
  }

  @Override
  public void inject(ConfigurationManager manager) {
    injectConfigurationManager(manager);
  }

  @Override
  public void inject(IntentFactory factory) {
    injectIntentFactory(factory);
  }

  @Override
  public void inject(GetConfigurationOperation operation) {
    injectGetConfigurationOperation(operation);
  }

  @Override
  public void inject(CommonNetworkUtils utils) {
    injectCommonNetworkUtils(utils);
  }

  @Override
  public void inject(NetworkStateUtils utils) {
    injectNetworkStateUtils(utils);
  }

  @Override
  public void inject(DataBindingUtils utils) {
    injectDataBindingUtils(utils);
  }

  @Override
  public void inject(DiagnosticsIntentFactory factory) {
    injectDiagnosticsIntentFactory(factory);
  }

  @Override
  public void inject(DiagnosticSystemStartupHandler handler) {
    injectDiagnosticSystemStartupHandler(handler);
  }

  /**
   * Separate from provideDcfComponentProvider: this injects the object passed in, not the cached
   * one.
   */
  @Override
  public void inject(DcfComponent component) {
    injectDcfComponent(component);
  }

  @Override
  public void inject(CallLogModule module) {
    injectCallLogModule(module);
  }

  @Override
  public void inject(ConfigurationStorage storage) {
    injectConfigurationStorage(storage);
  }

  @Override
  public void inject(SignalStrengthClient client) {
    injectSignalStrengthClient(client);
  }

  @Override
  public void inject(SignalStrengthListener listener) {
    injectSignalStrengthListener(listener);
  }

  @Override
  public void inject(SignalStrengthUtils utils) {
    injectSignalStrengthUtils(utils);
  }

  @Override
  public void inject(ReportLogger logger) {
    injectReportLogger(logger);
  }

  /**
   * Sets device info and the subclass fields, unlike inject(ReportBuilder), which sets device info
   * only.
   */
  @Override
  public void inject(HsReportBuilder builder) {
    injectHsReportBuilder(builder);
  }

  @Override
  public void inject(HsReportModule module) {
    injectHsReportModule(module);
  }

  @Override
  public void inject(HsReportSender sender) {
    injectHsReportSender(sender);
  }

  @Override
  public void inject(AppIdentifierModule module) {
    injectAppIdentifierModule(module);
  }

  @Override
  public void inject(AppLifecycleModule module) {
    injectAppLifecycleModule(module);
  }

  @Override
  public void inject(BatteryModule module) {
    injectBatteryModule(module);
  }

  @Override
  public void inject(WifiUsageModule wifiUsageModule) {
    injectWifiUsageModule(wifiUsageModule);
  }

  @Override
  public void inject(CoverageReportStorage storage) {
    injectCoverageReportStorage(storage);
  }

  @Override
  public void inject(CoverageReportStorage3 storage) {
    injectCoverageReportStorage3(storage);
  }

  @Override
  public void inject(PackageChangedReceiver receiver) {
    injectPackageChangedReceiver(receiver);
  }

  @Override
  public void inject(BatteryUsageByAppModule module) {
    injectBatteryUsageByAppModule(module);
  }

  @Override
  public void inject(BluetoothDefaultModule module) {
    injectBluetoothDefaultModule(module);
  }

  @Override
  public void inject(EnvironmentMonitor monitor) {
    injectEnvironmentMonitor(monitor);
  }

  @Override
  public void inject(SystemCrashDetector detector) {
    injectSystemCrashDetector(detector);
  }

  @Override
  public void inject(SystemStartupHandler handler) {
    injectSystemStartupHandler(handler);
  }

  @Override
  public void inject(SystemShutdownHandler handler) {
    injectSystemShutdownHandler(handler);
  }

  @Override
  public void inject(OemIntentHandler handler) {
    injectOemIntentHandler(handler);
  }

  @Override
  public void inject(NetworkTrafficByBearerModule module) {
    injectNetworkTrafficByBearerModule(module);
  }


  @Override
  public void inject(ConversationObserver conversationObserver) {
    injectConversationObserver(conversationObserver);
  }

  @Override
  public void inject(StoreIssueReportHandler storeIssueReportHandler) {
    injectStoreIssueReportHandler(storeIssueReportHandler);
  }

  /**
   * A subclass passed through this type gets only device info.
   */
  @Override
  public void inject(ReportBuilder reportBuilder) {
    injectReportBuilder(reportBuilder);
  }

  @Override
  public void inject(WifiCallingTestUtils wifiCallingTestUtils) {
    injectWifiCallingTestUtils(wifiCallingTestUtils);
  }

  @Override
  public void inject(CustomerInfo customerInfo) {
    injectCustomerInfo(customerInfo);
  }

  @Override
  public void inject(EnvironmentPersister environmentPersister) {
    injectEnvironmentPersister(environmentPersister);
  }

  @Override
  public void inject(MediaEnvironmentPersister mediaEnvironmentPersister) {
    injectMediaEnvironmentPersister(mediaEnvironmentPersister);
  }

  @Override
  public void inject(EnvironmentPersister3 environmentPersister) {
    injectEnvironmentPersister3(environmentPersister);
  }

  @Override
  public void inject(AirplaneModeListener airplaneModeListener) {
    injectAirplaneModeListener(airplaneModeListener);
  }

  @Override
  public void inject(SettingsExtractor settingsExtractor) {
    injectSettingsExtractor(settingsExtractor);
  }

  @Override
  public void inject(CommonRFConfigurationExtractor commonRFConfigurationExtractor) {
    injectCommonRFConfigurationExtractor(commonRFConfigurationExtractor);
  }

  @Override
  public void inject(DownlinkCarrierInfoExtractor downlinkCarrierInfoExtractor) {
    injectDownlinkCarrierInfoExtractor(downlinkCarrierInfoExtractor);
  }

  @Override
  public void inject(DownlinkRFConfigurationExtractor downlinkRFConfigurationExtractor) {
    injectDownlinkRFConfigurationExtractor(downlinkRFConfigurationExtractor);
  }

  @Override
  public void inject(LocationExtractor locationExtractor) {
    injectLocationExtractor(locationExtractor);
  }

  @Override
  public void inject(NetworkIdentityExtractor networkIdentityExtractor) {
    injectNetworkIdentityExtractor(networkIdentityExtractor);
  }

  @Override
  public void inject(UplinkRFConfigurationExtractor uplinkRFConfigurationExtractor) {
    injectUplinkRFConfigurationExtractor(uplinkRFConfigurationExtractor);
  }

  @Override
  public void inject(UplinkCarrierInfoExtractor uplinkCarrierInfoExtractor) {
    injectUplinkCarrierInfoExtractor(uplinkCarrierInfoExtractor);
  }

  @Override
  public void inject(SignalConditionExtractor signalConditionExtractor) {
    injectSignalConditionExtractor(signalConditionExtractor);
  }

  @Override
  public void inject(JobSchedulerManager jobSchedulerManager) {
    injectJobSchedulerManager(jobSchedulerManager);
  }

  @Override
  public void inject(SimStateReceiver simStateReceiver) {
    injectSimStateReceiver(simStateReceiver);
  }

  @Override
  public void inject(DeviceHelp deviceHelp) {
    injectDeviceHelp(deviceHelp);
  }

  @Override
  public void inject(DeviceHelpIssuesManager deviceHelpIssuesManager) {
    injectDeviceHelpIssuesManager(deviceHelpIssuesManager);
  }

  @Override
  public void inject(DeviceHelpAbstractEvent deviceHelpAbstractEvent) {
    injectDeviceHelpAbstractEvent(deviceHelpAbstractEvent);
  }

  @Override
  public void inject(DeviceHelpExecutorManager deviceHelpExecutorManager) {
    injectDeviceHelpExecutorManager(deviceHelpExecutorManager);
  }

  @Override
  public void inject(DeviceHelpFixMapper deviceHelpFixMapper) {
    injectDeviceHelpFixMapper(deviceHelpFixMapper);
  }

  @Override
  public void inject(DeviceHelpWifiExecutor deviceHelpWifiExecutor) {
    injectDeviceHelpWifiExecutor(deviceHelpWifiExecutor);
  }

  @Override
  public void inject(DeviceHelpAirplaneExecutor deviceHelpAirplaneExecutor) {
    injectDeviceHelpAirplaneExecutor(deviceHelpAirplaneExecutor);
  }

  @Override
  public void inject(DiagnosticSdkStateEvent diagnosticSdkStateEvent) {
    injectDiagnosticSdkStateEvent(diagnosticSdkStateEvent);
  }

  @Override
  public void inject(DiagnosticsJobService diagnosticsJobService) {
    injectDiagnosticsJobService(diagnosticsJobService);
  }

  @Override
  public void inject(DeviceHelpApnExecutor deviceHelpApnExecutor) {
    injectDeviceHelpApnExecutor(deviceHelpApnExecutor);
  }

  @Override
  public void inject(DeviceHelpMobileDataExecutor deviceHelpMobileDataExecutor) {
    injectDeviceHelpMobileDataExecutor(deviceHelpMobileDataExecutor);
  }

  @Override
  public void inject(DeviceHelpDataRoamingExecutor deviceHelpDataRoamingExecutor) {
    injectDeviceHelpDataRoamingExecutor(deviceHelpDataRoamingExecutor);
  }

  @Override
  public void inject(DeviceHelpClearCacheExecutor deviceHelpClearCacheExecutor) {
    injectDeviceHelpClearCacheExecutor(deviceHelpClearCacheExecutor);
  }

  @Override
  public void inject(BaseNetworkTrafficByAppReader baseNetworkTrafficByAppReader) {
    injectBaseNetworkTrafficByAppReader(baseNetworkTrafficByAppReader);
  }

  /**
   * Sets only the four base module fields; the LTE, scan, voice and 5G modules have overloads of
   * their own further down.
   */
  @Override
  public void inject(EchoLocateModule echoLocateModule) {
    injectEchoLocateModule(echoLocateModule);
  }

  @Override
  public void inject(UserDiagnosticProgressPublisher userDiagnosticProgressPublisher) {
    injectUserDiagnosticProgressPublisher(userDiagnosticProgressPublisher);
  }

  @Override
  public void inject(IssueAssistJobReportsService issueAssistJobReportsService) {
    injectIssueAssistJobReportsService(issueAssistJobReportsService);
  }

  @Override
  public void inject(TimeSetReceiver timeSetReceiver) {
    injectTimeSetReceiver(timeSetReceiver);
  }

  @Override
  public void inject(AppUpgradeReceiver appUpgradeReceiver) {
    injectAppUpgradeReceiver(appUpgradeReceiver);
  }

  @Override
  public void inject(DiagnosticJobIntentService diagnosticJobIntentService) {
    injectDiagnosticJobIntentService(diagnosticJobIntentService);
  }

  @Override
  public void inject(DiagnosticServiceHelper diagnosticServiceHelper) {
    injectDiagnosticServiceHelper(diagnosticServiceHelper);
  }

  @Override
  public void inject(JobIntentServiceLauncher jobIntentServiceLauncher) {
    injectJobIntentServiceLauncher(jobIntentServiceLauncher);
  }

  @Override
  public void inject(ShutdownReceiver shutdownReceiver) {
    injectShutdownReceiver(shutdownReceiver);
  }

  @Override
  public void inject(IssueAssistService issueAssistService) {
    injectIssueAssistService(issueAssistService);
  }

  @Override
  public void inject(BootListener bootListener) {
    injectBootListener(bootListener);
  }

  @Override
  public void inject(IQToggleJobIntentService iQToggleJobIntentService) {
    injectIQToggleJobIntentService(iQToggleJobIntentService);
  }

  @Override
  public void inject(MasterReceiver masterReceiver) {
    injectMasterReceiver(masterReceiver);
  }

  @Override
  public void inject(LocationConverter locationConverter) {
    injectLocationConverter(locationConverter);
  }

  @Override
  public void inject(DevLog devLog) {
    injectDevLog(devLog);
  }

  @Override
  public void inject(MediaSessionModule mediaSessionModule) {
    injectMediaSessionModule(mediaSessionModule);
  }

  @Override
  public void inject(MediaSessionTracker mediaSessionTracker) {
    injectMediaSessionTracker(mediaSessionTracker);
  }

  @Override
  public void inject(PlaybackInfoPersister playbackInfoPersister) {
    injectPlaybackInfoPersister(playbackInfoPersister);
  }

  @Override
  public void inject(ResolutionInfoPersister resolutionInfoPersister) {
    injectResolutionInfoPersister(resolutionInfoPersister);
  }

  @Override
  public void inject(CodecInfoPersister codecInfoPersister) {
    injectCodecInfoPersister(codecInfoPersister);
  }

  @Override
  public void inject(LogLevelReceiver logLevelReceiver) {
    injectLogLevelReceiver(logLevelReceiver);
  }

  @Override
  public void inject(EcholocateAppConfigurationReceiver echoAppConfigurationReceiver) {
    injectEcholocateAppConfigurationReceiver(echoAppConfigurationReceiver);
  }

  @Override
  public void inject(EchoAppConfigurationProvider echolocateAppConfigurationProvider) {
    injectEchoAppConfigurationProvider(echolocateAppConfigurationProvider);
  }

  @Override
  public void inject(DevicePowerCycleReportJobService devicePowerCycleReportJobService) {
    injectDevicePowerCycleReportJobService(devicePowerCycleReportJobService);
  }

  @Override
  public void inject(DatabaseFlushedReporter databaseFlushedReporter) {
    injectDatabaseFlushedReporter(databaseFlushedReporter);
  }

  @Override
  public void inject(DBFlushModule dbFlushModule) {
    injectDBFlushModule(dbFlushModule);
  }

  @Override
  public void inject(Nr5gLocationConverter nr5gLocationConverter) {
    injectNr5gLocationConverter(nr5gLocationConverter);
  }

  @Override
  public void inject(EchoLocateNr5gApplicationLauncher launcher) {
    injectEchoLocateNr5gApplicationLauncher(launcher);
  }

  @Override
  public void inject(AllApplicationsHandler allApplicationsHandler) {
    injectAllApplicationsHandler(allApplicationsHandler);
  }

  @Override
  public void inject(Nr5gLocationExtractor nr5gLocationExtractor) {
    injectNr5gLocationExtractor(nr5gLocationExtractor);
  }

  @Override
  public void inject(Nr5gTriggerExtractor nr5gTriggerExtractor) {
    injectNr5gTriggerExtractor(nr5gTriggerExtractor);
  }

  @Override
  public void inject(Nr5gNetworkIdentityConverter nr5gNetworkIdentityConverter) {
    injectNr5gNetworkIdentityConverter(nr5gNetworkIdentityConverter);
  }

  @Override
  public void inject(Nr5gNetworkIdentityExtractor nr5gNetworkIdentityExtractor) {
    injectNr5gNetworkIdentityExtractor(nr5gNetworkIdentityExtractor);
  }

  @Override
  public void inject(Nr5gNetworkTypeExtractor nr5gNetworkTypeExtractor) {
    injectNr5gNetworkTypeExtractor(nr5gNetworkTypeExtractor);
  }

  @Override
  public void inject(EnvironmentDataCollector environmentDataCollector) {
    injectEnvironmentDataCollector(environmentDataCollector);
  }

  /**
   * Fully qualified because two CellsMonitor classes exist; this one reaches the suffixed helper.
   */
  @Override
  public void inject(com.valsaro.diagnostics.issueassist.coverage3.CellsMonitor cellsMonitor) {
    injectCellsMonitor2(cellsMonitor);
  }

  @Override
  public void inject(ReportsConfigurationManager reportsConfigurationManager) {
    injectReportsConfigurationManager(reportsConfigurationManager);
  }

  @Override
  public void inject(LocationFreshnessReportGenerator locationFreshnessReportGenerator) {
    injectLocationFreshnessReportGenerator(locationFreshnessReportGenerator);
  }

  @Override
  public void inject(LocationFreshnessReportStorage locationFreshnessReportStorage) {
    injectLocationFreshnessReportStorage(locationFreshnessReportStorage);
  }

  @Override
  public void inject(LocationFreshnessServiceUser locationFreshnessServiceUser) {
    injectLocationFreshnessServiceUser(locationFreshnessServiceUser);
  }

  @Override
  public void inject(LocationFreshnessDataCollector locationFreshnessDataCollector) {
    injectLocationFreshnessDataCollector(locationFreshnessDataCollector);
  }

  // The following types need no member injection.

  @Override
  public void inject(DiagnosticsBus diagnosticsBus) {}

  /**
   * Returns at once; any fields of the AlertTip stay as they were.
   */
  @Override
  public void inject(AlertTip alertTip) {}

  @Override
  public void inject(DiagnosticTestsSetFactory diagnosticTestsSetFactory) {}

  @Override
  public void inject(Collections2 collections2) {}

  @Override
  public void inject(LogcatListener logcatListener) {}

  /**
   * Returns at once, although the cached trigger manager itself is what
   * injectAllApplicationsHandler hands out.
   */
  @Override
  public void inject(TriggerApplicationManager triggerApplicationManager) {}

  /**
   * Returns at once; injectMasterReceiver creates its screen-state listener with new.
   */
  @Override
  public void inject(ScreenStateListener screenStateListener) {}

  @Override
  public void inject(SettingsEditor settingsEditor) {}

  @Override
  public void inject(ComponentsFramework componentsFramework) {}

  @Override
  public void inject(IssueAssistReportGenerator issueAssistReportGenerator) {}

  @Override
  public void inject(DcfModuleStateChecker dcfModuleStateChecker) {}

  @Override
  public void inject(DatabaseFlushedModule databaseFlushedModule) {}

  @Override
  public void inject(ClientEventBase clientEventBase) {}

  @Override
  public void inject(IssueAssistClientEvent issueAssistClientEvent) {}

  @Override
  public void inject(LegacyLocationProvider legacyLocationProvider) {}

  @Override
  public void inject(PlayServiceCurrentLocationProvider playServiceCurrentLocationProvider) {}

  /**
   * Returns at once; the SDK receives the cached PermissionUtil from its factory.
   */
  @Override
  public void inject(PermissionUtil permissionUtil) {}

  @Override
  public void inject(AlarmManagerInstance alarmManagerInstance) {}

  @Override
  public void inject(SystemTimeProvider systemTimeProvider) {}

  @Override
  public void inject(DiagnosticAgreementBasedModule diagnosticAgreementBasedModule) {}

  /**
   * Returns at once; the helpers above create these objects with new.
   */
  @Override
  public void inject(HsReportDatabaseUtils hsReportDatabaseUtils) {}

  @Override
  public void inject(BatteryUsageComparator batteryUsageComparator) {}

  @Override
  public void inject(NetworkTrafficCalculator networkTrafficCalculator) {}

  @Override
  public void inject(NetworkTraficComparator networkTraficComparator) {}

  @Override
  public void inject(HsReportUtils hsReportUtils) {}

  @Override
  public void inject(EchoLocateLteExtractorUtils echoLocateLteExtractorUtils) {}

  @Override
  public void inject(WfcMetric wfcMetric) {}

  @Override
  public void inject(Environment environment) {}

  /**
   * Returns at once; injectIssueAssistHelper creates this handler with new.
   */
  @Override
  public void inject(InitializationHandler initializationHandler) {}

  /**
   * Returns at once; the cached parser comes from its factory.
   */
  @Override
  public void inject(ScheduleCallBackParser scheduleCallBackParser) {}

  @Override
  public void inject(RepCallBackParser repCallBackParser) {}

  @Override
  public void inject(IssuesServiceUser issuesServiceUser) {}

  /**
   * Member injection resumes from here; this helper builds three storage objects for the given
   * manager.
   */
  @Override
  public void inject(AppsDbManager appsDbManager) {
    injectAppsDbManager(appsDbManager);
  }

  @Override
  public void inject(ApplicationEventStorage applicationEventStorage) {
    injectApplicationEventStorage(applicationEventStorage);
  }

  @Override
  public void inject(ApplicationStorage applicationStorage) {
    injectApplicationStorage(applicationStorage);
  }

  @Override
  public void inject(InstalledApplicationStorage installedApplicationStorage) {
    injectInstalledApplicationStorage(installedApplicationStorage);
  }

  @Override
  public void inject(DiagnosticsProcessor diagnosticsProcessor) {
    injectDiagnosticsProcessor(diagnosticsProcessor);
  }

  @Override
  public void inject(DiagnosticsIntentProcessorFactory diagnosticsIntentProcessorFactory) {
    injectDiagnosticsIntentProcessorFactory(diagnosticsIntentProcessorFactory);
  }

  @Override
  public void inject(IntentProcessorFactory intentProcessorFactory) {
    injectIntentProcessorFactory(intentProcessorFactory);
  }

  @Override
  public void inject(Utils utils) {
    injectUtils(utils);
  }

  @Override
  public void inject(TestGroups testGroups) {
    injectTestGroups(testGroups);
  }

  @Override
  public void inject(BootOperationsService bootOperationsService) {
    injectBootOperationsService(bootOperationsService);
  }

  @Override
  public void inject(DeviceDiagnosticConfiguration deviceDiagnosticConfiguration) {
    injectDeviceDiagnosticConfiguration(deviceDiagnosticConfiguration);
  }

  @Override
  public void inject(ReportWriter reportWriter) {
    injectReportWriter(reportWriter);
  }

  @Override
  public void inject(PackageManagerCache packageManagerCache) {
    injectPackageManagerCache(packageManagerCache);
  }

  @Override
  public void inject(OemIntentReceiver oemIntentReceiver) {
    injectOemIntentReceiver(oemIntentReceiver);
  }

  @Override
  public void inject(OemEventTracker oemEventTracker) {
    injectOemEventTracker(oemEventTracker);
  }

  @Override
  public void inject(PowerCycleOperation powerCycleOperation) {
    injectPowerCycleOperation(powerCycleOperation);
  }

  @Override
  public void inject(NetworkUtils networkUtils) {
    injectNetworkUtils(networkUtils);
  }

  @Override
  public void inject(SimManager simManager) {
    injectSimManager(simManager);
  }

  @Override
  public void inject(CallInfoUtils callInfoUtils) {
    injectCallInfoUtils(callInfoUtils);
  }

  @Override
  public void inject(EchoLocateLteModule echoLocateLteModule) {
    injectEchoLocateLteModule(echoLocateLteModule);
  }

  @Override
  public void inject(EchoLocateScanModule echoLocateScanModule) {
    injectEchoLocateScanModule(echoLocateScanModule);
  }

  @Override
  public void inject(EchoLocateVoiceModule echoLocateVoiceModule) {
    injectEchoLocateVoiceModule(echoLocateVoiceModule);
  }

  @Override
  public void inject(EchoLocateNr5gModule echoLocateNr5gModule) {
    injectEchoLocateNr5gModule(echoLocateNr5gModule);
  }

  @Override
  public void inject(BatteryUsageUtil batteryUsageUtil) {
    injectBatteryUsageUtil(batteryUsageUtil);
  }

  @Override
  public void inject(MobileStateListener mobileStateListener) {
    injectMobileStateListener(mobileStateListener);
  }

  @Override
  public void inject(TimeZoneChangedReceiver timeZoneChangedReceiver) {
    injectTimeZoneChangedReceiver(timeZoneChangedReceiver);
  }

  @Override
  public void inject(MobileStateMachine mobileStateMachine) {
    injectMobileStateMachine(mobileStateMachine);
  }

  @Override
  public void inject(EchoLocateEventSource echoLocateEventSource) {
    injectEchoLocateEventSource(echoLocateEventSource);
  }

  @Override
  public void inject(SignalConditionConverter signalConditionConverter) {
    injectSignalConditionConverter(signalConditionConverter);
  }

  @Override
  public void inject(NetworkIdentityConverter networkIdentityConverter) {
    injectNetworkIdentityConverter(networkIdentityConverter);
  }

  /**
   * A handler subclass passed through this type gets only the three base fields.
   */
  @Override
  public void inject(BaseApplicationHandler baseApplicationHandler) {
    injectBaseApplicationHandler(baseApplicationHandler);
  }

  @Override
  public void inject(BaseStreamingApplicationHandler baseStreamingApplicationHandler) {
    injectBaseStreamingApplicationHandler(baseStreamingApplicationHandler);
  }

  @Override
  public void inject(UplinkRfConfigurationConverter uplinkRfConfigurationConverter) {
    injectUplinkRfConfigurationConverter(uplinkRfConfigurationConverter);
  }

  @Override
  public void inject(DownlinkRfConfigurationConverter downlinkRfConfigurationConverter) {
    injectDownlinkRfConfigurationConverter(downlinkRfConfigurationConverter);
  }

  @Override
  public void inject(BearerConfigurationConverter bearerConfigurationConverter) {
    injectBearerConfigurationConverter(bearerConfigurationConverter);
  }

  @Override
  public void inject(CommonRfConfigurationConverter commonRfConfigurationConverter) {
    injectCommonRfConfigurationConverter(commonRfConfigurationConverter);
  }

  @Override
  public void inject(UplinkCarrierInfoConverter uplinkCarrierInfoConverter) {
    injectUplinkCarrierInfoConverter(uplinkCarrierInfoConverter);
  }

  @Override
  public void inject(DownlinkCarrierInfoConverter downlinkCarrierInfoConverter) {
    injectDownlinkCarrierInfoConverter(downlinkCarrierInfoConverter);
  }

  @Override
  public void inject(WfcMetricEventHandler wfcMetricEventHandler) {
    injectWfcMetricEventHandler(wfcMetricEventHandler);
  }

  @Override
  public void inject(DataSettingsConverter dataSettingsConverter) {
    injectDataSettingsConverter(dataSettingsConverter);
  }

  @Override
  public void inject(UploadReportsHandler uploadReportsHandler) {
    injectUploadReportsHandler(uploadReportsHandler);
  }

  @Override
  public void inject(InitializeHandler initializeHandler) {
    injectInitializeHandler(initializeHandler);
  }

  @Override
  public void inject(UploadReportsService uploadReportsService) {
    injectUploadReportsService(uploadReportsService);
  }

  @Override
  public void inject(Notifier notifier) {
    injectNotifier(notifier);
  }

  /**
   * Sets only the context.
   */
  @Override
  public void inject(DiagnosticAgreementAndroidMPlusEventSource diagnosticAgreementAndroidMPlusEventSource) {
    injectDiagnosticAgreementAndroidMPlusEventSource(diagnosticAgreementAndroidMPlusEventSource);
  }

  @Override
  public void inject(MessageFailureModule messageFailureModule) {
    injectMessageFailureModule(messageFailureModule);
  }

  @Override
  public void inject(MessageData messageData) {
    injectMessageData(messageData);
  }

  @Override
  public void inject(EchoLocateCallEndedThresholdLauncher echoLocateCallEndedThresholdLauncher) {
    injectEchoLocateCallEndedThresholdLauncher(echoLocateCallEndedThresholdLauncher);
  }

  /**
   * The handler ends up with two distinct utilities objects, one per injector.
   */
  @Override
  public void inject(CellInfoHandler cellInfoHandler) {
    injectCellInfoHandler(cellInfoHandler);
  }

  @Override
  public void inject(IssueAssistHelper issueAssistHelper) {
    injectIssueAssistHelper(issueAssistHelper);
  }

  @Override
  public void inject(NetworkCellPersister networkCellPersister) {
    injectNetworkCellPersister(networkCellPersister);
  }

  @Override
  public void inject(VoiceCallReportStorage voiceCallReportStorage) {
    injectVoiceCallReportStorage(voiceCallReportStorage);
  }

  @Override
  public void inject(AppsInfoTest appsInfoTest) {
    injectAppsInfoTest(appsInfoTest);
  }

  @Override
  public void inject(WifiCallingHandlerFactory wifiCallingHandlerFactory) {
    injectWifiCallingHandlerFactory(wifiCallingHandlerFactory);
  }

  @Override
  public void inject(CoreServices coreServices) {
    injectCoreServices(coreServices);
  }

  @Override
  public void inject(WifiSessionModel wifiSessionModel) {
    injectWifiSessionModel(wifiSessionModel);
  }

  @Override
  public void inject(ScreenOnOffStatusModule screenOnOffStatusModule) {
    injectScreenOnOffStatusModule(screenOnOffStatusModule);
  }

  @Override
  public void inject(DiagnosticAgreementEventSource diagnosticAgreementEventSource) {
    injectDiagnosticAgreementEventSource(diagnosticAgreementEventSource);
  }

  @Override
  public void inject(DataSyncManager dataSyncManager) {
    injectDataSyncManager(dataSyncManager);
  }

  @Override
  public void inject(IssueAssistReportBuilder issueAssistReportBuilder) {
    injectIssueAssistReportBuilder(issueAssistReportBuilder);
  }

  @Override
  public void inject(IssueAssistReportSender issueAssistReportSender) {
    injectIssueAssistReportSender(issueAssistReportSender);
  }

  @Override
  public void inject(CellularData cellularData) {
    injectCellularData(cellularData);
  }

  @Override
  public void inject(NetworkTrafficByAppDataUtils networkTrafficByAppDataUtils) {
    injectNetworkTrafficByAppDataUtils(networkTrafficByAppDataUtils);
  }

  @Override
  public void inject(WiFiCallingManufacturerHandlerChooser wiFiCallingManufacturerHandlerChooser) {
    injectWiFiCallingManufacturerHandlerChooser(wiFiCallingManufacturerHandlerChooser);
  }

  /**
   * Base and subclass preference fields both get the one cached object.
   */
  @Override
  public void inject(BaseApplicationHandlerWithoutLogcat baseApplicationHandlerWithoutLogcat) {
    injectBaseApplicationHandlerWithoutLogcat(baseApplicationHandlerWithoutLogcat);
  }

  @Override
  public void inject(CallStateTracker callStateTracker) {
    injectCallStateTracker(callStateTracker);
  }

  @Override
  public void inject(WifiCallingTest wifiCallingTest) {
    injectWifiCallingTest(wifiCallingTest);
  }

  @Override
  public void inject(SoftwareVersionUtil softwareVersionUtil) {
    injectSoftwareVersionUtil(softwareVersionUtil);
  }

  @Override
  public void inject(DatabaseStateTracker databaseStateTracker) {
    injectDatabaseStateTracker(databaseStateTracker);
  }

  @Override
  public void inject(DevicePowerCycleReporter devicePowerCycleReporter) {
    injectDevicePowerCycleReporter(devicePowerCycleReporter);
  }

  @Override
  public void inject(CallSuccessRateGetPersonalCellSpotCondition callSuccessRateGetPersonalCellSpotCondition) {
    injectCallSuccessRateGetPersonalCellSpotCondition(callSuccessRateGetPersonalCellSpotCondition);
  }

  @Override
  public void inject(CallSuccessRateWifiCallingOffCondition callSuccessRateWifiCallingOffCondition) {
    injectCallSuccessRateWifiCallingOffCondition(callSuccessRateWifiCallingOffCondition);
  }

  @Override
  public void inject(CallSuccessRateWifiCallingOnCondition callSuccessRateWifiCallingOnCondition) {
    injectCallSuccessRateWifiCallingOnCondition(callSuccessRateWifiCallingOnCondition);
  }

  @Override
  public void inject(MessagingSuccessRateGetPersonalCellSpotCondition messagingSuccessRateGetPersonalCellSpotCondition) {
    injectMessagingSuccessRateGetPersonalCellSpotCondition(messagingSuccessRateGetPersonalCellSpotCondition);
  }

  @Override
  public void inject(MessagingSuccessRateWifiCallingOffCondition messagingSuccessRateWifiCallingOffCondition) {
    injectMessagingSuccessRateWifiCallingOffCondition(messagingSuccessRateWifiCallingOffCondition);
  }

  @Override
  public void inject(MessagingSuccessRateWifiCallingOnCondition messagingSuccessRateWifiCallingOnCondition) {
    injectMessagingSuccessRateWifiCallingOnCondition(messagingSuccessRateWifiCallingOnCondition);
  }

  @Override
  public void inject(SimChangedHandler simChangedHandler) {
    injectSimChangedHandler(simChangedHandler);
  }

  @Override
  public void inject(UpdateConfigHandler updateConfigHandler) {
    injectUpdateConfigHandler(updateConfigHandler);
  }

  @Override
  public void inject(ServerReporter serverReporter) {
    injectServerReporter(serverReporter);
  }

  @Override
  public void inject(ReportStorage reportStorage) {
    injectReportStorage(reportStorage);
  }

  /**
   * A CellInfoHandler passed through this type misses its two subclass fields.
   */
  @Override
  public void inject(EchoLocateIntentHandler echoLocateIntentHandler) {
    injectEchoLocateIntentHandler(echoLocateIntentHandler);
  }

  @Override
  public void inject(EchoLocateUtils echoLocateUtils) {
    injectEchoLocateUtils(echoLocateUtils);
  }

  @Override
  public void inject(LocationUpdateHandler locationUpdateHandler) {
    injectLocationUpdateHandler(locationUpdateHandler);
  }

  @Override
  public void inject(EchoLocateDataMetricsApplicationLauncher echoLocateDataMetricsApplicationLauncher) {
    injectEchoLocateDataMetricsApplicationLauncher(echoLocateDataMetricsApplicationLauncher);
  }

  @Override
  public void inject(LogcatReader logcatReader) {
    injectLogcatReader(logcatReader);
  }

  @Override
  public void inject(ApplicationAgents applicationAgents) {
    injectApplicationAgents(applicationAgents);
  }

  @Override
  public void inject(MobileNetworkAlert mobileNetworkAlert) {
    injectMobileNetworkAlert(mobileNetworkAlert);
  }

  @Override
  public void inject(ReportIssueData reportIssueData) {
    injectReportIssueData(reportIssueData);
  }

  @Override
  public void inject(DatabaseCleaningJobService databaseCleaningJobService) {
    injectDatabaseCleaningJobService(databaseCleaningJobService);
  }

  @Override
  public void inject(Framework framework) {
    injectFramework(framework);
  }

  @Override
  public void inject(BackgroundLocationManager backgroundLocationManager) {
    injectBackgroundLocationManager(backgroundLocationManager);
  }

  @Override
  public void inject(StartService startService) {
    injectStartService(startService);
  }

  @Override
  public void inject(SharedLocationManager sharedLocationManager) {
    injectSharedLocationManager(sharedLocationManager);
  }

  /**
   * Sets only the context.
   */
  @Override
  public void inject(AbstractBaseStack abstractBaseStack) {
    injectAbstractBaseStack(abstractBaseStack);
  }

  @Override
  public void inject(CellInfoExtractor cellInfoExtractor) {
    injectCellInfoExtractor(cellInfoExtractor);
  }

  @Override
  public void inject(VoiceCallAppTriggeredExtractor voiceCallAppTriggeredExtractor) {
    injectVoiceCallAppTriggeredExtractor(voiceCallAppTriggeredExtractor);
  }

  @Override
  public void inject(IssueAssistFeature issueAssistFeature) {
    injectIssueAssistFeature(issueAssistFeature);
  }

  /**
   * Reaches the unsuffixed helper for the telephony-package monitor.
   */
  @Override
  public void inject(CellsMonitor cellsMonitor) {
    injectCellsMonitor(cellsMonitor);
  }

  @Override
  public void inject(CoverageReportGenerator coverageReportGenerator) {
    injectCoverageReportGenerator(coverageReportGenerator);
  }

  @Override
  public void inject(CoverageServiceUser coverageServiceUser) {
    injectCoverageServiceUser(coverageServiceUser);
  }

  @Override
  public void inject(IssueReportGenerator issueReportGenerator) {
    injectIssueReportGenerator(issueReportGenerator);
  }

  @Override
  public void inject(IssueTracker issueTracker) {
    injectIssueTracker(issueTracker);
  }

  @Override
  public void inject(NoCoverageTracker noCoverageTracker) {
    injectNoCoverageTracker(noCoverageTracker);
  }

  @Override
  public void inject(ReportGenerator reportGenerator) {
    injectReportGenerator(reportGenerator);
  }

  /**
   * Builds two handlers, each with its own crash detector.
   */
  @Override
  public void inject(CrashDetectionServiceUser crashDetectionServiceUser) {
    injectCrashDetectionServiceUser(crashDetectionServiceUser);
  }

  @Override
  public void inject(IssueReportStorage issueReportStorage) {
    injectIssueReportStorage(issueReportStorage);
  }

  /**
   * Collects the one module the component needs; build() may run more than once and each call
   * makes a new component with its own providers.
   */
  public static final class Builder {
    /**
     * Stays null until sdkModule is called, and build() rejects that state.
     */
    private SdkModule sdkModule;

    /**
     * Returns the interface type, so callers see only SdkComponent methods.
     */
    public SdkComponent build() {
      // Throws IllegalStateException naming SdkModule when no module was set.
      Preconditions.checkBuilderRequirement(sdkModule, SdkModule.class);
      // Each call constructs a fresh component, so two builds share no cached objects.
      return new DaggerSdkComponent(sdkModule);
    }

    /**
     * Replaces any module set earlier; the last call before build() wins.
     */
    public Builder sdkModule(SdkModule module) {
      // Throws NullPointerException for a null module, so build() never sees one passed here.
      this.sdkModule = Preconditions.checkNotNull(module);
      // Returns this builder so calls can be chained.
      return this;
    }

    /**
     * Private, so DaggerSdkComponent.builder() is the only way to get a Builder.
     */
    private Builder() {}
  }
}
