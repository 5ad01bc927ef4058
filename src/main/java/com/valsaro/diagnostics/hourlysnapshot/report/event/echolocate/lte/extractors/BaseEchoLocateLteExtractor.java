/*
 * Shared lookup for the EchoLocate LTE report extractors. A subclass names the stored row type
 * through getDataType and maps one stored row to a report entry through translateDataToEntryData.
 * extract ties the two together: it queries the row for an id and translates it. A missing row and
 * a database error both end in a null result.
 */
package com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.extractors;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.j256.ormlite.dao.Dao;
import com.valsaro.diagnostics.echolocate.lte.data.EchoLocateLteBaseData;
import com.valsaro.diagnostics.echolocate.lte.data.EchoLocateLteId;
import com.valsaro.diagnostics.frameworks.datacollection.IDaoContainer;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.DataType;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.BaseEventData;

import java.sql.SQLException;

import timber.log.Timber;

public abstract class BaseEchoLocateLteExtractor<T extends EchoLocateLteBaseData, S extends BaseEventData> {

    /**
     * One-based position numbers that subclasses pass into list items and extended items, so that
     * each entry carries its slot in the report.
     */
    public static final Long INDEX_FIRST = 1L;
    public static final Long INDEX_SECOND = 2L;
    public static final Long INDEX_THIRD = 3L;
    public static final Long INDEX_FOURTH = 4L;
    public static final Long INDEX_FIFTH = 5L;
    public static final Long INDEX_SIXTH = 6L;
    public static final Long INDEX_SEVENTH = 7L;
    public static final Long INDEX_EIGHTH = 8L;
    public static final Long INDEX_NINTH = 9L;

    @NonNull
    public abstract DataType<T> getDataType();

    @NonNull
    public abstract S translateDataToEntryData(@NonNull T data);

    /**
     * Takes the first row whose echoLocateLteId column equals the given id. No ordering is
     * applied, so if several rows share the id, the database decides which one comes back.
     */
    @Nullable
    public S extract(IDaoContainer daoContainer, EchoLocateLteId echoLocateLteId) {
        Dao<T, ?> queriedDataDao = daoContainer.getDao(getDataType());

        try {
            T queriedData = queriedDataDao.queryBuilder().where()
                    .eq("echoLocateLteId", echoLocateLteId)
                    .queryForFirst();
            if (queriedData == null) return null;
            return translateDataToEntryData(queriedData);
        } catch (SQLException e) {
            // SQL failures are logged and returned as null, the same as a missing row, so callers
            // cannot tell the two apart.
            Timber.e(e);
            return null;
        }

    }

}
