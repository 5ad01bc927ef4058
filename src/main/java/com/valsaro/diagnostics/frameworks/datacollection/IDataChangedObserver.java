/*
 * Receives notice that the module given as sender changed data of a type.
 */
package com.valsaro.diagnostics.frameworks.datacollection;

import com.valsaro.diagnostics.frameworks.datacollection.accessapi.DataType;

public interface IDataChangedObserver {

    void notifyDataChanged(ModuleId sender, DataType<?> type);

}
