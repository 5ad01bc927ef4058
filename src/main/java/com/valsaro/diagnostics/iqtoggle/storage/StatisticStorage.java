/*
 * Stores Statistic rows through an OrmLite DAO. createAndGetDao looks up the helper and DAO on
 * every call and caches the DAO in a field. The add and count methods go through that DAO.
 * disposeDao closes its connection source and drops it. SQL failures are logged with Timber and
 * turned into false or 0 instead of being thrown.
 */
package com.valsaro.diagnostics.iqtoggle.storage;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.valsaro.diagnostics.frameworks.ormlite.OrmDbHelperBase;
import com.valsaro.diagnostics.frameworks.tmocommons.ormlite.BaseModelStorage;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Constraints;
import com.valsaro.diagnostics.iqtoggle.model.Statistic;

import java.io.IOException;
import java.sql.SQLException;

import timber.log.Timber;

public final class StatisticStorage extends BaseModelStorage<Statistic, Long> {

    private final Context context;

    private OrmDbHelperBase helper;

    private Dao<Statistic, Long> statisticDao;

    public StatisticStorage(Context context) {
        this.context = context;
    }

    /**
     * Add statistic entry
     *
     * @param statistic Statistic
     * @return boolean
     */
    public boolean addStatisticEntry(Statistic statistic) {
        boolean isInserted = false;
        try {
            // createOrUpdate inserts a new row or updates the one with the same id, and either
            // outcome counts as success; a SQLException leaves the result false.
            Dao.CreateOrUpdateStatus status = createAndGetDao().createOrUpdate(statistic);
            isInserted = status.isCreated() || status.isUpdated();
        } catch (SQLException e) {
            Timber.e(e);
        }
        return isInserted;
    }

    @Override
    public Dao<Statistic, Long> createAndGetDao() {
        try {
            // If this lookup throws, statisticDao keeps whatever it held before, which is null
            // before the first success or after disposeDao.
            helper = OrmDbHelperBase.getInstance(context, StatisticOrmOpenHelper.class);
            statisticDao = helper.getDao(Statistic.class);
        } catch (SQLException e) {
            Timber.e(e);
        }
        Constraints.throwIfNull(statisticDao, String.format("Dao is null : %s", statisticDao));
        return statisticDao;
    }

    @Override
    public void disposeDao() {
        try {
            if (statisticDao != null) {
                statisticDao.clearObjectCache();
                statisticDao.getConnectionSource().close();
            }
        } catch (IOException e) {
            Timber.e(e);
        }
        // Cleared even when closing failed, so the next createAndGetDao call fetches the DAO
        // again.
        statisticDao = null;
    }

    @Override
    public OrmDbHelperBase getOrmDbHelperBase() {
        // Null until createAndGetDao has run at least once.
        return helper;
    }

    /**
     * Get statistic count
     *
     * @return long
     */
    public long getStatisticCount() {
        // A failed count also returns 0, so here it looks the same as an empty table.
        long statisticCount = 0;
        try {
            statisticCount = createAndGetDao().countOf();
        } catch (SQLException e) {
            Timber.e(e);
        }
        return statisticCount;
    }
}
