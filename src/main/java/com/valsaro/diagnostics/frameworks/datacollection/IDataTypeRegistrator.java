package com.valsaro.diagnostics.frameworks.datacollection;

import com.valsaro.diagnostics.frameworks.datacollection.accessapi.DataType;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.StoredData;

import java.util.Set;

/**
 * Defines semantics for processing data types that modules want to store in Database.
 */
public interface IDataTypeRegistrator {

    /**
     * Register data type on which module wants to be listened.<br/>
     * By default module data listener is initialized with own id that is registered there.
     *
     * @param dataTypes data types that should be registered
     */
    void register(Set<? extends DataType> dataTypes);

}
