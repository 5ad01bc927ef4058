/*
 * Tracks whether each dangerous permission declared by the Android platform package is currently
 * granted, and records every change. On start and on each app-entered local action, a queued task
 * lists those permissions, checks each through the permission checker and compares the result with
 * the stored reference row. A first sighting only stores the reference, while a differing state
 * creates a change-event record and then updates the reference. On each base timeout, change
 * events not yet tied to a report configuration are given the current one, and every database step
 * runs inside tasks handed to the executor, which supplies the DAO container.
 */
package com.valsaro.diagnostics.hourlysnapshot.permission;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;

import com.j256.ormlite.dao.Dao;
import com.valsaro.diagnostics.frameworks.datacollection.DataCollectionUtils;
import com.valsaro.diagnostics.frameworks.datacollection.Event;
import com.valsaro.diagnostics.frameworks.datacollection.IDaoContainer;
import com.valsaro.diagnostics.frameworks.datacollection.IEventRegistrator;
import com.valsaro.diagnostics.frameworks.datacollection.IModuleTask;
import com.valsaro.diagnostics.frameworks.datacollection.IModuleTaskExecutor;
import com.valsaro.diagnostics.frameworks.datacollection.IRegistrators;
import com.valsaro.diagnostics.frameworks.datacollection.ModuleId;
import com.valsaro.diagnostics.frameworks.datacollection.Timeout;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.DataType;
import com.valsaro.diagnostics.frameworks.tmocommons.permission.PermissionChecker;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.DevLogUtils;
import com.valsaro.diagnostics.hourlysnapshot.DiagnosticAgreementBasedModule;
import com.valsaro.diagnostics.hourlysnapshot.HsReportConfigurationData;
import com.valsaro.diagnostics.hourlysnapshot.HsReportDatabaseUtils;
import com.valsaro.diagnostics.hourlysnapshot.HsReportModule;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import timber.log.Timber;

/**
 * This module stores current state and changed events.
 * Current state is needed for module to be able to determine if received data is new event.
 * It is compared with new value each time new one is received.
 */
public class PermissionModule extends DiagnosticAgreementBasedModule {

    /**
     * Local intent action registered in onRegister; receiving it starts a new scan stamped with
     * the event's own occurrence time.
     */
    public static final String APP_ENTERED_EVENT_NAME = "com.valsaro.diagnosticsdk.APP_ENTERED";
    public static final String PERMISSION_TAG = "[DC][PERMISSION]";
    /**
     * Compared against the base part of protectionLevel, so a level that combines dangerous
     * with extra flag bits is still observed.
     */
    private static final List<Integer> OBSERVED_PERMISSION_TYPES = Collections.singletonList(android.content.pm.PermissionInfo.PROTECTION_DANGEROUS);
    /**
     * Upper bound on the shortened name kept in change events; the reference table keeps the full
     * name instead.
     */
    private static final int PERMISSION_NAME_MAX_LEN = 64;
    /**
     * Passed to registerStartingEvent in onRegister.
     */
    private static final Event STARTING_EVENT = new Event(
            new Intent("com.valsaro.pr.mytmobile.DIAGNOSTIC_AGREED_ANDROID_M_PLUS"));
    /**
     * Registered as a trigger, and isBaseTimeout matches incoming timeouts against this same value
     * with equals.
     */
    private static final Timeout TIMEOUT_EVENT = HsReportModule.getBaseHsTimeout();
    /**
     * Package name of the platform itself, whose declared permissions are the ones scanned.
     */
    private static final String ANDROID_NAME = "android";

    private final PermissionChecker permissionChecker;

    /**
     * Used for DAO lookup, type registration and change notifications; the event table gains one
     * row per detected change.
     */
    private final DataType<PermissionChangedEventModel> permissionChangedEventDataType =
            DataType.of(PermissionChangedEventModel.class);
    private final DataType<PermissionModel> permissionModelDataType = DataType.of(PermissionModel.class);

    /**
     * Supplies both the current report configuration and the list of events lacking one, which are
     * used on base timeout.
     */
    private final HsReportDatabaseUtils hsReportUtil;

    public PermissionModule(final PermissionChecker permissionChecker,
                            final HsReportDatabaseUtils hsReportDatabaseUtil, Context context) {
        super(permissionChecker, context);
        this.permissionChecker = permissionChecker;
        this.hsReportUtil = hsReportDatabaseUtil;
    }

    @Override
    public ModuleId getId() {
        return ModuleId.PERMISSION;
    }

    @Override
    public void onDependencyStarted(final ModuleId moduleId, final IModuleTaskExecutor moduleTaskExecutor) {
        // nothing to do here
    }

    @Override
    public void onDependencyStopped(final ModuleId moduleId, final IModuleTaskExecutor moduleTaskExecutor) {
        // nothing to do here
    }

    @Override
    public void onEvent(final Event event, final IModuleTaskExecutor executor) {
        // Taken before the task is queued, so the logged duration includes time spent waiting in
        // the executor as well as the run itself.
        final long startTime = System.currentTimeMillis();
        Timber.d(PERMISSION_TAG + "," + "Received " + event);
        if (isAppEnteredEvent(event)) {
            executor.execute(new IModuleTask() {
                @Override
                public void run(final IDaoContainer daoContainer) {
                    // Change records carry the event's occurrence time, not the moment the task
                    // actually runs.
                    fillDatabase(executor, daoContainer, event.getOccurrenceTime());
                    new DevLogUtils().logEventTimeMessage("OnEvent APP_ENTERED- PermissionModule: ", (System.currentTimeMillis() - startTime));
                }
            });
        } else if (isBaseTimeout(event)) {
            executor.execute(new IModuleTask() {
                @Override
                public void run(final IDaoContainer daoContainer) {
                    onBaseTimeoutEvent(executor, daoContainer);
                    new DevLogUtils().logEventTimeMessage("OnEvent TIMEOUT- PermissionModule: ", (System.currentTimeMillis() - startTime));
                }
            });
        } else {
            // Only the app-entered action and the base timeout are handled here; any other event
            // delivered to this method reaches this throw.
            throw new IllegalArgumentException("Wrong event retrieved");
        }
    }

    @Override
    public void onRegister(final IRegistrators registrators) {
        Timber.d(PERMISSION_TAG + "," + "onRegister");
        final IEventRegistrator eventRegistrator = registrators.getEventRegistrator();

        // Registers the app-entered action, the base timeout trigger and the start and stop
        // events, which together drive onEvent and onStart.
        eventRegistrator.registerLocalActions(Collections.singletonList(APP_ENTERED_EVENT_NAME));
        eventRegistrator.registerTrigger(TIMEOUT_EVENT);
        eventRegistrator.registerStartingEvent(STARTING_EVENT);
        eventRegistrator.registerStoppingEvent(STOPPING_EVENT);

        // Declared as required; onBaseTimeoutEvent reads the current report configuration through
        // hsReportUtil.
        final Set<ModuleId> requiredDependencies = new HashSet<>();
        requiredDependencies.add(ModuleId.HS_REPORT_CONFIG);
        registrators.getDependencyRegistrator().registerRequiredDependencies(requiredDependencies);

        // Both data types are registered, and every DAO lookup and notifyDataChanged call in this
        // class uses one of them.
        final Set<DataType<?>> dataTypes = new HashSet<>();
        dataTypes.add(permissionModelDataType);
        dataTypes.add(permissionChangedEventDataType);
        registrators.getDataTypeRegistrator()
                    .register(dataTypes);
    }

    @Override
    public void onStart(final IModuleTaskExecutor executor) {
        // The base class start logic runs first, before the initial scan is queued.
        super.onStart(executor);
        // Captured now, so the initial scan's records are stamped with the start time even if the
        // task runs later.
        final long currentTime = DataCollectionUtils.getCurrentTimeInMillis();

        executor.execute(new IModuleTask() {
            @Override
            public void run(final IDaoContainer daoContainer) {
                // The first scan fills reference rows for permissions not seen before and records
                // any difference from reference rows already stored.
                fillDatabase(executor, daoContainer, currentTime);
            }
        });
    }

    @Override
    public void onDependencyDataChanged(final ModuleId moduleId, final DataType<?> dataType,
                                        final IModuleTaskExecutor moduleTaskExecutor) {
        // nothing to do here
    }

    private void fillDatabase(final IModuleTaskExecutor executor, final IDaoContainer daoContainer, final long occurrenceTime) {
        Timber.d(PERMISSION_TAG + "," + "fillDatabase");

        // A permission with a reference gets an event and then an updated reference on change; one
        // without gets only a reference, so a first sighting never yields an event. Example:
        // reference false and checker now true gives one event with true and the reference becomes
        // true, so the next scan with true again stores nothing.
        for (final PermissionInfo permission : getAllObservedPermissions()) {
            final boolean optedInStatus = isPermissionOptedIn(permission);
            if (isPermissionAlreadyStored(daoContainer, permission)) {
                // The reference is left alone when no event was stored, including when the name
                // cannot be shortened, so the same difference is seen again on the next scan.
                final boolean stored = storeEventIfChanged(executor, daoContainer, permission, optedInStatus, occurrenceTime);
                if (stored) {
                    storeReferencePermission(executor, daoContainer, permission, optedInStatus, occurrenceTime);
                }
            } else {
                // Also reached when the existence query failed; storeReferencePermission then
                // queries again and updates an existing row rather than creating a duplicate.
                storeReferencePermission(executor, daoContainer, permission, optedInStatus, occurrenceTime);
            }
        }
    }

    /**
     * @return list of all dangerous permissions defined by the Android platform package
     */
    private List<PermissionInfo> getAllObservedPermissions() {
        // Stays empty when the platform package cannot be found or declares no permissions, which
        // makes the scan do nothing.
        final List<PermissionInfo> requestedPermissionInfo = new ArrayList<>();
        try {
            final PackageInfo packageInfo = context.getPackageManager()
                                                   .getPackageInfo(ANDROID_NAME, PackageManager.GET_PERMISSIONS);
            final PermissionInfo[] allPermissions = packageInfo.permissions;

            if (allPermissions != null) {
                for (final PermissionInfo permissionInfo : allPermissions) {
                    // Permissions of any other base level, such as normal or signature, are left
                    // out.
                    if (OBSERVED_PERMISSION_TYPES.contains(permissionInfo.protectionLevel & PermissionInfo.PROTECTION_MASK_BASE)) {
                        requestedPermissionInfo.add(permissionInfo);
                    }
                }
            }
        } catch (final PackageManager.NameNotFoundException e) {
            Timber.d(PERMISSION_TAG + "," + e);
        }
        return requestedPermissionInfo;
    }

    private boolean isAppEnteredEvent(final Event event) {
        // Calling equals on the constant means a null action simply fails the match.
        return event.isIntentType() && APP_ENTERED_EVENT_NAME.equals(event.getIntent()
                                                                          .getAction());
    }

    private boolean isBaseTimeout(final Event event) {
        // Both the type and the exact timeout value must match; other timeouts fall through to the
        // exception in onEvent.
        return event.isTimeoutType() && TIMEOUT_EVENT.equals(event.getTimeout());
    }

    /**
     * If permission is already stored, it means that changed event can be triggered.
     *
     * @param permission - information about dangerous type of application's permission
     * @return true if permission is already stored. False if not.
     */
    private boolean isPermissionAlreadyStored(final IDaoContainer daoContainer, final PermissionInfo permission) {
        // Matches on the full permission name, the same value storeReferencePermission writes.
        final Dao<PermissionModel, ?> dao = daoContainer.getDao(permissionModelDataType);
        try {
            return dao.queryBuilder()
                      .where()
                      .eq(PermissionModel.PERMISSION_NAME_FIELD, permission.name)
                      .countOf() > 0;
        } catch (final SQLException e) {
            // A query failure is logged and counted as not stored, which sends the permission down
            // the reference-only path in fillDatabase.
            Timber.e(PERMISSION_TAG + "," + e);
        }
        return false;
    }

    private boolean isPermissionOptedIn(final PermissionInfo permission) {
        // Checked live on each scan; this result is what gets compared with the stored reference.
        return permissionChecker.hasPermission(permission.name);
    }

    /**
     * This triggers on base timeout.
     * When base timeout triggers all events that are stored but not referenced by report configuration are set to reference newest one.
     */
    private void onBaseTimeoutEvent(final IModuleTaskExecutor executor, final IDaoContainer daoContainer) {
        final Dao<PermissionChangedEventModel, ?> permChangDao = daoContainer.getDao(permissionChangedEventDataType);
        try {
            // Collects change events not yet linked to a report configuration.
            final List<PermissionChangedEventModel> uncommitted = hsReportUtil.getAllDataWithoutHsConfiguration(daoContainer, permissionChangedEventDataType);

            // A null result ends the task without notifying, while an empty list still reaches
            // notifyDataChanged.
            if (uncommitted == null) {
                return;
            }
            // Read once, so every event updated in this pass is linked to the same configuration.
            final HsReportConfigurationData latestHsConfiguration = hsReportUtil.getCurrentReportConfigurationData(daoContainer);
            for (final PermissionChangedEventModel data : uncommitted) {
                data.hsReportConfiguration = latestHsConfiguration;
                // Rows are updated one at a time; an SQLException partway through leaves earlier
                // rows linked and later ones not, and skips the notification.
                permChangDao.update(data);
            }
            executor.notifyDataChanged(permissionChangedEventDataType);
        } catch (final SQLException e) {
            Timber.e(PERMISSION_TAG + "," + e);
        }
    }

    /**
     * Shortens the permission name to its last segment, limited to PERMISSION_NAME_MAX_LEN characters.
     *
     * @param fullPermissionName - name of permission which can be longer than max
     * @return shortened name of permission, or null for a null or empty name.
     */
    private String preparePermissionName(final String fullPermissionName) {
        String preparedName = null;
        if (fullPermissionName != null && !fullPermissionName.isEmpty()) {
            // Keeps the text after the last dot: android.permission.CAMERA gives CAMERA, a name
            // with no dot stays whole since lastIndexOf returns -1, and a name ending in a dot
            // gives an empty string rather than null.
            preparedName = fullPermissionName.substring(fullPermissionName.lastIndexOf(".") + 1);
            // Example: a last segment of 70 characters keeps only its first 64.
            if (preparedName.length() > PERMISSION_NAME_MAX_LEN) {
                preparedName = preparedName.substring(0, PERMISSION_NAME_MAX_LEN);
            }
        }
        return preparedName;
    }


    /**
     * This stores event that permission optin status has changed (create new record in event table).
     *
     * @param permissionInfo permission info data
     * @param occurrenceTime if/when executed
     * @return true if event is stored. False if not.
     */
    private boolean storeEventIfChanged(final IModuleTaskExecutor executor,
                                        final IDaoContainer daoContainer, final PermissionInfo permissionInfo,
                                        final boolean optedIn, final long occurrenceTime) {
        final String preparedPermissionName = preparePermissionName(permissionInfo.name);
        // Checked before any query, so an unusable name stores nothing and returns false.
        if (preparedPermissionName == null) {
            Timber.d(PERMISSION_TAG + "," + "permission prepared name is null - probably invalid permission is to be stored.");
            return false;
        }
        final Dao<PermissionModel, ?> permModelDao = daoContainer.getDao(permissionModelDataType);
        try {
            // Looks the reference up by the full name, while the event record stores the shortened
            // one.
            final PermissionModel storedModel = permModelDao.queryBuilder()
                                                            .where()
                                                            .eq(PermissionModel.PERMISSION_NAME_FIELD, permissionInfo.name)
                                                            .queryForFirst();

            // fillDatabase calls this only after isPermissionAlreadyStored found the row; this
            // exception is not an SQLException, so it is not caught below and leaves the task.
            if (storedModel == null) {
                //If it happens something is wrong and status for all permissions needs to be stored when module starts for the first time.
                throw new IllegalStateException("stored model must exist in this place");
            }
            // An event is created only when the checked state differs from the stored one; equal
            // states fall through to return false.
            if (storedModel.isOptedId() != optedIn) {
                final Dao<PermissionChangedEventModel, ?> permChangDao = daoContainer.getDao(permissionChangedEventDataType);

                final PermissionChangedEventModel newModel = new PermissionChangedEventModel(occurrenceTime, preparedPermissionName, optedIn);

                permChangDao.create(newModel);

                // Listeners learn of the new event right after the insert, before the caller
                // updates the reference row.
                executor.notifyDataChanged(permissionChangedEventDataType);

                Timber.d(PERMISSION_TAG + "," + "stored " + newModel);
                return true;
            }
        } catch (final SQLException e) {
            Timber.e(PERMISSION_TAG + "," + e);
        }

        return false;
    }

    /**
     * This stores reference permission (base permission for comparing in future).
     *
     * @param daoContainer   database
     * @param permissionInfo permission info data
     * @param occurrenceTime if/when executed
     */
    private void storeReferencePermission(final IModuleTaskExecutor executor,
                                          final IDaoContainer daoContainer, final PermissionInfo permissionInfo,
                                          final boolean optedIn, final long occurrenceTime) {
        final Dao<PermissionModel, ?> permModelDao = daoContainer.getDao(permissionModelDataType);
        try {
            // Queries again by full name rather than relying on the earlier check, so this one
            // method both creates a first reference and updates an existing one.
            final PermissionModel storedModel = permModelDao.queryBuilder()
                                                            .where()
                                                            .eq(PermissionModel.PERMISSION_NAME_FIELD, permissionInfo.name)
                                                            .queryForFirst();

            if (storedModel == null) {
                // Stores the full permission name, which the unique column limits to one row per
                // permission.
                final PermissionModel newModel = new PermissionModel(occurrenceTime, permissionInfo.name, optedIn);
                Timber.d(PERMISSION_TAG + "," + "Storing permission reference model: " + newModel);
                permModelDao.create(newModel);
            } else {
                // Only optedId changes on the existing row; its other stored values stay as first
                // written.
                storedModel.setOptedId(optedIn);
                Timber.d(PERMISSION_TAG + "," + "Updating permission reference model: " + storedModel);
                permModelDao.update(storedModel);
            }

            // Notifies on both creation and update of a reference row, and is skipped when the
            // query or write throws.
            executor.notifyDataChanged(permissionModelDataType);

        } catch (final SQLException e) {
            Timber.e(PERMISSION_TAG + "," + e);
        }
    }


}
