/*
 * Turns Android battery broadcasts and timer ticks into stored battery records for the hourly
 * snapshot report. Each event, and onStart, runs a task on the executor. The task reads the sticky
 * battery intent and stores a BatterySingleMeasurementData row. It then either closes and reopens
 * the hourly BatteryDrainData cycle, on the base HS timeout, or feeds the sample to a small
 * charging state machine. That machine keeps previousChargingState, chargingStartLevel,
 * chargingStartTime and processId in memory, writing a ChargingBySourceStartData row on entering
 * CHARGING and a ChargingBySourceEndData row on leaving it. registeredPeriodicTimeout, chosen in
 * onRegister, decides which periodic timeout validateEvent later accepts.
 */
package com.valsaro.diagnostics.hourlysnapshot.battery;

import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.frameworks.common.config.model.CombinedConfigurationException;
import com.valsaro.diagnostics.frameworks.common.config.model.ConfigurationStorage;
import com.valsaro.diagnostics.frameworks.datacollection.DaoContainer;
import com.valsaro.diagnostics.frameworks.datacollection.DataCollectionUtils;
import com.valsaro.diagnostics.frameworks.datacollection.Event;
import com.valsaro.diagnostics.frameworks.datacollection.IDaoContainer;
import com.valsaro.diagnostics.frameworks.datacollection.IEventRegistrator;
import com.valsaro.diagnostics.frameworks.datacollection.IModuleTask;
import com.valsaro.diagnostics.frameworks.datacollection.IModuleTaskExecutor;
import com.valsaro.diagnostics.frameworks.datacollection.IRegistrators;
import com.valsaro.diagnostics.frameworks.datacollection.ModuleId;
import com.valsaro.diagnostics.frameworks.datacollection.Timeout;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.DataType;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.StoredData;
import com.valsaro.diagnostics.frameworks.tmocommons.permission.PermissionChecker;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Constraints;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.DevLogUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Utils;
import com.valsaro.diagnostics.hourlysnapshot.DiagnosticAgreementBasedModule;
import com.valsaro.diagnostics.hourlysnapshot.HsReportBaseData;
import com.valsaro.diagnostics.hourlysnapshot.HsReportConfigurationData;
import com.valsaro.diagnostics.hourlysnapshot.HsReportDatabaseUtils;
import com.valsaro.diagnostics.hourlysnapshot.HsReportModule;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

public class BatteryModule extends DiagnosticAgreementBasedModule {
    /**
     * Derived for each sample by checkChargingState; only a change from one value to another
     * reaches processNewState.
     */
    public enum ChargingStateEnum {
        NOT_CHARGING,
        CHARGING,
        BATTERY_FULLY_CHARGED
    }

    @Inject
    public HsReportDatabaseUtils hsReportDatabaseUtils;

    @Inject
    public Utils utils;

    /**
     * Percent level at or above which a sample taken while charging counts as
     * BATTERY_FULLY_CHARGED, e.g. 98 or 100 gives full and 97 gives CHARGING.
     */
    public static final int BATTERY_FULL = 98;

    /**
     * Marks that no charging start has been seen since the last end record.
     */
    private static final int BATTERY_LEVEL_NOT_SET = -1;
    /**
     * Fallback for each extra missing from the battery intent.
     */
    private static final int INVALID = -1;
    //TODO: decide about default value for this items
    private static final Integer DEFAULT_CHARGE_AT_START = 0;
    private static final Integer DEFAULT_CHARGE_AT_END = DEFAULT_CHARGE_AT_START;

    /**
     * Broadcast actions registered in onRegister; validateEvent accepts intent events only for
     * these.
     */
    private static final Collection<String> ACTIONS = Arrays.asList(Intent.ACTION_POWER_CONNECTED,
                                                                    Intent.ACTION_POWER_DISCONNECTED,
                                                                    Intent.ACTION_BATTERY_LOW,
                                                                    Intent.ACTION_BATTERY_OKAY);
    /**
     * Default periodic poll, used when BatteryModuleConfig gives no timeout.
     */
    private static final Timeout PERIODIC_TIMEOUT = Timeout.FIVE_MINUTES;

    /**
     * Keys for the four stored record types, used for DAO lookups, change notifications and
     * registration in onRegister.
     */
    private final DataType<BatterySingleMeasurementData> batterySingleMeasurementDataType = DataType.of(
            BatterySingleMeasurementData.class);
    private final DataType<ChargingBySourceStartData> chargingBySourceStartDataType = DataType.of(
            ChargingBySourceStartData.class);
    private final DataType<ChargingBySourceEndData> chargingBySourceEndDataType = DataType.of(
            ChargingBySourceEndData.class);
    private final DataType<BatteryDrainData> batteryDrainDataType = DataType.of(
            BatteryDrainData.class);

    /**
     * Identifier shared by the start and end rows of one charging session; created lazily in
     * getProcessId and renewed on each transition into NOT_CHARGING.
     */
    private String processId;
    /**
     * Starts as NOT_CHARGING, so a device that is already charging when the module starts yields a
     * CHARGING transition, and a start row, on the first sample.
     */
    private ChargingStateEnum previousChargingState = ChargingStateEnum.NOT_CHARGING;
    /**
     * Set only on entering CHARGING, read on leaving it to compute the charging rate, then cleared.
     */
    private int chargingStartLevel = BATTERY_LEVEL_NOT_SET;
    /**
     * Event time of the last transition into CHARGING; it only has meaning while
     * chargingStartLevel is set.
     */
    private long chargingStartTime;
    /**
     * Periodic timeout registered in onRegister and accepted by validateEvent.
     */
    private volatile Timeout registeredPeriodicTimeout = PERIODIC_TIMEOUT;

    public BatteryModule(final PermissionChecker permissionChecker, final Context context) {
        super(permissionChecker, context);
        // Fills hsReportDatabaseUtils and utils here, so both are set before any lifecycle
        // callback uses them.
        Injection.instance().getComponent().inject(this);
    }

    private ChargingStateEnum checkChargingState(BatterySingleMeasurementData data) {
        ChargingStateEnum newChargingState;
        // isFull is not consulted. BATTERY_FULLY_CHARGED needs the charging status plus a level of
        // at least BATTERY_FULL: charging at 99 gives full, while not charging at 100 gives
        // NOT_CHARGING.
        if (false == data.getIsCharging()) {
            newChargingState = ChargingStateEnum.NOT_CHARGING;
        } else if (data.getBatteryLevel() >= BATTERY_FULL) {
            newChargingState = ChargingStateEnum.BATTERY_FULLY_CHARGED;
        } else {
            newChargingState = ChargingStateEnum.CHARGING;
        }
        Timber.d("checkChargingState %s", newChargingState);

        return newChargingState;
    }

    /**
     * Opens a drain cycle as a BatteryDrainData row with start level and time and no periodEnd,
     * which getUnfinishedData finds later. It uses the storeEvent overload without a timestamp, so
     * no report configuration is attached to this row.
     */
    private void createSnapshotInitialData(final IModuleTaskExecutor executor, final IDaoContainer daoContainer, int batteryLevelAtStart, Long startTime) {
        BatteryDrainData initialData = new BatteryDrainData(startTime);
        initialData.setChargeAtStart(batteryLevelAtStart);
        initialData.setPeriodStart(startTime);
        Timber.i("storing initial BatteryDrainData event");
        initialData.printData("[DC] [HS]");
        storeEvent(executor, daoContainer, initialData, batteryDrainDataType);
    }

    /**
     * Closes the newest open drain cycle with the current level and event time and saves it again
     * through createOrUpdate, attaching the report configuration valid at that time. With no open
     * cycle nothing is written.
     */
    private void generateHourlyBatteryDrainData(final IDaoContainer daoContainer, final BatterySingleMeasurementData batterySingleMeasurementData, final IModuleTaskExecutor executor,
                                                 final Long currentlyProcessedEventTimeStamp){
        BatteryDrainData dbInitialData = getInitialData(daoContainer);
        if(dbInitialData == null){
            Timber.w("lack of initial data during finishing cycle!");
            return;
        }
        dbInitialData.setChargeAtEnd(batterySingleMeasurementData.getBatteryLevel());
        dbInitialData.setPeriodEnd(currentlyProcessedEventTimeStamp);
        Timber.i( "storing final BatteryDrainData event");
        dbInitialData.printData("HS");
        storeEvent(executor, daoContainer, dbInitialData, currentlyProcessedEventTimeStamp, batteryDrainDataType);
    }

    /**
     * Average change in percent per whole minute, with the duration truncated to minutes. Example:
     * 40% at t and 70% at t+15 min gives 30/15 = 2.0, while 40% to 41% after 90 s counts as 1
     * minute and gives 1.0. A falling level gives a negative rate.
     */
    private float getChargingRate(final int startLevel,
                                  final int endLevel,
                                  final long startTime,
                                  final long endTime) {

        long durationMin = (endTime - startTime) / (60 * 1000);
        if (durationMin == 0) {
            durationMin = 1; //guard against a situation when the duration time is below 1 minute and we end up dividing by 0
        }

        return (endLevel - startLevel) / (float)durationMin;
    }

    /**
     * Wraps getUnfinishedData, logging a query failure and returning null, which callers treat as
     * no open cycle.
     */
    private BatteryDrainData getInitialData (final IDaoContainer daoContainer) {
        try {
            return getUnfinishedData(daoContainer);
        }
        catch (SQLException e) {
            Timber.e(e);
        }
        return null;
    }

    /**
     * An open cycle is a drain row with a null periodEnd; if several exist, the one with the
     * latest periodStart is returned.
     */
    private BatteryDrainData getUnfinishedData(final IDaoContainer daoContainer) throws SQLException {
        return daoContainer.getDao(batteryDrainDataType).queryBuilder()
                .orderBy("periodStart", false).where().isNull("periodEnd").queryForFirst();
    }

    private boolean isHourlyTimeoutEvent(Event event) {
        // Matches only the base hourly snapshot timeout, compared with ==; the periodic poll
        // timeout falls through to validateEvent.
        return event.isTimeoutType() && event.getTimeout() == HsReportModule.getBaseHsTimeout();
    }

    //returns true if a drain cycle without final data exists
    private boolean isSnapshotInitialDataAvailable(IDaoContainer daoContainer, long timestamp){
        try{
            //we need to check if at least start entry exist in database
            BatteryDrainData sameOrOlderData = getUnfinishedData(daoContainer);
            return sameOrOlderData!=null ;
        }catch (SQLException e) {
            // A failed query reads as false, so onStart then opens a new cycle.
            Timber.e(e);
        }
        return false;
    }

    private void processChargingState(
            final long currentlyProcessedEventTimeStamp,
            @NonNull final BatterySingleMeasurementData newData,
            final IModuleTaskExecutor executor,
            final IDaoContainer daoContainer
    ) {
        Timber.d("processChargingState() for..");
        newData.printData("HS");
        ChargingStateEnum newState = checkChargingState(newData);

        // Only a change of derived state does anything; repeated samples in the same state, such
        // as several polls while charging, write no start or end rows.
        if (newState != previousChargingState) {
            previousChargingState = newState;
            processNewState(
                    currentlyProcessedEventTimeStamp,
                    newState,
                    newData,
                    getProcessId(),
                    executor,
                    daoContainer
            );
        }
    }

    /**
     * CHARGING starts a session. Both NOT_CHARGING and BATTERY_FULLY_CHARGED write an end record
     * using the stored start level and time, when a start was recorded.
     */
    private void processNewState(
            final long currentlyProcessedEventTimeStamp,
            final ChargingStateEnum state,
            final BatterySingleMeasurementData batterySingleMeasurementData,
            final String processId,
            final IModuleTaskExecutor executor,
            final IDaoContainer daoContainer
    ) {
        if (state == ChargingStateEnum.CHARGING) {
            // Recording the start level and time here is what lets a later NOT_CHARGING or
            // BATTERY_FULLY_CHARGED transition compute a rate.
            chargingStartLevel = batterySingleMeasurementData.getBatteryLevel();
            chargingStartTime  = currentlyProcessedEventTimeStamp;
            final ChargingBySourceStartData chargingBySourceStartData = new ChargingBySourceStartData(
                    currentlyProcessedEventTimeStamp);
            chargingBySourceStartData.processId = processId;
            chargingBySourceStartData.voltage = batterySingleMeasurementData.getVoltage();
            chargingBySourceStartData.currentCharge = chargingStartLevel;
            chargingBySourceStartData.chargerType = batterySingleMeasurementData.getChargeSource();
            storeEvent(executor, daoContainer, chargingBySourceStartData, currentlyProcessedEventTimeStamp, chargingBySourceStartDataType);
        } else {
            final ChargingBySourceEndData chargingBySourceEndData = new ChargingBySourceEndData(currentlyProcessedEventTimeStamp);
            // Computed even when no start was recorded; in that case the sentinel feeds the rate,
            // but the row is not stored below.
            final float chargeRatePctMins = getChargingRate(
                    chargingStartLevel,
                    batterySingleMeasurementData.getBatteryLevel(),
                    chargingStartTime,
                    currentlyProcessedEventTimeStamp
            );
            chargingBySourceEndData.processId = processId;
            chargingBySourceEndData.chargeRatePctMins = chargeRatePctMins;
            chargingBySourceEndData.finalCharge =  batterySingleMeasurementData.getBatteryLevel();

            if (state == ChargingStateEnum.NOT_CHARGING) {
                chargingBySourceEndData.setEventTypeChargerDisconnected();
                // The end row already holds the old id from the processId parameter, so only the
                // next session gets the new one. A full-battery end keeps the id, so a later
                // return to CHARGING reuses it.
                updateProcessId();
            } else {
                chargingBySourceEndData.setEventTypeBatteryFull();
            }

            // Skips the end row when no start was seen. One case is a device first sampled at 99%
            // while charging, which goes straight from NOT_CHARGING to BATTERY_FULLY_CHARGED.
            // Another is a step from full to NOT_CHARGING after the full end already cleared the
            // start.
            if (chargingStartLevel != BATTERY_LEVEL_NOT_SET) {
                storeEvent(executor, daoContainer, chargingBySourceEndData, currentlyProcessedEventTimeStamp, chargingBySourceEndDataType);
            }
            // Cleared on every end, so each start yields at most one stored end row.
            chargingStartLevel = BATTERY_LEVEL_NOT_SET;
        }
    }

    private void processTimeoutEvent(final Event event,final IModuleTaskExecutor executor,
                                     final IDaoContainer daoContainer, @NonNull final BatterySingleMeasurementData newData){
        // The old cycle must be closed first, because getUnfinishedData picks the latest
        // periodStart and would otherwise close the row just opened. Both rows use the same event
        // time, so consecutive cycles meet without a gap.
        generateHourlyBatteryDrainData(daoContainer, newData, executor, event.getOccurrenceTime());
        createSnapshotInitialData(executor, daoContainer, newData.getBatteryLevel(), event.getOccurrenceTime());
    }

    private BatterySingleMeasurementData readAndStoreBatteryData (final IModuleTaskExecutor executor,
                                                                 final IDaoContainer daoContainer, long timestamp) {
        // Returns null without storing anything when no intent is available, which makes both
        // callers skip the rest of their task.
        Intent batteryIntent = utils.getBatteryState();
        if (batteryIntent == null) {
            Timber.w("batteryIntent received from sticky intent is NULL");
            return null;
        }

        int status     = batteryIntent.getIntExtra(BatteryManager.EXTRA_STATUS, INVALID);
        int plugged    = batteryIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED, INVALID);
        int voltage    = batteryIntent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, INVALID);
        int level      = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, INVALID);
        int scale      = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, INVALID);

        final BatterySingleMeasurementData batterySingleMeasurementData = new BatterySingleMeasurementData(status, plugged, voltage, level, scale, timestamp);
        Timber.i("storing BatterySingleMeasurementData event");
        batterySingleMeasurementData.printData("HS");
        storeEvent(executor, daoContainer, batterySingleMeasurementData, timestamp, batterySingleMeasurementDataType);

        return batterySingleMeasurementData;
    }

    private <T extends HsReportBaseData> void storeEvent(final IModuleTaskExecutor executor,
                                                         final IDaoContainer daoContainer,
                                                         final T data, long eventTimeStamp, DataType<T> dataType) {
        // If looking up the configuration throws, the record is logged and not saved at all; a
        // null configuration only leaves the field as it was.
        try {
            HsReportConfigurationData configData =
                    hsReportDatabaseUtils.getCurrentReportConfigData(daoContainer, eventTimeStamp);
            if (null != configData) {
                data.hsReportConfiguration = configData;
            }
            storeEvent(executor, daoContainer, data, dataType);
        } catch (SQLException e) {
            Timber.e(e);
        }
    }

    private <T extends HsReportBaseData> void storeEvent(final IModuleTaskExecutor executor,
                                                         final IDaoContainer daoContainer,
                                                         final T data, DataType<T> dataType) {
        // Notifies listeners of this data type only when utils.dataChanged accepts the
        // createOrUpdate status; otherwise it logs an IllegalStateException and does not throw.
        Dao<T, Long> dao = daoContainer.getDao(dataType);
        try {
            if (utils.dataChanged(dao.createOrUpdate(data))) {
                executor.notifyDataChanged(dataType);
            } else {
                Timber.e(new IllegalStateException("Data is not persisted"));
            }
        } catch (SQLException e) {
            Timber.e(e);
        }
    }

    private void updateProcessId() {
        processId = UUID.randomUUID().toString();
    }

    /**
     * Throws through Constraints unless the event is a registered action or the registered periodic
     * timeout.
     */
    private void validateEvent(@NonNull Event event) {
        // Intent events must carry one of ACTIONS; timeout events must be the timeout chosen in
        // onRegister, compared with ==.
        boolean validIntent = event.isIntentType() && ACTIONS.contains(event.getAction());
        boolean validTimeout = event.isTimeoutType() && event.getTimeout() == registeredPeriodicTimeout;
        Constraints.throwIfFalse(validIntent || validTimeout);
    }

    @Override
    public ModuleId getId() {
        return ModuleId.BATTERY;
    }

    public String getProcessId() {
        // Lazy creation gives the first start row an id even though nothing set one earlier.
        if (processId == null) {
           Timber.w("processId of battery charging is null - to avoid error generate new");
           updateProcessId();
        }

        return processId;
    }

    @NonNull
    @Override
    public Map<DataType<? extends StoredData>, QueryBuilder<? extends StoredData, Long>> getRetainingDataQueries(final DaoContainer daoContainer) {
        // Until the starting requirements are met, the superclass decides what to retain.
        if (!areStartingRequirementsMet()) {
            return super.getRetainingDataQueries(daoContainer);
        }
        //retain battery drain data from the last 8 days

        Map<DataType<? extends StoredData>, QueryBuilder<? extends StoredData, Long>> result = new HashMap<>(1);

        QueryBuilder<BatteryDrainData, Long> batteryDrainDataBuilder = daoContainer.<BatteryDrainData, Long>getDao(batteryDrainDataType).queryBuilder();
        try {
            long currentTimeMillis = System.currentTimeMillis();
            // Keeps drain rows whose timestamp is newer than now minus 8 days, which is
            // 691,200,000 ms; the builder is returned without being run.
            batteryDrainDataBuilder.where().gt("timestamp", currentTimeMillis - TimeUnit.DAYS.toMillis(8));
        } catch (SQLException e) {
            Timber.e(e);
            // A failure while building the clause returns an empty map, not a partial one.
            return Collections.emptyMap();
        }
        result.put(batteryDrainDataType, batteryDrainDataBuilder);

        return result;
    }


    @Override
    public void onEvent(final Event event, final IModuleTaskExecutor executor) {
        executor.execute(new IModuleTask() {
            @Override
            public void run(IDaoContainer daoContainer) {
                long start = System.currentTimeMillis();
                // Every event first stores a fresh sample, stamped with the event's occurrence
                // time, whatever the event type.
                final BatterySingleMeasurementData batterySingleMeasurementData = readAndStoreBatteryData(executor, daoContainer, event.getOccurrenceTime());
                if (batterySingleMeasurementData == null) {
                    return; //nothing to do here
                }

                if(isHourlyTimeoutEvent(event)){
                    // Hourly ticks only roll the drain cycle: they skip validation, charging-state
                    // processing and the timing log.
                    processTimeoutEvent(event, executor, daoContainer, batterySingleMeasurementData);
                    return;
                }
                else {
                    // Runs before the state machine, so an event outside ACTIONS and the
                    // registered timeout stops here without changing charging state; the sample
                    // above is already stored.
                    validateEvent(event);
                    processChargingState(event.getOccurrenceTime(), batterySingleMeasurementData, executor, daoContainer);
                }

                long end = System.currentTimeMillis();
                DevLogUtils devLogUtils = new DevLogUtils();
                devLogUtils.logEventTimeMessage("OnEvent- BatteryModule: ", (end - start));
            }
        });
    }

    @Override
    public void onStart(final IModuleTaskExecutor executor) {
        super.onStart(executor);
        // Taken once before scheduling, so the sample, the cycle start and the state processing
        // all use the time onStart was called, not the time the task runs.
        final long currentTimeInMillis = DataCollectionUtils.getCurrentTimeInMillis();
        executor.execute(new IModuleTask() {
            @Override
            public void run(IDaoContainer daoContainer) {
                final BatterySingleMeasurementData batterySingleMeasurementData = readAndStoreBatteryData(executor, daoContainer, currentTimeInMillis);
                if (batterySingleMeasurementData == null) {
                    return; //nothing to do here
                }
                // An open cycle left from an earlier run is resumed rather than replaced, so it
                // keeps its original start level and time.
                if(!BatteryModule.this.isSnapshotInitialDataAvailable(daoContainer, currentTimeInMillis)) {
                    Timber.d("initial data do not exist, starting new cycle");
                    BatteryModule.this.createSnapshotInitialData(executor, daoContainer, batterySingleMeasurementData.getBatteryLevel(), currentTimeInMillis);
                }
                else{
                    Timber.d("initial data exist, resuming cycle.");
                }
                // With previousChargingState still at NOT_CHARGING, this writes a start row when
                // the device is already charging.
                processChargingState(currentTimeInMillis, batterySingleMeasurementData, executor, daoContainer);
            }
        });
    }

    @Override
    public void onRegister(final IRegistrators registrators) {
        super.onRegister(registrators);

        // Used when the configuration is absent or cannot be read: enabled, polling at
        // PERIODIC_TIMEOUT.
        boolean enabled = true;
        Timeout periodicTimeout = PERIODIC_TIMEOUT;
        try {
            BatteryModuleConfig config = (new ConfigurationStorage()).getConfiguration(BatteryModuleConfig.class);
            if (config != null) {
                enabled = config.isEnabled();
                Timeout timeout = Timeout.getTimeoutForName(config.getTimeoutType());
                // A name for which getTimeoutForName returns null keeps the default.
                if (timeout != null) {
                    periodicTimeout = timeout;
                }
            }
        } catch (CombinedConfigurationException e) {
            Timber.e(e);
        }
        // Stored even when the module is disabled, so validateEvent still accepts that timeout
        // although no trigger for it is registered.
        registeredPeriodicTimeout = periodicTimeout;

        Collection<String> actions = new HashSet<>();
        actions.addAll(ACTIONS);
        IEventRegistrator eventRegistrator = registrators.getEventRegistrator();
        eventRegistrator.registerActions(actions);
        if (enabled) {
            eventRegistrator.registerTrigger(periodicTimeout);
        }
        // Registered whatever enabled says, so drain cycles keep rolling when periodic polling is
        // off.
        eventRegistrator.registerTrigger(HsReportModule.getBaseHsTimeout());

        Set<ModuleId> dependencies = new HashSet<>();
        // Requires the HS report configuration module, whose data storeEvent attaches to each
        // record.
        dependencies.add(ModuleId.HS_REPORT_CONFIG);
        registrators.getDependencyRegistrator().registerRequiredDependencies(dependencies);

        // All four record types this module writes.
        Set<DataType<?>> dataTypes = new HashSet<>();
        dataTypes.add(chargingBySourceStartDataType);
        dataTypes.add(batteryDrainDataType);
        dataTypes.add(chargingBySourceEndDataType);
        dataTypes.add(batterySingleMeasurementDataType);
        registrators.getDataTypeRegistrator().register(dataTypes);
    }

    @Override
    public void onDependencyDataChanged(final ModuleId moduleId, final DataType<?> dataType, final IModuleTaskExecutor moduleTaskExecutor) {
        //do nothing
    }

    @Override
    public void onDependencyStarted(ModuleId moduleId, IModuleTaskExecutor moduleTaskExecutor) {
        //do nothing
    }

    @Override
    public void onDependencyStopped(ModuleId moduleId, IModuleTaskExecutor moduleTaskExecutor) {
        //do nothing
    }
}
