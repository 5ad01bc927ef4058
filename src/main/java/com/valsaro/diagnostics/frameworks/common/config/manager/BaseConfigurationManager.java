/*
 * Decides when to ask for a fresh combined configuration and builds the JSON request, leaving
 * delivery to a subclass through doGetConfigOperation. updateConfiguration sends a request only
 * when more than a day has passed since the timestamp kept in preferences.
 * forceUpdateConfiguration skips that check and adds the force-update flags. Both refuse while the
 * device is in GSM roaming. rescheduleUpdates first compares the current SIM-bound storage id with
 * the saved one and wipes the stored configuration and timestamp on a change, and a received
 * configuration is written to ConfigurationStorage by onConfigLoaded.
 */
package com.valsaro.diagnostics.frameworks.common.config.manager;

import android.app.AlarmManager;
import android.content.Context;
import android.text.TextUtils;

import com.valsaro.analytics.event.AnalyticsEventName;
import com.valsaro.analytics.event.AnalyticsEventParameter;
import com.valsaro.diagnostics.AnalyticsEventWrapper;
import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;
import com.valsaro.diagnostics.devicehealth.intent.IntentFactory;
import com.valsaro.diagnostics.frameworks.common.config.model.CombinedConfiguration;
import com.valsaro.diagnostics.frameworks.common.config.model.CombinedConfigurationException;
import com.valsaro.diagnostics.frameworks.common.config.model.ConfigurationStorage;
import com.valsaro.diagnostics.frameworks.common.event.CombinedConfigurationUpdatedEvent;
import com.valsaro.diagnostics.frameworks.data.DataBinding;
import com.valsaro.diagnostics.frameworks.data.DataBindingUtils;
import com.valsaro.diagnostics.frameworks.jobscheduler.JobSchedulerManager;
import com.valsaro.diagnostics.frameworks.tmocommons.gson.GsonUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.system.AlarmManagerInstance;
import com.valsaro.diagnostics.frameworks.tmocommons.telephony.SharedTelephonyManager;

import java.util.HashMap;

import javax.inject.Inject;

import timber.log.Timber;

public abstract class BaseConfigurationManager {

    /**
     * Key under which the serialized request travels as an Intent extra; it is also the text
     * logged when a request is sent.
     */
    public static final String COMBINED_CFG_REQUEST = "combined-cfg-request";
    public static final long INITIAL_BACKOFF = 1000 * 60;//one minute
    /**
     * One day in milliseconds; updateConfiguration skips the download until strictly more than
     * this has elapsed since the stored timestamp.
     */
    public static final long BASIC_UPDATE_INTERVAL = AlarmManager.INTERVAL_DAY;

    public boolean useServerErrorUrl = false;

    @Inject
    public AlarmManagerInstance alarmManagerInstance;
    @Inject
    public SharedTelephonyManager sharedTelephonyManager;
    @Inject
    public Context context;
    @Inject
    public IntentFactory intentFactory;
    @Inject
    public DiagnosticPreferences preferences;
    @Inject
    public GsonUtils gsonUtils;
    @Inject
    public JobSchedulerManager jobSchedulerManager;

    private static final String LAST_CONFIG_TIMESTAMP_KEY = "data_sync_timestamp";
    private static final String SIM_ID_KEY = "sim_id";

    private static final long ONE_MINUTE = 1000 * 60;
    private static final String DEVICE_IS_IN_ROAMING = "Device is in roaming";

    /**
     * Delay in milliseconds that both the forced path and rescheduleUpdates hand to
     * scheduleUpdate.
     */
    public final long INITIAL_CONFIGURATION_UPDATE_DELAY = 10 * 1000;//10 seconds

    public BaseConfigurationManager() {
        // Fills the injected fields from the shared component before any method runs; the methods
        // below dereference preferences, context and the telephony manager, so these must be set
        // first.
        Injection.instance().getComponent().inject(this);
    }

    /**
     * Detects a SIM swap by comparing the SIM-bound storage id with the one saved last time. An
     * empty or missing saved id means nothing is cleared. A different id removes the sync
     * timestamp and clears stored configuration, so the next updateConfiguration reads the default
     * 0 and downloads. The current id is stored in every case.
     */
    private void checkSim() {

        String savedSimId = preferences.fetch(SIM_ID_KEY);
        DataBindingUtils dataBindingUtils = new DataBindingUtils();
        String simId = dataBindingUtils.createDataStorageId(context, DataBinding.SIM_BOUND);
        if (!TextUtils.isEmpty(savedSimId)) {
            if (!simId.equals(savedSimId)) {
                preferences.remove(LAST_CONFIG_TIMESTAMP_KEY);
                new ConfigurationStorage().clear();
            }
        }

        preferences.store(SIM_ID_KEY, simId);
    }


    /**
     * Store the latest configuration.
     *
     * @param combinedConfiguration the configuration object
     * @throws CombinedConfigurationException if the configuration cannot be stored
     */
    public void onConfigLoaded(CombinedConfiguration combinedConfiguration) throws CombinedConfigurationException {
        // A storage failure propagates as CombinedConfigurationException, and the success message
        // is logged only after store returns.
        new ConfigurationStorage().store(combinedConfiguration);
        Timber.i("combined configuration updated successfully");
    }

    /**
     * Log that the configuration update failed.
     */
    private void onUpdateFailed() {
        Timber.i("combined configuration update failed");
    }

    /**
     * Whether the configuration should be synchronized with the server.
     *
     * @return true if more than the update interval has passed since the last sync
     */
    private boolean shouldDownloadConfiguration() {
        // A missing timestamp reads as 0, so a device that has never synced, or whose timestamp
        // checkSim removed, always qualifies.
        long lastFetchedTime = preferences.fetch(LAST_CONFIG_TIMESTAMP_KEY, 0L);

        // Strictly greater than one day: with the last sync at 09:00 and now 08:00 the next day,
        // 23 hours have passed, so the result is false; at 09:00:01 it becomes true, and at
        // exactly 09:00 it is still false.
        boolean result = (System.currentTimeMillis() - lastFetchedTime) > BASIC_UPDATE_INTERVAL;
        return result;
    }

    /**
     * Requests a configuration at once, bypassing the one-day check. In GSM roaming it only logs a
     * warning, and no timestamp, request or event is produced. The timestamp is written before the
     * request is sent, so an updateConfiguration within the next day is skipped even if this
     * request brings nothing back. The event carrying eventSource is submitted right after the
     * request is handed off, not when a configuration arrives. forceUpdateRequirements must not be
     * null, since building the request dereferences it.
     */
    public void forceUpdateConfiguration(String eventSource, ForceUpdateRequirements forceUpdateRequirements) {
        Timber.i("force update of combined configuration job");
        synchronized (ConfigurationManager.class) {
            if (sharedTelephonyManager.isInGsmRoaming()) {
                Timber.w("device is in roaming");
            } else {
                //For force update ignore the interval check
                String request = getConfigurationRequest(forceUpdateRequirements);
                preferences.store(LAST_CONFIG_TIMESTAMP_KEY, System.currentTimeMillis());
                scheduleUpdate(INITIAL_CONFIGURATION_UPDATE_DELAY, false);
                doGetConfigOperation(request);
                new CombinedConfigurationUpdatedEvent(eventSource).submit();
            }
        }
    }

    public abstract void doGetConfigOperation(String request);

    public void updateConfiguration() {
        Timber.i("BaseConfigurationManager: updateConfiguration job");
        // Holding the class lock makes concurrent updateConfiguration calls take turns, so two of
        // them cannot both pass the interval check and send twice.
        synchronized (BaseConfigurationManager.class) {
            boolean result = shouldDownloadConfiguration();
            if (!result) {
                return;
            }

            // Roaming counts as a failed attempt: it is logged and reported as
            // GET_CONFIGURATION_FAILED with the roaming text as reason, and no request is built.
            if (sharedTelephonyManager.isInGsmRoaming()) {
                Timber.w(DEVICE_IS_IN_ROAMING);
                onUpdateFailed();
                HashMap<String, Object> params = new HashMap<>();

                params.put(AnalyticsEventParameter.REASON.getParameter(), DEVICE_IS_IN_ROAMING);
                new AnalyticsEventWrapper(AnalyticsEventName.GET_CONFIGURATION_FAILED.getName(), params, 0L, true).submit();
            } else {
                String request = getConfigurationRequest();
                doGetConfigOperation(request);
            }

            // Stored on both branches, so a roaming refusal also postpones the next automatic
            // attempt by a full interval.
            preferences.store(LAST_CONFIG_TIMESTAMP_KEY, System.currentTimeMillis());
        }
    }


    /**
     * Refreshes the saved SIM id before scheduling, so a SIM change is noticed here rather than in
     * updateConfiguration.
     */
    public void rescheduleUpdates() {
        Timber.d("rescheduleUpdates schedule Job");
        synchronized (BaseConfigurationManager.class) {
            checkSim();
            scheduleUpdate(INITIAL_CONFIGURATION_UPDATE_DELAY, true);
        }
    }

    /**
     * Both request builders serialize a ConfigurationRequest with gsonUtils; the resulting JSON
     * string is what doGetConfigOperation receives.
     */
    private String getConfigurationRequest() {
        Timber.d("getConfigurationRequest");
        ConfigurationRequest configurationRequest = ConfigurationRequest.create(context);
        String request = gsonUtils.toJson(configurationRequest);
        return request;
    }

    private String getConfigurationRequest(ForceUpdateRequirements forceUpdateRequirements) {
        Timber.d("getConfigurationRequest ForceUpdateRequirements");
        ConfigurationRequest configurationRequest = ConfigurationRequest.createForceUpdateRequest(context, forceUpdateRequirements);
        String request = gsonUtils.toJson(configurationRequest);
        return request;
    }

    /**
     * Scheduling of configuration updates is turned off; this only logs.
     */
    private void scheduleUpdate(long delay, boolean repeating) {
        Timber.d("Update configuration is turned off on this schedule");
    }
}
