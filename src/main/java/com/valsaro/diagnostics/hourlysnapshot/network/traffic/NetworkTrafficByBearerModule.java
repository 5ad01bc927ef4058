/*
 * Records bearer-level traffic snapshots and rolls them up into hourly aggregates for the
 * diagnostics report. Each connectivity change, mobile-state change, start or hourly timeout
 * stores a raw row. The row holds the cumulative mobile and Wi‑Fi byte counters, the current
 * connectivity state, the network type and the roaming flag. When the hourly trigger fires, the
 * rows returned for the current report are walked pair by pair. Each pair becomes an interval
 * whose duration and byte deltas are summed per NetworkTrafficByBearerKey, and the sums are saved
 * as children of one aggregate row. All database work runs in tasks handed to IModuleTaskExecutor,
 * while the telephony state for a change is read before its task is queued.
 */
package com.valsaro.diagnostics.hourlysnapshot.network.traffic;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.telephony.PhoneStateListener;

import com.j256.ormlite.dao.Dao;
import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.frameworks.datacollection.DataCollectionUtils;
import com.valsaro.diagnostics.frameworks.datacollection.Event;
import com.valsaro.diagnostics.frameworks.datacollection.IDaoContainer;
import com.valsaro.diagnostics.frameworks.datacollection.IDataTypeRegistrator;
import com.valsaro.diagnostics.frameworks.datacollection.IEventRegistrator;
import com.valsaro.diagnostics.frameworks.datacollection.IModuleTask;
import com.valsaro.diagnostics.frameworks.datacollection.IModuleTaskExecutor;
import com.valsaro.diagnostics.frameworks.datacollection.IRegistrators;
import com.valsaro.diagnostics.frameworks.datacollection.ModuleId;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.DataType;
import com.valsaro.diagnostics.frameworks.tmocommons.device.DeviceUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.permission.PermissionChecker;
import com.valsaro.diagnostics.frameworks.tmocommons.telephony.SharedTelephonyManager;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.DevLogUtils;
import com.valsaro.diagnostics.hourlysnapshot.DiagnosticAgreementBasedModule;
import com.valsaro.diagnostics.hourlysnapshot.HsReportConfigurationData;
import com.valsaro.diagnostics.hourlysnapshot.HsReportDatabaseUtils;
import com.valsaro.diagnostics.hourlysnapshot.HsReportModule;
import com.valsaro.pr.androidcommon.system.SystemService;

import java.sql.SQLException;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Implements both listener interfaces and passes itself to EventsHandler, so connectivity and
 * mobile-state callbacks come back to this object.
 */
public class NetworkTrafficByBearerModule extends DiagnosticAgreementBasedModule implements ConnectivityStateListener, MobileNetworkListener {

    private static final String CLASS_NAME = NetworkTrafficByBearerModule.class.getSimpleName();
    /**
     * Used by the branch of getConnectivityState taken when DeviceUtils.isQDevice() is false, and
     * handed to EventsHandler; the other branch fetches its own ConnectivityManager through
     * SystemService.
     */
    private final ConnectivityManager connectivitySvc;
    /**
     * Refreshed synchronously in onConnectionStateChange and subscribed to the shared telephony
     * manager between startObserving and onStop.
     */
    private final MobileStateListener mobileStateObserver;
    /**
     * One DataType per stored table: raw snapshot rows, per-key hourly rows and the hourly
     * aggregate parent. All three are registered in onRegister and used for DAO lookups and change
     * notifications.
     */
    private final DataType<NetworkTrafficByBearerModel> modelDataType;
    private final DataType<NetworkTrafficByBearerHSModel> snapshotDataType;
    private final DataType<NetworkTrafficByBearerHSAggregateModel> aggregateDataType;

    @Inject
    public SharedTelephonyManager sharedTelephonyManager;

    @Inject
    public HsReportDatabaseUtils hsReportDatabaseUtils;

    @Inject
    public NetworkTrafficCalculator trafficCalculator;

    private final EventsHandler eventsHandler;

    public NetworkTrafficByBearerModule(PermissionChecker permissionChecker, Context context) {
        super(permissionChecker, context);
        // Fills the three @Inject fields; nothing else in this constructor assigns them.
        Injection.create(context).getComponent().inject(this);

        connectivitySvc = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        eventsHandler = new EventsHandler(connectivitySvc, this, this);
        mobileStateObserver = new MobileStateListener(permissionChecker);
        modelDataType = DataType.of(NetworkTrafficByBearerModel.class);
        snapshotDataType = DataType.of(NetworkTrafficByBearerHSModel.class);
        aggregateDataType = DataType.of(NetworkTrafficByBearerHSAggregateModel.class);
    }

    /**
     * Takes its collaborators from the caller. Injection still runs first, so
     * hsReportDatabaseUtils comes from the component, while sharedTelephonyManager and
     * trafficCalculator are then overwritten by the arguments.
     */
    public NetworkTrafficByBearerModule(PermissionChecker permissionChecker,
                                 Context context,
                                 SharedTelephonyManager sharedTelephonyManager,
                                 ConnectivityManager connectivitySvc,
                                 NetworkTrafficCalculator trafficCalculator,
                                 EventsHandler eventsHandler,
                                 MobileStateListener mobileStateObserver) {
        super(permissionChecker, context);
        Injection.create(context).getComponent().inject(this);
        this.sharedTelephonyManager = sharedTelephonyManager;
        this.connectivitySvc = connectivitySvc;
        this.trafficCalculator = trafficCalculator;
        this.eventsHandler = eventsHandler;
        this.mobileStateObserver = mobileStateObserver;
        modelDataType = DataType.of(NetworkTrafficByBearerModel.class);
        snapshotDataType = DataType.of(NetworkTrafficByBearerHSModel.class);
        aggregateDataType = DataType.of(NetworkTrafficByBearerHSAggregateModel.class);
    }

    /**
     * Builds and saves an empty aggregate row for the report active at currentTimeInMillis,
     * copying that report's start time and linking its configuration. An empty foreign collection
     * is assigned through the DAO before saving, so child rows can be added afterwards. On
     * SQLException the error is logged and the model is still returned, so the caller never
     * receives null.
     */
    private NetworkTrafficByBearerHSAggregateModel createNewNetworkTrafficByBearerAggregateModel(
            IDaoContainer daoContainer,
            Dao<NetworkTrafficByBearerHSAggregateModel, Long> networkTrafficByBearerHSAggregateDao,
            long currentTimeInMillis) {
        NetworkTrafficByBearerHSAggregateModel aggregateModel = new NetworkTrafficByBearerHSAggregateModel(currentTimeInMillis);
        try {
            HsReportConfigurationData hsReportConfigurationData = hsReportDatabaseUtils.getCurrentReportConfigData(daoContainer, currentTimeInMillis);
            aggregateModel.startTime = hsReportConfigurationData.startTime;
            networkTrafficByBearerHSAggregateDao.assignEmptyForeignCollection(aggregateModel, "networkTrafficByBearerList");
            aggregateModel.hsReportConfiguration = hsReportConfigurationData;
            networkTrafficByBearerHSAggregateDao.createOrUpdate(aggregateModel);
        } catch (SQLException exception) {
            Timber.e(exception);
        }

        return aggregateModel;
    }

    /**
     * Folds the interval from start to end into the entry for start's key, so an interval is
     * always credited to the state at its beginning. Byte deltas come from the mobile counters
     * when start was DATA and from the Wi‑Fi counters when it was WIFI; for any other state only
     * the duration is added. Example: start at 1000 ms with mobileRx 500 and end at 4000 ms with
     * mobileRx 800, state DATA, gives 3000 ms and 300 received bytes.
     */
    private void createOrUpdate(Map<NetworkTrafficByBearerKey, NetworkTrafficByBearerHSModel> hsModelMap, NetworkTrafficByBearerModel start, NetworkTrafficByBearerModel end) {

        NetworkTrafficByBearerKey key = new NetworkTrafficByBearerKey(start);

        NetworkTrafficByBearerHSModel hsModel;
        if (hsModelMap.containsKey(key)) {
            // The sums go into a new object that is only written back below, so an interval
            // rejected for negative totals leaves the stored entry's totals unchanged.
            hsModel = new NetworkTrafficByBearerHSModel(hsModelMap.get(key));

            hsModel.miliseconds += end.getTimestamp() - start.getTimestamp();

            if (start.connectivityState == ConnectivityState.DATA.ordinal()) {
                hsModel.rx_bytes += end.mobileRxBytes - start.mobileRxBytes;
                hsModel.tx_bytes += end.mobileTxBytes - start.mobileTxBytes;
            } else if (start.connectivityState == ConnectivityState.WIFI.ordinal()) {
                hsModel.rx_bytes += end.wifiRxBytes - start.wifiRxBytes;
                hsModel.tx_bytes += end.wifiTxBytes - start.wifiTxBytes;
            }
        } else {
            // A new entry is stamped with the end of its first interval. Its network type,
            // connectivity state and roaming flag come from the start record, like the key.
            hsModel = new NetworkTrafficByBearerHSModel(end.getTimestamp());

            hsModel.miliseconds = end.getTimestamp() - start.getTimestamp();

            if (start.connectivityState == ConnectivityState.DATA.ordinal()) {
                hsModel.rx_bytes = end.mobileRxBytes - start.mobileRxBytes;
                hsModel.tx_bytes = end.mobileTxBytes - start.mobileTxBytes;
            } else if (start.connectivityState == ConnectivityState.WIFI.ordinal()) {
                hsModel.rx_bytes = end.wifiRxBytes - start.wifiRxBytes;
                hsModel.tx_bytes = end.wifiTxBytes - start.wifiTxBytes;
            }

            hsModel.network_type = start.networkType;
            hsModel.connectivity_state = start.connectivityState;
            hsModel.isRoaming = start.isRoaming;
        }

        // Negative totals occur when a counter reading is lower at the end than at the start. Such
        // a result is not stored, so a new key gets no entry and an existing key keeps its earlier
        // totals.
        if (hsModel.rx_bytes >= 0 && hsModel.tx_bytes >= 0) {
            hsModelMap.put(key, hsModel);
        }
    }

    /**
     * Captures the current cumulative counters and stores them with the given state as one raw
     * row, tied to the report configuration for timestamp, then notifies listeners of
     * modelDataType. If saving fails, the error is logged and the row is skipped, which removes
     * one boundary and merges the neighbouring intervals at aggregation time.
     */
    private void createSnapshot(IModuleTaskExecutor executor, IDaoContainer daoContainer, boolean isRoaming, int networkType, ConnectivityState connectivityState, long timestamp) {
        NetworkTrafficByBearerModel isModel = new NetworkTrafficByBearerModel(timestamp);

        updateDataUsages(isModel);

        isModel.isRoaming = isRoaming;
        isModel.networkType = networkType;
        // Stored as the enum ordinal, which createOrUpdate compares with the DATA and WIFI
        // ordinals, so reordering ConnectivityState changes how stored rows are read.
        isModel.connectivityState = connectivityState.ordinal();

        Dao<NetworkTrafficByBearerModel, Long> traficByBearer = daoContainer.getDao(modelDataType);
        try {
            isModel.hsReportConfiguration = hsReportDatabaseUtils.getCurrentReportConfigData(daoContainer, timestamp);
            traficByBearer.create(isModel);
            executor.notifyDataChanged(modelDataType);
        } catch (SQLException exception) {
            Timber.e(exception);
            Timber.e(exception);
        }
    }

    /**
     * Reads roaming and network type from the shared telephony manager and connectivity from
     * getConnectivityState at call time, for callers that have no change event supplying these
     * values.
     */
    private void createSnapshot(final IModuleTaskExecutor executor, final IDaoContainer daoContainer, final long timestamp) {
        createSnapshot(executor, daoContainer, sharedTelephonyManager.isNetworkRoaming(), sharedTelephonyManager.getNetworkType(), getConnectivityState(), timestamp);
    }

    /**
     * Closes the hour by writing a final raw row at timestamp, so the last open interval has an
     * end, then turns the current report's rows into the aggregate. It must run inside an executor
     * task because it uses the DAO container.
     */
    private void finalizeHourlySnapshot(final IModuleTaskExecutor executor, IDaoContainer daoContainer, long timestamp) {
        createSnapshot(executor, daoContainer, timestamp); // make sure the latest data is created

        List<NetworkTrafficByBearerModel> trafficByBearerModels;
        try {
            // If this read fails, the method returns without writing any aggregate for the hour.
            trafficByBearerModels = hsReportDatabaseUtils.getAllObjectsForCurrentHsReport(daoContainer, modelDataType, timestamp);
        } catch (SQLException e) {
            Timber.e("database error - error while reading network traffic by bearer");
            Timber.e(e);
            return;
        }

        persistHourlySnapshot(executor, daoContainer, trafficByBearerModels, timestamp);
    }


    /**
     * Returns WIFI when the active network carries Wi‑Fi, DATA when it is cellular, and NONE
     * otherwise. When DeviceUtils.isQDevice() is true it checks the NetworkCapabilities of the
     * active network. Otherwise it uses the active NetworkInfo, which must also be connected. If
     * both Wi‑Fi and cellular transports are reported, WIFI wins because it is tested first.
     */
    private ConnectivityState getConnectivityState() {
        ConnectivityState state = ConnectivityState.NONE;
        if (DeviceUtils.isQDevice()) {

            ConnectivityManager connectivityManager = SystemService.getConnectivityManager(context);
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
            if (networkCapabilities != null) {
                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    state = ConnectivityState.WIFI;
                } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    state = ConnectivityState.DATA;
                }
            }

        } else {

            NetworkInfo networkInfo = connectivitySvc.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                if (ConnectivityManager.TYPE_WIFI == networkInfo.getType()) {
                    state = ConnectivityState.WIFI;
                } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    state = ConnectivityState.DATA;
                }
            }
        }
        return state;
    }

    /**
     * Walks the rows pairwise, so n rows give n−1 intervals, each ending at the next row. With
     * zero or one row the map stays empty, and an aggregate with no children is still stored.
     * Example: rows at 0, 60000 and 120000 ms give the intervals 0–60000 and 60000–120000, each
     * credited to its starting row's key.
     */
    private void persistHourlySnapshot(final IModuleTaskExecutor executor, final IDaoContainer daoContainer, List<NetworkTrafficByBearerModel> trafficByBearerModels, long timestamp) {
        // the first element only marks the start of the first interval
        NetworkTrafficByBearerModel lastIntervalStart = null;

        Map<NetworkTrafficByBearerKey, NetworkTrafficByBearerHSModel> hsModelMap = new HashMap<>();
        for (NetworkTrafficByBearerModel isModel : trafficByBearerModels) {
            if (lastIntervalStart != null) {
                // accumulate the difference between interval end and interval start
                createOrUpdate(hsModelMap, lastIntervalStart, isModel);
            }

            lastIntervalStart = isModel;
        }

        storeAggregateEvents(executor, hsModelMap.values(), daoContainer, timestamp);

    }

    @Override
    public ModuleId getId() {
        return ModuleId.NETWORK_TRAFFIC;
    }

    @Override
    public void onConnectionStateChange(final ConnectivityState connectivityState, final IModuleTaskExecutor executor, final long timestamp) {
        mobileStateObserver.updateMobileState();
        final int networkType = mobileStateObserver.getMobileNetworkType();
        final boolean isRoaming = mobileStateObserver.getRoaming();
        Timber.d("onConnectionStateChange networkType: %s", networkType);
        executor.execute(new IModuleTask() {
            @Override
            public void run(IDaoContainer daoContainer) {
                createSnapshot(executor, daoContainer, isRoaming, networkType, connectivityState, timestamp);
            }
        });
    }

    /**
     * The dependency callbacks do nothing; HS_REPORT_CONFIG is only declared as required in
     * onRegister.
     */
    @Override
    public void onDependencyDataChanged(ModuleId moduleId, DataType<?> dataType, IModuleTaskExecutor executor) {
    }

    @Override
    public void onDependencyStarted(ModuleId moduleId, IModuleTaskExecutor executor) {
    }

    @Override
    public void onDependencyStopped(ModuleId moduleId, IModuleTaskExecutor executor) {
    }


    @Override
    public void onEvent(final Event event, final IModuleTaskExecutor executor) {

        // Start point for the elapsed-time log written after the hourly work.
        final long startTime = System.currentTimeMillis();
        // if on intent, delegate work to the events handler
        if (event.isIntentType()) {
            Intent intent = event.getIntent();
            // Intent events are not queued on the executor here; EventsHandler receives them along
            // with the event's occurrence time.
            eventsHandler.onIntent(intent, executor, event.getOccurrenceTime());
            return;
        }
        // if on timeout
        else if (event.isTimeoutType()) {
            // create new hourly snapshot
            final long currentTime = DataCollectionUtils.getCurrentTimeInMillis();
            executor.execute(new IModuleTask() {
                @Override
                public void run(IDaoContainer daoContainer) {
                    // Uses the event's occurrence time, while currentTime was taken when the event
                    // was handled, before the task was queued.
                    finalizeHourlySnapshot(executor, daoContainer, event.getOccurrenceTime());
                    // Order matters: finalize runs first so its closing row ends the finished
                    // period, and this row then starts the first interval counted afterwards.
                    createSnapshot(executor, daoContainer, currentTime);
                    new DevLogUtils().logEventTimeMessage("OnEvent- " + CLASS_NAME + ": ",  System.currentTimeMillis() - startTime);
                }
            });
        } else {
            // Any event that is neither an intent nor a timeout is rejected with an exception.
            throw new IllegalArgumentException(CLASS_NAME + " unknown event");
        }
    }

    @Override
    public void onMobileStateChange(IModuleTaskExecutor executor, final int networkType, final boolean isRoaming, final ConnectivityState connectivityState, final long timestamp) {
        Timber.d("onMobileStateChange networkType: %s", networkType);

        executor.execute(new IModuleTask() {
            @Override
            public void run(IDaoContainer daoContainer) {
                createSnapshot(executor, daoContainer, isRoaming, networkType, connectivityState, timestamp);
            }
        });
    }

    @Override
    public void onRegister(IRegistrators registrators) {
        super.onRegister(registrators);

        Collection<String> registerActions = new HashSet<>();
        Collection<String> registerLocalActions = new HashSet<>();
        registerActions.add(ConnectivityManager.CONNECTIVITY_ACTION);
        registerActions.add(Intent.ACTION_SHUTDOWN);
        // on device boot
        registerActions.add(Intent.ACTION_BOOT_COMPLETED);
        // on device reboot
        registerActions.add(Intent.ACTION_REBOOT);
        // register local action - mobile connectivity state
        registerLocalActions.add("com.valsaro.pr.mytmobile.datacollection.modules.network.MOBILE_STATE_CHANGED");

        // Two further broadcast actions, delivered through onEvent to EventsHandler like the
        // others.
        registerActions.add("com.htc.intent.action.QUICKBOOT_POWERON");
        registerActions.add("com.htc.intent.action.QUICKBOOT_POWEROFF");

        IEventRegistrator eventRegistrator = registrators.getEventRegistrator();
        eventRegistrator.registerActions(registerActions);
        eventRegistrator.registerLocalActions(registerLocalActions);

        // register trigger task for hourly snapshot
        eventRegistrator.registerTrigger(HsReportModule.getBaseHsTimeout());

        Set<DataType<?>> toRegister = new HashSet<>();

        IDataTypeRegistrator dataTypeRegistrator = registrators.getDataTypeRegistrator();
        toRegister.add(modelDataType);
        toRegister.add(snapshotDataType);
        toRegister.add(aggregateDataType);
        dataTypeRegistrator.register(toRegister);

        Set<ModuleId> dependencies = new HashSet<>();
        dependencies.add(ModuleId.HS_REPORT_CONFIG);
        registrators.getDependencyRegistrator().registerRequiredDependencies(dependencies);

    }

    @Override
    public void onStart(final IModuleTaskExecutor executor) {

        super.onStart(executor);
        final long timestamp = DataCollectionUtils.getCurrentTimeInMillis();
        startObserving(executor, timestamp);

        executor.execute(new IModuleTask() {
            @Override
            public void run(IDaoContainer daoContainer) {
                createSnapshot(executor, daoContainer, timestamp);
            }
        });
    }

    private void startObserving(IModuleTaskExecutor executor, long timestamp) {
        mobileStateObserver.start();
        eventsHandler.start(executor, timestamp);
        // Subscribes mobileStateObserver to service-state and data-connection-state changes;
        // onStop replaces this subscription with LISTEN_NONE.
        sharedTelephonyManager.listen(mobileStateObserver, PhoneStateListener.LISTEN_SERVICE_STATE | PhoneStateListener.LISTEN_DATA_CONNECTION_STATE);
    }

    @Override
    public void onStop(IModuleTaskExecutor executor) {
        super.onStop(executor);
        sharedTelephonyManager.listen(mobileStateObserver, PhoneStateListener.LISTEN_NONE);
    }

    /**
     * Creates the aggregate parent for timestamp, then attaches each per-key model by setting its
     * parent and adding it to networkTrafficList. It then saves the parent again and notifies both
     * hourly data types. The notifications are sent only if that save succeeds.
     */
    private void storeAggregateEvents(final IModuleTaskExecutor executor, Collection<NetworkTrafficByBearerHSModel> hsModels, IDaoContainer daoContainer, long timestamp) {
        Dao<NetworkTrafficByBearerHSAggregateModel, Long> networkTrafficByBearerHSAggregateDao = daoContainer.getDao(aggregateDataType);

        final NetworkTrafficByBearerHSAggregateModel networkTrafficByBearerHSAggregateModel = createNewNetworkTrafficByBearerAggregateModel(daoContainer, networkTrafficByBearerHSAggregateDao, timestamp);

        try {
            for (NetworkTrafficByBearerHSModel hsModel : hsModels) {
                hsModel.parent = networkTrafficByBearerHSAggregateModel;
                networkTrafficByBearerHSAggregateModel.networkTrafficList.add(hsModel);
            }
            networkTrafficByBearerHSAggregateDao.createOrUpdate(networkTrafficByBearerHSAggregateModel);
            executor.notifyDataChanged(snapshotDataType);
            executor.notifyDataChanged(aggregateDataType);
        } catch (SQLException e) {
            Timber.e(e);
        }
    }

    /**
     * Fills the four cumulative counters from one trafficCalculator.calculate() call. Nothing in
     * this module resets them; traffic per interval is the difference between two rows.
     */
    private void updateDataUsages(NetworkTrafficByBearerModel model) {
        NetworkTrafficCalculator.CalculationResult results = trafficCalculator.calculate();

        model.mobileRxBytes = results.getMobileRxBytes();
        model.mobileTxBytes = results.getMobileTxBytes();
        model.wifiRxBytes = results.getWifiRxBytes();
        model.wifiTxBytes = results.getWifiTxBytes();
    }
}
