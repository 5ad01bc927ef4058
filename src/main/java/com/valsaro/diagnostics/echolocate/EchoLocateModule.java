/*
 * Provides the shared base for EchoLocate data-collection modules: subclasses supply data types,
 * system actions and the per-event work, while this class handles registration, configuration
 * loading and event dispatch. The constructor fills the injected fields. onRegister declares two
 * required module dependencies and two local actions, then hands the registrators to the subclass.
 * onStart and onEvent both run their work as tasks on the supplied executor. Those tasks write
 * echoLocateConfiguration and echoLocateAppHandshakeConfiguration, which subclasses read. A
 * configuration-update event refreshes the configuration and stops there; every other event
 * reaches handleIntent or handleTimeout only when isEnabled() returns true.
 */
package com.valsaro.diagnostics.echolocate;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;
import com.valsaro.diagnostics.frameworks.common.config.model.CombinedConfigurationException;
import com.valsaro.diagnostics.frameworks.common.config.model.ConfigurationStorage;
import com.valsaro.diagnostics.frameworks.configurations.EchoLocateConfiguration;
import com.valsaro.diagnostics.frameworks.datacollection.Event;
import com.valsaro.diagnostics.frameworks.datacollection.IDaoContainer;
import com.valsaro.diagnostics.frameworks.datacollection.IDataTypeRegistrator;
import com.valsaro.diagnostics.frameworks.datacollection.IDependencyRegistrator;
import com.valsaro.diagnostics.frameworks.datacollection.IEventRegistrator;
import com.valsaro.diagnostics.frameworks.datacollection.IModuleTask;
import com.valsaro.diagnostics.frameworks.datacollection.IModuleTaskExecutor;
import com.valsaro.diagnostics.frameworks.datacollection.IRegistrators;
import com.valsaro.diagnostics.frameworks.datacollection.ModuleId;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.DataType;
import com.valsaro.diagnostics.frameworks.tmocommons.gson.GsonUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.location.SharedLocationManager;
import com.valsaro.diagnostics.frameworks.tmocommons.permission.PermissionChecker;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.DevLogUtils;
import com.valsaro.diagnostics.handshake.model.EcholocateAppHandshakeConfiguration;
import com.valsaro.diagnostics.hourlysnapshot.DiagnosticAgreementBasedModule;

import java.sql.SQLException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

import timber.log.Timber;

public abstract class EchoLocateModule extends DiagnosticAgreementBasedModule {

    public enum Type {
        VOICE,
        SCAN,
        LTE,
        NR5G
    }

    /**
     * Filled by the component injection call in the constructor rather than by the framework
     * creating this object.
     */
    @Inject
    public ConfigurationStorage configurationStorage;

    @Inject
    public SharedLocationManager sharedLocationManager;

    @Inject
    public DiagnosticPreferences diagnosticPreferences;

    @Inject
    public GsonUtils gsonUtils;

    /**
     * Starts as the default instance so that subclasses never see null before the start task has
     * loaded the stored configuration.
     */
    public EchoLocateConfiguration echoLocateConfiguration = EchoLocateConfiguration.DEFAULT_CONFIGURATION;

    /**
     * Starts as an empty instance and is replaced only when non-empty JSON is found in the
     * preferences.
     */
    public EcholocateAppHandshakeConfiguration echoLocateAppHandshakeConfiguration = new EcholocateAppHandshakeConfiguration();

    public EchoLocateModule(PermissionChecker permissionChecker, Context context) {
        super(permissionChecker, context);

        // Runs after the superclass constructor, so all four injected fields are still null while
        // that constructor executes.
        Injection.instance().getComponent().inject(this);
    }

    /**
     * Reads the JSON stored under "configPreferences" and parses it into the field; null or empty
     * JSON leaves the current value in place. It both updates the field and returns it.
     */
    private EcholocateAppHandshakeConfiguration fetchEchoLocateAppHandshakeConfiguration() {

        // load the stored handshake configuration, if any
        String json = diagnosticPreferences.fetch("configPreferences");
        if (!TextUtils.isEmpty(json)) {
            echoLocateAppHandshakeConfiguration = gsonUtils.fromJson(json,  EcholocateAppHandshakeConfiguration.class);
        }

        return echoLocateAppHandshakeConfiguration;
    }

    public abstract void setRegisteredDataTypes(IDataTypeRegistrator registrator);

    public abstract void setRegisteredSystemActions(IEventRegistrator registrator);

    /**
     * Subclass start hook, called from the onStart task only after both configurations have been
     * loaded.
     */
    public abstract void onStart(IDaoContainer daoContainer);

    /**
     * Called only for intent events while isEnabled() is true, including the handshake action but
     * never the configuration-update action.
     */
    public abstract void handleIntent(Event event, IDaoContainer daoContainer) throws SQLException;

    public abstract void handleTimeout(Event event, IDaoContainer daoContainer) throws SQLException;

    /**
     * Called right after the configuration-update action has reloaded echoLocateConfiguration, on
     * the same executor task.
     */
    public abstract void onNewConfiguration(IDaoContainer daoContainer);

    /**
     * Checked for each event after any configuration handling, so it can rely on a configuration
     * that was just reloaded.
     */
    public abstract boolean isEnabled();

    /**
     * Falls back to the default configuration when storage throws CombinedConfigurationException;
     * any other exception propagates to the caller.
     */
    private EchoLocateConfiguration loadConfiguration() {
        EchoLocateConfiguration configuration = EchoLocateConfiguration.DEFAULT_CONFIGURATION;
        try {
            configuration = configurationStorage.getConfiguration(EchoLocateConfiguration.class);
        } catch (CombinedConfigurationException exception) {
            Timber.e(exception);
        }
        return configuration;
    }

    /**
     * Declares that this module requires the app-identifier and HS-report-configuration modules.
     */
    private void setDependencies(IDependencyRegistrator registrator) {
        Set<ModuleId> set = new HashSet<>();
        set.add(ModuleId.APP_IDENTIFIER);
        set.add(ModuleId.HS_REPORT_CONFIG);
        registrator.registerRequiredDependencies(set);
    }

    /**
     * Returns whatever the shared location manager has cached without requesting a new fix; the
     * trigger is used only in log messages.
     */
    public Location getLocation(String trigger) {
        Location location = null;
        Timber.d("Use cached location. Trigger: %s", trigger);
        location = sharedLocationManager.getLocation();
        Timber.d("Location: " + location + " for trigger: " + trigger);
        return location;
    }

    @Override
    public void onEvent(final Event event, IModuleTaskExecutor moduleTaskExecutor) {
        moduleTaskExecutor.execute(new IModuleTask() {

            @Override
            public void run(IDaoContainer daoContainer) throws SQLException {
                long startTime = System.currentTimeMillis();
                if (event.isIntentType()) {
                    // The configuration-update action returns early, so it skips both subclass
                    // dispatch and the timing log.
                    if ("EL_NEW_CONFIGURATION_ACTION".equals(event.getAction())) {
                        Timber.d("Update Configuration event");
                        echoLocateConfiguration = loadConfiguration();
                        onNewConfiguration(daoContainer);
                        return;
                    } else if ("ECHOLOCATEAPP_HANDSHAKE_CONFIGURATION_ACTION".equals(event.getAction())) {
                        // Unlike the configuration update, this action falls through, so an
                        // enabled subclass also receives it in handleIntent.
                        echoLocateAppHandshakeConfiguration = fetchEchoLocateAppHandshakeConfiguration();
                    }
                }


                if (isEnabled()) {
                    if (event.isIntentType()) {
                        handleIntent(event, daoContainer);
                    } else if (event.isTimeoutType()) {
                        handleTimeout(event, daoContainer);
                    }
                }

                // Measures the wall-clock time of the task, covering the handshake refresh and the
                // subclass handler.
                long stopTime = System.currentTimeMillis();
                long tt = stopTime - startTime;
                DevLogUtils devLog = new DevLogUtils();
                devLog.logEventTimeMessage("OnEvent- EchoLocateModule: ", tt);
            }
        });
    }




    @Override
    public void onRegister(IRegistrators registrators) {
        super.onRegister(registrators);

        IDependencyRegistrator dependencyRegistrator =
                registrators.getDependencyRegistrator();
        setDependencies(dependencyRegistrator);

        IEventRegistrator eventRegistrator = registrators.getEventRegistrator();
        // Both local actions are registered here so that onEvent receives them whatever system
        // actions the subclass adds.
        eventRegistrator.registerLocalActions(Collections.singletonList("EL_NEW_CONFIGURATION_ACTION"));
        eventRegistrator.registerLocalActions(Collections.singletonList("ECHOLOCATEAPP_HANDSHAKE_CONFIGURATION_ACTION"));
        setRegisteredSystemActions(eventRegistrator);

        IDataTypeRegistrator dataTypeRegistrator = registrators.getDataTypeRegistrator();
        setRegisteredDataTypes(dataTypeRegistrator);
    }

    @Override
    public void onStart(IModuleTaskExecutor moduleTaskExecutor) {
        super.onStart(moduleTaskExecutor);
        moduleTaskExecutor.execute(new IModuleTask() {
            @Override
            public void run(IDaoContainer daoContainer) {
                // Loads both configurations before calling the subclass hook so that it starts
                // with current values.
                echoLocateConfiguration = loadConfiguration();
                echoLocateAppHandshakeConfiguration = fetchEchoLocateAppHandshakeConfiguration();
                // Qualified with the outer class to call the abstract onStart(IDaoContainer)
                // rather than this task method.
                EchoLocateModule.this.onStart(daoContainer);
            }
        });
    }

    @Override
    public void onStop(IModuleTaskExecutor moduleTaskExecutor) {
        super.onStop(moduleTaskExecutor);
    }

    /**
     * No action is taken when a dependency starts, stops or changes data.
     */
    @Override
    public void onDependencyStarted(ModuleId moduleId, IModuleTaskExecutor moduleTaskExecutor) {}

    @Override
    public void onDependencyStopped(ModuleId moduleId, IModuleTaskExecutor moduleTaskExecutor) {}

    @Override
    public void onDependencyDataChanged(ModuleId moduleId, DataType<?> dataType, IModuleTaskExecutor moduleTaskExecutor) {}
}
