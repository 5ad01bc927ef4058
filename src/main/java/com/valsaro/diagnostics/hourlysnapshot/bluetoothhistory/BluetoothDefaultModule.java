/*
 * Records Bluetooth history as time-bounded database rows: periods when the adapter is enabled,
 * periods when it is discoverable, and connections, each connection linked to a device row. OS
 * intents (adapter state, scan mode, ACL connect and disconnect) and a periodic timeout arrive
 * through onEvent, which queues a task on the executor. That task gets a DAO container and either
 * opens a row with create or closes one with doClose, which stamps a stop time and the current
 * report configuration. Rows are looked up as still open when they have no report configuration.
 * onStart closes leftover open rows before recording the current state, and each timeout closes
 * the open periods and reopens them at the same instant.
 */
package com.valsaro.diagnostics.hourlysnapshot.bluetoothhistory;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.frameworks.datacollection.Event;
import com.valsaro.diagnostics.frameworks.datacollection.IDaoContainer;
import com.valsaro.diagnostics.frameworks.datacollection.IIntentDescription;
import com.valsaro.diagnostics.frameworks.datacollection.IModuleTask;
import com.valsaro.diagnostics.frameworks.datacollection.IModuleTaskExecutor;
import com.valsaro.diagnostics.frameworks.datacollection.IRegistrators;
import com.valsaro.diagnostics.frameworks.datacollection.IntentDescription;
import com.valsaro.diagnostics.frameworks.datacollection.ModuleId;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.DataType;
import com.valsaro.diagnostics.frameworks.tmocommons.permission.PermissionChecker;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Constraints;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.DevLogUtils;
import com.valsaro.diagnostics.hourlysnapshot.DiagnosticAgreementBasedModule;
import com.valsaro.diagnostics.hourlysnapshot.HsReportConfigurationData;
import com.valsaro.diagnostics.hourlysnapshot.HsReportDatabaseUtils;
import com.valsaro.diagnostics.hourlysnapshot.HsReportModule;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import timber.log.Timber;

public class BluetoothDefaultModule extends DiagnosticAgreementBasedModule {

    private static final String CLASS_NAME = BluetoothDefaultModule.class.getSimpleName();
    /**
     * The four intent actions registered in registerForIntents; onEvent asserts that every intent
     * event carries one of them.
     */
    private static final List<String> ACTIONS =
            Arrays.asList(BluetoothAdapter.ACTION_STATE_CHANGED, BluetoothAdapter.ACTION_SCAN_MODE_CHANGED,
                    BluetoothDevice.ACTION_ACL_CONNECTED, BluetoothDevice.ACTION_ACL_DISCONNECTED);
    private final BluetoothAdapter bluetoothAdapter;
    /**
     * Keys for the DAO container and for change notifications. Adapter, discoverable and
     * connection rows are closed as periods, while device rows are only ever created.
     */
    private final DataType<AdapterActivenessData> ADAPTER_TYPE = DataType.of(AdapterActivenessData.class);
    private final DataType<DiscoverableData> DISCOVERABLE_TYPE = DataType.of(DiscoverableData.class);
    private final DataType<ConnectionData> CONNECTION_TYPE = DataType.of(ConnectionData.class);
    private final DataType<BluetoothDeviceData> DEVICE_TYPE = DataType.of(BluetoothDeviceData.class);

    /**
     * Filled by the Injection call in the constructor. It serves report-configuration lookups and
     * single-row lookups, while the constructor-supplied hsDatabaseUtils below serves the lists of
     * open rows.
     */
    @Inject
    public HsReportDatabaseUtils hsReportDatabaseUtils;
    private final HsReportDatabaseUtils hsDatabaseUtils;

    public BluetoothDefaultModule(PermissionChecker permissionChecker, HsReportDatabaseUtils hsDatabaseUtils, Context context) {
        super(permissionChecker, context);

        // Runs before any task can use hsReportDatabaseUtils, which stays null until this call
        // fills the @Inject field.
        Injection.instance().getComponent().inject(this);
        // Read once and queried later for the live enabled and scan-mode state in onStart and
        // takeSnapshot.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        this.hsDatabaseUtils = hsDatabaseUtils;
    }

    @Override
    public ModuleId getId() {
        return ModuleId.BLUETOOTH_HISTORY;
    }

    @Override
    public void onDependencyStarted(ModuleId moduleId, IModuleTaskExecutor executor) {
    }

    @Override
    public void onDependencyStopped(ModuleId moduleId, IModuleTaskExecutor executor) {
    }

    @Override
    public void onDependencyDataChanged(ModuleId moduleId, final DataType<?> dataType, IModuleTaskExecutor executor) {
        // onRegister registers only required dependencies and no dependency data types, so this
        // path is treated as a contract violation.
        throw new UnsupportedOperationException(CLASS_NAME + " didn't register for dependency data changed");
    }

    @Override
    public void onRegister(IRegistrators registrators) {
        super.onRegister(registrators);
        registerForIntents(registrators); //intents from OS
        // The periodic trigger whose timeout events reach onEvent and drive takeSnapshot.
        registrators.getEventRegistrator().registerTrigger(HsReportModule.getBaseHsTimeout()); //Hs report sending

        //required dependencies
        final Set<ModuleId> dependencies = new HashSet<>();
        // Required because every close attaches the current report configuration read from the
        // database.
        dependencies.add(ModuleId.HS_REPORT_CONFIG);
        registrators.getDependencyRegistrator().registerRequiredDependencies(dependencies);

        Set<DataType<?>> types = new HashSet<>();
        types.add(ADAPTER_TYPE);
        types.add(DISCOVERABLE_TYPE);
        types.add(CONNECTION_TYPE);
        types.add(DEVICE_TYPE);
        registrators.getDataTypeRegistrator().register(types);
    }

    @Override
    public void onStart(final IModuleTaskExecutor executor) {
        super.onStart(executor);
        // One timestamp is shared, so the stop time of each leftover row equals the start time of
        // the fresh row that replaces it.
        final long timeMillis = System.currentTimeMillis();

        //stop all currently active events
        closeAllActiveEvents(executor, timeMillis);

        //initial data
        if (bluetoothAdapter.isEnabled()) {
            executor.execute(new IModuleTask() {
                @Override
                public void run(IDaoContainer daoContainer) throws SQLException {
                    create(new AdapterActivenessData(timeMillis), executor, daoContainer, timeMillis);
                }
            });
        }

        if (isDiscoverable()) {
            executor.execute(new IModuleTask() {
                @Override
                public void run(IDaoContainer daoContainer) throws SQLException {
                    create(new DiscoverableData(timeMillis), executor, daoContainer, timeMillis);
                }
            });
        }
    }

    @Override
    public void onEvent(final Event event, final IModuleTaskExecutor executor) {
        Timber.d(event.toString());
        if (event.isIntentType()) {
            // Fails fast if the framework delivers an intent action this module never registered.
            Constraints.throwIfFalse(ACTIONS.contains(event.getAction()));
            executor.execute(new IModuleTask() {
                @Override
                public void run(IDaoContainer daoContainer) {
                    // The event's occurrence time is used rather than the moment the task runs, so
                    // queue delay does not shift the recorded times.
                    handleIntent(event.getIntent(), executor, daoContainer, event.getOccurrenceTime());
                }
            });
        } else if (event.isTimeoutType()) {
            executor.execute(new IModuleTask() {
                @Override
                public void run(IDaoContainer daoContainer) {
                    takeSnapshot(executor, daoContainer, event.getOccurrenceTime());
                }
            });
        }
    }

    /**
     * Marks a row closed by attaching the report configuration and the stop time before persisting
     * it. Once the configuration is set, the row no longer turns up in the lookups for rows
     * without one.
     */
    private <T extends ActivenessData> void doClose(T data, final DataType<T> dataType, final IModuleTaskExecutor executor, final IDaoContainer daoContainer, final long timeMillis, HsReportConfigurationData hsReportConfigurationData) {
        data.hsReportConfiguration = hsReportConfigurationData;
        data.setStopTime(timeMillis);
        update(data, dataType, executor, daoContainer);
    }

    private <T extends ActivenessData> void doCloseAllActiveEvents(final DataType<T> dataType, final IModuleTaskExecutor executor, final IDaoContainer daoContainer, final long timeMillis) throws SQLException {
        List<T> events = hsDatabaseUtils.getAllDataWithoutHsConfiguration(daoContainer,
                dataType);
        // Read once and shared by every row closed in this pass.
        HsReportConfigurationData hsReportConfigurationData = hsReportDatabaseUtils.getCurrentReportConfigData(daoContainer, timeMillis);
        for (T event : events) {
            doClose(event, dataType, executor, daoContainer, timeMillis, hsReportConfigurationData);
        }
    }

    private void closeAllActiveEvents(final IModuleTaskExecutor executor, final long timeMillis) {

        // All three types are closed in one task. A SQLException on one type propagates out of run
        // and skips the types after it.
        executor.execute(new IModuleTask() {
            @Override
            public void run(IDaoContainer daoContainer) throws SQLException {
                doCloseAllActiveEvents(ADAPTER_TYPE, executor, daoContainer, timeMillis);
                doCloseAllActiveEvents(DISCOVERABLE_TYPE, executor, daoContainer, timeMillis);
                doCloseAllActiveEvents(CONNECTION_TYPE, executor, daoContainer, timeMillis);
            }
        });
    }

    /**
     * Closes only the first open row of the type; any further open rows of that type are left as
     * they are. A failed lookup is logged and swallowed, so the caller carries on.
     */
    private <T extends ActivenessData> void close(DataType<T> dataType, IModuleTaskExecutor executor, IDaoContainer daoContainer, long timeMillis) {

        try {
            T data = hsReportDatabaseUtils.getFirstDataWithoutHsConfig(daoContainer, dataType);
            if (data != null) {
                doClose(data, dataType, executor, daoContainer, timeMillis, hsReportDatabaseUtils.getCurrentReportConfigData(daoContainer, timeMillis));
            }
        } catch (SQLException e) {
            Timber.e(e);
        }
    }

    /**
     * Notifies listeners only after the update succeeds; a failure is logged and nothing is
     * signalled.
     */
    private <T extends ActivenessData> void update(T data, DataType<T> dataType, IModuleTaskExecutor executor, IDaoContainer daoContainer) {

        try {
            daoContainer.getDao(dataType).update(data);
            executor.notifyDataChanged(dataType);
        } catch (SQLException e) {
            Timber.e(e);
        }
    }

    /**
     * The DataType comes from the runtime class of data, so the matching DAO is used without the
     * caller passing a type. Unlike update, SQLException propagates to the caller.
     */
    private <T extends ActivenessData> T create(T data, IModuleTaskExecutor executor, IDaoContainer daoContainer, long timeMillis) throws SQLException {

        DataType<T> dataType = DataType.of((Class<T>) data.getClass());
        Dao<T, ?> dao = daoContainer.getDao(dataType);
        data.setStartTime(timeMillis);
        dao.create(data);
        executor.notifyDataChanged(dataType);
        return data;
    }

    private List<ConnectionData> getActiveConnections(IDaoContainer daoContainer) throws SQLException {

        return hsDatabaseUtils.getAllDataWithoutHsConfiguration(daoContainer,
                CONNECTION_TYPE);
    }

    /**
     * Three writes: insert the connection, find or insert the device, then update the connection
     * to link that device. If a later step fails, the inserted connection stays without a device,
     * and the object is returned either way.
     */
    private ConnectionData createConnection(final String mac, final String name, IModuleTaskExecutor executor, IDaoContainer daoContainer, long timeMillis) {
        ConnectionData connectionData = new ConnectionData(timeMillis);
        try {
            connectionData = create(connectionData, executor, daoContainer, timeMillis);
            connectionData.device = createDeviceIfNotExist(mac, name, executor, daoContainer, timeMillis);
            update(connectionData, CONNECTION_TYPE, executor, daoContainer);
        } catch (SQLException e) {
            Timber.e(e);
        }

        return connectionData;
    }

    /**
     * Looks up the device by name and MAC, the same pair that forms the table's unique combo, so
     * an existing device is reused. Returns null if the query or insert throws, in which case the
     * caller links the connection to no device.
     */
    private BluetoothDeviceData createDeviceIfNotExist(final String mac, final String name, IModuleTaskExecutor executor, IDaoContainer daoContainer, long timeMillis) {
        BluetoothDeviceData result = null;
        try {
            Dao<BluetoothDeviceData, ?> deviceDao = daoContainer.getDao(DEVICE_TYPE);
            QueryBuilder<BluetoothDeviceData, ?> builder = deviceDao.queryBuilder();
            builder.where().eq(BluetoothDeviceData.TABLE_COLUMN_NAME_NAME, name).and().eq(BluetoothDeviceData.TABLE_COLUMN_NAME_MAC, mac);
            result = builder.queryForFirst();
            if (result == null) {
                result = new BluetoothDeviceData(mac, name, timeMillis);
                deviceDao.create(result);
                executor.notifyDataChanged(DEVICE_TYPE);
            }
        } catch (SQLException e) {
            Timber.e(e);
        }

        return result;
    }

    /**
     * Splits each open period at the timeout. For example, an adapter row started at 1000 and a
     * timeout at 5000 leave that row with stop 5000 and the current configuration, and a new row
     * starting at 5000.
     */
    private void takeSnapshot(IModuleTaskExecutor executor, IDaoContainer daoContainer, long timeMillis) {
        final long s1 = System.currentTimeMillis();
        try {
            // Reopening happens only while the state still holds, so a disabled adapter or
            // non-discoverable mode gets no new row here.
            if (bluetoothAdapter.isEnabled()) {
                close(ADAPTER_TYPE, executor, daoContainer, timeMillis);
                create(new AdapterActivenessData(timeMillis), executor, daoContainer, timeMillis);
            }

            if (isDiscoverable()) {
                close(DISCOVERABLE_TYPE, executor, daoContainer, timeMillis);
                create(new DiscoverableData(timeMillis), executor, daoContainer, timeMillis);
            }

            HsReportConfigurationData hsReportConfigurationData = hsReportDatabaseUtils.getCurrentReportConfigData(daoContainer, timeMillis);
            // Each open connection is closed and replaced by a new one for the same MAC and name.
            // createDeviceIfNotExist then finds the existing device rather than inserting a
            // duplicate. Connections with no linked device are closed but not reopened.
            List<ConnectionData> activeConnections = getActiveConnections(daoContainer);
            for (ConnectionData activeConnection : activeConnections) {
                doClose(activeConnection, CONNECTION_TYPE, executor, daoContainer, timeMillis, hsReportConfigurationData);
                BluetoothDeviceData deviceData = activeConnection.device;
                if (deviceData != null) {
                    createConnection(deviceData.mac, deviceData.name, executor, daoContainer, timeMillis);
                }
            }

        } catch (SQLException e) {
            Timber.e(e);
        }

        new DevLogUtils().logEventTimeMessage("OnEvent- " + BluetoothDefaultModule.CLASS_NAME + ": ", System.currentTimeMillis() - s1);
    }

    /**
     * Dispatches on the action string. An action matching none of the branches only reaches the
     * timing log.
     */
    private void handleIntent(Intent intent, IModuleTaskExecutor executor, IDaoContainer daoContainer, long timeMillis) {
        final long s1 = System.currentTimeMillis();
        String action = intent.getAction();
        Bundle extra = intent.getExtras();

        if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
            handleAdapterStateChange(extra, executor, daoContainer, timeMillis);
        } else if (BluetoothAdapter.ACTION_SCAN_MODE_CHANGED.equals(action)) {
            handleDiscoverableChange(extra, executor, daoContainer, timeMillis);
        } else if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)) {
            handleConnection(extra, executor, daoContainer, timeMillis);
        } else if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
            handleDisconnection(extra, executor, daoContainer, timeMillis);
        }

        new DevLogUtils().logEventTimeMessage("OnEvent- " + BluetoothDefaultModule.CLASS_NAME + ": " + action, System.currentTimeMillis() - s1);
    }

    private void handleAdapterStateChange(Bundle extras, IModuleTaskExecutor executor, IDaoContainer daoContainer, long timeMillis) {

        // Only STATE_ON and STATE_OFF act; any other value, such as the turning-on and turning-off
        // states, writes nothing.
        int state = extras.getInt(BluetoothAdapter.EXTRA_STATE);

        try {
            if (BluetoothAdapter.STATE_ON == state) {
                AdapterActivenessData adapterData = new AdapterActivenessData(timeMillis);
                create(adapterData, executor, daoContainer, timeMillis);
            } else if (BluetoothAdapter.STATE_OFF == state) {
                close(ADAPTER_TYPE, executor, daoContainer, timeMillis);
            }
        } catch (SQLException e) {
            Timber.e(e);
        }
    }

    private void handleDiscoverableChange(Bundle extra, IModuleTaskExecutor executor, IDaoContainer daoContainer, long timeMillis) {
        // A missing extra defaults to SCAN_MODE_NONE. Every mode other than
        // connectable-discoverable, including connectable only, takes the close branch.
        int scanMode = extra.getInt(BluetoothAdapter.EXTRA_SCAN_MODE, BluetoothAdapter.SCAN_MODE_NONE);

        try {
            if (BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE == scanMode) {
                create(new DiscoverableData(timeMillis), executor, daoContainer, timeMillis);
            } else {
                close(DISCOVERABLE_TYPE, executor, daoContainer, timeMillis);
            }
        } catch (SQLException e) {
            Timber.e(e);
        }
    }

    private String resolveDeviceName(BluetoothDevice device) {
        // A null or empty name becomes the placeholder, which keeps BluetoothDeviceData's non-null
        // rule. Connect and disconnect both build the name here, so they produce the same value.
        return !TextUtils.isEmpty(device.getName()) ? device.getName() : BluetoothDeviceData.DEVICE_NAME_UNKNOWN;
    }

    private void handleConnection(Bundle extra, IModuleTaskExecutor executor, IDaoContainer daoContainer, long timeMillis) {

        BluetoothDevice device = extra.getParcelable(BluetoothDevice.EXTRA_DEVICE);

        if (device == null) {
            Timber.w("device from parcel is null!");
            return;
        }

        String mac = device.getAddress();
        String name = resolveDeviceName(device);

        createConnection(mac, name, executor, daoContainer, timeMillis);
    }

    private void handleDisconnection(Bundle extra, IModuleTaskExecutor executor, IDaoContainer daoContainer, long timeMillis) {
        BluetoothDevice device = extra.getParcelable(BluetoothDevice.EXTRA_DEVICE);

        if (device == null) {
            Timber.w("device from parcel is null!");
            return;
        }

        Timber.d(String.format("disconnected %s %s", device, device.getName()));

        try {
            List<ConnectionData> activeConnections = getActiveConnections(daoContainer);
            // Never persisted; it only serves as the equals key (MAC plus name) against each open
            // connection's device. If the device's name differs from the one stored at connect
            // time, nothing matches and the warning below is logged.
            BluetoothDeviceData deviceData = new BluetoothDeviceData(device.getAddress(), resolveDeviceName(device), timeMillis);
            HsReportConfigurationData reportConfigurationData = hsReportDatabaseUtils.getCurrentReportConfigData(daoContainer, timeMillis);
            for (ConnectionData connectionData : activeConnections) {
                if (deviceData.equals(connectionData.device)) {
                    // Closes only the first matching connection and stops, so any further open
                    // connections to the same device stay open.
                    doClose(connectionData, CONNECTION_TYPE, executor, daoContainer, timeMillis, reportConfigurationData);
                    return;
                }
            }

            Timber.w("Connection not found with " + device);
        } catch (SQLException e) {
            Timber.e(e);
        }
    }

    private void registerForIntents(IRegistrators registrators) {
        Set<IIntentDescription> intentDescriptions = new HashSet<>();
        Map<String, Object[]> extraMap = new HashMap<>();
        // Pairs the state-change intent with STATE_ON and STATE_OFF as its EXTRA_STATE values, the
        // two that handleAdapterStateChange acts on.
        extraMap.put(BluetoothAdapter.EXTRA_STATE, new Object[]{BluetoothAdapter.STATE_ON, BluetoothAdapter.STATE_OFF});
        intentDescriptions.add(IntentDescription.from(BluetoothAdapter.ACTION_STATE_CHANGED, extraMap));
        intentDescriptions.add(IntentDescription.from(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED));
        intentDescriptions.add(IntentDescription.from(BluetoothDevice.ACTION_ACL_CONNECTED));
        intentDescriptions.add(IntentDescription.from(BluetoothDevice.ACTION_ACL_DISCONNECTED));
        registrators.getEventRegistrator().registerForIntents(intentDescriptions);
    }

    private boolean isDiscoverable() {
        // Connectable-only mode does not count as discoverable; only connectable-discoverable
        // does.
        return (BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE == bluetoothAdapter.getScanMode());
    }
}
