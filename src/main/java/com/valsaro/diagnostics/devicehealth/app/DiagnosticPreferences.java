package com.valsaro.diagnostics.devicehealth.app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.echolocate.lte.TriggerApplication;
import com.valsaro.diagnostics.echolocate.lte.handlers.BaseApplicationHandler;
import com.valsaro.diagnostics.echolocate.lte.triggers.DataMetricsPeriodicTrigger;
import com.valsaro.diagnostics.echolocate.nr5G.triggers.DataMetricsNr5gPeriodicTrigger;
import com.valsaro.diagnostics.frameworks.data.DataBinding;
import com.valsaro.diagnostics.frameworks.data.DataBindingUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.network.CommonNetworkUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Utils;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

/**
 * Sets up a SharedPreference for keeping certain base application data between app launches.
 */
@Singleton
public class DiagnosticPreferences {

    /**
     * 1000 × 60 × 60 × 24 = 86,400,000 ms.
     */
    public static final long REPORT_MAX_STORED_TIME = 1000L * 60 * 60 * 24; //24 hours

    public static final String NR5G_APP_TRIGGER_LIMIT_KEY = "_NR5G_APP_TRIGGER_LIMIT_KEY";
    public static final String NR5G_SCREEN_TRIGGER_LIMIT_KEY = "_NR5G_SCREEN_TRIGGER_LIMIT_KEY";

    private static final String DIAGNOSTIC_SDK = "diagnosticsdk_preferences";
    private static final String PREFERENCES_NAME = "wfc";
    private static final String OPT_IN_KEY = "opt_in";
    private static final String ACTIVE_PERIODIC_TRIGGER_KEY = "LTE_ACTIVE_PERIODIC_TRIGGER";
    private static final String ACTIVE_NR5G_PERIODIC_TRIGGER_KEY = "NR5G_ACTIVE_PERIODIC_TRIGGER";
    private static final String BASE_PERIODIC_TRIGGER_KEY = "_PERIODIC_TRIGGER_KEY";
    private static final String BASE_NR5G_PERIODIC_TRIGGER_KEY = "_NR5G_PERIODIC_TRIGGER_KEY";
    private static final String IS_FOCUSED_KEY_BASE = "_IS_FOCUSED";
    private static final String BACKOFF_STATE_KEY = "backoff_state";
    private static final String BACKOFF_TYPE_KEY = "backoff_type";
    private static final String COLLECT_SIM_NUMBER_KEY = "collect_sim_number";
    private static final String COLLECT_CALL_INFO_KEY = "collect_call_info";
    private static final String STORAGE_ID_KEY = "storage_id";
    private static final String API_LOG_LEVEL = "API_LOG_LEVEL";
    private static final String LAST_DATA_SYNC_TIMESTAMP_KEY = "data_sync_timestamp";
    private static final String SLEEP_UNTIL_TIMESTAMP_KEY = "sleep_until";
    private static final String LAST_CHECK_TIMESTAMP_KEY = "last_check_timestamp";
    private static final String APP_INSTALL_TIMESTAMP_KEY = "app_install_timestamp";
    private static final String SYNC_INTERVAL_KEY = "sync_int";
    private static final String OEM_INTENTS_SUPPORTED_KEY = "oem_intents_supported";
    private static final String APP_EVENT_COUNT_KEY_BASE = "_APP_EVENT_COUNT_KEY_BASE";
    private static final String APP_EVENT_LIMIT_KEY_BASE = "_APP_EVENT_LIMIT_KEY_BASE";
    private static final String UPLOAD_RETRY_NEEDED = "upload_retry_needed";
    private static final String NR5G_SCREEN_TRIGGER_COUNT_KEY = "_NR5G_SCREEN_TRIGGER_COUNT_KEY";
    private static final String NR5G_APP_TRIGGER_COUNT_KEY = "_NR5G_APP_TRIGGER_COUNT_KEY";
    private static final String CLEAR_WEBVIEW_CACHE = "clear_webview_cache";

    private static final String KEY_CIQ_DIAGNOSTICS_ACCEPTED = "KEY_CIQ_DIAGNOSTICS_ACCEPTED";
    private static final String KEY_CIQ_LOCATION_ACCEPTED = "KEY_CIQ_LOCATION_ACCEPTED";
    private static final String KEY_CIQ_SPECIAL_OFFER_ACCEPTED = "KEY_CIQ_SPECIAL_OFFER_ACCEPTED";
    private static final String KEY_CIQ_APP_FIRST_TIME_LAUNCH = "KEY_CIQ_APP_FIRST_TIME_LAUNCH";
    private static final String KEY_SET_DEVICE_IMEI = "KEY_SET_DEVICE_IMEI";
    private static final String KEY_SET_MSISDN_NUMBER = "KEY_SET_MSISDN_NUMBER";


    private static final String PATTERN = "dd/MM/yyyy kk:mm:ss";
    private static final String DSDK_VERSION_NAME = "versionName";

    private static final int DEFAULT_APP_EVENT_LIMIT = 100;
    private static final int DEFAULT_APP_EVENT_COUNT = 0;

    @Inject
    public Context context;

    @Inject
    public Utils utils;

    public SharedPreferences pm;
    public SharedPreferences.Editor editor;
    private long lastDataSyncTimestamp;
    private long sleepUntilTimestamp;
    private long syncInterval;
    private long appInstallTimestamp;
    private String previousSimId;
    private boolean clearWebViewCache;

    private String prefKeyPrefix;
    /**
     * Instantiates new diagnostic preferences.
     */
    @Inject
    public DiagnosticPreferences() {
        // Injection has to run first, because context is an injected field and is null until then.
        Injection.instance().getComponent().inject(this);
        this.pm = this.context.getSharedPreferences(DIAGNOSTIC_SDK, Context.MODE_PRIVATE);

        // A null store is treated as fatal, so no instance exists without both pm and editor.
        if (pm != null) {
            this.editor = pm.edit();
            editor.apply();
        } else {
            throw new IllegalStateException("unable to fetch SharedPreferences");
        }

        // Written only on the first construction that finds no value, so later launches keep the
        // original install time. After clear() the key is gone, and getAppInstallTimestamp returns
        // 0 until another instance is constructed.
        if (!containsKey(APP_INSTALL_TIMESTAMP_KEY)) {
            store(APP_INSTALL_TIMESTAMP_KEY, System.currentTimeMillis());
        }
    }

    /**
     * Uses the same preferences file as the default instance; the prefix only separates keys that
     * go through prefsKey. It is assigned after this() returns, so the install timestamp check in
     * the constructor always uses the unprefixed key.
     */
    public DiagnosticPreferences(PreferencesType prefsType) {
        this();
        prefKeyPrefix = prefsType.name();
    }

    public boolean areOemIntentsSupported() {
        return fetch(OEM_INTENTS_SUPPORTED_KEY, false);
    }

    /**
     * Cancel application handler timeouts of this type.
     *
     * @param triggerType the trigger type
     */
    public void cancelApplicationHandlerTimeouts(TriggerApplication triggerType) {
        // A single-element list lets this share the per-type loop with the all-types variant.
        cancelApplicationHandlerTimeouts(Collections.singletonList(triggerType));
    }

    /**
     * Cancel trigger of this type.
     *
     * @param trigger the trigger
     */
    public void cancelLteTrigger(DataMetricsPeriodicTrigger trigger) {
        Timber.d("Cancel LTE trigger: %s application: " + trigger.getTriggerApplication(), trigger.getId());
        cancelLteTrigger(trigger.getId());
    }

    public void cancelNr5gPeriodicTrigger(String screenTriggerName) {
        String key = screenTriggerName + BASE_NR5G_PERIODIC_TRIGGER_KEY;
        // An unknown name yields "", which goes through cancelNr5gTrigger like any id and leaves
        // the active set's contents unchanged unless "" was stored. The per-name key is deleted
        // afterwards, so a repeated cancel finds no id.
        String triggerId = fetch(key, "");
        Timber.d("Cancel periodic %s trigger: %s", screenTriggerName, triggerId);
        cancelNr5gTrigger(triggerId);
        removeStored(key);
    }

    /**
     * Cancel trigger of this type.
     *
     * @param trigger the trigger
     */
    public void cancelNr5gTrigger(DataMetricsNr5gPeriodicTrigger trigger) {
        Timber.d("Cancel Nr5g trigger: %s application: " + trigger.getTriggerName(), trigger.getId());
        cancelNr5gTrigger(trigger.getId());
    }

    /**
     * Cancel periodic trigger of this type.
     *
     * @param triggerType the trigger type
     */
    public void cancelPeriodicTrigger(TriggerApplication triggerType) {
        String key = triggerType.getKey() + BASE_PERIODIC_TRIGGER_KEY;
        // Same sequence as the NR5G variant: the id is read from the per-application key, removed
        // from the active LTE set, and then that key is deleted.
        String triggerId = fetch(key, "");
        Timber.d("Cancel periodic %s trigger: %s", triggerType.getKey(), triggerId);
        cancelLteTrigger(triggerId);
        removeStored(key);
    }

    /**
     * Clear all preferences.
     */
    public void clear() {
        // Empties the entire file regardless of prefix: consents, trigger sets, counters, backoff
        // state and the install timestamp.
        editor.clear();
        editor.apply();
    }

    /**
     * Clear any trigger data we have.
     */
    public void clearLteTriggers() {
        removeStored(ACTIVE_PERIODIC_TRIGGER_KEY);
    }

    /**
     * Clear any trigger data we have.
     */
    public void clearNr5gTriggers() {
        removeStored(ACTIVE_NR5G_PERIODIC_TRIGGER_KEY);
    }

    /**
     * Clear upload retry will indicate that upload has been done and we do not need to retry uplaod
     * for failed attempt
     */
    public void clearUploadRetry() {
        removeStored(UPLOAD_RETRY_NEEDED);
    }

    /**
     * return true if these prefs contain the key.
     *
     * @param key the key
     * @return true, if successful
     */
    public boolean containsKey(String key) {
        return pm.contains(prefsKey(key));
    }

    /**
     * Fetch string for the key given.
     *
     * @param key          the key
     * @param defaultValue the default value
     * @return preference value
     */
    public String fetch(String key, String defaultValue) {
        return pm.getString(key, defaultValue);
    }

    public Set<String> fetchApplicationHandlerTimeout(TriggerApplication triggerType) {
        return fetch(BaseApplicationHandler.getTimeoutSetKey(triggerType), new HashSet<String>());
    }

    /**
     * Fetch periodic trigger for this type.
     *
     * @param triggerType the trigger type
     * @return the trigger id
     */
    public String fetchPeriodicTrigger(TriggerApplication triggerType) {
        String key = triggerType.getKey() + BASE_PERIODIC_TRIGGER_KEY;

        // Returns "" when no periodic trigger is stored for this type.
        return fetch(key, "");
    }

    /**
     * Return map of preferences.
     *
     * @return the all preferences as  {@link Map}
     */
    public Map<String, ?> getAll() {
        return pm.getAll();
    }

    /**
     * The stored api log level.
     *
     * @return the api log level.
     */
    public int getApiLogLevel() {
        return fetch(API_LOG_LEVEL, 0);
    }

    /**
     * Get the number of app events sent for this key.
     *
     * @param key the key
     * @return the app event count
     */
    public int getAppEventCount(String key) {
        // Stored under key + "_APP_EVENT_COUNT_KEY_BASE", so "x" is read from
        // "x_APP_EVENT_COUNT_KEY_BASE"; 0 when absent.
        int result = fetch(key + APP_EVENT_COUNT_KEY_BASE, DEFAULT_APP_EVENT_COUNT);
        Timber.d("%s code count: %d", key, result);

        return result;
    }

    /**
     * Gets the limit for a given app event.
     *
     * @param key the key
     * @return the app event limit
     */
    public int getAppEventLimit(String key) {
        // Returns 100 when no limit has been set for this key.
        int result = fetch(key + APP_EVENT_LIMIT_KEY_BASE, DEFAULT_APP_EVENT_LIMIT);
        Timber.d("%s code limit: %d", key, result);

        return result;
    }

    /**
     * Gets app install timestamp.
     *
     * @return the app install timestamp
     */
    public long getAppInstallTimestamp() {
        return fetch(APP_INSTALL_TIMESTAMP_KEY, 0L);
    }

    /**
     * Fetch boolean value for a key with default.
     *
     * @param key          the key
     * @param defaultValue the default value
     * @return the boolean
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        return fetch(prefsKey(key), defaultValue);
    }

    /**
     * The synchronized getters and setters for consent, IMEI, MSISDN and first launch all lock on
     * this instance.
     */
    public synchronized boolean getCIqDiagnosticsAccepted() {
        return fetch(KEY_CIQ_DIAGNOSTICS_ACCEPTED, false);
    }

    public synchronized boolean getCIqLocationAccepted() {
        return fetch(KEY_CIQ_LOCATION_ACCEPTED, false);
    }

    public synchronized boolean getCIqSpecialOfferAllowed() {
        return fetch(KEY_CIQ_SPECIAL_OFFER_ACCEPTED, false);
    }

    public boolean getClearWebviewCache() {
        return fetch(CLEAR_WEBVIEW_CACHE, false);
    }

    public synchronized String getDeviceImei() {
        return fetch(KEY_SET_DEVICE_IMEI, "");
    }

    public String getDsdkVersionName() {
        return fetch(DSDK_VERSION_NAME, "none");
    }

    /**
     * Fetch int value for a key with default.
     *
     * @param key          the key
     * @param defaultValue the default value
     * @return the int
     */
    public int getInt(String key, int defaultValue) {
        return fetch(prefsKey(key), defaultValue);
    }

    /**
     * Flag for determining if this app should collect data for analysis.
     *
     * @return boolean
     */

    public boolean getIssueAssistEnabledFlag() {
        // Returns false whenever a conflicting APK is present. Otherwise it returns the stored
        // call-info consent, except when the saved SIM id and the current one are both valid and
        // differ. In that case, outside airplane mode, both the SIM and call-info entries are
        // deleted and false is returned. In airplane mode the stored consent is returned
        // unchanged, and the check runs again on a later call.
        if (utils.hasConflictApk()) {
            return false;
        }

        String savedSimNumber = getSavedSimNumber();

        DataBindingUtils dbu = new DataBindingUtils();
        String currentSimNumber = dbu.createDataStorageId(context, DataBinding.SIM_BOUND);

        // Both ids must pass isBoundToValidSim and differ ignoring case; savedSimNumber is only
        // dereferenced after the validity check has accepted it.
        if (dbu.isBoundToValidSim(savedSimNumber) &&!savedSimNumber.equalsIgnoreCase(currentSimNumber)
                && dbu.isBoundToValidSim(currentSimNumber)) {
            CommonNetworkUtils networkUtils = new CommonNetworkUtils();

            if (!networkUtils.isAirplaneModeOn(context.getApplicationContext())) {
                SharedPreferences.Editor editor = pm.edit();
                // Both consent entries are removed in a single apply, so neither survives without
                // the other.
                editor.remove(COLLECT_SIM_NUMBER_KEY);
                editor.remove(COLLECT_CALL_INFO_KEY);
                editor.apply();

                return false;
            } else {
                // If we are in Airplane mode and need to clear these consents,
                // we need to clear them next time Airplane mode is turned OFF
                // Until then we will use the already stored value of collect_call_info
                return pm.getBoolean(COLLECT_CALL_INFO_KEY, false);
            }
        }

        return pm.getBoolean(COLLECT_CALL_INFO_KEY, false);
    }

    /**
     * Gets timestamp of last check.
     *
     * @return the last check timestamp
     */
    public long getLastCheckTimestamp() {
        // Returns -1 when no check has been recorded, unlike the other timestamps here, which
        // default to 0.
        return pm.getLong(LAST_CHECK_TIMESTAMP_KEY, -1);
    }

    /**
     * Gets last data sync timestamp.
     *
     * @return the last data sync timestamp
     */
    public long getLastDataSyncTimestamp() {
        return fetch(LAST_DATA_SYNC_TIMESTAMP_KEY, 0L);
    }

    /**
     * Gets last storage id used in session.
     *
     * @return the last storage id
     */
    public String getLastStorageId() {
        // Returns null until setLastStorageId has stored a value.
        return fetch(STORAGE_ID_KEY);
    }

    /**
     * Fetch long value for a key with default.
     *
     * @param key          the key
     * @param defaultValue the default value
     * @return the long
     */
    public long getLong(String key, long defaultValue) {
        return fetch(prefsKey(key), defaultValue);
    }

    /**
     * Fetch the stored msisdn.
     *
     * @return preference value
     */
    public synchronized String getMsisdn() {
        return fetch(KEY_SET_MSISDN_NUMBER, "");
    }

    /**
     * Get the number of App triggers sent for Nr5g.
     *
     * @return the app trigger count
     */
    public int getNr5gAppTriggerCount() {
        int result = fetch(NR5G_APP_TRIGGER_COUNT_KEY, DEFAULT_APP_EVENT_COUNT);
        Timber.d("Current Nr5g App trigger count: %d", result);

        return result;
    }

    /**
     * Gets the app event limit for Nr5g app triggers.
     *
     * @return the app event limit
     */
    public Integer getNr5gAppTriggerLimit() {
        int result = fetch(NR5G_APP_TRIGGER_LIMIT_KEY, DEFAULT_APP_EVENT_LIMIT);
        return result;
    }

    /**
     * Get Screen Trigger count for NR5G.
     *
     * @return the screen trigger count
     */
    public int getNr5gScreenTriggerCount() {
        int result = fetch(NR5G_SCREEN_TRIGGER_COUNT_KEY, DEFAULT_APP_EVENT_COUNT);
        Timber.d("Current Nr5g App trigger count: %d", result);

        return result;
    }

    /**
     * Gets the app event limit for Nr5g Screen triggers.
     *
     * @return the app event limit
     */
    public Integer getNr5gScreenTriggerLimit() {
        int result = fetch(NR5G_SCREEN_TRIGGER_LIMIT_KEY, DEFAULT_APP_EVENT_LIMIT);
        return result;
    }


    public long getNextTryTime() {
        return 0L;
    }

    /**
     * Gets saved backoff state.
     *
     * @param backoffState enum id of state backoff was in when data upload session started
     * @return last saved backoff state, or current state if none previously saved
     */
    public int getSavedBackoffState(int backoffState) {
        // The argument is returned when nothing was saved, so callers pass their current state as
        // the fallback.
        return fetch(BACKOFF_STATE_KEY, backoffState);
    }

    /**
     * Gets saved backoff type.
     *
     * @param backoffType enum id of type backoff was in when data upload session started
     * @return last saved backoff type, or current type if none previously saved
     */
    public int getSavedBackoffType(int backoffType) {
        // The argument is the fallback when no type was saved.
        return fetch(BACKOFF_TYPE_KEY, backoffType);
    }

    public String getSavedSimNumber() {
        try {
            // A value stored under this key with a non-String type makes getString throw
            // ClassCastException. Any exception is logged and reported as no saved SIM.
            return pm.getString(COLLECT_SIM_NUMBER_KEY, null);
        } catch (Exception e) {
            Timber.e(e);
            return null;
        }
    }

    /**
     * Gets sleep until timestamp.
     *
     * @return the sleep until timestamp
     */
    public long getSleepUntilTimestamp() {
        return fetch(SLEEP_UNTIL_TIMESTAMP_KEY, 0L);
    }

    /**
     * Fetch string for the key given.
     *
     * @param key          the key
     * @param defaultValue the default value
     * @return preference value
     */
    public String getString(String key, String defaultValue) {
        return fetch(prefsKey(key), defaultValue);
    }

    /**
     * Gets sync interval.
     *
     * @return the sync interval
     */
    public long getSyncInterval() {
        // 1000 × 60 × 60 × 12 = 43,200,000 ms, returned until setSyncInterval stores a value.
        long defaultSync = 1000L * 60 * 60 * 12; //default sync frequency is 12 hours
        return fetch(SYNC_INTERVAL_KEY, defaultSync);
    }

    /**
     * Increase the number of app events sent for this key.
     *
     * @param key the key
     */
    public void increaseAppEventCount(String key) {
        // Reading and writing are separate steps with no lock, so callers on several threads that
        // need exact counts must serialize calls for the same key.
        int currentCount = getAppEventCount(key);
        int nextCount = currentCount + 1;

        Timber.d("Increase App Event Count for %s from %d to %d", key, currentCount, nextCount);
        setAppEventCount(key, nextCount);
    }

    /**
     * Increase trigger count for Nr5g app triggers
     */
    public void increaseNr5gAppTriggerCount() {
        // Same separate read and write as increaseAppEventCount; concurrent callers must
        // serialize.
        int currentTriggerCount = getNr5gAppTriggerCount();
        int nextTriggerCount = currentTriggerCount + 1;
        Timber.d("Increase App trigger Count for Nr5g from %d to %d", currentTriggerCount, nextTriggerCount);
        setNr5gAppTriggerCount(nextTriggerCount);
    }

    /**
     * Increase trigger count for Nr5g Screen triggers
     */
    public void increaseNr5gScreenTriggerCount() {
        int currentTriggerCount = getNr5gScreenTriggerCount();
        int nextTriggerCount = currentTriggerCount + 1;
        Timber.d("Increase App trigger Count for Nr5g from %d to %d", currentTriggerCount, nextTriggerCount);
        setNr5gScreenTriggerCount(nextTriggerCount);
    }

    /**
     * Is the timeout for this Application and id still active.
     *
     * @param triggerType the trigger type
     * @param intent      the intent
     * @return the boolean
     */
    public boolean isActiveApplicationHandlerTimeout(TriggerApplication triggerType, Intent intent) {
        Set<String> activeTriggers = fetch(BaseApplicationHandler.getTimeoutSetKey(triggerType), Collections.<String>emptySet());
        // False when the intent has no TIMEOUT_ID_EXTRA. Otherwise it is true only while that id
        // is still in this type's timeout set.
        boolean result = intent.hasExtra("TIMEOUT_ID_EXTRA") && activeTriggers.contains(intent.getStringExtra("TIMEOUT_ID_EXTRA"));
        Timber.d("Is Active Application timeout: %s key: %s : %b", intent.getStringExtra("TIMEOUT_ID_EXTRA"), triggerType.getKey(), result);

        return result;
    }

    /**
     * Is this an active trigger of this type.
     *
     * @param trigger the trigger
     * @return the boolean
     */
    public boolean isActiveLteTrigger(DataMetricsPeriodicTrigger trigger) {
        Timber.d("Is active LTE trigger: %s application: " + trigger.getTriggerApplication(), trigger.getId());
        Set<String> activeTriggers = fetch(ACTIVE_PERIODIC_TRIGGER_KEY, Collections.<String>emptySet());
        return activeTriggers.contains(trigger.getId());
    }

    /**
     * Is this an active trigger of this type.
     *
     * @param trigger the trigger
     * @return the boolean
     */
    public boolean isActiveNr5gTrigger(DataMetricsNr5gPeriodicTrigger trigger) {
        Timber.d("Is active LTE trigger: %s application: " + trigger.getTriggerName(), trigger.getId());
        Set<String> activeTriggers = fetch(ACTIVE_NR5G_PERIODIC_TRIGGER_KEY, Collections.<String>emptySet());
        return activeTriggers.contains(trigger.getId());
    }

    public synchronized boolean isAppFirstTimeLaunch() {
        // True while nothing is stored; otherwise the value last passed to
        // setAppFirstTimeLaunch is returned.
        return fetch(KEY_CIQ_APP_FIRST_TIME_LAUNCH, true);
    }

    /**
     * Checks if this application should collect analytics data.
     *
     * @return boolean
     */
    public boolean isEnabled() {

        // Both conditions are required. The diagnostics consent defaults to false, so this stays
        // false until setCIqDiagnosticsAccepted(true) has been stored.
        return getCIqDiagnosticsAccepted() && !isSleeping();
    }

    /**
     * Return true if this key needs to to be mark as focused.
     *
     * @param key the key
     * @return the boolean
     */
    public boolean isFocused(String key) {
        // Stored under key + "_IS_FOCUSED"; false when never set.
        key = key + IS_FOCUSED_KEY_BASE;
        boolean isFocused = fetch(key, false);

        Timber.d("%s = %b", key, isFocused);

        return isFocused;
    }

    /**
     * Helper convenience function to return the Issue Assist opt in state. If opt in state is yes, then Issue assist is enabled.
     *
     * @return boolean
     */
    public boolean isIssueAssistEnabled() {
        return getIssueAssistEnabledFlag();
    }

    /**
     * Return true if this was key has been limited.
     *
     * @param key the key
     * @return the boolean
     */
    public boolean isLimitReached(String key) {
        // Reached when count >= limit. With the defaults (limit 100, count 0), the hundredth
        // increaseAppEventCount makes this true. A stored limit of 0 or less counts as reached at
        // once.
        return getAppEventLimit(key) <= getAppEventCount(key);
    }

    /**
     * Return true if Limit is Reached for Nr5g app triggers
     *
     * @return flag indicating if Limit is reached.
     */
    public boolean isNr5gAppTriggerLimitReached() {
        // Same rule as isLimitReached: with the default limit of 100, the hundredth
        // increaseNr5gAppTriggerCount makes this true.
        boolean isReached = getNr5gAppTriggerLimit() <= getNr5gAppTriggerCount();
        Timber.d("Nr5G App trigger limit reached: %s", isReached);
        return isReached;
    }

    /**
     * Return true if Limit is Reached for Nr5g Screen triggers
     *
     * @return flag indicating if Limit is reached.
     */
    public boolean isNr5gScreenTriggerLimitReached() {
        // Same rule for screen triggers: the limit defaults to 100 and the count to 0.
        boolean isReached = getNr5gScreenTriggerLimit() <= getNr5gScreenTriggerCount();
        Timber.d("Nr5G Screen trigger limit reached: %s", isReached);
        return isReached;
    }

    /**
     * Detect if current time less than sleep timestamp.
     * @return true if sleeping
     */
    public boolean isSleeping() {
        // Inclusive: this is true up to and including the stored millisecond. With no stored value
        // the default 0 is always in the past, so the instance is never sleeping.
        return System.currentTimeMillis() <= getSleepUntilTimestamp();
    }

    /**
     * Log out all the preferences cached on this device.
     */
    public void log() {

        Map<String, ?> prefsMap = pm.getAll();
        Iterator<String> it = prefsMap.keySet().iterator();

        Timber.d("\nShared Preferences: >>>>>>>>>>>>>>>>>>>>>");

        while (it.hasNext()) {
            String key = it.next();
            // Null values are printed as "NA".
            Object prefObj = prefsMap.get(key);

            if (prefObj != null) {
                Timber.d(String.format("%s=%s", key, prefObj.toString()));
            } else {
                Timber.d(String.format("%s=%s", key, "NA"));
            }
        }

        Timber.d("End Shared Preferences: >>>>>>>>>>>>>>>>>>>>>\n");
    }

    public void noteOemIntentsSupported() {
        store(OEM_INTENTS_SUPPORTED_KEY, true);
    }

    /**
     * Only getBoolean, getInt, getLong, getString, the put methods, containsKey and remove pass
     * keys through here. The fetch and store overloads use the key exactly as given. With prefix
     * "P", key "k" becomes "P_k". A null or empty prefix leaves the key unchanged, which is always
     * the case for the no-argument constructor.
     */
    public String prefsKey(String key) {
        if (!TextUtils.isEmpty(prefKeyPrefix)) {
            key = prefKeyPrefix + "_" + key;
        }

        return key;
    }

    /**
     * Store boolean value for a key.
     *
     * @param key   the key
     * @param value the value
     */
    public void putBoolean(String key, boolean value) {
        store(prefsKey(key), value);
    }

    /**
     * Store int value for a key.
     *
     * @param key   the key
     * @param value the value
     */
    public void putInt(String key, int value) {
        store(prefsKey(key), value);
    }

    /**
     * Store long value for a key.
     *
     * @param key   the key
     * @param value the value
     */
    public void putLong(String key, long value) {
        store(prefsKey(key), value);
    }

    /**
     * Store string value for a key.
     *
     * @param key   the key
     * @param value the value
     */
    public void putString(String key, String value) {
        store(prefsKey(key), value);
    }

    /**
     * Remove fixed String key to preference store.
     *
     * @param key the key
     */
    public void remove(String key) {
        editor.remove(prefsKey(key));
        editor.apply();
    }

    private void removeStored(String key) {
        editor.remove(key);
        editor.apply();
    }

    /**
     * Record that a code label has been removed.
     *
     * @param key the key
     */
    public void removeAppEventCount(String key) {
        Timber.d("Reset app event count for %s", key);
        // Deleting the count makes the next read return 0; the limit for the key is kept.
        removeStored(key + APP_EVENT_COUNT_KEY_BASE);
    }

    /**
     * Save api log level.
     *
     * @param logLevel the level to save
     */
    public void saveApiLogLevel(int logLevel) {
        store(API_LOG_LEVEL, logLevel);
    }

    /**
     * Save backoff state for data pull session.
     *
     * @param backoffState enum id of state backoff is in
     */
    public void saveBackoffState(int backoffState) {
        store(BACKOFF_STATE_KEY, backoffState);
    }

    /**
     * Save backoff type for data pull session.
     *
     * @param backoffType enum id of type backoff is in
     */
    public void saveBackoffType(int backoffType) {
        store(BACKOFF_TYPE_KEY, backoffType);
    }

    public void saveClearWebviewCache(boolean value) {
        store(CLEAR_WEBVIEW_CACHE, value);
    }

    /**
     * Save timestamp of last data sync
     *
     * @param timestamp long
     */
    public void saveLastDataSyncTimestamp(long timestamp) {
        store(LAST_DATA_SYNC_TIMESTAMP_KEY, timestamp);
    }

    /**
     * Update the number of app events sent for this key.
     *
     * @param key   the key
     * @param count the count
     */
    public void setAppEventCount(String key, int count) {
        store(key + APP_EVENT_COUNT_KEY_BASE, count);
    }

    /**
     * Save the event limit for the given event.
     *
     * @param key the key
     * @param limit the limit
     */
    public void setAppEventLimit(String key, int limit) {
        Timber.d("Set limit for %s to %d", key, limit);
        store(key + APP_EVENT_LIMIT_KEY_BASE, limit);
    }

    public synchronized void setAppFirstTimeLaunch(boolean firstTimeLaunch) {
        Timber.i("Preference updated for: %s to %s", KEY_CIQ_APP_FIRST_TIME_LAUNCH, firstTimeLaunch);
        store(KEY_CIQ_APP_FIRST_TIME_LAUNCH, firstTimeLaunch);
    }

    public synchronized void setCIqDiagnosticsAccepted(boolean ciqDiagnosticsAccepted) {
        Timber.i("Preference updated for: %s to %s", KEY_CIQ_DIAGNOSTICS_ACCEPTED, ciqDiagnosticsAccepted);
        store(KEY_CIQ_DIAGNOSTICS_ACCEPTED, ciqDiagnosticsAccepted);
    }

    public synchronized void setCIqLocationAccepted(boolean ciqLocationAccepted) {
        Timber.i("Preference updated for: %s to %s", KEY_CIQ_LOCATION_ACCEPTED, ciqLocationAccepted);
        store(KEY_CIQ_LOCATION_ACCEPTED, ciqLocationAccepted);
    }

    public synchronized void setCIqSpecialOfferAllowed(boolean ciqSpecialOfferAllowed) {
        Timber.i("Preference updated for: %s to %s", KEY_CIQ_SPECIAL_OFFER_ACCEPTED, ciqSpecialOfferAllowed);
        store(KEY_CIQ_SPECIAL_OFFER_ACCEPTED, ciqSpecialOfferAllowed);
    }

    public synchronized void setDeviceImei(String imei) {
        Timber.i("Preference updated for: %s to %s", KEY_SET_DEVICE_IMEI, imei);
        store(KEY_SET_DEVICE_IMEI, imei);
    }

    public void setDsdkVersionName(String versionName) {
        store(DSDK_VERSION_NAME, versionName);
    }

    /**
     * Set focus for current key.
     *
     * @param key  the key
     * @param isFocused the is focused
     */
    public void setFocusState(String key, boolean isFocused) {
        Timber.d("Set focus to: %b for %s", isFocused, key);
        // Must match the suffix isFocused appends, or the flag will not be found.
        key = key + IS_FOCUSED_KEY_BASE;
        store(key, isFocused);
    }

    /**
     * Save last storage id by the session.
     *
     * @param storageId the storage id
     */
    public void setLastStorageId(String storageId) {
        store(STORAGE_ID_KEY, storageId);
    }

    /**
     * Sets the msisdn.
     *
     * @param msisdn the msisdn
     */

    public synchronized void setMsisdn(String msisdn) {
        Timber.i("Preference updated for: %s to %s", KEY_SET_MSISDN_NUMBER, msisdn);
        store(KEY_SET_MSISDN_NUMBER, msisdn);
    }

    /**
     * Set the Nr5g app trigger count.
     *
     * @param triggerCount the count to set
     */
    public void setNr5gAppTriggerCount(int triggerCount) {
        store(NR5G_APP_TRIGGER_COUNT_KEY, triggerCount);
    }

    /**
     * Save the limit for Nr5g app triggers.
     *
     * @param triggerLimit the limit
     */
    public void setNr5gAppTriggerLimit(int triggerLimit) {
        Timber.d("Set Nr5g App limit to %d", triggerLimit);
        store(NR5G_APP_TRIGGER_LIMIT_KEY, triggerLimit);
    }

    /**
     * Set the Nr5g screen trigger count.
     *
     * @param triggerCount the count to set
     */
    public void setNr5gScreenTriggerCount(int triggerCount) {
        store(NR5G_SCREEN_TRIGGER_COUNT_KEY, triggerCount);
    }

    /**
     * Save the limit for Nr5g Screen triggers.
     *
     * @param triggerLimit the limit
     */
    public void setNr5gScreenTriggerLimit(int triggerLimit) {
        Timber.d("Set Nr5g Screen limit to %d", triggerLimit);
        store(NR5G_SCREEN_TRIGGER_LIMIT_KEY, triggerLimit);
    }

    public void setNextTryTime(long nextTryTime) {

    }

    public void setSavedSimNumber(String sim) {
        try {
            // Exceptions raised here are logged and not passed on to the caller.
            editor.putString(COLLECT_SIM_NUMBER_KEY, sim);
            editor.apply();
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * Sets sleep until timestamp.
     *
     * @param timestamp the timestamp
     */
    public void setSleepUntilTimestamp(long timestamp) {
        store(SLEEP_UNTIL_TIMESTAMP_KEY, timestamp);
    }

    /**
     * Sets sync interval.
     *
     * @param syncInterval the sync interval
     */
    public void setSyncInterval(long syncInterval) {
        store(SYNC_INTERVAL_KEY, syncInterval);
    }

    /**
     * Set a state that will indicate that upload need to be done again.
     */
    public void setUploadRetryNeeded() {
        store(UPLOAD_RETRY_NEEDED, true);
    }

    /**
     * Add fixed String key to preference store.
     *
     * @param key   the key
     * @param value the value
     */
    public void store(String key, String value) {
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Store the id in the timeout set of this application type.
     *
     * @param triggerType the trigger type
     * @param id          the id
     */
    public void storeApplicationHandlerTimeout(TriggerApplication triggerType, String id) {
        Timber.d("Store Application timeout: %s key: %s", id, triggerType.getKey());
        String key = BaseApplicationHandler.getTimeoutSetKey(triggerType);
        // Copy: the set returned by SharedPreferences must not be modified
        Set<String> activeSet = new HashSet<>(fetch(key, new HashSet<String>()));
        activeSet.add(id);
        store(key, activeSet);
    }

    /**
     * Store the trigger in the active cellular trigger set if not present.
     *
     * @param trigger the trigger
     */
    public void storeLteTrigger(DataMetricsPeriodicTrigger trigger) {
        Timber.d("Store LTE trigger: %s application: " + trigger.getTriggerApplication(), trigger.getId());
        Set<String> activeSet = fetch(ACTIVE_PERIODIC_TRIGGER_KEY, new HashSet<String>());
        // getStringSet's result is not changed in place; the copy is written back whole. Adding an
        // id that is already present leaves the set as it was.
        Set<String> newSet = new HashSet<>(activeSet);
        newSet.add(trigger.getId());
        store(ACTIVE_PERIODIC_TRIGGER_KEY, newSet);
    }

    public void storeNr5gPeriodicTrigger(DataMetricsNr5gPeriodicTrigger trigger) {
        // One id is kept per trigger name; storing again replaces the previous id.
        String key = trigger.getTriggerName() + BASE_NR5G_PERIODIC_TRIGGER_KEY;
        String triggerId = trigger.getId();
        Timber.d("Store %s Trigger: %s", key, triggerId);
        store(key, triggerId);
    }

    /**
     * Store the trigger in the active cellular trigger set if not present.
     *
     * @param trigger the trigger
     */
    public void storeNr5gTrigger(DataMetricsNr5gPeriodicTrigger trigger) {
        Timber.d("Store Nr5g trigger: %s application: " + trigger.getTriggerName(), trigger.getId());
        Set<String> activeSet = fetch(ACTIVE_NR5G_PERIODIC_TRIGGER_KEY, new HashSet<String>());
        // Copy-then-write for the same reason as the LTE set; a duplicate id is a no-op.
        Set<String> newSet = new HashSet<>(activeSet);
        newSet.add(trigger.getId());
        store(ACTIVE_NR5G_PERIODIC_TRIGGER_KEY, newSet);
    }

    /**
     * Set this key to the respective trigger id token for future remove.
     *
     * @param trigger the trigger
     */
    public void storePeriodicTrigger(DataMetricsPeriodicTrigger trigger) {
        // One id is kept per application key; a later store replaces it, and cancelPeriodicTrigger
        // reads it back from the same key.
        String key = trigger.getTriggerApplication().getKey() + BASE_PERIODIC_TRIGGER_KEY;
        String triggerId = trigger.getId();
        Timber.d("Store %s Trigger: %s", key, triggerId);
        store(key, triggerId);
    }

    /**
     * Cancel timeouts for all application handlers.
     */
    public void cancelApplicationHandlerTimeouts() {
        Timber.d("Remove all Application timeouts");
        // Covers every TriggerApplication value, whether or not any timeout was ever stored for
        // it.
        cancelApplicationHandlerTimeouts(Arrays.asList(TriggerApplication.values()));
    }

    /**
     * Fetch String without default.
     *
     * @param key the key
     * @return the string
     */
    public String fetch(String key) {
        // Returns null when the key is absent, unlike the overloads that take a default.
        return pm.getString(key, null);
    }

    /**
     * Cancel LTE trigger with this id.
     *
     * @param triggerId the trigger
     */
    public void cancelLteTrigger(String triggerId) {
        Timber.d("Cancel LTE trigger: %s", triggerId);
        // The copy also makes the immutable empty default usable for remove. Removing an id that
        // is not present still rewrites the set, so an absent key ends up as an empty set.
        Set<String> activeSet = new HashSet<>(fetch(ACTIVE_PERIODIC_TRIGGER_KEY, Collections.<String>emptySet()));
        activeSet.remove(triggerId);
        store(ACTIVE_PERIODIC_TRIGGER_KEY, activeSet);
    }

    public void cancelNr5gTrigger(String triggerId) {
        Timber.d("Cancel Nr5g trigger: %s", triggerId);
        // Same copy-then-rewrite as the LTE variant: an absent id leaves the contents unchanged
        // but the key is still written.
        Set<String> activeSet = new HashSet<>(fetch(ACTIVE_NR5G_PERIODIC_TRIGGER_KEY, Collections.<String>emptySet()));
        activeSet.remove(triggerId);
        store(ACTIVE_NR5G_PERIODIC_TRIGGER_KEY, activeSet);
    }

    /**
     * Fetch int for the key given.
     *
     * @param key        the key
     * @param defaultInt the default int
     * @return preference value
     */
    public int fetch(String key, int defaultInt) {
        return pm.getInt(key, defaultInt);
    }

    /**
     * Add int key to preference store.
     *
     * @param key   the key
     * @param value the value
     */
    public void store(String key, int value) {
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * Cancel the list of trigger for handler.
     *
     * @param triggerTypes the trigger types
     */
    private void cancelApplicationHandlerTimeouts(List<TriggerApplication> triggerTypes) {
        for (TriggerApplication triggerType : triggerTypes) {
            Timber.d("Remove Application timeouts for %s", triggerType.getKey());
            // Deletes the whole timeout set for the type under the same unprefixed key that
            // storeApplicationHandlerTimeout writes.
            removeStored(BaseApplicationHandler.getTimeoutSetKey(triggerType));
        }
    }

    /**
     * Fetch long for the key given.
     *
     * @param key         the key
     * @param defaultLong the default long
     * @return preference value
     */
    public long fetch(String key, long defaultLong) {
        return pm.getLong(key, defaultLong);
    }

    /**
     * Fetch Set<String> for the key given.
     *
     * @param key           the key
     * @param defaultValues the default values to use if not already set
     * @return preference set of values
     */
    public Set<String> fetch(String key, Set<String> defaultValues) {
        // The returned set may be the store's own instance, so callers copy it before changing it,
        // as the store and cancel methods do.
        return pm.getStringSet(key, defaultValues);
    }

    /**
     * Add long key to preference store.
     *
     * @param key   the key
     * @param value the value
     */
    public void store(String key, long value) {
        editor.putLong(key, value);
        editor.apply();
    }

    /**
     * Fetch boolean for the key given.
     *
     * @param key          the key
     * @param defaultValue the default value
     * @return preference value
     */
    public boolean fetch(String key, boolean defaultValue) {
        return pm.getBoolean(key, defaultValue);
    }

    /**
     * Store state (boolean value) for a key to preference store.
     *
     * @param key   the key
     * @param state the state
     */
    public void store(String key, boolean state) {
        editor.putBoolean(key, state);
        editor.apply();
    }

    /**
     * Store a set of String values for a key to preference store.
     *
     * @param key    the key
     * @param values the values
     */
    public void store(String key, Set<String> values) {
        editor.putStringSet(key, values);
        editor.apply();
    }
}
