/*
 * Creates three kinds of executor. The first is a client executor built from the
 * data-type-to-module map, the module states and the DAOs keyed by data class. The second is a
 * per-module executor bound to one DaoContainer and a change observer. The third is a plain
 * executor for Runnables.
 */
package com.valsaro.diagnostics.frameworks.datacollection;

import com.j256.ormlite.dao.Dao;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.DataType;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.IData;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.StoredData;

import java.util.Map;

/**
 * The class is abstraction over executors differs in their working scope
 */
public interface ITaskExecutorFactory {
    IClientTaskExecutor create(Map<DataType<? extends StoredData>, ModuleId> dataTypeModules,
                               Map<ModuleId, ModuleStateData> moduleStates,
                               Map<Class<? extends IData>, Dao<? extends StoredData, ?>> daos);

    IModuleTaskExecutor create(ModuleId moduleId, IDaoContainer daoContainer, IDataChangedObserver observer);

    ITaskExecutor create();
}
