/*
 * Base for data-collection modules gated on the diagnostics opt-in and the READ_PHONE_STATE
 * permission. It registers shared agree and disagree events as the module's start and stop
 * triggers. It also answers retention queries: when both conditions hold it keeps the last two
 * days of rows for each data type, otherwise it returns DataCollectionUtils.DB_CLEAR_TABLE_RULE.
 * Subclasses supply getId and the rest of IModule; onStart and onStop here only log.
 */
package com.valsaro.diagnostics.hourlysnapshot;

import android.content.Context;
import android.content.Intent;
import android.text.format.DateUtils;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.frameworks.datacollection.DaoContainer;
import com.valsaro.diagnostics.frameworks.datacollection.DataCollectionUtils;
import com.valsaro.diagnostics.frameworks.datacollection.Event;
import com.valsaro.diagnostics.frameworks.datacollection.IEventRegistrator;
import com.valsaro.diagnostics.frameworks.datacollection.IModule;
import com.valsaro.diagnostics.frameworks.datacollection.IModuleTaskExecutor;
import com.valsaro.diagnostics.frameworks.datacollection.IRegistrators;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.DataType;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.StoredData;
import com.valsaro.diagnostics.frameworks.iqtoggle.OptInStatus;
import com.valsaro.diagnostics.frameworks.tmocommons.interfaces.Provider;
import com.valsaro.diagnostics.frameworks.tmocommons.permission.PermissionChecker;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Constraints;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public abstract class DiagnosticAgreementBasedModule implements IModule {

    /**
     * Two days in milliseconds: 2 × 86,400,000 = 172,800,000.
     */
    public static final long DEFAULT_DATA_RETAINING_PERIOD = DateUtils.DAY_IN_MILLIS * 2;
    public static final String DIAGNOSTIC_AGREED = "com.valsaro.diagnosticsdk.DIAGNOSTIC_AGREED";
    public static final String DIAGNOSTIC_DISAGREED = "com.valsaro.diagnosticsdk.DIAGNOSTIC_DISAGREED";
    /**
     * Static, so every subclass registers the same two Event objects built from the agree and
     * disagree actions.
     */
    public static final Event STARTING_EVENT = new Event(new Intent(DIAGNOSTIC_AGREED));
    public static final Event STOPPING_EVENT = new Event(new Intent(DIAGNOSTIC_DISAGREED));
    private static final String PERMISSION = android.Manifest.permission.READ_PHONE_STATE;

    private Provider<Boolean> diagnosticsAcceptedProvider;
    private Provider<Boolean> phonePermissionGrantedProvider;

    public Context context;

    public DiagnosticAgreementBasedModule() {
        Injection.instance().getComponent().inject(this);
    }

    /**
     * Both providers read their state on each get, so a later change of opt-in or permission is
     * seen at the next check.
     */
    public DiagnosticAgreementBasedModule(final PermissionChecker permissionChecker, Context context) {
        this.context = Constraints.throwIfNull(context);

        this.diagnosticsAcceptedProvider = new Provider<Boolean>() {
            @Override
            public Boolean get() {
                return new OptInStatus().isDiagnosticsAllowed();
            }
        };
        this.phonePermissionGrantedProvider = new Provider<Boolean>() {
            @Override
            public Boolean get() {
                return permissionChecker.hasPermission(PERMISSION);
            }
        };
    }

    public boolean areStartingRequirementsMet(){
        // && short-circuits, so when diagnostics are not allowed the permission check is skipped.
        return  diagnosticsAcceptedProvider.get() && phonePermissionGrantedProvider.get();
    }


    @NonNull
    @Override
    public Map<DataType<? extends StoredData>, QueryBuilder<? extends StoredData, Long>> getRetainingDataQueries(DaoContainer container) {
        // Checked on every call, so the answer follows the current opt-in and permission state.
        if (areStartingRequirementsMet()) {
            long currentTimeInMillis = DataCollectionUtils.getCurrentTimeInMillis();
            return getDefaultRetainingRule(container, currentTimeInMillis);
        } else
            return DataCollectionUtils.DB_CLEAR_TABLE_RULE;
    }

    /**
     * Builds one query per data type in the container, each matching rows whose timestamp is at or
     * after the threshold.
     */
    public Map<DataType<? extends StoredData>, QueryBuilder<? extends StoredData, Long>> getDefaultRetainingRule(DaoContainer daoContainer, long currentTimeInMillis) {
        Map<DataType<? extends StoredData>, QueryBuilder<? extends StoredData, Long>> map = new HashMap<>();
        for (DataType<? extends StoredData> dataType : daoContainer.getDataTypes()) {

            @SuppressWarnings("unchecked") Dao<? extends StoredData, Long> dao = daoContainer.getDao(dataType);
            QueryBuilder<? extends StoredData, Long> qb = dao.queryBuilder();
            try {
                // Uses a column named timestamp in every table; with now = 1,000,000,000 ms the
                // filter is timestamp >= 827,200,000. If building the clause throws SQLException,
                // the error is logged and that type gets no entry in the map.
                qb.where().ge("timestamp", getDefaultDataRetainingThresholdInMillis(currentTimeInMillis));
                map.put(dataType, qb);
            } catch (SQLException e) {
                Timber.e(e);
            }
        }
        return map;
    }

    public static long getDefaultDataRetainingThresholdInMillis(long currentTimeInMillis) {
        return currentTimeInMillis - DEFAULT_DATA_RETAINING_PERIOD;
    }

    @Override
    public void onRegister(IRegistrators registrators) {
        // getId comes from the subclass; its name is used only in the log line.
        Timber.d("%s onRegister", getId().name());
        IEventRegistrator eventRegistrator = registrators.getEventRegistrator();

        eventRegistrator.registerStartingEvent(STARTING_EVENT);
        eventRegistrator.registerStoppingEvent(STOPPING_EVENT);
    }

    @Override
    public void onStart(IModuleTaskExecutor executor) {
        Timber.d("%s onStart", getId().name());
    }

    @Override
    public void onStop(IModuleTaskExecutor executor) {
        Timber.d("%s onStop", getId().name());
    }
}
