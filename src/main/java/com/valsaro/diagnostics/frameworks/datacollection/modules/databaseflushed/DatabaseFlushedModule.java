/*
 * Counts how many removed entries were never reported when storage is flushed, and writes a
 * DBFlushTableModel describing the flush. It records each hsReportSent intent as an
 * HsReportSentData row, and handles each DataRemovedEvent by comparing removed timestamps with the
 * newest such row. Both paths enter through onEvent, which runs the work on the executor so DAO
 * access uses the task's container. The HsReportSentData table is the only state the two paths
 * share. handleIntent writes to it, and getNotSentEntriesCount reads its newest row.
 */
package com.valsaro.diagnostics.frameworks.datacollection.modules.databaseflushed;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.valsaro.diagnostics.flushevents.core.DBFlushModule;
import com.valsaro.diagnostics.flushevents.core.DBFlushStorage;
import com.valsaro.diagnostics.flushevents.storage.DBFlushTableModel;
import com.valsaro.diagnostics.flushevents.storage.TableEventMap;
import com.valsaro.diagnostics.frameworks.datacollection.DaoContainer;
import com.valsaro.diagnostics.frameworks.datacollection.DataRemovedEvent;
import com.valsaro.diagnostics.frameworks.datacollection.Event;
import com.valsaro.diagnostics.frameworks.datacollection.IDaoContainer;
import com.valsaro.diagnostics.frameworks.datacollection.IEventRegistrator;
import com.valsaro.diagnostics.frameworks.datacollection.IModule;
import com.valsaro.diagnostics.frameworks.datacollection.IModuleTask;
import com.valsaro.diagnostics.frameworks.datacollection.IModuleTaskExecutor;
import com.valsaro.diagnostics.frameworks.datacollection.IRegistrators;
import com.valsaro.diagnostics.frameworks.datacollection.ModuleId;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.DataType;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.IData;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.StoredData;
import com.valsaro.diagnostics.frameworks.tmocommons.ormlite.BaseModelStorageEventReasonEnum;
import com.valsaro.diagnostics.frameworks.tmocommons.time.DateTimeUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.time.SystemTimeProvider;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.DevLogUtils;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import timber.log.Timber;

public class DatabaseFlushedModule implements IModule {
    /**
     * Data type key used to fetch the HsReportSentData DAO and to key the retaining query map.
     * Locals named hsReportSentData shadow it, hence the this. prefix at the DAO lookups.
     */
    private DataType<HsReportSentData> hsReportSentData = DataType.of(HsReportSentData.class);
    /**
     * Intent extra holding the value stored as lastReportSentTimestamp. When it is absent,
     * handleIntent falls back to the event's occurrence time.
     */
    public static final String LAST_HS_END_TIMESTAMP = "lastHsEndTimestamp";

    @Inject
    public DatabaseFlushedModule() {
    }

    /**
     * Returns the row with the largest timestamp. It returns null when the table is empty, because
     * queryForFirst finds nothing, and also when the query throws, since the SQLException is only
     * logged.
     */
    @Nullable
    private HsReportSentData getLatestData(IDaoContainer container) {
        HsReportSentData hsReportSentData = null;
        try {
            Dao<HsReportSentData, Long> dao = container.getDao(this.hsReportSentData);
            QueryBuilder<HsReportSentData, Long> qb = dao.queryBuilder();
            qb.orderBy("timestamp", false);
            hsReportSentData = qb.queryForFirst();
        } catch (SQLException e) {
            Timber.e(e);
        }
        return hsReportSentData;
    }

    /**
     * Counts removed entries whose timestamp is strictly after the newest report's
     * lastReportSentTimestamp. For example, with 1000 stored and entries at 900, 1000 and 1100,
     * only 1100 counts, giving 1. With no report row, or a failed lookup, every removed entry
     * counts.
     */
    private long getNotSentEntriesCount(IDaoContainer container, List<StoredData> removedData) {
        long notSentEntriesCount;
        HsReportSentData hsReportSentData = getLatestData(container);
        if (hsReportSentData != null) {
            long lastReportSentTimeStamp = hsReportSentData.getLastReportSentTimestamp();
            long newEntryCount = 0;
            for (StoredData data : removedData) {
                if (data.getTimestamp() > lastReportSentTimeStamp) {
                    newEntryCount++;
                }
            }
            notSentEntriesCount = newEntryCount;
        } else {
            // Never HS Report is sent.
            notSentEntriesCount = removedData.size();
        }
        return notSentEntriesCount;
    }

    /**
     * Builds one flush record from the storage size and the not-sent count, both narrowed to int.
     * It adds the current time, a fixed PeriodicCleanupStale reason, the storage name and the
     * event list looked up for that name. Nothing is stored when DBFlushModule yields no storage.
     */
    private void handleEvent(DataRemovedEvent e, IDaoContainer container) {
        long notSentEntriesCount = getNotSentEntriesCount(container, e.getRemovedData());
        long totalStorageSize = e.getStorageSize();

        DBFlushStorage dbFlushStorage =  new DBFlushModule().getDbFlushStorage();
        if (dbFlushStorage != null) {
            DBFlushTableModel events = new DBFlushTableModel(Long.valueOf(totalStorageSize).intValue(),
                    Long.valueOf(notSentEntriesCount).intValue(), DateTimeUtils.getCurrentTimeStamp(),
                    BaseModelStorageEventReasonEnum.PeriodicCleanupStale.name(),
                    e.getStorageName(), new TableEventMap().getEvents(e.getStorageName()), "DSDK");
            dbFlushStorage.storeOrUpdate(events);
        }
    }

    /**
     * Appends a new row rather than updating one. Its timestamp is the current time, which later
     * decides which row is newest. A failed insert is only logged.
     */
    private void handleIntent(Intent intent, IDaoContainer container, long occurrenceTime) {
        long lastHsReportEndTimeStamp = intent.getLongExtra(LAST_HS_END_TIMESTAMP, occurrenceTime);
        try {
            HsReportSentData hsReportSentData = new HsReportSentData(SystemTimeProvider.instance.currentTimeMillis(), lastHsReportEndTimeStamp);
            Dao<HsReportSentData, Long> dao = container.getDao(this.hsReportSentData);
            dao.create(hsReportSentData);

        } catch (SQLException e) {
            Timber.e(e);
        }

    }

    @Override
    public void onStart(IModuleTaskExecutor executor) {

    }

    @Override
    public void onEvent(Event event, IModuleTaskExecutor executor) {
        // The DAO container is only supplied inside IModuleTask.run, so all handling happens in
        // the task. Intent events count only for the hsReportSent action, and object events other
        // than DataRemovedEvent are ignored.
        executor.execute(new IModuleTask() {
            @Override
            public void run(IDaoContainer container) {
                // Start time for the elapsed-time dev log written after either branch.
                long currentTime = System.currentTimeMillis();
                if (event.isIntentType() && "hsReportSent".equals(event.getAction())) {
                    handleIntent(event.getIntent(), container, event.getOccurrenceTime());
                } else if (event.isObjectType()) {
                    Object o = event.getObject();
                    if (o instanceof DataRemovedEvent) {
                        handleEvent((DataRemovedEvent) o, container);
                    }
                }
                new DevLogUtils().logEventTimeMessage("OnEvent- DatabaseFlushedModule: ", System.currentTimeMillis() - currentTime);
            }
        });

    }

    /**
     * Returns an empty map when the table has no rows or the count fails. Otherwise it maps the
     * data type to a query sorted by timestamp descending and limited to one row.
     */
    @NonNull
    @Override
    public Map<DataType<? extends StoredData>, QueryBuilder<? extends StoredData, Long>> getRetainingDataQueries
            (DaoContainer container) {
        Map<DataType<? extends StoredData>, QueryBuilder<? extends StoredData, Long>> retainingDataQueries = new HashMap<>();

        Dao<HsReportSentData, Long> dao = container.getDao(hsReportSentData);

        try {
            if (dao.countOf() > 0) {
                // Keep only the most recent entry.
                retainingDataQueries.put(hsReportSentData, dao
                        .queryBuilder()
                        .orderBy("timestamp", false)
                        .limit(1l)
                );
            }
        } catch (SQLException e) {
            Timber.e(e);
        }

        return retainingDataQueries;
    }

    @Override
    public void onDependencyStarted(ModuleId moduleId, IModuleTaskExecutor executor) {

    }

    @Override
    public void onDependencyStopped(ModuleId moduleId, IModuleTaskExecutor executor) {

    }

    @Override
    public void onDependencyDataChanged(ModuleId moduleId, DataType<?> dataType, IModuleTaskExecutor
            executor) {

    }

    @Override
    public void onStop(IModuleTaskExecutor executor) {

    }

    @Override
    public ModuleId getId() {
        return ModuleId.DATABASE_FLUSHED;
    }

    /**
     * Subscribes to exactly the two inputs onEvent branches on, and registers HsReportSentData as
     * this module's data type.
     */
    @Override
    public void onRegister(IRegistrators registrators) {
        IEventRegistrator eventRegistrator = registrators.getEventRegistrator();
        eventRegistrator.registerLocalActions(Arrays.asList("hsReportSent"));
        Set<Class<?>> objects = new HashSet<>();
        objects.add(DataRemovedEvent.class);
        eventRegistrator.registerForObjectEvents(objects);
        Set<DataType<? extends IData>> registeredData = new HashSet<>();
        registeredData.add(hsReportSentData);
        registrators.getDataTypeRegistrator().register(registeredData);
    }
}
