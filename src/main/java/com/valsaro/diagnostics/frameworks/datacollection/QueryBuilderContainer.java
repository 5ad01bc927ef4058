/*
 * Maps each data model class to the query builder registered for it, so callers can fetch a
 * builder by type and list every registered type.
 */
package com.valsaro.diagnostics.frameworks.datacollection;

import com.j256.ormlite.stmt.QueryBuilder;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.IData;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Constraints;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class QueryBuilderContainer implements IQueryBuildersContainer {
    private final Map<Class<? extends IData>, QueryBuilder<? extends IData, ?>> builders =
            new HashMap<>();

    @Override
    public Set<Class<? extends IData>> getAllTypes() {
        return builders.keySet();
    }

    @Override
    public <T extends IData, ID> QueryBuilder<T, ID> getBuilderFor(Class<T> type) {
        // The cast is unchecked, so the builder's real type parameters are not verified; an
        // unregistered type yields null.
        return (QueryBuilder<T, ID>) builders.get(Constraints.throwIfNull(type));
    }

    public void put(Class<? extends IData> type, QueryBuilder<? extends IData,
            ?> queryBuilder) {
        // Both arguments must be non-null; a second put for the same type replaces the earlier
        // builder.
        builders.put(Constraints.throwIfNull(type), Constraints.throwIfNull(queryBuilder));
    }
}
