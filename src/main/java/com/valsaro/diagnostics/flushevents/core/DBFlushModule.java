/*
 * Connects the flush storage and its periodic job to the configuration. Construction injects the
 * event bus and disposable manager through Dagger. init builds the storage and job module once per
 * process, subscribes to configuration updates and applies the current configuration straight
 * away. Each sync turns both parts on or both off together, following
 * DBFlushConfiguration.isEnabled. init must run before getDbFlushStorage can return a storage, and
 * before a sync, which uses the static fields.
 */
package com.valsaro.diagnostics.flushevents.core;

import android.content.Context;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsBus;
import com.valsaro.diagnostics.devicehealth.util.DisposableManager;
import com.valsaro.diagnostics.flushevents.model.DBFlushConfiguration;
import com.valsaro.diagnostics.frameworks.common.DatabaseVersion;
import com.valsaro.diagnostics.frameworks.common.config.model.CombinedConfigurationException;
import com.valsaro.diagnostics.frameworks.common.config.model.ConfigurationStorage;
import com.valsaro.diagnostics.frameworks.common.event.CombinedConfigurationUpdatedEvent;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

import timber.log.Timber;

public class DBFlushModule {


    @Inject
    public DiagnosticsBus diagnosticsBus;

    @Inject
    public DisposableManager disposableManager;

    /**
     * Static, so every DBFlushModule instance shares the storage and job module made by the first
     * init.
     */
    private static DBFlushStorage dbFlushStorage;
    private static DBFlushJobModule dbFlushJobModule;


    private final String databaseName = "dbflush";

    public DBFlushModule(Context context) {
        Injection.create(context).getComponent().inject(this);
    }

    public DBFlushModule() {
        Injection.instance().getComponent().inject(this);
    }

    /**
     * Returns false when the configuration can't be read, so a read error switches the feature
     * off.
     */
    private boolean isFeatureEnabled() {
        boolean flag = false;
        try {
            flag = new ConfigurationStorage().getConfiguration(DBFlushConfiguration.class).isEnabled();
        } catch (CombinedConfigurationException e) {
            Timber.e(e);
        }
        return flag;
    }

    private void registerForConfigChangeEvent() {
        // The subscription is kept in the disposable manager; each call to init adds one more
        // subscription.
        disposableManager.add(diagnosticsBus.register(CombinedConfigurationUpdatedEvent.class).subscribe(
                new Consumer<CombinedConfigurationUpdatedEvent>() {
                    @Override
                    public void accept(CombinedConfigurationUpdatedEvent combinedConfigurationUpdatedEvent) throws Exception {
                        syncWithLatestConfig();
                    }
                }));

    }

    private void syncWithLatestConfig() {
        if (!isFeatureEnabled()) {
            Timber.e("DBFlushModule feature if OFF in config");
            // Storage is set OFF first, which stops new records being written and drops the table,
            // then the job is cancelled.
            dbFlushStorage.stopWorking();
            dbFlushJobModule.stopWorking();
        } else {
            Timber.e("DBFlushModule feature is turned ON in config");
            dbFlushStorage.startWorking();
            dbFlushJobModule.startWorking();
        }
    }

    /**
     * Before init this returns null and only logs.
     */
    public synchronized DBFlushStorage getDbFlushStorage() {
        if (dbFlushStorage == null) {
            Timber.e("DBFlushModule is not initialized");
        }
        return dbFlushStorage;
    }

    public void init(Context context) {

        if (dbFlushStorage == null) {
            // A null cursor factory uses SQLite's default; a change in the current database
            // version makes the helper rebuild the table through onUpgrade.
            dbFlushStorage = new DBFlushStorage(context,
                    databaseName,
                    null,
                    DatabaseVersion.getCurrentVersion());
        }

        if(dbFlushJobModule ==null){
            dbFlushJobModule = new DBFlushJobModule(context);
        }

        registerForConfigChangeEvent();
        // Applies the configuration now rather than waiting for the next update event.
        syncWithLatestConfig();
    }
}
