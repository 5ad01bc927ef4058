/*
 * The contract for a framework module. A module reports its id and declares its needs through
 * IRegistrators in onRegister. It then receives start, stop, dependency, data-change and event
 * callbacks, each with an IModuleTaskExecutor for its work. getRetainingDataQueries must return a
 * non-null map from stored data types to queries built over the given DaoContainer.
 */
package com.valsaro.diagnostics.frameworks.datacollection;

import androidx.annotation.NonNull;

import com.j256.ormlite.stmt.QueryBuilder;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.DataType;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.StoredData;

import java.util.Map;

public interface IModule {

    ModuleId getId();

    void onRegister(IRegistrators registrators);

    void onStart(IModuleTaskExecutor executor);

    void onStop(IModuleTaskExecutor executor);

    void onDependencyStarted(ModuleId id, IModuleTaskExecutor executor);

    void onDependencyStopped(ModuleId id, IModuleTaskExecutor executor);

    void onDependencyDataChanged(ModuleId sender, DataType<?> type, IModuleTaskExecutor executor);

    void onEvent(Event event, IModuleTaskExecutor executor);

    @NonNull
    Map<DataType<? extends StoredData>, QueryBuilder<? extends StoredData, Long>> getRetainingDataQueries(DaoContainer storage);

}
