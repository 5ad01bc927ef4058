/*
 * Registers the HsReportConfigurationData type with the framework under the HS_REPORT_CONFIG id,
 * which HsReportModule lists as a required dependency. The module handles no events and no
 * dependency changes.
 */
package com.valsaro.diagnostics.hourlysnapshot;

import android.content.Context;

import com.valsaro.diagnostics.frameworks.datacollection.Event;
import com.valsaro.diagnostics.frameworks.datacollection.IModuleTaskExecutor;
import com.valsaro.diagnostics.frameworks.datacollection.IRegistrators;
import com.valsaro.diagnostics.frameworks.datacollection.ModuleId;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.DataType;
import com.valsaro.diagnostics.frameworks.tmocommons.permission.PermissionChecker;

import java.util.HashSet;
import java.util.Set;

public class HsReportPreModule extends DiagnosticAgreementBasedModule {

    public HsReportPreModule(PermissionChecker permissionChecker, Context context) {
        super(permissionChecker, context);
    }

    @Override
    public ModuleId getId() {
        return ModuleId.HS_REPORT_CONFIG;
    }

    @Override
    public void onRegister(IRegistrators registrators) {

        super.onRegister(registrators);

        Set<DataType<?>> dataTypes = new HashSet<>();
        // Only this one data type is registered; HsReportDatabaseUtils reads and writes its rows.
        dataTypes.add(DataType.of(HsReportConfigurationData.class));

        registrators.getDataTypeRegistrator().register(dataTypes);
    }

    @Override
    public void onDependencyDataChanged(ModuleId dependencyModule, DataType<?> dataType, IModuleTaskExecutor executor) {

    }

    @Override
    public void onDependencyStarted(ModuleId dependencyModule, IModuleTaskExecutor executor) {

    }

    @Override
    public void onDependencyStopped(ModuleId dependencyModule, IModuleTaskExecutor executor) {

    }

    /**
     * Left empty: the module does type registration and does not react to events.
     */
    @Override
    public void onEvent(Event event, IModuleTaskExecutor executor) {

    }
}
