package com.valsaro.pr.eventcollector;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.google.gson.JsonElement;
import com.valsaro.myaccount.events.pojos.collector.event.ClientSideEvent;
import com.valsaro.pr.connectionsdk.sdk.ConnectionSdk;
import com.valsaro.pr.eventcollector.utils.CsdkLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * It is a public-facing entry point to the Event Collector.  Events are posted to it and
 * handed to the EventManager for storage and later transmission.
 */
public class EventCollector {

    /**
     * Prefixed with the canonical class name so these action strings stay unique to this class.
     */
    public final static String CYCLE_COMPLETE =
            EventCollector.class.getCanonicalName() + ".cycle_complete";

    public static String ACTION_NO_AGENT = EventCollector.class.getCanonicalName() +
            ".no_agent";
    public static String ACTION_NO_DAT = EventCollector.class.getCanonicalName() +
            ".no_dat";
    public static String ACTION_DAT_TOKEN_EXPIRED = EventCollector.class.getCanonicalName() +
            ".dat_token_expired";

    public static EventCollector instance = null;

    public static EventManager eventManager = null;

    public static boolean allowRoamingUploads = false;
    public static boolean testConfiguration = false;

    /**
     * Written by suspend and resume without a lock on the writer side, so readers may briefly see
     * a stale value.
     */
    public static boolean suspended = false;

    /**
     * Constructs the EventCollector and obtains the EventManager.
     * <p/>
     * Fails if an instance already exists; use getEventCollector() instead.
     */
    public EventCollector(Context context) {
        // Prevent direct construction with existing instance.  Use getEventCollector instead.
        if(getInstance() != null)
            throw new RuntimeException("Use getEventCollector() only to create instance of EventCollector.");

        // Checked after the instance test, so a null context fails only when no collector exists
        // yet.
        if (context == null)
            throw new IllegalStateException("EventCollect cannot function without a Context.  Context must be set in ConnectionSdk.");

        // The manager is held in a static field, so every EventCollector shares the same one.
        eventManager = createEventManager(context);
    }

    /**
     * Returns the instance of this class.
     *
     * @return the instance of this class.
     */
    public final synchronized EventCollector getInstance() {
        // An instance method reading the static singleton; the constructor calls it before the
        // static is assigned.
        return instance;
    }

    /**
     * Returns the instance of EventManager.  If first time called, EventManager will construct.
     *
     * @return the instance of the EventManager.
     */
    public final synchronized EventManager createEventManager(Context context) {
        return EventManager.getEventManager(context);
    }

    public static synchronized EventManager getEventManager() {
        return eventManager;
    }

    /**
     * Deletes all events in the EventCollector database.
     */
    public synchronized void deleteAllEventsInDatabase() {
        // Throws if the manager was never created.
        getEventManager().deleteAllEvents();
    }

    /**
     * Return the instance of the event collector.
     * <p/>
     * If you call this without a context, then the event collector will complain!
     *
     * @param context Application context used for obtaining a database builder
     * @return the instance of the event collector.
     */
    public static synchronized EventCollector getEventCollector(Context context)
            throws IllegalStateException {

        // EventCollector MUST be initialized from the main thread.
        if (Looper.getMainLooper() != Looper.myLooper() && !testConfiguration) {
            // Off the main thread the collector can only be fetched, not created, unless the test
            // flag is set.
            if (instance == null) {
                throw new IllegalStateException("EventCollector can only be initialized from main thread.");
            } else {
                // Returned without checking the context, so a null context is accepted once an
                // instance exists.
                return instance;
            }
        }

        if (context == null)
            throw new IllegalStateException("ConnectionSdk must be supplied with a Context before EventCollector can be used.");

        // Reached only on the main thread or in test mode; the class lock keeps creation to one
        // instance.
        if (instance == null) {
            instance = new EventCollector(context);
        }

        return instance;
    }


    /**
     * Enter an event for later transmission to the server.
     *
     * @param event An event that will be jsonified and enqueued for the Event Bus
     */
    public synchronized void postEvent(ClientSideEvent event) {

        // Events are discarded silently while the SDK is dropping them.
        if(!ConnectionSdk.isDroppingEvents()) {
            List<ClientSideEvent> events = new ArrayList<>(1);
            events.add(event);
            // Unlike postJsonEvent, no null check on the manager here.
            getEventManager().addEvents(events);
        }
    }

    /**
     * Enter a list of events intended for later transmission to the server.
     *
     * @param events A list of events to enqueue.
     */
    public synchronized void postEvents(List<ClientSideEvent> events) {

        if(!ConnectionSdk.isDroppingEvents()) {
            // Copies the list so later changes by the caller do not reach the queued batch.
            getEventManager().addEvents(new ArrayList<>(events));
        }
    }

    /**
     * Enters a json event for later transmission to the server.
     *
     * @param parentFolder passed to the EventManager together with the event
     * @param event        the json event
     */
    public synchronized void postJsonEvent(String parentFolder, String event) {

        // Drops the event quietly when dropping is on or no manager exists yet.
        if(!ConnectionSdk.isDroppingEvents() && getEventManager() != null) {
            getEventManager().addStringEvents(event, parentFolder);
        }


    }

    /**
     * Stops all running tasks.
     */
    public synchronized void terminate() {
        if (getEventManager() != null)
            getEventManager().terminate();
    }

    /**
     * Resumes sending analytics and diagnostics.
     */
    public static synchronized void resumeSendingAnalytics() {
        // Only clears the flag; sending resumes when other code next reads suspended().
        suspended = false;
        CsdkLog.d("Sending Analytics and Diagnostics resumed.");
    }


    public static boolean getTestConfigurationFlag() {
        return testConfiguration;
    }

    public static void setTestConfigurationFlag(boolean flag) {
        testConfiguration = flag;
    }

    /**
     * Turns the collector's debug logging (CsdkLog d/i/v) on or off.
     */
    public static void setDebug(boolean debug) {
        CsdkLog.eventCollectorDebugLogging = debug;
    }

    public synchronized void setConfiguraion(JsonElement config) {
        getEventManager().setConfiguration(config);
    }


    /**
     * Setting this to true allows uploads while on a roaming network.  The default is false.
     *
     * @param allowRoaming whether uploads are allowed while roaming
     */
    public static void setAllowRoamingUploads(boolean allowRoaming) {
        allowRoamingUploads = allowRoaming;
    }

    /**
     * @return true if uploads are allowed while the network connection is roaming
     */
    public static boolean areRoamingUploadsAllowed() {
        return allowRoamingUploads;
    }


    /**
     * Prints all events in the database.
     */
    public synchronized void printEventsDatabase() {
        if (getEventManager() != null)
            getEventManager().printEventCollectorDB();
    }


    /**
     * Resumes sending analytics and diagnostics.
     */
    public synchronized static void tickleEventCollector() {
        // Same as resumeSendingAnalytics.
        resumeSendingAnalytics();
    }


    /**
     * Suspends the sending of analytics and diagnostics.
     */
    public static void suspendSendingAnalytics() {
        suspended = true;
        CsdkLog.d("Sending Analytics and Diagnostics suspended.");
    }

    public static boolean suspended() {
        return suspended;
    }

    /*
    ==============================
    Common Network State Checks
    ==============================
     */

    /**
     * Checks to see if the network is connected
     *
     * @return true for connected false for not connected
     */
    public static boolean isNetworkConnected() {
        Context context = ConnectionSdk.getContext();

        // With no context the network is reported as down, so uploads are held back.
        if (context == null) {
            CsdkLog.e("CSDK requires a non null context.");
            return false;
        }

        // Check to see if ConnectionManager is available on this device
        ConnectivityManager conn = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conn == null) {
            CsdkLog.e("CSDK cannot get System Service: ConnectionManager");
            return false;
        }

        // Check to if caller has permission
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) != PackageManager.PERMISSION_GRANTED) {
            CsdkLog.e("CSDK lacks permission: android.permission.ACCESS_NETWORK_STATE");
            return false;
        }

        return hasConnectedTransport(conn, context);
    }

    public static boolean hasConnectedTransport(ConnectivityManager manager, Context context) {

        Network network = manager.getActiveNetwork();

        if (network != null) {
            NetworkCapabilities capabilities = manager.getNetworkCapabilities(network);

            if (capabilities != null) {
                // Only Wi-Fi or cellular count; Ethernet, VPN-only or other transports return
                // false.
                return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
            }
        }

        CsdkLog.e("Network is reporting not connected.");
        return false;
    }

    /**
     * Checks to see if the network is roaming
     *
     * @return true for roaming false for not roaming
     */
    public static boolean isNetworkRoaming() {
        Context context = ConnectionSdk.getContext();

        // Without a context the device is assumed to be roaming, which errs towards not uploading.
        if (context == null) {
            return true;
        }

        // Check to see if ConnectionManager is available on this device
        ConnectivityManager conn = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conn != null) {
            return isRoamingByNetwork(conn, context);
        }

        // Used only when ConnectivityManager is unavailable.
        return isTelephonyRoaming(context);
    }

    public static boolean isRoamingByNetwork(ConnectivityManager manager, Context context) {
        Network network = manager.getActiveNetwork();

        if (network != null) {
            NetworkCapabilities capabilities = manager.getNetworkCapabilities(network);

            if (capabilities != null) {
                // Roaming means the NOT_ROAMING capability is absent.
                return !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING);
            }
        }

        // No active network or capabilities falls back to the telephony check.
        return isTelephonyRoaming(context);
    }

    // Use as fallback
    public static boolean isTelephonyRoaming(Context context) {
        TelephonyManager mgr = (TelephonyManager) context.
              getSystemService(Context.TELEPHONY_SERVICE);
        if (mgr != null)
          return mgr.isNetworkRoaming();

        // No telephony service is treated as roaming, the cautious default.
        return true;
    }

    public static String formatMilliSeconds(long ms) {
        // Seconds are the remainder after whole minutes; 125000 ms gives "02min, 05secs". Minutes
        // are not capped at 59.
        return String.format("%02dmin, %02dsecs",
                TimeUnit.MILLISECONDS.toMinutes(ms),
                TimeUnit.MILLISECONDS.toSeconds(ms) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(ms))
        );
    }
}
