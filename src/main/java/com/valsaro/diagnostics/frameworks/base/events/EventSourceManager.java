package com.valsaro.diagnostics.frameworks.base.events;

import androidx.annotation.VisibleForTesting;

import java.util.HashMap;

import timber.log.Timber;

public class EventSourceManager {

    /**
     * volatile lets the double-checked creation in getInstance publish a fully built object.
     */
    private static volatile EventSourceManager instance;
    /**
     * Keyed by concrete class, so at most one source of each class can be registered.
     */
    private HashMap<Class<? extends IEventSource>, IEventSource> eventSources = new HashMap<>();
    private boolean started;

    private EventSourceManager() {
    }

    @VisibleForTesting
    public static void destroy() {
        // Keeps the instance alive. stopEventSources clears the map, so sources must be registered
        // again afterwards.
        synchronized (EventSourceManager.class) {
            if (instance != null)
                instance.stopEventSources();
        }
    }

    public static EventSourceManager getInstance() {
        if (instance == null) {
            synchronized (EventSourceManager.class) {
                if (instance == null)
                    instance = new EventSourceManager();
            }
        }
        return instance;
    }

    public void registerEventSource(IEventSource source) {
        if (eventSources.containsKey(source.getClass()))
            throw new IllegalArgumentException("event source " + source.getClass() + " already added");
        eventSources.put(source.getClass(), source);

        // A source registered after startAllEventSources is initialised and started straight away.
        if (started) {
            Timber.d("Init " + source.getClass());
            source.init();
            Timber.d("Start " + source.getClass());
            source.start();
        }
    }

    public void startAllEventSources() {
        if (started)
            return;

        started = true;

        // init all before any start occur
        for (IEventSource source : eventSources.values()) {
            Timber.d("Init " + source.getClass());
            source.init();
        }
        for (IEventSource source : eventSources.values()) {
            Timber.d("Start " + source.getClass());
            source.start();
        }
    }

    /**
     * stops the event source if this EventSourceManager is started, and removes it from the internal list of sources
     */
    public synchronized void stopEventSource(Class<? extends IEventSource> clazz) {
        // The source is removed even when the manager is not started; in that case stop() is not
        // called.
        if (started && eventSources.containsKey(clazz))
            eventSources.get(clazz).stop();
        eventSources.remove(clazz);
    }

    // DiagnosticSdk.destroy stops the sources while its DESTROY event's handler, which the bus may
    // run on another thread, stops the data collection component's own: one at a time.
    public synchronized void stopEventSources() {
        if (!started)
            return;
        started = false;
        for (IEventSource source : eventSources.values()) {
            Timber.d("Stop " + source.getClass());
            source.stop();
        }
        // After this, startAllEventSources starts nothing until sources are registered again.
        eventSources.clear();
    }
}
