package com.valsaro.datarepository.sharedpreferences

import androidx.annotation.VisibleForTesting
import com.valsaro.coredata.ccpa.model.DoNotSellSetting
import com.valsaro.coredata.ccpa.model.GetDoNotSellResponse
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.androidcommon.memory.ManagedInstance
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class CcpaSharedPreference : BaseSharedPreferences(), ManagedInstance {

    override val fileName: String = "CCPA_PREFS_FILE"

    // In-memory copy of the stored response, filled lazily by getDoNotSellResponse().
    private var cachedDoNotSellResponse: GetDoNotSellResponse? = null

    /**
     * Built from getDoNotSellResponse() during construction, so the cache field above must be
     * declared first; otherwise it would be reset to null after the initial read.
     */
    private val mutableDnsEnabledState: MutableStateFlow<Boolean> = MutableStateFlow(
        getDoNotSellResponse().isDoNotSellEnabled()
    )
    private val dnsEnabledFlow: StateFlow<Boolean> = mutableDnsEnabledState

    var dnsManualChange: Boolean
        get() = getBoolean(DNS_MANUAL_CHANGE_SETTINGS_KEY, false)
        private set(value) = putBoolean(DNS_MANUAL_CHANGE_SETTINGS_KEY, value)

    /**
     * Global Do Not Sell setting of the stored response.
     */
    val globalDoNotSellSetting: String?
        get() = getDoNotSellResponse().globalDoNotSellSetting

    /**
     * Local Do Not Sell setting of the stored response.
     */
    val localDoNotSellSetting: String?
        get() = getDoNotSellResponse().localDoNotSellSetting


    /**
     * Flow that tells whether Do Not Sell is enabled.
     */
    val isDnsEnabledStateFlow: StateFlow<Boolean>
        get() = dnsEnabledFlow

    /**
     * Checks whether the stored Global setting is DoNotSellSetting.DO_NOT_SELL.
     */
    val isGlobalSettingDoNotSell: Boolean
        get() = DoNotSellSetting.DO_NOT_SELL.value.equals(globalDoNotSellSetting, ignoreCase = true)

    /**
     * Checks whether the stored Local setting is DoNotSellSetting.DO_NOT_SELL.
     */
    val isLocalSettingDoNotSell: Boolean
        get() = DoNotSellSetting.DO_NOT_SELL.value.equals(localDoNotSellSetting, ignoreCase = true)


    /* ---------------- LAST SUCCESSFUL GET DNS CALL TIME ========== */

    /**
     * Saves the current time as the time of the last successful `Chub getDns` call.
     */
    fun saveLastGetDnsSuccessElapsedTime() {
        // Wall-clock time despite the name; shouldSyncDnsSettings compares against
        // System.currentTimeMillis(), so both must use the same clock.
        val currentElapsedRealtime = System.currentTimeMillis()

        TmoLog.d("saving last successful getDNS elapsed time to prefs DB: $currentElapsedRealtime")
        putLong(LAST_TIME_GET_DNS_FLAGS_FETCHED, currentElapsedRealtime)
    }

    /**
     * Fetch the last time a successful call to the `Chub getDns` call was made.
     */
    fun fetchLastGetDnsSuccessElapsedTime() = getLong(LAST_TIME_GET_DNS_FLAGS_FETCHED)

    /**
     * Returns the DoNotSellResponse, falling back to a SELL response if none is stored.
     */
    @Synchronized
    fun getDoNotSellResponse(): GetDoNotSellResponse {
        // The stored JSON is parsed only once; later reads return the cached object until a save
        // or setDoNotSellResponse replaces it.
        if(cachedDoNotSellResponse == null) {
            // A missing key or unparsable JSON both end in the SELL default below, so callers
            // never receive null.
            val storedDoNotSellResponse: GetDoNotSellResponse? = sharedPreferences.getString(DO_NOT_SELL, null)?.let { storedValue ->
                try {
                    return@let moshi.adapter(GetDoNotSellResponse::class.java).fromJson(storedValue)
                } catch (ex: Exception) {
                    log("failure during getting data for key: $DO_NOT_SELL")
                }
                return@let null
            }
            cachedDoNotSellResponse = storedDoNotSellResponse ?: GetDoNotSellResponse(
                globalDoNotSellSetting = DoNotSellSetting.SELL.value,
                localDoNotSellSetting = DoNotSellSetting.SELL.value
            )
        }
        // Safe to assert here: the branch above always assigns a non-null value while holding the
        // lock.
        return cachedDoNotSellResponse!!
    }

    /**
     * Returns the do not sell setting matching the current enabled state.
     */
    fun getFinalDoNotSellPreference(): String =
        (if (dnsEnabledFlow.value) DoNotSellSetting.DO_NOT_SELL else DoNotSellSetting.SELL).value

    /**
     * Will check the stored GetDoNotSellResponse of the CCPA preferences and return true if new values are different from the stored values.
     */
    fun isDnsSettingsUpdated(newDoNotSellResponse: GetDoNotSellResponse) =
        newDoNotSellResponse != getDoNotSellResponse()

    /**
     * No cached state is released, so the in-memory response survives memory pressure.
     */
    override fun onTrimMemory(level: Int) {
       // No-op. Implementation required by ManagedInstance
    }

    /**
     * Marks the dns settings as changed manually.
     */
    fun saveDnsManualChange() {
        dnsManualChange = true
    }

    /**
     * Saves the [GetDoNotSellResponse].
     */
    @Synchronized
    fun saveDoNotSellResponse(doNotSellResponse: GetDoNotSellResponse) {
        TmoLog.d("saving new doNotSellResponse: $doNotSellResponse")
        try {
            val storedValue = moshi.adapter(GetDoNotSellResponse::class.java).toJson(doNotSellResponse)
            // apply() writes asynchronously; the cache and flow are updated right after, so
            // readers see the new value before it reaches disk.
            editor.putString(DO_NOT_SELL, storedValue).apply()
        } catch (ex: Exception) {
            log("failure during saving data for key: $DO_NOT_SELL")
        }
        // Cache and flow are updated even when serialization failed, so memory can differ from
        // what is stored until the next successful save.
        cachedDoNotSellResponse = doNotSellResponse
        mutableDnsEnabledState.update { doNotSellResponse.isDoNotSellEnabled() }
    }

    /**
     * This will update the local setting with the [localDoNotSellValue] passed only if it is not null.
     * The updated [GetDoNotSellResponse] is persisted in the sharedPreferences.
     */
    fun saveLocalDoNotSellResponse(localDoNotSellValue: String?) {
        if (localDoNotSellValue != null) {
            val doNotSellResponse = getDoNotSellResponse()
            // Mutates the cached instance in place, so the cache reflects the change even if
            // persisting fails.
            doNotSellResponse.localDoNotSellSetting = localDoNotSellValue
            try {
                val storedValue = moshi.adapter(GetDoNotSellResponse::class.java).toJson(doNotSellResponse)
                editor.putString(DO_NOT_SELL, storedValue).apply()
            } catch (ex: Exception) {
                log("failure during saving data for key: $DO_NOT_SELL")
            }
            cachedDoNotSellResponse = doNotSellResponse
            mutableDnsEnabledState.update { doNotSellResponse.isDoNotSellEnabled() }
        } else
            TmoLog.w("Ignored attempt to save null local DoNotSell value")
    }

    @VisibleForTesting
    @Synchronized
    fun setDoNotSellResponse(doNotSellResponse: GetDoNotSellResponse?) {
        this.cachedDoNotSellResponse = doNotSellResponse
    }

    /**
     * If the last chub getDNS call was at least [thresholdMillis] milliseconds ago a new one is needed.
     */
    fun shouldSyncDnsSettings(thresholdMillis: Long): Boolean {
        val lastSuccessChubCallElapsedTimeInMillis = fetchLastGetDnsSuccessElapsedTime()
        var result = true

        // getLong is expected to return -1 for a missing key; that sentinel forces a sync.
        val noPreviousCallMade = lastSuccessChubCallElapsedTimeInMillis == -1L
        if (noPreviousCallMade) {
            TmoLog.d("this is the first attempt to call CHUB for the DNS flags.")
        } else {
            val newTimeSinceLastChubCall =
                System.currentTimeMillis() - lastSuccessChubCallElapsedTimeInMillis
            // Example: last call at 1,000 ms, now 4,000 ms, threshold 3,000 gives 3,000 >= 3,000,
            // so a sync is due.
            result = newTimeSinceLastChubCall >= thresholdMillis

            TmoLog.d(
                "Its been $newTimeSinceLastChubCall milliseconds since the last chub call, " +
                        "is this more than the current threshold of $thresholdMillis milliseconds... $result"
            )
        }
        return result
    }

    /**
     * Value of the DNT http header: "1" if the local setting is DoNotSellSetting.DO_NOT_SELL,
     * otherwise "0".
     */
    fun getDntHttpHeader(): String =
        if (DoNotSellSetting.DO_NOT_SELL.value.equals(localDoNotSellSetting, ignoreCase = true)) "1" else "0"

    companion object {
        const val DO_NOT_SELL = "do_not_sell"
        const val LAST_TIME_GET_DNS_FLAGS_FETCHED = "last_get_fetch"
        private const val DNS_MANUAL_CHANGE_SETTINGS_KEY = "is_dns_switch_updated"
    }

}
