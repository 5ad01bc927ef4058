package com.valsaro.diagnostics.frameworks.common.config.model;

import android.os.Handler;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsBus;
import com.valsaro.diagnostics.frameworks.common.event.CombinedConfigurationUpdatedEvent;
import com.valsaro.diagnostics.frameworks.tmocommons.thread.Cancellable;
import com.valsaro.diagnostics.frameworks.tmocommons.thread.ThreadUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Constraints;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Watches a configuration of type {@code T} and re-retrieves it whenever the combined configuration is updated.
 *
 * <p/>
 * <b>Implementation details: </b>
 * <ul>
 * <li>
 * Class creates a handler on a HandlerThread looper with name "ConfigurationWatcher" during initialisation.
 * Update requests are posted to this handler.
 * </li>
 * <li>
 * Instance of {@link ConfigurationWatcher} could be started/stopped as many times as needed. {@code start()}
 * and {@code stop()} methods are idempotent, ensured by using synchronization mechanism.
 * </li>
 * <li>
 * Class uses {@link DiagnosticsBus} to determine when configuration was updated
 * ({@link CombinedConfigurationUpdatedEvent}).
 * The configuration is re-retrieved through {@link IConfigurationStorage#getConfigurationAsync(Class, IConfigurationStorage.GetConfigurationResultListener)}.
 * When this class is {@link #stop() stopped} and {@link #start() started},
 * subscription for updates from {@link DiagnosticsBus} is released/re-created as well
 * </li>
 * </ul>
 *
 * @param <T>
 */
public class ConfigurationWatcher<T extends BaseConfiguration> {

    /**
     * Guarded by this instance's lock, because start, stop and update are synchronized.
     */
    private boolean isStarted;

    private Class<T> configClass;
    public DiagnosticsBus diagnosticsBus;
    public Disposable disposable;

    private IConfigurationStorage configurationStorage;
    /**
     * Can be replaced via setGetConfigurationResultListener, and update() passes whichever
     * listener is current.
     */
    private IConfigurationStorage.GetConfigurationResultListener<T> configurationUpdateListener;
    private Handler handler;
    private Runnable updateTask;
    private Cancellable cancellable;


    public ConfigurationWatcher(DiagnosticsBus diagnosticsBus, IConfigurationStorage configurationStorage, Class<T> configClass,
                                IConfigurationStorage.GetConfigurationResultListener<T> configurationUpdateListener) {
        this.diagnosticsBus = diagnosticsBus;
        this.configurationStorage = configurationStorage;
        this.configClass = configClass;
        this.configurationUpdateListener = configurationUpdateListener;

        // All update requests run on this looper thread, not on the caller's thread or the bus
        // thread.
        handler = ThreadUtils.getHandlerWithHandlerThreadLooper("ConfigurationWatcher");

        // A single Runnable is kept so that stop() can remove pending posts with removeCallbacks.
        updateTask = new Runnable() {
            @Override
            public void run() {
                update();
            }
        };

    }


    /**
     * Requests the configuration asynchronously, cancelling any pending request.
     */
    private synchronized void update() {
        // Posts that are still queued when stop runs are dropped here.
        if (!isStarted) return;

        // Only the newest request stays live. An earlier one is cancelled so that its result
        // cannot arrive after a newer one.
        if (cancellable != null) {
            cancellable.cancel();
            cancellable = null;
        }
        // The two-argument overload runs on the shared thread pool.
        cancellable = configurationStorage.getConfigurationAsync(configClass, configurationUpdateListener);
    }


    /**
     * Sets {@link IConfigurationStorage.GetConfigurationResultListener}
     *
     * @param configurationUpdateListener config update listener
     */
    public void setGetConfigurationResultListener(@NonNull IConfigurationStorage.GetConfigurationResultListener<T> configurationUpdateListener) {
        // Not synchronized. A request that was already issued keeps the listener it was given.
        this.configurationUpdateListener = configurationUpdateListener;
    }


    /**
     * Starts watcher, subscribes for configuration changes from {@link DiagnosticsBus}
     * and performs initial configuration refresh.
     */
    public void start() {
        start(true);
    }


    /**
     * Stops watcher.
     */
    public synchronized void stop() {

        // A repeated stop returns here and does nothing.
        if (!isStarted) {
            return;
        } else {
            isStarted = false;
        }

        if (cancellable != null) {
            cancellable.cancel();
            cancellable = null;
        }
        // Drops queued update posts, then ends the bus subscription so that no new ones arrive.
        handler.removeCallbacks(updateTask);
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Start watcher
     *
     * @param force true if initial load should be performed.
     */
    public synchronized void start(boolean force) {
        // This check runs before the started test, so a null listener throws even when the watcher
        // is already started.
        Constraints.throwIfNull(configurationUpdateListener,
                "GetConfigurationResultListener should be set before ConfigurationWatcher could be started.");
        if (isStarted) {
            return;
        } else {
            isStarted = true;
        }


        // when configuration update event was posted, we trigger configuration refreshing
        this.disposable = diagnosticsBus.register(CombinedConfigurationUpdatedEvent.class).subscribe(new Consumer<CombinedConfigurationUpdatedEvent>() {
            @Override
            public void accept(CombinedConfigurationUpdatedEvent combinedConfigurationUpdatedEvent) {
                handler.post(updateTask);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(final Throwable e) {
                // A bus error is rethrown unchecked from the subscriber.
                throw new IllegalStateException(e);
            }
        });
        // When force is false, the first load waits for the next update event.
        if (force) {
            handler.post(updateTask);
        }
    }
}
