/*
 * Plugs post-data report syncing into the data-collection module framework. It identifies itself
 * as POSTDATA_REPORT, registers one local action, and starts the inherited DataSyncManager
 * scheduling on start. A matching intent event becomes a forced sync on the module executor. It
 * keeps no stored data and does nothing on dependency changes or stop.
 */
package com.valsaro.diagnostics.issueassist.report;

import androidx.annotation.NonNull;

import com.j256.ormlite.stmt.QueryBuilder;
import com.valsaro.diagnostics.frameworks.datacollection.DaoContainer;
import com.valsaro.diagnostics.frameworks.datacollection.Event;
import com.valsaro.diagnostics.frameworks.datacollection.IDaoContainer;
import com.valsaro.diagnostics.frameworks.datacollection.IModule;
import com.valsaro.diagnostics.frameworks.datacollection.IModuleTask;
import com.valsaro.diagnostics.frameworks.datacollection.IModuleTaskExecutor;
import com.valsaro.diagnostics.frameworks.datacollection.IRegistrators;
import com.valsaro.diagnostics.frameworks.datacollection.ModuleId;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.DataType;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.StoredData;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.DevLogUtils;
import com.valsaro.diagnostics.issueassist.upload.DataSyncManager;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class IssueAssistReportsModule extends DataSyncManager implements IModule {
    @Override
    public ModuleId getId() {
        return ModuleId.POSTDATA_REPORT;
    }

    @Override
    public void onRegister(IRegistrators registrators) {
        // This string must match the action compared in onEvent, or the force-upload event is
        // never acted on.
        registrators.getEventRegistrator().registerLocalActions(Arrays.asList("forceUploadPostdataReports"));
    }

    @Override
    public void onStart(IModuleTaskExecutor executor) {
        // init, from DataSyncManager, schedules the periodic reports job when CiQ diagnostics are
        // accepted and none is pending, and otherwise cancels it; it then subscribes two bus
        // listeners, so each call adds another pair of subscriptions.
        init();
    }

    @Override
    public void onDependencyStarted(ModuleId moduleId, IModuleTaskExecutor executor) {

    }

    @Override
    public void onDependencyStopped(ModuleId moduleId, IModuleTaskExecutor executor) {

    }

    @Override
    public void onDependencyDataChanged(ModuleId moduleId, DataType<?> dataType, IModuleTaskExecutor executor) {

    }

    @NonNull
    @Override
    public Map<DataType<? extends StoredData>, QueryBuilder<? extends StoredData, Long>> getRetainingDataQueries(DaoContainer daoContainer) {
        // This module has no data to retain
        return new HashMap<>();
    }

    @Override
    public void onEvent(final Event event, IModuleTaskExecutor executor) {
        // Captured before the task is queued, so the logged duration includes time spent waiting
        // in the executor as well as the sync itself.
        final long startTime = System.currentTimeMillis();
        final String action = event.getAction();
        // Read on the calling thread; an intent without this extra gives false.
        final boolean uploadNow = event.getIntent().getBooleanExtra("uploadNow", false);
        executor.execute(new IModuleTask() {
            @Override
            public void run(IDaoContainer iDaoContainer) {
                if (event.isIntentType() && "forceUploadPostdataReports".equals(action)) {
                    // forceSyncData is synchronized: it uploads, stores the current time as the
                    // last sync, and schedules the next job only if none is pending.
                    forceSyncData(uploadNow);
                }
                new DevLogUtils().logEventTimeMessage("OnEvent- IssueAssistReportsModule: ", System.currentTimeMillis() - startTime);
            }
        });
    }

    @Override
    public void onStop(IModuleTaskExecutor executor) {

    }

}
