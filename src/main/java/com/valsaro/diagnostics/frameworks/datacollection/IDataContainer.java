package com.valsaro.diagnostics.frameworks.datacollection;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.frameworks.datacollection.accessapi.IData;

import java.util.List;

/**
 * Represents Task execution result, which holds query result for every registered query builder.<br/>
 * <b>SOLID: Reason of changing</b> class represents collection that holds query results for different classes.
 * Situations when this class is able to change:
 * <ul>
 * <li>changing the way how query results are stored</li>
 * <li>notification of data observers</li>
 * </ul>
 * <b>SOLID: Responsibility</b>
 * <ul>
 * <li>storing and hydrating queries result</li>
 * <li>notifying observers</li>
 * </ul>
 */
public interface IDataContainer {

    /**
     * Returns requested data set after query execution.
     *
     * @param key requested data class
     * @param <T> class type
     * @return immutable collection
     */
    @NonNull
    <T extends IData> List<T> getListOf(Class<T> key);
}
