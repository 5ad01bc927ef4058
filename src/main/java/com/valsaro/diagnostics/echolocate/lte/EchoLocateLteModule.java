package com.valsaro.diagnostics.echolocate.lte;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;

import com.j256.ormlite.dao.Dao;
import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;
import com.valsaro.diagnostics.echolocate.EchoLocateModule;
import com.valsaro.diagnostics.echolocate.EchoLocateUtils;
import com.valsaro.diagnostics.echolocate.lte.converters.EchoLocateLteBaseConverter;
import com.valsaro.diagnostics.echolocate.lte.converters.LocationConverter;
import com.valsaro.diagnostics.echolocate.lte.converters.datametrics.CommonRfConfigurationConverter;
import com.valsaro.diagnostics.echolocate.lte.converters.datametrics.DataSettingsConverter;
import com.valsaro.diagnostics.echolocate.lte.converters.datametrics.DownlinkCarrierInfoConverter;
import com.valsaro.diagnostics.echolocate.lte.converters.datametrics.DownlinkRfConfigurationConverter;
import com.valsaro.diagnostics.echolocate.lte.converters.datametrics.NetworkIdentityConverter;
import com.valsaro.diagnostics.echolocate.lte.converters.datametrics.SignalConditionConverter;
import com.valsaro.diagnostics.echolocate.lte.converters.datametrics.UplinkCarrierInfoConverter;
import com.valsaro.diagnostics.echolocate.lte.converters.datametrics.UplinkRfConfigurationConverter;
import com.valsaro.diagnostics.echolocate.lte.data.EchoLocateLteBaseData;
import com.valsaro.diagnostics.echolocate.lte.data.EchoLocateLteId;
import com.valsaro.diagnostics.echolocate.lte.data.LocationData;
import com.valsaro.diagnostics.echolocate.lte.data.datametrics.CommonRfConfigurationData;
import com.valsaro.diagnostics.echolocate.lte.data.datametrics.DataSettingsData;
import com.valsaro.diagnostics.echolocate.lte.data.datametrics.DownlinkCarrierInfoData;
import com.valsaro.diagnostics.echolocate.lte.data.datametrics.DownlinkRfConfigurationData;
import com.valsaro.diagnostics.echolocate.lte.data.datametrics.NetworkIdentityData;
import com.valsaro.diagnostics.echolocate.lte.data.datametrics.SignalConditionData;
import com.valsaro.diagnostics.echolocate.lte.data.datametrics.UplinkCarrierInfoData;
import com.valsaro.diagnostics.echolocate.lte.data.datametrics.UplinkRfConfigurationData;
import com.valsaro.diagnostics.echolocate.lte.handlers.ApplicationHandler;
import com.valsaro.diagnostics.echolocate.lte.handlers.BaseStreamingApplicationHandler;
import com.valsaro.diagnostics.echolocate.lte.logcat.LogcatListener;
import com.valsaro.diagnostics.echolocate.lte.logcat.Shell;
import com.valsaro.diagnostics.echolocate.lte.triggers.DataMetricsPeriodicTrigger;
import com.valsaro.diagnostics.frameworks.datacollection.Event;
import com.valsaro.diagnostics.frameworks.datacollection.IDaoContainer;
import com.valsaro.diagnostics.frameworks.datacollection.IDataTypeRegistrator;
import com.valsaro.diagnostics.frameworks.datacollection.IEventRegistrator;
import com.valsaro.diagnostics.frameworks.datacollection.ModuleId;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.DataType;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.StoredData;
import com.valsaro.diagnostics.frameworks.tmocommons.location.SharedLocationManager;
import com.valsaro.diagnostics.frameworks.tmocommons.network.CommonNetworkUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.permission.PermissionChecker;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Collects the LTE data metrics while streaming applications are used. App state, screen off,
 * the handlers' logcat actions and timeouts go to the application handlers; the launcher
 * broadcasts they send are turned here into one data metrics sample each, tagged with the trigger
 * code, and a periodic trigger is scheduled again until its last period.
 */
public class EchoLocateLteModule extends EchoLocateModule {

    private static final String APPLICATION_STATE_ACTION = "diagandroid.app.ApplicationState";

    @Inject
    public CommonNetworkUtils commonNetworkUtils;

    @Inject
    public SharedLocationManager sharedLocationManager;

    @Inject
    public EchoLocateUtils echoLocateUtils;

    @Inject
    public DiagnosticPreferences diagnosticPreferences;

    private final LogcatListener logcatListener;
    private final ApplicationHandler applicationHandler;

    public EchoLocateLteModule(PermissionChecker permissionChecker, Context context) {
        super(permissionChecker, context);
        Injection.instance().getComponent().inject(this);
        logcatListener = new LogcatListener(context, new Shell());
        applicationHandler = new ApplicationHandler(context, logcatListener);
    }

    @Override
    public ModuleId getId() {
        return ModuleId.ECHO_LOCATE_LTE;
    }

    @Override
    public void onStart(IDaoContainer daoContainer) {
    }

    @Override
    public void onNewConfiguration(IDaoContainer daoContainer) {
    }

    @Override
    public void handleIntent(Event event, IDaoContainer daoContainer) throws SQLException {
        String action = event.getAction();
        Timber.i("Intent with action: " + action + " delivered");
        if (EchoLocateDataMetricsApplicationLauncher.EL_LTE_GLOBAL_LAUNCHER_ACTION.equals(action)
                || EchoLocateDataMetricsApplicationLauncher.EL_LTE_LOCAL_LAUNCHER_ACTION.equals(action)) {
            onLauncherIntent(event.getIntent(), event.getOccurrenceTime(), daoContainer);
        } else {
            applicationHandler.handleIntent(event.getIntent());
        }
    }

    @Override
    public void handleTimeout(Event event, IDaoContainer daoContainer) throws SQLException {
    }

    @Override
    public boolean isEnabled() {
        if (!echoLocateConfiguration.isEchoLocateEnabled() && !echoLocateConfiguration.isEchoLocateLteEnabled()
                || echoLocateAppHandshakeConfiguration.isLteStopDataCollection()) {
            Timber.d("Echo Locate LTE disabled");
            return false;
        }
        return true;
    }

    @Override
    public void setRegisteredDataTypes(IDataTypeRegistrator dataTypeRegistrator) {
        Set<DataType<?>> dataTypeSet = new HashSet<>();
        dataTypeSet.add(DataType.of(EchoLocateLteId.class));
        dataTypeSet.add(DataType.of(LocationData.class));
        dataTypeSet.add(DataType.of(CommonRfConfigurationData.class));
        dataTypeSet.add(DataType.of(DataSettingsData.class));
        dataTypeSet.add(DataType.of(DownlinkCarrierInfoData.class));
        dataTypeSet.add(DataType.of(DownlinkRfConfigurationData.class));
        dataTypeSet.add(DataType.of(NetworkIdentityData.class));
        dataTypeSet.add(DataType.of(SignalConditionData.class));
        dataTypeSet.add(DataType.of(UplinkCarrierInfoData.class));
        dataTypeSet.add(DataType.of(UplinkRfConfigurationData.class));
        dataTypeRegistrator.register(dataTypeSet);
    }

    @Override
    public void setRegisteredSystemActions(IEventRegistrator eventRegistrator) {
        Set<String> actionSet = new HashSet<>();
        actionSet.add(APPLICATION_STATE_ACTION);
        actionSet.add(Intent.ACTION_SCREEN_OFF);
        actionSet.add(EchoLocateDataMetricsApplicationLauncher.EL_LTE_GLOBAL_LAUNCHER_ACTION);
        List<String> localActions = new ArrayList<>();
        localActions.add(EchoLocateDataMetricsApplicationLauncher.EL_LTE_LOCAL_LAUNCHER_ACTION);
        for (TriggerApplication application : TriggerApplication.values()) {
            Object handler = ApplicationHandler.createHandlerForApplication(context, logcatListener, application);
            if (handler instanceof BaseStreamingApplicationHandler) {
                BaseStreamingApplicationHandler streamingHandler = (BaseStreamingApplicationHandler) handler;
                // The timeouts come from alarms, the pattern actions from the logcat listener.
                actionSet.add(streamingHandler.getTimeoutAction());
                localActions.addAll(streamingHandler.getStreamingStartActions());
                localActions.addAll(streamingHandler.getStreamingEndActions());
            }
        }
        eventRegistrator.registerActions(actionSet);
        eventRegistrator.registerLocalActions(localActions);
    }

    private void onLauncherIntent(Intent intent, long timestamp, IDaoContainer daoContainer) throws SQLException {
        Bundle bundle = intent.getBundleExtra(EchoLocateDataMetricsApplicationLauncher.EL_LTE_TRIGGER_EXTRA);
        if (bundle == null) {
            Timber.d("Launcher intent without trigger");
            return;
        }
        bundle.setClassLoader(DataMetricsPeriodicTrigger.class.getClassLoader());
        DataMetricsPeriodicTrigger trigger = bundle.getParcelable(EchoLocateDataMetricsApplicationLauncher.EL_LTE_TRIGGER_EXTRA);
        if (trigger == null) {
            return;
        }
        collectDataMetrics(trigger, timestamp, daoContainer);
        if (!trigger.isLast()) {
            trigger.increaseIndex();
            new EchoLocateDataMetricsApplicationLauncher().schedule(trigger);
        }
    }

    private void collectDataMetrics(DataMetricsPeriodicTrigger trigger, long timestamp, IDaoContainer daoContainer) throws SQLException {
        DataMetricsWrapper dataMetricsWrapper = new DataMetricsWrapper(context);
        if (!dataMetricsWrapper.isDataMetricsAvailable()) {
            Timber.d("Data metrics not available");
            return;
        }
        EchoLocateLteId echoLocateLteId = new EchoLocateLteId(timestamp);
        echoLocateLteId.setTriggerId(trigger.getTriggerCode());
        echoLocateLteId.setLogcatLine(trigger.getLogcatLine());
        echoLocateLteId.setTriggerExtendedData(trigger.getCodeSuffix());
        echoLocateLteId.setApiVersion(dataMetricsWrapper.getApiVersion());
        store(daoContainer, EchoLocateLteId.class, echoLocateLteId);

        Location location = getLocation(String.valueOf(trigger.getTriggerCode()));
        store(daoContainer, LocationData.class, new LocationConverter().convert(location, timestamp, echoLocateLteId));
        store(daoContainer, NetworkIdentityData.class, convert(new NetworkIdentityConverter(), dataMetricsWrapper.getNetworkIdentity(), timestamp, echoLocateLteId));
        store(daoContainer, SignalConditionData.class, convert(new SignalConditionConverter(), dataMetricsWrapper.getSignalCondition(), timestamp, echoLocateLteId));
        store(daoContainer, CommonRfConfigurationData.class, convert(new CommonRfConfigurationConverter(), dataMetricsWrapper.getCommonRFConfiguration(), timestamp, echoLocateLteId));
        store(daoContainer, DownlinkCarrierInfoData.class, convert(new DownlinkCarrierInfoConverter(), dataMetricsWrapper.getDownlinkCarrierInfo(), timestamp, echoLocateLteId));
        store(daoContainer, UplinkCarrierInfoData.class, convert(new UplinkCarrierInfoConverter(), dataMetricsWrapper.getUplinkCarrierInfo(), timestamp, echoLocateLteId));
        store(daoContainer, DownlinkRfConfigurationData.class, convert(new DownlinkRfConfigurationConverter(), dataMetricsWrapper.getDownlinkRFConfiguration(), timestamp, echoLocateLteId));
        store(daoContainer, UplinkRfConfigurationData.class, convert(new UplinkRfConfigurationConverter(), dataMetricsWrapper.getUplinkRFConfiguration(), timestamp, echoLocateLteId));
        store(daoContainer, DataSettingsData.class, convert(new DataSettingsConverter(), dataMetricsWrapper.getDataSetting(), timestamp, echoLocateLteId));
        echoLocateUtils.addHSConfigurationToDataMetricsData(daoContainer, timestamp);
    }

    private static <D extends EchoLocateLteBaseData> D convert(EchoLocateLteBaseConverter<List<String>, D> converter,
                                                              List<String> rawData, long timestamp, EchoLocateLteId echoLocateLteId) {
        return converter.convert(rawData, timestamp, echoLocateLteId);
    }

    private static <T extends StoredData> void store(IDaoContainer daoContainer, Class<T> dataClass, T data) throws SQLException {
        if (data == null) {
            return;
        }
        Dao<T, Object> dao = daoContainer.getDao(DataType.of(dataClass));
        dao.create(data);
    }

    @Override
    public void onStop(com.valsaro.diagnostics.frameworks.datacollection.IModuleTaskExecutor moduleTaskExecutor) {
        super.onStop(moduleTaskExecutor);
        logcatListener.removeAllListeners();
        logcatListener.stop();
    }
}
