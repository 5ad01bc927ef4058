package com.valsaro.pr.mytmobile.dat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.valsaro.pr.androidcommon.concurrency.TMobileThreadFactoryBuilder;
import com.valsaro.pr.androidcommon.eventbus.BusEvent;
import com.valsaro.pr.androidcommon.eventbus.RxBusListener;
import com.valsaro.pr.androidcommon.jwt.decoder.JWT;
import com.valsaro.pr.androidcommon.jwt.decoder.JwtDevice;
import com.valsaro.pr.androidcommon.jwt.decoder.JwtNetwork;
import com.valsaro.pr.androidcommon.jwt.decoder.JwtObject;
import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.androidcommon.memory.Instances;
import com.valsaro.pr.androidcommon.memory.ManagedInstance;
import com.valsaro.pr.androidcommon.object.Verify;
import com.valsaro.pr.androidcommon.random.Random;
import com.valsaro.pr.androidcommon.string.Strings;
import com.valsaro.pr.connectionsdk.sdk.ConnectionSdk;
import com.valsaro.pr.eventcollector.EventCollector;
import com.valsaro.pr.mytmobile.TMobileApplication;
import com.valsaro.pr.mytmobile.common.intent.BroadcastIntent;
import com.valsaro.pr.mytmobile.common.network.Network;
import com.valsaro.pr.mytmobile.diagnostics.Diagnostics;
import com.valsaro.pr.mytmobile.login.LoginManager;
import com.valsaro.pr.mytmobile.sharedpreferences.TmoIdDatPreferences;
import com.valsaro.pr.mytmobile.test.env.TestJson;
import com.valsaro.tmoid.sdk.Agent;
import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.AsyncCall;
import com.valsaro.tmoid.sdk.ErrorListener;
import com.valsaro.tmoid.sdk.impl.inbound.bio.exception.AlreadyHaveDatException;
import com.valsaro.tmoid.sdk.impl.inbound.dat.DatType;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.security.KeyPair;
import java.util.Date;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;

import unnamed.DatConfig;

/**
 * Retrieves and refreshes the DAT in the background.
 *
 * Other objects can request a DAT by broadcasting an event on the event bus.
 *
 * It uses a {@link DatRefreshTimer} to schedule refreshes and to retry when
 * a refresh fails.
 */
public final class DatManager implements RxBusListener, ManagedInstance {

    /**
     * Thread factory for the manager's background thread.
     */
    public static final ThreadFactory threadFactory =
            new TMobileThreadFactoryBuilder().setNameFormat("DatManager-%d")
                    .setPriority(Thread.NORM_PRIORITY).build();


    /**
     * The worker thread for bus events observed through the scheduler. The request timeout timer
     * from startTimer runs on timerExecutor instead, so its sleep does not hold up bus events.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor(threadFactory);

    /**
     * Runs the request timeout timer from startTimer, apart from the bus event thread.
     */
    private static final ExecutorService timerExecutor = Executors.newSingleThreadExecutor(threadFactory);

    /**
     * Wraps the single-thread executor, so bus events are handled one at a time and in order on
     * "DatManager-%d".
     */
    public static Scheduler scheduler = Schedulers.from(executor);

    public AsyncCall datCall;
    public Disposable busSubscription;
    public Date lastDatExpiry = new Date();
    /**
     * Set in requestSilentDat and cleared on every success, failure, timeout or cancel. While
     * true, refresh requests are ignored and plain DAT requests get a failure broadcast instead of
     * a second ASDK call.
     */
    public boolean refreshInProgress = false;
    /**
     * Holds only the most recent timer. Calling startTimer again replaces this reference without
     * cancelling the earlier one.
     */
    public Future<Void> timerFuture;
    /**
     * Starting backoff in milliseconds. scheduleRetry grows it after each failure, and
     * resetRetryDelay sets it back to the configured initial value after a success.
     */
    public long retryDelay = 60000L;
    /**
     * Set when the Connection SDK reports it has no DAT. It is cleared only after a successful DAT
     * has been passed on and the Event Collector notified.
     */
    public boolean csdkAwaitingDat = false;


    /**
     * The ASDK calls this method after it has successfully retrieved a DAT.
     */
    public final Agent.DatListener datListener = new Agent.DatListener() {

        /**
         * AsyncCallback Success
         */
        @Override
        public void onSuccess(String dat, KeyPair keyPair) {
            // Stop the timeout first, so the timer cannot broadcast a timeout event for a request
            // that has already answered.
            stopTimer();

            final Agent agent = LoginManager.getAgent();

            if (agent != null) {

                // A DAT returned already expired is treated as a failure and leads to a retry, not
                // a success.
                if (agent.isDatExpired()) {
                    onDatFailed();
                } else {
                    handleDatSuccess(agent, dat);
                }

            } else {

                // No agent. That's a real problem. Needs to be reported.

                TmoLog.e("<DAT Manager> No valid Agent!");

                // Clear the request state here too, so a later refresh request is not ignored as
                // already in progress.
                datCall = null;
                refreshInProgress = false;

                final BusEvent event = new BusEvent("dat.event.asdk.dat.failed");

                Instances.eventBus().broadcast(event);

                scheduleRetry();
            }
        }
    };

    /**
     * The ASDK calls this when it fails to get a DAT.
     */
    public final ErrorListener errorListener = e -> {

        // The timer is not stopped in this branch. The success callback that comes with this error
        // stops it.
        if (e instanceof AlreadyHaveDatException) {

            // The ASDK reports it already has a DAT and hands that DAT to the
            // success callback, so this error is only logged and the timer
            // keeps running.
            TmoLog.d("<DAT Manager> ASDK is reporting it already has a DAT. However, it gave us a success callback with the DAT it has. Error ignored: " + e.getMessage());

        } else {

            // This is a new error with this DAT request so we can stop the timeout timer.
            stopTimer();

            handleDatError(e);
        }
    };

    /**
     * Logs REM reports from the ASDK.
     */
    public final Agent.RemListener remListener = report -> TmoLog.d("REM Report: " + report);

    /**
     * Default constructor.
     */
    public DatManager() {

    }

    /**
     * Returns the agent's current DAT.
     *
     * @return The current DAT. Null if there is no agent, or the DAT is
     * expired or empty.
     */
    @Nullable
    public static String getCurrentDat() {

        final Agent agent = LoginManager.getAgent();

        if (agent == null) {
            return null;
        }

        if (agent.isDatExpired()) {
            return null;
        }

        final String dat = agent.getCurrentDat();

        if (Verify.isEmpty(dat)) {
            return null;
        }

        return dat;
    }

    /**
     * Call to request the DAT which ends up getting processed by DatManager.
     * If the DAT isn't retrieved successfully, a DAT failure will be broadcast.
     */
    public static void requestDat() {

        TmoLog.d("<DAT Manager> requestDat.");

        final BusEventsDat.DatRequested data = new BusEventsDat.DatRequested();
        final BusEvent event = new BusEvent("dat.event.requested", data);

        Instances.eventBus().broadcast(event);
    }

    /**
     * See ManagedInstance.
     * This is required when this object needs to start listening.
     */
    @Override
    public void addEventBusListener() {

        // Check to make sure we can't somehow get called more than once and
        // end up subscribed more than once.
        if (busSubscription != null) {
            // Drop any existing subscription first, so repeated calls leave only one subscription.
            removeEventBusListener();
        }

        // This doesn't broadcast events. It listens to them.
        final Consumer<BusEvent> busObserver = this::onBusEvent;

        // Events are handled on the manager's single background thread.
        busSubscription = Instances.eventBus().observeOn(busObserver, scheduler);

        TmoLog.d("<DAT Manager> Added to event bus.");
    }

    /**
     * Called when Event Collector reports the Connection SDK doesn't have a DAT.
     */
    public final void handleNoDat() {

        TmoLog.w("<DAT Manager> Connection SDK doesn't have a DAT.");

        // Set before the refresh is requested, so the success path knows to notify the Connection
        // SDK.
        csdkAwaitingDat = true;

        requestDatRefresh("CSDK_NO_DAT");
    }

    /**
     * The DAT request timed out without getting an error or success callback.
     */
    public final void onRequestTimeout() {

        // Runs on the executor thread after the timer's sleep ends without being cancelled.
        TmoLog.w("<DAT Manager> DAT request timeout!");

        // Our request timer has expired. Cancel the ASDK call.
        cancelDatRequest();

        // If the ASDK nevertheless holds an unexpired DAT, use it.

        final Agent agent = LoginManager.getAgent();

        // A DAT is used only if it is non-empty and unexpired. Every other case falls through to
        // the failure broadcast and a retry.
        if (agent != null) {

            final String dat = agent.getCurrentDat();

            if (!Verify.isEmpty(dat)) {

                if (!agent.isDatExpired()) {

                    // There's a DAT and its unexpired. It will be used.
                    TmoLog.d("<DAT Manager> DAT request timed out, but ASDK has an unexpired DAT. We'll call that a success and move on.");
                    handleDatSuccess(agent, dat);
                    return;

                } else {

                    // There is a DAT but it is expired.
                    TmoLog.d("<DAT Manager> DAT request timed out, but ASDK does NOT have an unexpired DAT for us to use.");
                }

            } else {

                // The ASDK has no DAT.
                TmoLog.d("<DAT Manager> DAT timeout indicates DAT is null or empty which is entirely possible. ASDK may not have been able to get one.");
            }

        } else {

            TmoLog.e("<DAT Manager> Invalid agent.");
        }

        // This is a MyTmobile DAT failure. DAT wasn't returned by the ASDK.
        final BusEvent event = new BusEvent("dat.event.asdk.dat.failed");

        Instances.eventBus().broadcast(event);

        scheduleRetry();
    }

    /**
     * The device is offline (no network). We broadcast a DAT failure
     * to the app and delay future refresh attempts.
     */
    public final void onOffline() {

        // Unlike onDatFailed, this does not touch datCall or refreshInProgress. It is only reached
        // when no request is in progress.
        TmoLog.w("<DAT Manager> Cant request DAT. Device is offline.");

        final BusEvent event = new BusEvent("dat.event.asdk.dat.failed");
        Instances.eventBus().broadcast(event);

        scheduleRetry();
    }

    /**
     * The ASDK returned a DAT that is already expired.
     */
    public final void onDatFailed() {

        datCall = null;
        refreshInProgress = false;

        logDatExpired();

        final BusEvent event = new BusEvent("dat.event.asdk.dat.failed");
        Instances.eventBus().broadcast(event);

        scheduleRetry();
    }

    /**
     * Registers the local receiver for Event Collector broadcasts from the
     * Connection SDK.
     */
    public final void registerReceivers() {

        // Unregister first, so calling this twice does not register the same receiver twice.
        unregisterReceivers();

        final IntentFilter filter = new IntentFilter();
        filter.addAction(EventCollector.ACTION_DAT_TOKEN_EXPIRED);
        filter.addAction(EventCollector.ACTION_NO_DAT);
        filter.addAction(EventCollector.ACTION_NO_AGENT);

        final Context context = TMobileApplication.tmoapp;
        final LocalBroadcastManager local = LocalBroadcastManager.getInstance(context);

        local.registerReceiver(receiver, filter);
    }

    /**
     * Schedules a DAT refresh based on failure.
     */
    public final void scheduleRetry() {

        // The current delay is used first and only then grown. With the default of 60000 ms, the
        // first retry is scheduled at 60000 ms and the next delay becomes 120000 ms plus a random
        // amount up to 60000 ms, before clamping.
        DatRefreshTimer.schedule(retryDelay);

        // Exponential backoff with some randomness.
        retryDelay = retryDelay * 2 + Random.nextLong(0, retryDelay);

        // Clamp the delay to a known max.
        final long max = DatConfig.getMaxRetryDelay();

        // Caps growth, so repeated failures settle at the configured maximum instead of doubling
        // without limit.
        if (retryDelay > max) {
            retryDelay = max;
        }
    }

    /**
     * Resets the delay before the next refresh request.
     */
    public final void resetRetryDelay() {
        retryDelay = DatConfig.getInitialRetryDelay();
    }

    /**
     * Broadcasts an intent letting the app know the DAT has changed.
     */
    public final void broadcastDatChanged() {

        final BroadcastIntent intentBuilder = new BroadcastIntent(TMobileApplication.tmoapp);

        intentBuilder.setAction("com.valsaro.pr.mytmobile.intent.action.DAT_CHANGED")
                .setReceiverPermission("com.valsaro.pr.mytmobile.permission.RECEIVE_BROADCAST_INTENT")
                .setIncludeStoppedPackages(true)
                .send();
    }

    /**
     * Creates a timer which will timeout a DAT request.
     */
    public final void startTimer() {

        // Read when the timer is created, so a test override applies to each request as it starts.
        final long delay = getRequestTimeout();

        final Callable<Void> timer = () -> {

            // cancel(true) in stopTimer interrupts this sleep. The resulting InterruptedException
            // ends the callable before the timeout event is broadcast.
            Thread.sleep(delay);

            final BusEvent event = new BusEvent("dat.event.asdk.data.request.timeout");

            Instances.eventBus().broadcast(event);

            // The return value of the callable is not important to us.
            return null;
        };

        timerFuture = timerExecutor.submit(timer);

        TmoLog.d("<DAT Manager> DAT timer started.");
    }

    /**
     * Stops the timer.
     */
    public final void stopTimer() {

        if (timerFuture != null) {
            // Cancelling a future that has already completed or been cancelled has no effect, so
            // this is harmless when called again.
            timerFuture.cancel(true);
        }

        TmoLog.d("<DAT Manager> DAT timer stopped.");
    }

    /**
     * Unregisters the local receiver registered in registerReceivers.
     */
    public final void unregisterReceivers() {

        final Context context = TMobileApplication.tmoapp;
        final LocalBroadcastManager local = LocalBroadcastManager.getInstance(context);

        local.unregisterReceiver(receiver);
    }

    /**
     * Adds this class as a listener of the event bus and registers the
     * local receiver.
     */
    public void registerListeners() {

        addEventBusListener();
        registerReceivers();
    }

    /**
     * See ManagedInstance.
     * When the app is being interrupted by Android the event bus
     * listener needs to be removed.
     */
    @Override
    public void removeEventBusListener() {

        if (busSubscription != null) {

            busSubscription.dispose();
            busSubscription = null;

            TmoLog.d("<DAT Manager> Removed from event bus");
        }
    }

    /**
     * Broadcasts a request to refresh the DAT.
     *
     * @param reason Logged as the source of the request.
     */
    public static void requestDatRefresh(String reason) {

        TmoLog.d("<DAT Manager> requestDatRefresh. Reason: %s", reason);

        final BusEventsDat.DatRefreshRequested datReq = new BusEventsDat.DatRefreshRequested();

        datReq.reason = reason;

        final BusEvent event = new BusEvent("dat.event.requested.refresh", datReq);

        Instances.eventBus().broadcast(event);
    }

    @Override
    public void onTrimMemory(int level) {

    }

    /**
     * Tries to refresh the DAT unless a request is already in progress.
     * If there is no agent, the DAT failure event gets broadcast.
     */
    public final void onRefreshRequested(BusEvent event) {

        final BusEventsDat.DatRefreshRequested datReq = event.getData(BusEventsDat.DatRefreshRequested.class);

        TmoLog.d("<DAT Manager> DAT refresh requested from: " + datReq.reason);

        // A refresh requested while one is pending is dropped, not queued. The pending request's
        // result is broadcast as usual.
        if (!refreshInProgress) {

            // Not refreshing so we can attempt a refresh. We may still
            // fail however.

            final Agent agent = LoginManager.getAgent();

            if (agent != null) {

                TmoLog.d("<DAT Manager> Refreshing DAT.");

                requestSilentDat(agent);

            } else {

                // Unlike the other failure paths, this one does not schedule a retry.
                TmoLog.w("<DAT Manager> No agent.");
                final BusEvent failed = new BusEvent("dat.event.asdk.dat.failed");
                Instances.eventBus().broadcast(failed);
            }

        } else {

            TmoLog.w("<DAT Manager> DAT already in progress. Refresh request ignored.");
        }
    }

    /**
     * Runs when the application requests shutdown.
     */
    public final void shutdown() {

        TmoLog.d("<DAT Manager> Shutting down. Removing bus event listener.");

        removeEventBusListener();
        unregisterReceivers();
    }

    /**
     * Occurs when the Connection SDK reports its DAT token expired.
     */
    public final void onCsdkRefreshRequest() {

        TmoLog.i("<DAT Manager> Connection SDK requesting DAT refresh.");

        requestDatRefresh("CSDK");
    }

    /**
     * The Connection SDK reports it has no Agent. This is only logged.
     */
    public final void onCsdkNoAgent() {

        TmoLog.w("<DAT Manager> Connection SDK doesn't have an Agent.");
    }

    /**
     * Called whenever a Bus Event is broadcast.
     *
     * @param event The Bus Event that was sent
     */
    public final void onBusEvent(final BusEvent event) {

        if (event != null) {

            // Event names not listed here are ignored.
            switch (event.getName()) {

                case "dat.event.requested.refresh":
                    // Another component has requested a DAT refresh.
                    onRefreshRequested(event);
                    break;

                case "application.event.requested.shutdown":
                    // The application is going away.
                    shutdown();
                    break;

                case "dat.event.requested":
                    onDatRequested(event);
                    break;

                case "dat.event.asdk.data.request.timeout":
                    onRequestTimeout();
                    break;
            }
        }
    }

    /**
     * Received when another component of the app wants a DAT from this class.
     * We return the DAT if we can. Otherwise a DAT failure is broadcast.
     *
     * @param event The event originating the request.
     */
    public final void onDatRequested(final BusEvent event) {

        TmoLog.d("<DAT Manager> DAT requested");

        if (event != null) {

            // A DAT stored in preferences takes priority over the agent. It is treated as a
            // success with no agent, so the expiry comes from preferences as well.
            final String datTest = new TmoIdDatPreferences().getDat();

            if (!Verify.isEmpty(datTest)) {

                handleDatSuccess(null, datTest);

            } else if (event.hasData()) {

                final Agent agent = LoginManager.getAgent();

                // A cached unexpired DAT is answered at once, without a network call.
                if (hasValidDat(agent)) {

                    // DAT is not expired! Success callback.

                    TmoLog.i("<DAT Manager> Already have non-expired DAT!");

                    handleDatSuccess(agent, agent.getCurrentDat());

                } else if (refreshInProgress) {

                    // There's no reason to enqueue a DAT request. A DAT response
                    // will get broadcast after its been retrieved.
                    TmoLog.w("<DAT Manager> DAT request already in progress. Request ignored.");

                    // The requester receives a failure now. The pending request still broadcasts
                    // its own success or failure later.
                    final BusEvent failed = new BusEvent("dat.event.asdk.dat.failed");

                    Instances.eventBus().broadcast(failed);

                } else if (!Network.isOnline(TMobileApplication.tmoapp)) {

                    onOffline();

                } else {

                    // Since we have a DAT request to make,
                    // go get the DAT from the server.
                    requestSilentDat(agent);
                }

            } else {

                TmoLog.e("<DAT Manager> No event data!");

                final BusEvent failed = new BusEvent("dat.event.asdk.dat.failed");

                Instances.eventBus().broadcast(failed);
            }

        } else {

            // We can't do anything else in this error case since we don't have
            // the event object.
            TmoLog.e("<DAT Manager> No event!");

            final BusEvent failed = new BusEvent("dat.event.asdk.dat.failed");

            Instances.eventBus().broadcast(failed);
        }
    }

    /**
     * Logs that a DAT that was retrieved is already expired.
     */
    public final void logDatExpired() {

        TmoLog.e("<DAT Manager> DAT could not be retrieved: Server returned new DAT but it was expired.");
    }

    /**
     * Attempts to get a new DAT from the server through the ASDK.
     *
     * @param agent An instance of the ASDK agent.
     */
    public final void requestSilentDat(final Agent agent) {

        if (agent != null) {

            // Set before the ASDK call, so requests that arrive while it runs see it as in
            // progress.
            refreshInProgress = true;

            final long timeout = DatConfig.getLteDatTimeout();

            TmoLog.d("<DAT Manager> Requesting silent DAT from ASDK. LTE timeout: " + timeout + " ms");

            // The timer starts before the call, so the timeout also covers a call that never
            // invokes either listener.
            startTimer();

            // The LTE timeout is passed to the ASDK and is separate from the request timeout used
            // by startTimer.
            datCall = agent.getDatSilent(TMobileApplication.tmoapp, timeout, DatType.Ldat, true,
                    datListener, errorListener, remListener);

        } else {

            TmoLog.e("<DAT Manager> No agent!");

            final BusEvent failed = new BusEvent("dat.event.asdk.dat.failed");

            Instances.eventBus().broadcast(failed);
        }
    }

    /**
     * Determines if the agent's DAT is not expired.
     *
     * @param agent An ASDK agent.
     * @return Returns true if there is an agent and its DAT is unexpired.
     */
    public final boolean hasValidDat(final Agent agent) {

        if (agent != null) {

            // Only checks expiry. An agent whose DAT is empty but not reported expired counts as
            // valid here.
            return !agent.isDatExpired();
        }

        return false;
    }

    /**
     * Logs a DAT retrieval error.
     *
     * @param error The reason the ASDK failed to retrieve the DAT.
     */
    public final void logDatError(@NonNull AgentException error) {

        TmoLog.e("<DAT Manager> DAT could not be retrieved: " + error.getErrorDescription());
    }

    /**
     * Returns the amount of time to wait for a response to a DAT request.
     * A test override is used when present.
     *
     * @return The number of milliseconds to wait for a response.
     */
    public final long getRequestTimeout() {

        // A non-null test value overrides the configured timeout, including a value of zero.
        final Long testTimeout = TestJson.getDatRequestTimeoutMillis();

        if (testTimeout != null) {

            return testTimeout;
        }

        return DatConfig.getDatRequestTimeout();
    }

    /**
     * Parses the network object included in the JWT data section of a DAT.
     */
    public final JwtNetwork parseNetworkObject(final String dat) {

        // Null or empty input, a missing "network" claim, or any parsing exception all return
        // null. Callers only log the result.
        if (!Strings.isNullOrEmpty(dat)) {

            try {

                final JWT jwtDecoder = new JWT(dat);
                final JwtObject networkJson = jwtDecoder.getJwtObject("network");

                if (networkJson != null) {

                    final JsonElement element = networkJson.asJsonObject();

                    if (element != null) {

                        final Gson gson = new Gson();
                        final String json = element.toString();

                        if (!Strings.isNullOrEmpty(json)) {

                            return gson.fromJson(json, JwtNetwork.class);
                        }
                    }
                }

            } catch (final Exception ex) {

                // Not finding a network object isn't a fatal error for
                // the caller. Log it, but return null.
                TmoLog.w("No Network object in DAT: " + ex);
            }
        }

        return null;
    }

    /**
     * Handles a successfully retrieved DAT: schedules the next refresh,
     * broadcasts the result and updates the Connection SDK.
     */
    public final void handleDatSuccess(@Nullable Agent agent, @NonNull String dat) {

        TmoLog.d("<DAT Manager> DAT success.");

        {
            // Cleared first, so requests handled after this success are not rejected as in
            // progress.
            datCall = null;
            refreshInProgress = false;

            // We should be able to obtain the expiration from our agent,
            // but if we do not have a agent then we'll retrieve it from DatPrefs.
            final Date expiry;
            if (agent != null) {
                expiry = agent.getDatExpiry();
            } else {
                expiry = new TmoIdDatPreferences().getDatExpiry();
            }

            // Log the network object, if available
            JwtNetwork network_data = parseNetworkObject(dat);
            if (network_data != null) {
                TmoLog.i("<DAT Manager> Network object in DAT: " + network_data);
            }

            // Log device object, if available
            JwtDevice device = parseDeviceObject(dat);
            if (device != null) {
                TmoLog.d("<DAT Manager> Device object in DAT: " + device);
            }

            // Pass it along to the refresh code.
            DatRefreshTimer.schedule(expiry);

            resetRetryDelay();

            Diagnostics.setMsisdn(dat);
            Diagnostics.setDeviceImei(dat);

            final BusEventsDat.DatSuccess eventData = new BusEventsDat.DatSuccess();

            eventData.dat = dat;
            eventData.datExpiry = expiry;

            final BusEvent success = new BusEvent("dat.event.asdk.dat.success", eventData);

            Instances.eventBus().broadcast(success);

            // Only a strictly later expiry counts as a change. Receiving the same DAT again sends
            // no DAT_CHANGED broadcast.
            if (isNewerExpiry(expiry)) {
                broadcastDatChanged();
                // Updated only after the broadcast, so isNewerExpiry compares against the last
                // expiry that was announced.
                lastDatExpiry = expiry;
            }

            // Updates the CSDK's DAT with whatever the success callback gave us.
            ConnectionSdk.initializeSdk(TMobileApplication.tmoapp, null, dat);

            // CSDK came to us asking for a DAT. Let it know we have one.
            if (csdkAwaitingDat) {

                TmoLog.d("<DAT Manager> Letting CSDK know we have a DAT.");

                final Context context = TMobileApplication.tmoapp;

                // Makes sure an Event Collector exists for this context before it is notified.
                EventCollector.getEventCollector(context);

                EventCollector.tickleEventCollector();

                // Cleared only after notifying, so the Connection SDK is told once for each report
                // of a missing DAT.
                csdkAwaitingDat = false;
            }
        }
    }

    /**
     * Processes a DAT error: logs it, broadcasts a DAT failure and
     * schedules a retry.
     */
    public final void handleDatError(@NonNull AgentException exception) {

        // Request state is cleared before the failure broadcast, so listeners that react by
        // requesting again are not turned away.
        datCall = null;
        refreshInProgress = false;

        logDatError(exception);

        final BusEvent event = new BusEvent("dat.event.asdk.dat.failed");

        Instances.eventBus().broadcast(event);

        scheduleRetry();
    }

    /**
     * Determines whether a new expiry date is New or Old
     * If the new date is after the old date it's New
     *
     * @param expiry The new expiry date we want to compare with our old expiry date
     * @return Whether the expiry is new or not
     */
    public final boolean isNewerExpiry(Date expiry) {

        if (expiry == null) {

            return false;
        }

        // lastDatExpiry starts as the time this object was created, so the first DAT with an
        // expiry in the future counts as newer.
        return lastDatExpiry.before(expiry);
    }

    /**
     * Cancels a pending DAT request and clears the in-progress state.
     */
    public final void cancelDatRequest() {

        if (datCall != null) {

            // Cancelling is best effort. datCall and the flag are cleared either way, so a
            // callback that arrives late still runs its normal handling.
            datCall.cancel();
        }

        datCall = null;
        refreshInProgress = false;

        TmoLog.d("<DAT Manager> Canceled DAT Request");
    }

    /**
     * Observes Event Collector broadcasts from the Connection SDK.
     */
    public final BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent != null) {

                final String action = intent.getAction();

                TmoLog.d("<DAT Manager> BroadcastReceiver/onReceive. Action: %s", action);

                // Actions are compared without regard to case. Other actions are ignored.
                if (EventCollector.ACTION_DAT_TOKEN_EXPIRED.equalsIgnoreCase(action)) {

                    onCsdkRefreshRequest();

                } else if (EventCollector.ACTION_NO_DAT.equalsIgnoreCase(action)) {

                    handleNoDat();

                } else if (EventCollector.ACTION_NO_AGENT.equalsIgnoreCase(action)) {

                    onCsdkNoAgent();
                }
            }
        }
    };

    /**
     * Parses device object from a JWT DAT. If the DAT does not contain a
     * device container then null is returned.
     */
    public final JwtDevice parseDeviceObject(final String dat) {

        // Same contract as parseNetworkObject: any missing piece or parsing exception gives null.
        if (!Strings.isNullOrEmpty(dat)) {

            try {

                final JWT jwtDecoder = new JWT(dat);
                final JwtObject deviceJson = jwtDecoder.getJwtObject("device");

                if (deviceJson != null) {

                    final JsonElement element = deviceJson.asJsonObject();

                    if (element != null) {

                        final Gson gson = new Gson();
                        final String json = element.toString();

                        if (!Strings.isNullOrEmpty(json)) {

                            return gson.fromJson(json, JwtDevice.class);
                        }
                    }
                }

            } catch (final Exception ex) {

                // Not finding a device object isn't a fatal error for the
                // caller. Log it, but return null.
                TmoLog.w("<DAT Manager> No Device object in DAT: " + ex);
            }
        }

        return null;
    }
}
