/*
 * Subscribes one listener to every given storage event source at construction and removes it from
 * the same sources on dispose. When a source reports deleted entries, the listener logs the counts
 * and, if a flush storage is available, stores a flush record with both counts, the current
 * timestamp, the reason name, the table name, that table's events and a fixed origin label. The
 * sources are copied into a new list, so later changes to the caller's array do not change which
 * sources are unregistered.
 */
package com.valsaro.diagnostics.issueassist.databasetracker;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.flushevents.core.DBFlushModule;
import com.valsaro.diagnostics.flushevents.core.DBFlushStorage;
import com.valsaro.diagnostics.flushevents.reporting.DatabaseFlushedReporter;
import com.valsaro.diagnostics.flushevents.storage.DBFlushTableModel;
import com.valsaro.diagnostics.flushevents.storage.TableEventMap;
import com.valsaro.diagnostics.frameworks.tmocommons.interfaces.IDisposable;
import com.valsaro.diagnostics.frameworks.tmocommons.ormlite.BaseModelStorageEventReasonEnum;
import com.valsaro.diagnostics.frameworks.tmocommons.ormlite.BaseModelStorageEventSource;
import com.valsaro.diagnostics.frameworks.tmocommons.time.DateTimeUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * The {@code DatabaseStateTracker} is responsible for monitoring for any removed entries from any DSDK Storage and adding a
 * flush event to the database.
 * The tracker registers its listener on the given sources when instantiated.
 * It is highly recommended to dispose this tracker using the {@link #dispose()} method when not needed any more.
 */
public class DatabaseStateTracker implements IDisposable {

    @Inject
    public DatabaseFlushedReporter databaseFlushedReporter;
    private final List<BaseModelStorageEventSource> sources;
    /**
     * A single instance is kept so dispose unregisters exactly the object that was registered; a
     * new anonymous listener would not match it.
     */
    private final BaseModelStorageEventSource.IStorageListener listener;

    @Inject
    public DatabaseStateTracker(BaseModelStorageEventSource... sources) {
        Injection.instance().getComponent().inject(this);
        this.sources = getSourcesAsList(sources);
        this.listener = getListener();
        registerListener(this.sources, listener);
    }

    private BaseModelStorageEventSource.IStorageListener getListener() {
        return new BaseModelStorageEventSource.IStorageListener() {
            @Override
            public void notifyAboutEntriesRemoval(String databaseName, String tableName, BaseModelStorageEventReasonEnum sourceReasonEnum, long entriesInDatabaseCount, long nbDeleted) {
                Timber.e("too many entries (" + entriesInDatabaseCount + "), deleting the oldest " + nbDeleted + "\n in Database " + databaseName + "\n reason = " + sourceReasonEnum);

                // A fresh module is built on every notification; a null flush storage means the
                // removal is only logged.
                DBFlushStorage dbFlushStorage = new DBFlushModule().getDbFlushStorage();
                if (dbFlushStorage != null){
                    // Both counts are narrowed to int, so a value above Integer.MAX_VALUE wraps,
                    // for example 2147483648 becomes -2147483648.
                    dbFlushStorage.storeOrUpdate(new DBFlushTableModel(Long.valueOf(entriesInDatabaseCount).intValue(),
                            Long.valueOf(nbDeleted).intValue(), DateTimeUtils.getCurrentTimeStamp(),
                            sourceReasonEnum.name(), tableName, new TableEventMap().getEvents(tableName), "DSDK"));
                }
            }
        };
    }

    private List<BaseModelStorageEventSource> getSourcesAsList(@SuppressWarnings("VarArgs") BaseModelStorageEventSource... sources) {
        List<BaseModelStorageEventSource> sourceList = new ArrayList<>();
        // A null varargs array yields an empty list, so the tracker registers on nothing and
        // dispose does nothing.
        if (sources != null) {
            sourceList.addAll(Arrays.asList(sources));
        }
        return sourceList;
    }

    private void registerListener(List<BaseModelStorageEventSource> baseModelStorageEventSources, BaseModelStorageEventSource.IStorageListener listener) {
        for (BaseModelStorageEventSource source : baseModelStorageEventSources) {
            source.registerListener(listener);
        }
    }

    private void unregisterListener(List<BaseModelStorageEventSource> baseModelStorageEventSources, BaseModelStorageEventSource.IStorageListener listener) {
        for (BaseModelStorageEventSource source : baseModelStorageEventSources) {
            source.unregisterListener(listener);
        }
    }

    @Override
    public void dispose() {
        // The list is not cleared, so calling dispose twice unregisters from each source a second
        // time.
        unregisterListener(this.sources, this.listener);
    }
}
