package com.valsaro.diagnostics.hourlysnapshot.bluetoothhistory;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import com.j256.ormlite.stmt.QueryBuilder;
import com.valsaro.diagnostics.frameworks.datacollection.DaoContainer;
import com.valsaro.diagnostics.frameworks.datacollection.Event;
import com.valsaro.diagnostics.frameworks.datacollection.IModule;
import com.valsaro.diagnostics.frameworks.datacollection.IModuleTaskExecutor;
import com.valsaro.diagnostics.frameworks.datacollection.IRegistrators;
import com.valsaro.diagnostics.frameworks.datacollection.ModuleId;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.DataType;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.StoredData;
import com.valsaro.diagnostics.frameworks.tmocommons.permission.PermissionChecker;
import com.valsaro.diagnostics.hourlysnapshot.DiagnosticAgreementBasedModule;
import com.valsaro.diagnostics.hourlysnapshot.HsReportDatabaseUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import timber.log.Timber;

public class BluetoothModule extends DiagnosticAgreementBasedModule {

    private static final IModule UNAVAILABLE = new IModule() {

        @Override
        public ModuleId getId() {
            return ModuleId.BLUETOOTH_HISTORY;
        }

        @Override
        public Map<DataType<? extends StoredData>, QueryBuilder<? extends StoredData, Long>> getRetainingDataQueries(DaoContainer daoContainer) {
            return Collections.emptyMap();
        }

        @Override
        public void onDependencyDataChanged(@NonNull ModuleId moduleId, @NonNull DataType<?> dataType, @NonNull IModuleTaskExecutor executor) {
            throw new UnsupportedOperationException("not dependent of " + moduleId);
        }

        @Override
        public void onDependencyStarted(@NonNull ModuleId moduleId, @NonNull IModuleTaskExecutor executor) {
            throw new UnsupportedOperationException("not dependent of " + moduleId);
        }

        @Override
        public void onDependencyStopped(@NonNull ModuleId moduleId, @NonNull IModuleTaskExecutor executor) {
            throw new UnsupportedOperationException("not dependent of " + moduleId);
        }

        @Override
        public void onEvent(@NonNull Event event, @NonNull IModuleTaskExecutor executor) {
            Timber.w("Device doesn't support BLUETOOTH feature");
        }

        @Override
        public void onRegister(@NonNull IRegistrators registrators) {
            Timber.d("Bluetooth not supported");
            Set<DataType<?>> dataToRegister = new HashSet<>();
            dataToRegister.add(DataType.of(AdapterActivenessData.class));
            dataToRegister.add(DataType.of(DiscoverableData.class));
            dataToRegister.add(DataType.of(ConnectionData.class));
            dataToRegister.add(DataType.of(BluetoothDeviceData.class));
            registrators.getDataTypeRegistrator().register(dataToRegister);
        }

        @Override
        public void onStart(@NonNull IModuleTaskExecutor executor) {

        }

        @Override
        public void onStop(@NonNull IModuleTaskExecutor executor) {

        }
    };

    private final IModule module;

    public BluetoothModule(@NonNull PermissionChecker permissionChecker,
                           @NonNull HsReportDatabaseUtils hsReportDatabaseUtils,
                           @NonNull Context context) {
        super(permissionChecker, context);
        PackageManager packageManager = context.getPackageManager();
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH)
                && bluetoothAdapter != null) {
            module = new BluetoothDefaultModule(permissionChecker,
                    hsReportDatabaseUtils,
                    context);
        } else {
            module = UNAVAILABLE;
        }
    }

    @NonNull
    @Override
    public ModuleId getId() {
        return module.getId();
    }

    @Override
    public void onDependencyDataChanged(@NonNull ModuleId moduleId,
                                        @NonNull DataType<?> dataType,
                                        @NonNull IModuleTaskExecutor iModuleTaskExecutor) {
        module.onDependencyDataChanged(moduleId, dataType, iModuleTaskExecutor);
    }

    @Override
    public void onDependencyStarted(@NonNull ModuleId moduleId,
                                    @NonNull IModuleTaskExecutor iModuleTaskExecutor) {
        module.onDependencyStarted(moduleId, iModuleTaskExecutor);
    }

    @Override
    public void onDependencyStopped(@NonNull ModuleId moduleId,
                                    @NonNull IModuleTaskExecutor iModuleTaskExecutor) {
        module.onDependencyStopped(moduleId, iModuleTaskExecutor);
    }

    @Override
    public void onEvent(@NonNull Event event, @NonNull IModuleTaskExecutor iModuleTaskExecutor) {
        module.onEvent(event, iModuleTaskExecutor);
    }

    @Override
    public void onRegister(@NonNull IRegistrators iRegistrators) {
        module.onRegister(iRegistrators);
    }

    @Override
    public void onStart(@NonNull IModuleTaskExecutor iModuleTaskExecutor) {
        module.onStart(iModuleTaskExecutor);
    }

    @Override
    public void onStop(@NonNull IModuleTaskExecutor iModuleTaskExecutor) {
        module.onStop(iModuleTaskExecutor);
    }
}
