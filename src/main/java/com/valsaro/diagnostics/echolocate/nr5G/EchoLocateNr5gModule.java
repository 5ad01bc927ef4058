/*
 * Collects 5G data metrics samples and stores them as database rows. Screen and application state
 * broadcasts go to the all-applications handler, which starts triggers through the launcher, while
 * broadcasts with the launcher's actions reach onLauncherIntent. A trigger the preferences still
 * hold as active is sampled by collect, which writes one id row and then every other row tagged
 * with it. The trigger is then either canceled as its last sample or advanced and scheduled again.
 * The trigger limits used by the handler are copied into the preferences on start and on each new
 * configuration.
 */
package com.valsaro.diagnostics.echolocate.nr5G;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;

import com.j256.ormlite.dao.Dao;
import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;
import com.valsaro.diagnostics.echolocate.EchoLocateModule;
import com.valsaro.diagnostics.echolocate.EchoLocateUtils;
import com.valsaro.diagnostics.echolocate.location.LocationUpdateHandler;
import com.valsaro.diagnostics.echolocate.lte.DataMetricsWrapper;
import com.valsaro.diagnostics.echolocate.nr5G.converters.Nr5gLocationConverter;
import com.valsaro.diagnostics.echolocate.nr5G.converters.datametrics.Nr5gNetworkIdentityConverter;
import com.valsaro.diagnostics.echolocate.nr5G.data.EchoLocateNr5gBaseData;
import com.valsaro.diagnostics.echolocate.nr5G.data.EchoLocateNr5gDataCollectionManager;
import com.valsaro.diagnostics.echolocate.nr5G.data.EchoLocateNr5gId;
import com.valsaro.diagnostics.echolocate.nr5G.data.datametrics.EndcLteLog;
import com.valsaro.diagnostics.echolocate.nr5G.data.datametrics.EndcUplinkLog;
import com.valsaro.diagnostics.echolocate.nr5G.data.datametrics.Nr5gStatus;
import com.valsaro.diagnostics.echolocate.nr5G.data.datametrics.NrMmwCellLog;
import com.valsaro.diagnostics.echolocate.nr5G.data.datametrics.NrNetworkIdentityData;
import com.valsaro.diagnostics.echolocate.nr5G.data.datametrics.UiLog;
import com.valsaro.diagnostics.echolocate.nr5G.data.devicedefault.Nr5gDataNetworkTypeData;
import com.valsaro.diagnostics.echolocate.nr5G.data.devicedefault.NrActiveNetworkData;
import com.valsaro.diagnostics.echolocate.nr5G.data.devicedefault.NrConnectedWifiData;
import com.valsaro.diagnostics.echolocate.nr5G.data.devicedefault.NrDeviceInfoData;
import com.valsaro.diagnostics.echolocate.nr5G.data.devicedefault.NrLocationData;
import com.valsaro.diagnostics.echolocate.nr5G.data.devicedefault.NrOemSvData;
import com.valsaro.diagnostics.echolocate.nr5G.data.devicedefault.NrTriggerData;
import com.valsaro.diagnostics.echolocate.nr5G.data.devicedefault.NrWifiStateData;
import com.valsaro.diagnostics.echolocate.nr5G.handlers.AllApplicationsHandler;
import com.valsaro.diagnostics.echolocate.nr5G.triggers.DataMetricsNr5gPeriodicTrigger;
import com.valsaro.diagnostics.echolocate.nr5G.triggers.EchoLocateNr5gApplicationLauncher;
import com.valsaro.diagnostics.frameworks.datacollection.Event;
import com.valsaro.diagnostics.frameworks.datacollection.IDaoContainer;
import com.valsaro.diagnostics.frameworks.datacollection.IDataTypeRegistrator;
import com.valsaro.diagnostics.frameworks.datacollection.IEventRegistrator;
import com.valsaro.diagnostics.frameworks.datacollection.ModuleId;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.DataType;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.StoredData;
import com.valsaro.diagnostics.frameworks.tmocommons.network.CommonNetworkUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.permission.PermissionChecker;
import com.valsaro.diagnostics.frameworks.tmocommons.system.SoftwareVersionUtil;

import java.sql.SQLException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Collects the 5G data metrics. The all-applications handler turns app focus and screen changes
 * into triggers; each launcher broadcast of a still active trigger becomes one sample of the 5G
 * metrics, device defaults and location, tagged with the trigger id, and the next period is
 * scheduled until the trigger's last one.
 */
public class EchoLocateNr5gModule extends EchoLocateModule {

    /**
     * Filled by the component in this class's constructor, like the other injected fields, so none
     * of them is set while the super constructor runs.
     */
    @Inject
    public SoftwareVersionUtil softwareVersionUtil;

    /**
     * Turns screen and application state intents into triggers and stores application triggers in
     * the preferences, where onLauncherIntent later checks them.
     */
    @Inject
    public AllApplicationsHandler allApplicationsHandler;

    /**
     * Holds the trigger limits and counts and the active triggers that decide whether a launcher
     * broadcast still leads to a sample.
     */
    @Inject
    public DiagnosticPreferences diagnosticPreferences;

    @Inject
    public EchoLocateUtils echoLocateUtils;

    @Inject
    public CommonNetworkUtils commonNetworkUtils;

    @Inject
    public LocationUpdateHandler locationUpdateHandler;

    /**
     * Created here rather than injected; it builds most of the device default rows from the
     * timestamp, the context or the network utilities.
     */
    private final EchoLocateNr5gDataCollectionManager dataCollectionManager = new EchoLocateNr5gDataCollectionManager();

    public EchoLocateNr5gModule(PermissionChecker permissionChecker, Context context) {
        super(permissionChecker, context);
        Injection.instance().getComponent().inject(this);
    }

    @Override
    public ModuleId getId() {
        return ModuleId.ECHO_LOCATE_NR5G;
    }

    @Override
    public void onStart(IDaoContainer daoContainer) {
        // Copies the configured limits into the preferences, which the handler asks whether a
        // limit is reached before it starts a trigger.
        diagnosticPreferences.setNr5gAppTriggerLimit(echoLocateConfiguration.getNr5gConfiguration().getAppTriggerLimit());
        diagnosticPreferences.setNr5gScreenTriggerLimit(echoLocateConfiguration.getNr5gConfiguration().getScreenTriggerLimit());
    }

    @Override
    public void onNewConfiguration(IDaoContainer daoContainer) {
        // Re-running onStart puts new limits into effect for the triggers that follow.
        onStart(daoContainer);
    }

    @Override
    public void handleIntent(Event event, IDaoContainer daoContainer) throws SQLException {
        String action = event.getAction();
        Timber.i("Intent with action: " + action + " delivered");
        // Both the global and the local launcher action carry the same trigger extra and are
        // handled alike. Every other delivered action (application state, screen on or screen off)
        // goes to the handler with the configured excluded packages.
        if (EchoLocateNr5gApplicationLauncher.EL_NR5G_GLOBAL_LAUNCHER_ACTION.equals(action)
                || EchoLocateNr5gApplicationLauncher.EL_NR5G_LOCAL_LAUNCHER_ACTION.equals(action)) {
            onLauncherIntent(event.getIntent(), event.getOccurrenceTime(), daoContainer);
        } else {
            allApplicationsHandler.handleIntent(context, event.getIntent(),
                    echoLocateConfiguration.getNr5gConfiguration().getExcludePackages());
        }
    }

    @Override
    public void handleTimeout(Event event, IDaoContainer daoContainer) throws SQLException {
    }

    /**
     * Also off on devices whose TAC is black listed.
     */
    @Override
    public boolean isEnabled() {
        // Any one of three conditions turns collection off: 5G disabled in the configuration, a
        // stop flag from the app handshake, or this device's TAC found in the configured black
        // list.
        if (!echoLocateConfiguration.isEchoLocate5gEnabled()
                || echoLocateAppHandshakeConfiguration.isNr5gStopDataCollection()
                || echoLocateUtils.checkTacInList(echoLocateConfiguration.getNr5gConfiguration().getBlackListedTacs())) {
            Timber.d("Echo Locate 5G disabled");
            return false;
        }
        return true;
    }

    @Override
    public void setRegisteredDataTypes(IDataTypeRegistrator dataTypeRegistrator) {
        // The same fifteen classes that collect stores; store looks up each DAO by this DataType,
        // so a class newly stored in collect belongs in this set too.
        Set<DataType<?>> dataTypeSet = new HashSet<>();
        dataTypeSet.add(DataType.of(EchoLocateNr5gId.class));
        dataTypeSet.add(DataType.of(Nr5gStatus.class));
        dataTypeSet.add(DataType.of(NrNetworkIdentityData.class));
        dataTypeSet.add(DataType.of(Nr5gDataNetworkTypeData.class));
        dataTypeSet.add(DataType.of(NrActiveNetworkData.class));
        dataTypeSet.add(DataType.of(NrConnectedWifiData.class));
        dataTypeSet.add(DataType.of(NrDeviceInfoData.class));
        dataTypeSet.add(DataType.of(NrLocationData.class));
        dataTypeSet.add(DataType.of(NrOemSvData.class));
        dataTypeSet.add(DataType.of(NrTriggerData.class));
        dataTypeSet.add(DataType.of(NrWifiStateData.class));
        dataTypeSet.add(DataType.of(EndcUplinkLog.class));
        dataTypeSet.add(DataType.of(EndcLteLog.class));
        dataTypeSet.add(DataType.of(NrMmwCellLog.class));
        dataTypeSet.add(DataType.of(UiLog.class));
        dataTypeRegistrator.register(dataTypeSet);
    }

    @Override
    public void setRegisteredSystemActions(IEventRegistrator eventRegistrator) {
        Set<String> actionSet = new HashSet<>();
        // The first three actions feed the handler. The global launcher action is registered with
        // them, while the local one goes through the local action list.
        actionSet.add(AllApplicationsHandler.APPLICATION_STATE_ACTION);
        actionSet.add(Intent.ACTION_SCREEN_ON);
        actionSet.add(Intent.ACTION_SCREEN_OFF);
        actionSet.add(EchoLocateNr5gApplicationLauncher.EL_NR5G_GLOBAL_LAUNCHER_ACTION);
        eventRegistrator.registerActions(actionSet);
        eventRegistrator.registerLocalActions(Collections.singletonList(EchoLocateNr5gApplicationLauncher.EL_NR5G_LOCAL_LAUNCHER_ACTION));
    }

    private void onLauncherIntent(Intent intent, long timestamp, IDaoContainer daoContainer) throws SQLException {
        // The trigger travels inside a bundle extra, and the parcelable inside that bundle uses
        // the same key. A missing bundle ends here with nothing stored.
        Bundle bundle = intent.getBundleExtra(EchoLocateNr5gApplicationLauncher.EL_NR5G_TRIGGER_EXTRA);
        if (bundle == null) {
            return;
        }
        // Unparceling needs a class loader that knows the app's own class; without it the bundle
        // may fail to rebuild the trigger.
        bundle.setClassLoader(DataMetricsNr5gPeriodicTrigger.class.getClassLoader());
        DataMetricsNr5gPeriodicTrigger trigger = bundle.getParcelable(EchoLocateNr5gApplicationLauncher.EL_NR5G_TRIGGER_EXTRA);
        // A trigger the preferences no longer hold as active is dropped with no sample and no
        // reschedule, which ends its chain of samples.
        if (trigger == null || !diagnosticPreferences.isActiveNr5gTrigger(trigger)) {
            Timber.d("5G trigger no longer active");
            return;
        }
        // Samples before the index moves, so the trigger row records the delay of this sample. An
        // SQLException from collect propagates before either branch below, so the trigger is then
        // neither canceled nor scheduled again.
        collect(trigger, timestamp, daoContainer);
        // With the application periods of 30 s, 60 s and 5 min, indexes 1 to 3 are advanced and
        // scheduled, and index 4 is last and canceled: four samples. A screen trigger has no
        // periods, so its first sample is already last.
        if (trigger.isLast()) {
            diagnosticPreferences.cancelNr5gTrigger(trigger);
        } else {
            // Advanced before scheduling so the launcher receives the next index inside the
            // trigger.
            trigger.increaseIndex();
            new EchoLocateNr5gApplicationLauncher().schedule(trigger);
        }
    }

    private void collect(DataMetricsNr5gPeriodicTrigger trigger, long timestamp, IDaoContainer daoContainer) throws SQLException {
        // One wrapper per sample supplies the API version for the id row and, when data metrics
        // are available, the network identity and the four 5G log rows.
        DataMetricsWrapper dataMetricsWrapper = new DataMetricsWrapper(context);
        // The id row is stored first; every other row of this sample is tagged with this same
        // object and shares its timestamp.
        EchoLocateNr5gId echoLocateNr5gId = new EchoLocateNr5gId(timestamp);
        echoLocateNr5gId.setTriggerId(trigger.getTriggerId());
        echoLocateNr5gId.setApiVersion(dataMetricsWrapper.getApiVersion());
        store(daoContainer, EchoLocateNr5gId.class, echoLocateNr5gId);

        // The delay is cast to int; the largest application period, 300000 ms, fits easily.
        store(daoContainer, NrTriggerData.class, tag(dataCollectionManager.getNrTriggerData(timestamp,
                trigger.getTriggerId(), trigger.getTriggerName(), (int) trigger.getCurrentTriggerDelay()), echoLocateNr5gId));
        store(daoContainer, Nr5gDataNetworkTypeData.class, tag(dataCollectionManager.getDataNetworkType(timestamp, commonNetworkUtils), echoLocateNr5gId));
        store(daoContainer, NrDeviceInfoData.class, tag(dataCollectionManager.getDeviceInfo(context, timestamp), echoLocateNr5gId));
        store(daoContainer, NrActiveNetworkData.class, tag(dataCollectionManager.getNrActiveNetworkData(timestamp, context), echoLocateNr5gId));
        store(daoContainer, NrConnectedWifiData.class, tag(dataCollectionManager.getNrConnectedWifiData(timestamp, context), echoLocateNr5gId));
        store(daoContainer, Nr5gStatus.class, tag(dataCollectionManager.getNrStatus(timestamp, context), echoLocateNr5gId));
        store(daoContainer, NrWifiStateData.class, tag(dataCollectionManager.getNrWifiState(timestamp, context), echoLocateNr5gId));
        store(daoContainer, NrOemSvData.class, tag(softwareVersionUtil.getOemSvSoftwareObject(timestamp), echoLocateNr5gId));

        // Location is looked up by trigger name, and the converter attaches the id itself, so this
        // row skips tag.
        Location location = getLocation(trigger.getTriggerName());
        store(daoContainer, NrLocationData.class, new Nr5gLocationConverter().convert(location, timestamp, echoLocateNr5gId));

        // Identity and log rows are written only when the wrapper reports data metrics available;
        // otherwise the sample has device defaults and location only.
        if (dataMetricsWrapper.isDataMetricsAvailable()) {
            store(daoContainer, NrNetworkIdentityData.class,
                    new Nr5gNetworkIdentityConverter().convert(dataMetricsWrapper.getNetworkIdentity(), timestamp, echoLocateNr5gId));
            store(daoContainer, EndcLteLog.class, tag(dataMetricsWrapper.getGetEndcLteLog(), echoLocateNr5gId));
            store(daoContainer, NrMmwCellLog.class, tag(dataMetricsWrapper.get5gNrMmwCellLog(), echoLocateNr5gId));
            store(daoContainer, EndcUplinkLog.class, tag(dataMetricsWrapper.getEndcUplinkLog(), echoLocateNr5gId));
            store(daoContainer, UiLog.class, tag(dataMetricsWrapper.get5gUiLog(), echoLocateNr5gId));
        }
        // Called last for each sample, with the same timestamp as the rows above.
        echoLocateUtils.addHSConfigurationTo5GDataMetricsData(daoContainer, timestamp);
    }

    /**
     * Attaches the sample's id to a non-null row and passes null through, so a missing value
     * reaches store as null and is skipped there.
     */
    private static <D extends EchoLocateNr5gBaseData> D tag(D data, EchoLocateNr5gId echoLocateNr5gId) {
        if (data != null) {
            data.setEchoLocateNr5gId(echoLocateNr5gId);
        }
        return data;
    }

    /**
     * A null row is skipped, so any single part of a sample can be missing without failing the
     * rest. Otherwise the DAO is fetched by the DataType registered in setRegisteredDataTypes and
     * the row is inserted with create.
     */
    private static <T extends StoredData> void store(IDaoContainer daoContainer, Class<T> dataClass, T data) throws SQLException {
        if (data == null) {
            return;
        }
        Dao<T, Object> dao = daoContainer.getDao(DataType.of(dataClass));
        dao.create(data);
    }
}
