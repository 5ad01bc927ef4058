package com.valsaro.diagnostics.frameworks.datacollection;

import com.j256.ormlite.stmt.QueryBuilder;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.IData;

import java.util.Set;

/**
 * Represents immutable container for query builders.
 * <b>SOLID: Reason of changing</b> class represents collection that holds query for different classes.
 * Situations when this class is able to change:
 * <ul>
 * <li>changing the way how query builders are stored</li>
 * <li>adding new query executing context</li>
 * </ul>
 * <b>SOLID: Responsibility</b>
 * <ul>
 * <li>storing query builders</li>
 * </ul>
 */
public interface IQueryBuildersContainer {

    /**
     * Returns QueryBuilder associated with requested IData class, if any.
     *
     * @param key requested IData type
     * @param <T> generic type that implements IData
     * @return QueryBuilder object, associated with requested class or <code>null</code>
     */
    <T extends IData, ID> QueryBuilder<T, ID> getBuilderFor(Class<T> key);

    /**
     * Returns types that have query builders associated with.
     *
     * @return immutable collection
     */
    Set<Class<? extends IData>> getAllTypes();
}
