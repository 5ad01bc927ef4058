package com.valsaro.diagnostics.frameworks.datacollection;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.util.List;

/*
 * {@link QueryBuilder} which prevent to call {@code query()} method.
 */
public class QueryBuilderSecured<T, ID> extends QueryBuilder<T, ID> {

    public QueryBuilderSecured(BaseDaoImpl<T, ID> baseDao) {
        // Built from the dao's own database type and table info, so its statements match that
        // dao's table.
        super(baseDao.getConnectionSource().getDatabaseType(), baseDao.getTableInfo(), baseDao);
    }

    public Where<T, ID> getWhere() {
        return super.where;
    }

    /**
     * Throws exception to prevent from activation of {@link #query()} method.
     * It's done by forcing caller to use another form of {@link QueryAPI#query(QueryBuilder)} instead
     * of convenience method {@link #query()}.
     * The point is that {@link QueryAPI} bundles parameters during execution of {@link QueryAPI#query(QueryBuilder)}
     * which wouldn't work with convenience method.
     */
    @Override
    public List<T> query() {
        // Callers must pass this builder to QueryAPI#query(QueryBuilder), which bundles the
        // parameters the convenience method would skip.
        throw new UnsupportedOperationException();
    }
}
