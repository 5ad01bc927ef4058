/*
 * Watches for new EchoLocate configurations and announces each arrival as a local
 * EL_NEW_CONFIGURATION_ACTION broadcast. init() injects the bus and context and builds a
 * ConfigurationWatcher over a new ConfigurationStorage. start() and stop() flip the started flag
 * and start or stop that watcher. init() must run before start() for anything to be watched,
 * because start() only touches a watcher that already exists. Without a context no watcher is
 * built, and start() just sets the flag.
 */
package com.valsaro.diagnostics.echolocate;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsBus;
import com.valsaro.diagnostics.frameworks.base.events.IEventSource;
import com.valsaro.diagnostics.frameworks.common.config.model.CombinedConfigurationException;
import com.valsaro.diagnostics.frameworks.common.config.model.ConfigurationStorage;
import com.valsaro.diagnostics.frameworks.common.config.model.ConfigurationWatcher;
import com.valsaro.diagnostics.frameworks.common.config.model.IConfigurationStorage;
import com.valsaro.diagnostics.frameworks.configurations.EchoLocateConfiguration;

import javax.inject.Inject;

import timber.log.Timber;

public class EchoLocateEventSource implements IEventSource {

    public static final String EL_NEW_CONFIGURATION_ACTION = "EL_NEW_CONFIGURATION_ACTION";

    private boolean started;
    private ConfigurationWatcher<EchoLocateConfiguration> configurationWatcher;

    @Inject
    public DiagnosticsBus diagnosticsBus;

    @Inject
    public Context context;

    @Override
    public void init() {
        // Fills context and diagnosticsBus from the app component; the null check below covers a
        // component that supplies no context.
        Injection.instance().getComponent().inject(this);
        if (context == null) {
            Timber.d("Context is null can't create configuration watcher");
            return;
        }

        configurationWatcher = new ConfigurationWatcher<>(diagnosticsBus, new ConfigurationStorage(), EchoLocateConfiguration.class,
                new IConfigurationStorage.GetConfigurationResultListener<EchoLocateConfiguration>() {
                    @Override
                    public void onError(CombinedConfigurationException e) {
                        Timber.e(e);
                    }

                    @Override
                    public void onResult(EchoLocateConfiguration configuration) {
                        Timber.d("New Echo Locate configuration");
                        // Context is checked again at delivery time because the field is public
                        // and could be changed after init() built the watcher.
                        if(context == null) {
                            Timber.d("Context is null can't create configuration watcher");
                            return;
                        }
                        // The intent carries only the action and no extras, so receivers learn
                        // that a configuration arrived but not its contents.
                        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(EL_NEW_CONFIGURATION_ACTION));
                    }
                });
    }

    @Override
    public boolean isStarted() {
        return started;
    }

    @Override
    public boolean start() {
        started = true;
        Timber.d("Start Echo Locate Event source");
        if (configurationWatcher != null) {
            Timber.d("Start configuration watcher");
            configurationWatcher.start();
        }
        // Always returns true here, and stop() always returns false, whatever the watcher itself
        // did.
        return started;
    }

    @Override
    public boolean stop() {
        started = false;
        Timber.d("Stop Echo Locate Event source");
        if (configurationWatcher != null) {
            configurationWatcher.stop();
        }
        return started;
    }
}
