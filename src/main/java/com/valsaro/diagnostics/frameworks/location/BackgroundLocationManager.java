/*
 * Keeps the shared location manager's "location allowed" flag in step with the user's opt-in
 * status. initialize pushes the current value from OptInStatus once and subscribes to
 * CiqStateChangedEvent on the diagnostics bus, so each later change pushes that event's value as
 * well. Every push calls sharedLocationManager.setLocationAllowed on a newly created thread, not
 * on the caller's thread.
 */
package com.valsaro.diagnostics.frameworks.location;

import android.content.Context;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsBus;
import com.valsaro.diagnostics.devicehealth.util.DisposableManager;
import com.valsaro.diagnostics.frameworks.iqtoggle.OptInStatus;
import com.valsaro.diagnostics.frameworks.iqtoggle.event.CiqStateChangedEvent;
import com.valsaro.diagnostics.frameworks.tmocommons.location.SharedLocationManager;
import com.valsaro.diagnostics.frameworks.tmocommons.thread.ThreadUtils;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class BackgroundLocationManager {

    @Inject
    public DiagnosticsBus diagnosticsBus;
    @Inject
    public DisposableManager disposableManager;

    @Inject
    public Context context;
    @Inject
    public OptInStatus optInStatus;

    @Inject
    public SharedLocationManager sharedLocationManager;

    /**
     * Fills the injected fields through the application component, so an instance built with plain
     * new already has its collaborators before initialize runs.
     */
    @Inject
    public BackgroundLocationManager() {
        Injection.instance().getComponent().inject(this);
    }

    /**
     * Captures the flag in a Runnable so that the setter call can be handed to a separate thread.
     */
    private Runnable getLocationAllowedRunnable(final boolean isLocationAllowed) {
        return new Runnable() {
            @Override
            public void run() {
                sharedLocationManager.setLocationAllowed(isLocationAllowed);
            }
        };
    }

    public void initialize() {

        // The subscription is given to disposableManager, which holds it for later disposal. It is
        // registered before the initial push below, so an event that arrives after this point is
        // not missed.
        disposableManager.add(diagnosticsBus.register(CiqStateChangedEvent.class).subscribe(new Consumer<CiqStateChangedEvent>() {
            @Override
            public void accept(CiqStateChangedEvent ciqStateChangedEvent) {
                onOptInStatusChanged(ciqStateChangedEvent);
            }
        }));

        // Each call to initialize adds another subscription and starts another thread, so it is
        // meant to be called once per instance.
        ThreadUtils.createNewThread(getLocationAllowedRunnable(optInStatus.isLocationAllowed()), BackgroundLocationManager.class.getSimpleName(), "BackgroundLocationManager").start();
    }


    public void onOptInStatusChanged(CiqStateChangedEvent stateChangedEvent) {

        ThreadUtils.createNewThread(getLocationAllowedRunnable(stateChangedEvent.isLocationAllowed()), BackgroundLocationManager.class.getSimpleName(), "BackgroundLocationManager").start();

    }


}
