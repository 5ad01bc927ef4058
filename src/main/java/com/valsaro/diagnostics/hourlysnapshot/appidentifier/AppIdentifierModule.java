/*
 * Keeps one database row per installed package, describing its label, versions, install source,
 * storage location, uid and whether it has been removed. On start, a task scans the installed
 * packages and upserts a row for each; after that, package broadcasts routed through onEvent
 * schedule install, update or removal tasks on the executor. Each write first looks up the stored
 * row by package name and reuses its id, so that createOrUpdate replaces that row. It then
 * attaches the current report configuration and tells the executor that the data type changed. The
 * code here never deletes rows; removal only sets the uninstalled flag.
 */
package com.valsaro.diagnostics.hourlysnapshot.appidentifier;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.InstallSourceInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.frameworks.datacollection.DaoContainer;
import com.valsaro.diagnostics.frameworks.datacollection.DataCollectionUtils;
import com.valsaro.diagnostics.frameworks.datacollection.Event;
import com.valsaro.diagnostics.frameworks.datacollection.IDaoContainer;
import com.valsaro.diagnostics.frameworks.datacollection.IModuleTask;
import com.valsaro.diagnostics.frameworks.datacollection.IModuleTaskExecutor;
import com.valsaro.diagnostics.frameworks.datacollection.IRegistrators;
import com.valsaro.diagnostics.frameworks.datacollection.ModuleId;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.DataType;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.StoredData;
import com.valsaro.diagnostics.frameworks.tmocommons.device.DeviceUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.permission.PermissionChecker;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.DevLogUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.PackageUtils;
import com.valsaro.diagnostics.hourlysnapshot.DiagnosticAgreementBasedModule;
import com.valsaro.diagnostics.hourlysnapshot.HsReportConfigurationData;
import com.valsaro.diagnostics.hourlysnapshot.HsReportDatabaseUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Semaphore;

import javax.inject.Inject;

import timber.log.Timber;

public class AppIdentifierModule extends DiagnosticAgreementBasedModule {

    private static final String PACKAGE_SCHEME = "package";
    private static final String SD_STORAGE = "SD";
    private static final String INTERNAL_STORAGE = "INTERNAL";
    /**
     * Zero requests the basic PackageInfo with no optional sections, which is all
     * appIdentifierFromPackageInfo reads.
     */
    private static final int PACKAGE_MANAGER_FLAGS = 0;

    /**
     * Shared key for this module's DAO lookups, change notifications, registration and retaining
     * queries.
     */
    final DataType<AppIdentifierModel> appModelDataType = DataType.of(AppIdentifierModel.class);

    /**
     * Filled by the injection call in the constructor and used by every task to fetch the current
     * report configuration.
     */
    @Inject
    public HsReportDatabaseUtils hsReportDatabaseUtils;

    PackageManager pm;

    public AppIdentifierModule(PermissionChecker permissionChecker, Context context) {
        super(permissionChecker, context);
        // Injection runs before any task can be scheduled, so hsReportDatabaseUtils is set by the
        // time onStart or onEvent uses it.
        Injection.instance().getComponent().inject(this);
        pm = this.context.getPackageManager();
    }

    /**
     * Builds a fresh, unsaved model with the given occurrence time. The previous-version fields
     * and uninstalled keep their defaults (0, null and false), so saving this model over an
     * existing row resets them unless the caller copies them in, as onUpdate does.
     */
    final AppIdentifierModel appIdentifierFromPackageInfo(PackageInfo pi, long time) {
        AppIdentifierModel rv = new AppIdentifierModel(time);
        ApplicationInfo ai = pi.applicationInfo;
        rv.applicationName = getAppEngLabel(pm, ai);
        rv.packageName = pi.packageName;
        rv.versionName = pi.versionName;
        rv.versionCode = pi.versionCode;
        rv.firstInstallDate = pi.firstInstallTime;
        rv.lastUpdateDate = pi.lastUpdateTime;
        // Preloaded status comes from a separate package lookup, not from the ApplicationInfo
        // flags.
        rv.preloaded = PackageUtils.isApplicationSystem(context, rv.packageName);
        rv.location = getLocation(ai);
        rv.installationSource = getInstallationSource(pi);
        rv.uid = ai.uid;
        return rv;
    }

    /**
     * Resolves the DAO from the container, then delegates to the DAO overload; it returns null
     * when no row has that package name.
     */
    public static AppIdentifierModel getAppIdentifierModel(IDaoContainer daoContainer, String packageName) throws SQLException {
        Dao<AppIdentifierModel, Long> modelsDao = daoContainer.getDao(DataType.of(AppIdentifierModel.class));
        return getAppIdentifierModel(modelsDao, packageName);
    }

    /**
     * Because packageName is a unique column, queryForFirst returns the single matching row, or
     * null when there is none. A database failure is rethrown as an unchecked
     * IllegalArgumentException, so callers inside tasks do not catch it as SQLException.
     */
    public static AppIdentifierModel getAppIdentifierModel(Dao<AppIdentifierModel, Long> modelsDao, String packageName) {
        AppIdentifierModel rv;
        try {
            rv = modelsDao.queryBuilder()
                    .where()
                    .eq(AppIdentifierModel.COLUMN_NAME_PACKAGE, packageName)
                    .queryForFirst();
        } catch (SQLException e) {
            throw new IllegalArgumentException("Problems with database", e);
        }
        // After the query, the DAO's iterator and connection source are closed quietly, which
        // means any error while closing is not thrown.
        modelsDao.closeableIterator().closeQuietly();
        modelsDao.getConnectionSource().closeQuietly();
        return rv;
    }

    private String getInstallationSource(PackageInfo pi) {
        // The result stays "none" only when no installer is found: on the R path the lookup
        // failed, and on the older path the installer name was null.
        String rv = "none";
        if (DeviceUtils.isRDevice()) {
            InstallSourceInfo installSourceInfo = null;
            try {
                // On R devices the result is whatever getInstallingPackageName reports, and it
                // replaces "none" even if that value is null.
                installSourceInfo = pm.getInstallSourceInfo(pi.packageName);
            } catch (PackageManager.NameNotFoundException e) {
                Timber.e(e);
            }
            if (installSourceInfo != null) {
                rv = installSourceInfo.getInstallingPackageName();
            }

        } else {
            // On older devices the installer lookup uses getInstallerPackageName.
            String installerPackageName = pm.getInstallerPackageName(pi.packageName);
            if (installerPackageName != null) {
                rv = installerPackageName;
            }
        }
        return rv;
    }

    private String getLocation(ApplicationInfo ai) {
        String rv;
        // Any app whose flags include FLAG_EXTERNAL_STORAGE is reported as "SD", and every other
        // app as "INTERNAL".
        if ((ai.flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) == ApplicationInfo.FLAG_EXTERNAL_STORAGE) {
            rv = SD_STORAGE;
        } else {
            rv = INTERNAL_STORAGE;
        }
        return rv;
    }

    private String getPackageNameFromExtras(Intent intent) {
        Timber.d("getPackageNameFromExtras");
        // Package broadcasts carry the package in the data URI, e.g. "package:com.example.app",
        // whose scheme-specific part is "com.example.app"; the extras are not read here.
        return intent.getData().getSchemeSpecificPart();
    }

    /**
     * A fresh install: a row kept from an earlier removal is looked up, and its stored id is
     * reused so that row is updated.
     */
    private void onInstall(String packageName, final IModuleTaskExecutor executor, final long timeInMills) {
        Timber.d("onInstall: %s", packageName);
        IModuleTask moduleTask = new IModuleTask() {
            @Override
            public void run(IDaoContainer daoContainer) throws SQLException {
                long start = System.currentTimeMillis();
                Dao<AppIdentifierModel, Long> modelsDao = daoContainer.getDao(appModelDataType);
                try {
                    PackageInfo packageInfo = pm.getPackageInfo(packageName, PACKAGE_MANAGER_FLAGS);
                    // Without the stored id, createOrUpdate would try to insert a second row with
                    // the same package name, which the unique column would reject.
                    AppIdentifierModel rv = appIdentifierFromPackageInfo(packageInfo, timeInMills);
                    AppIdentifierModel oldApp = getAppIdentifierModel(modelsDao, packageName);
                    if (oldApp != null) {
                        rv.setId(oldApp.getId());
                    }
                    // The configuration is looked up at the event's occurrence time, not at the
                    // time the task runs.
                    rv.hsReportConfiguration = hsReportDatabaseUtils.getCurrentReportConfigData(daoContainer, timeInMills);
                    modelsDao.createOrUpdate(rv);
                    executor.notifyDataChanged(appModelDataType);
                } catch (PackageManager.NameNotFoundException e) {
                    // A package that disappears before the task runs fails the task with an
                    // unchecked exception, and no row is written.
                    throw new IllegalArgumentException("Package name not found", e);
                } catch (SQLException e) {
                    throw new SQLException("Problems with database", e);
                }
                String se = "OnEvent onInstall- AppIdentifierModule: ";
                DevLogUtils dlu = new DevLogUtils();
                dlu.logEventTimeMessage(se, (System.currentTimeMillis() - start));
            }
        };
        executor.execute(moduleTask);
    }

    /**
     * Marks the stored row as uninstalled instead of deleting it, so its id can be reused by a
     * later onInstall. A package with no stored row is ignored, and no change is announced for it.
     */
    private void onRemove(String packageName, final IModuleTaskExecutor executor, final long timeInMills) {
        Timber.d("onRemove: %s", packageName);
        IModuleTask moduleTask = new IModuleTask() {
            @Override
            public void run(IDaoContainer daoContainer) throws SQLException {
                long start = System.currentTimeMillis();
                Dao<AppIdentifierModel, Long> modelsDao = daoContainer.getDao(appModelDataType);
                AppIdentifierModel rv = getAppIdentifierModel(modelsDao, packageName);
                if (rv == null) {
                    return;
                }
                rv.uninstalled = true;
                rv.hsReportConfiguration = hsReportDatabaseUtils.getCurrentReportConfigData(daoContainer, timeInMills);
                modelsDao.createOrUpdate(rv);
                executor.notifyDataChanged(appModelDataType);
                String se = "OnEvent onRemove- AppIdentifierModule: ";
                DevLogUtils dlu = new DevLogUtils();
                dlu.logEventTimeMessage(se, (System.currentTimeMillis() - start));
            }
        };
        executor.execute(moduleTask);
    }

    private void onUpdate(final String packageName, final IModuleTaskExecutor executor, final long timeInMills) {
        Timber.d("onUpdate: %s", packageName);
        IModuleTask moduleTask = new IModuleTask() {
            @Override
            public void run(IDaoContainer daoContainer) throws SQLException {
                long start = System.currentTimeMillis();
                Dao<AppIdentifierModel, Long> modelsDao = daoContainer.getDao(appModelDataType);
                try {
                    PackageInfo packageInfo = pm.getPackageInfo(packageName, PACKAGE_MANAGER_FLAGS);
                    // The stored row is read before the new model is built, so that its version
                    // fields can become the previous version. For example, a stored 5/"1.0"
                    // updated to 6/"1.1" saves previousVersionCode 5 and previousVersionName
                    // "1.0".
                    AppIdentifierModel oldApp = getAppIdentifierModel(modelsDao, packageName);
                    AppIdentifierModel rv = appIdentifierFromPackageInfo(packageInfo, timeInMills);
                    if (oldApp != null) {
                        rv.previousVersionCode = oldApp.versionCode;
                        rv.previousVersionName = oldApp.versionName;
                        // Reusing the id makes createOrUpdate overwrite the existing row. With no
                        // stored row, a new row is inserted and the previous-version fields stay
                        // empty.
                        rv.setId(oldApp.getId());
                    }
                    rv.hsReportConfiguration = hsReportDatabaseUtils.getCurrentReportConfigData(daoContainer, timeInMills);
                    modelsDao.createOrUpdate(rv);
                    executor.notifyDataChanged(appModelDataType);
                } catch (PackageManager.NameNotFoundException e) {
                    throw new IllegalArgumentException("Package name not found", e);
                }
                String se = "OnEvent onUpdate- AppIdentifierModule: ";
                DevLogUtils dlu = new DevLogUtils();
                dlu.logEventTimeMessage(se, (System.currentTimeMillis() - start));
            }
        };
        executor.execute(moduleTask);
    }

    @Override
    public ModuleId getId() {
        return ModuleId.APP_IDENTIFIER;
    }

    @Override
    public void onDependencyStarted(ModuleId moduleId, IModuleTaskExecutor executor) {
    }

    @Override
    public void onDependencyStopped(ModuleId moduleId, IModuleTaskExecutor executor) {
    }

    @NonNull
    @Override
    public Map<DataType<? extends StoredData>, QueryBuilder<? extends StoredData, Long>> getRetainingDataQueries(
            DaoContainer daoContainer
    ) {
        // Until the starting requirements are met, the base class decides what is retained.
        if (!areStartingRequirementsMet()) {
            return super.getRetainingDataQueries(daoContainer);
        }
        Map<DataType<? extends StoredData>, QueryBuilder<? extends StoredData, Long>> rv = new HashMap<>();
        Dao<AppIdentifierModel, Long> dataAppModelDao = daoContainer.getDao(appModelDataType);
        QueryBuilder<AppIdentifierModel, Long> appIdentifierModelBuilder = dataAppModelDao.queryBuilder();
        try {
            // The filter selects every row whose id is at least -1, so all rows with non-negative
            // ids are retained, uninstalled ones included.
            appIdentifierModelBuilder.where()
                    .ge("id", -1);
            rv.put(appModelDataType, appIdentifierModelBuilder);
        } catch (SQLException e) {
            Timber.e(e);
            // A failure while building the query is rethrown unchecked instead of returning a
            // partial map.
            throw new UnsupportedOperationException("Can't create proper database query for retaining entries", e);
        }
        return rv;
    }

    @Override
    public void onEvent(Event event, final IModuleTaskExecutor executor) {
        String action = event.getAction();
        Bundle intentExtras = event.getIntent().getExtras();
        // Broadcasts without extras are ignored, because EXTRA_REPLACING cannot be read from them.
        if (intentExtras != null) {
            // An upgrade delivers REPLACED with EXTRA_REPLACING true, and may also deliver REMOVED
            // and ADDED with it true. Only the REPLACED broadcast acts (as an update), while
            // REMOVED and ADDED act only when EXTRA_REPLACING is false. This keeps an upgrade from
            // being recorded as a removal followed by a fresh install.
            if (action.equals(Intent.ACTION_PACKAGE_REPLACED)
                    && intentExtras.getBoolean(Intent.EXTRA_REPLACING, false)) {
                onUpdate(getPackageNameFromExtras(event.getIntent()),
                        executor, event.getOccurrenceTime());
            } else if (action.equals(Intent.ACTION_PACKAGE_REMOVED)
                    && !intentExtras.getBoolean(Intent.EXTRA_REPLACING, false)) {
                onRemove(getPackageNameFromExtras(event.getIntent()),
                        executor, event.getOccurrenceTime());
            } else if (action.equals(Intent.ACTION_PACKAGE_ADDED)
                    && !intentExtras.getBoolean(Intent.EXTRA_REPLACING, false)) {
                onInstall(getPackageNameFromExtras(event.getIntent()),
                        executor, event.getOccurrenceTime());
            }
        }
    }

    @Override
    public void onDependencyDataChanged(ModuleId moduleId, DataType<?> dataType, IModuleTaskExecutor executor) {
    }

    @Override
    public void onRegister(IRegistrators registrators) {
        super.onRegister(registrators);

        // Each action is registered with the "package" data scheme, which matches the data URI
        // that getPackageNameFromExtras parses.
        Map<String, String> actions = new HashMap<>();
        actions.put(Intent.ACTION_PACKAGE_REPLACED, PACKAGE_SCHEME);
        actions.put(Intent.ACTION_PACKAGE_REMOVED, PACKAGE_SCHEME);
        actions.put(Intent.ACTION_PACKAGE_ADDED, PACKAGE_SCHEME);
        registrators.getEventRegistrator().registerActions(actions);

        Set<ModuleId> requiredModules = new HashSet<>();
        // The report configuration module is required because every write attaches the current
        // configuration data.
        requiredModules.add(ModuleId.HS_REPORT_CONFIG);
        registrators.getDependencyRegistrator().registerRequiredDependencies(requiredModules);

        Set<DataType<?>> dataTypeSet = new HashSet<>();
        dataTypeSet.add(appModelDataType);
        registrators.getDataTypeRegistrator().register(dataTypeSet);
    }

    // Scans all installed packages and stores an identifier entry for each of them
    @Override
    public void onStart(final IModuleTaskExecutor executor) {
        super.onStart(executor);
        // The scan time is taken once, so every row written by this scan shares the same
        // occurrence time and configuration lookup.
        final long currentTimeMillis = System.currentTimeMillis();

        IModuleTask task = new IModuleTask() {
            @Override
            public void run(IDaoContainer daoContainer) throws SQLException {
                Timber.d("scanning installed packages");
                final Dao<AppIdentifierModel, Long> dao = daoContainer.getDao(appModelDataType);
                final List<PackageInfo> packageInfos = pm.getInstalledPackages(PACKAGE_MANAGER_FLAGS);
                final HsReportConfigurationData currentReportConfigData = hsReportDatabaseUtils.getCurrentReportConfigData(daoContainer, currentTimeMillis);
                // Starts with no permits, so acquire blocks the task until the stream completes or
                // errors and either handler releases a permit.
                final Semaphore semaphore = new Semaphore(0);
                final Disposable disposable = Observable.fromIterable(packageInfos)
                        .flatMap(new Function<PackageInfo, ObservableSource<AppIdentifierModel>>() {
                            @Override
                            public ObservableSource<AppIdentifierModel> apply(PackageInfo packageInfo) {
                                // Each package gets its own inner observable subscribed on the
                                // computation scheduler, so flatMap processes packages
                                // concurrently against the shared DAO.
                                return Observable.just(packageInfo).map(new Function<PackageInfo, AppIdentifierModel>() {
                                    @Override
                                    public AppIdentifierModel apply(PackageInfo packageInfo) throws Exception {
                                        // A package with no versionName produces an empty model
                                        // and nothing is written for it.
                                        if (packageInfo.versionName == null) {
                                            return new AppIdentifierModel();
                                        }
                                        AppIdentifierModel rv = appIdentifierFromPackageInfo(packageInfo, currentTimeMillis);
                                        rv.hsReportConfiguration = currentReportConfigData;
                                        AppIdentifierModel entry = getAppIdentifierModel(dao, packageInfo.packageName);
                                        if (entry != null) {
                                            rv.setId(entry.getId());
                                        }
                                        // A change is announced only when createOrUpdate reports
                                        // that rows changed.
                                        if (DataCollectionUtils.dataChanged(dao.createOrUpdate(rv))) {
                                            executor.notifyDataChanged(appModelDataType);
                                        }
                                        return rv;
                                    }
                                }).subscribeOn(Schedulers.computation()).onErrorResumeNext(new Function<Throwable, ObservableSource<? extends AppIdentifierModel>>() {
                                    @Override
                                    public ObservableSource<? extends AppIdentifierModel> apply(Throwable throwable) {
                                        return Observable.just(new AppIdentifierModel());
                                    }
                                });
                            }
                        }).subscribe(new Consumer<AppIdentifierModel>() {
                            @Override
                            public void accept(AppIdentifierModel appIdentifierModel) {
                                // Do nothing
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                semaphore.release();
                            }
                        }, new Action() {
                            @Override
                            public void run() {
                                semaphore.release();
                            }
                        });

                try {
                    // Blocks the task's thread until every package is processed. If interrupted,
                    // it logs and carries on without waiting further.
                    semaphore.acquire();
                } catch (InterruptedException e) {
                    Timber.e(e);
                }
                // Disposes the subscription if it is still live, e.g. after an interrupted wait.
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
        };
        executor.execute(task);
    }

    /**
     * Returns the manifest's non-localized label when there is one. Otherwise it tries the label
     * resource resolved under a US-English configuration, and falls back to the label loaded for
     * the current locale.
     */
    public String getAppEngLabel(PackageManager pm, ApplicationInfo ai) {
        String rv;
        CharSequence appLabelFromManifest = ai.nonLocalizedLabel;
        if (appLabelFromManifest != null) {
            rv = appLabelFromManifest.toString();
        } else {
            // This default-locale label is the result if the package context cannot be created or
            // the label resource is missing.
            rv = ai.loadLabel(pm).toString();
            Configuration configuration = new Configuration();
            configuration.setLocale(Locale.US);

            Resources res = null;
            try {
                // The package's own resources are opened with a configuration forced to Locale.US,
                // so labelRes resolves to its English text where the app provides one.
                res = context.createPackageContext(ai.packageName, 0)
                        .createConfigurationContext(configuration).getResources();
            } catch (PackageManager.NameNotFoundException e) {
                Timber.e(e);
                return rv;
            }

            try {
                rv = res.getString(ai.labelRes);
            } catch (Resources.NotFoundException e) {
                // When labelRes cannot be resolved, the label from loadLabel is kept.
                Timber.d(" no label specified for " + rv + " application, package name used instead.");
            }
            configuration.setLocale(Locale.getDefault());
            context.createConfigurationContext(configuration);
        }
        return rv;
    }

}
