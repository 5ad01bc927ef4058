/*
 * Keeps the user's do-not-sell state in the "ccpa" file as one DoNotSellResponse, stored as Gson
 * JSON under "do_not_sell" and cached in memory after the first read. Every getter and check loads
 * through getDoNotSellResponse, which builds a Sell/Sell default when nothing is stored. The save
 * methods write JSON, then update the cache, and broadcast an event when the local setting
 * changes; saveDoNotSellResponse also pushes the combined flag to AnalyticsSDK.
 */
package com.valsaro.pr.mytmobile.sharedpreferences

import androidx.annotation.VisibleForTesting
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.androidcommon.memory.ManagedInstance
import com.valsaro.pr.androidcommon.`object`.Verify
import com.valsaro.pr.mytmobile.analytics.AnalyticsSDK
import com.valsaro.pr.mytmobile.ccpa.model.DoNotSellResponse
import com.valsaro.pr.mytmobile.common.singleton.AppInstances
import org.koin.java.KoinJavaComponent

class CcpaSharedPreference : BaseSharedPreferences(), ManagedInstance {
    private var doNotSellResponse: DoNotSellResponse? = null

    override val fileName: String
        get() = "ccpa"

    override fun onTrimMemory(level: Int) {
    }

    /**
     * Returns -1 when saveLastGetDnsSuccessElapsedTime has never run.
     */
    fun fetchLastGetDnsSuccessElapsedTime(): Long =
        getLong("last_get_fetch")

    /**
     * Only the local setting counts here: a local "donotsell" gives "1" even when global is Sell,
     * while a global DoNotSell with a local Sell gives "0".
     */
    val dntHttpHeader: String
        get() = if (isLocalSettingDoNotSell()) "1" else "0"

    /**
     * Synchronized with saveDoNotSellResponse and setDoNotSellResponse on this instance. It
     * returns the cached object itself, so any change made to it is seen by every later caller.
     */
    @Synchronized
    fun getDoNotSellResponse(): DoNotSellResponse {

        if (doNotSellResponse == null) {
            val storedResponse = getString("do_not_sell")
            if (!Verify.isEmpty(storedResponse)) {
                doNotSellResponse = AppInstances.sharedGsonInstance.fromJson(storedResponse, DoNotSellResponse::class.java)
            } else {
                // If there's no stored value for DoNotSell Response, default it to an initial application state
                doNotSellResponse = DoNotSellResponse()
                doNotSellResponse!!.globalDoNotSellSetting = "Sell"
                doNotSellResponse!!.localDoNotSellSetting = "Sell"
            }
        }
        return doNotSellResponse!!
    }

    /**
     * Returns DoNotSell if either setting is DoNotSell in any letter case; for example, a global
     * Sell with a local donotsell gives DoNotSell.
     */
    val finalDoNotSellPreference: String
        get() = if (isDoNotSellEnabled()) "DoNotSell" else "Sell"

    val globalDoNotSellSetting: String?
        get() = getDoNotSellResponse().globalDoNotSellSetting

    val localDoNotSellSetting: String?
        get() = getDoNotSellResponse().localDoNotSellSetting

    fun isDoNotSellEnabled(): Boolean {
        val ccpa = getDoNotSellResponse()
        return "DoNotSell".equals(ccpa.globalDoNotSellSetting, ignoreCase = true) ||
                "DoNotSell".equals(ccpa.localDoNotSellSetting, ignoreCase = true)
    }

    fun isGlobalSettingDoNotSell(): Boolean =
        "DoNotSell".equals(globalDoNotSellSetting, ignoreCase = true)

    fun isLocalSettingDoNotSell(): Boolean =
        "DoNotSell".equals(localDoNotSellSetting, ignoreCase = true)

    /**
     * Compares against the cache field directly without loading it, so before the first load any
     * response counts as updated.
     */
    fun isUpdated(newDoNotSellResponse: DoNotSellResponse): Boolean =
            // If the newResponse is not equal to the current, it's been updated
            newDoNotSellResponse != doNotSellResponse

    @Synchronized
    fun saveDoNotSellResponse(doNotSellResponse: DoNotSellResponse) {
        // This runs before the cache is replaced so it can compare against the previous local
        // value; a null previous value, as when nothing has been loaded yet, never broadcasts.
        validateLocalDoNotSellChanged(doNotSellResponse.localDoNotSellSetting, this.doNotSellResponse?.localDoNotSellSetting)
        putString("do_not_sell", AppInstances.sharedGsonInstance.toJson(doNotSellResponse))
        this.doNotSellResponse = doNotSellResponse
        // Analytics receives the combined flag, which is true when either the global or the local
        // setting is DoNotSell.
        KoinJavaComponent.get<AnalyticsSDK>(AnalyticsSDK::class.java).setDoNotSell(isDoNotSellEnabled())
    }

    fun saveLastGetDnsSuccessElapsedTime() {
        // Stores wall-clock milliseconds, not time since boot.
        val elapsedRealtime = System.currentTimeMillis()
        TmoLog.d("saving last successful getDNS elapsed time to prefs DB: %d", elapsedRealtime)
        putLong("last_get_fetch", elapsedRealtime)
    }

    /**
     * A null value is logged and dropped. Otherwise the cached response is changed in place,
     * keeping its global setting, and the whole response is rewritten as JSON.
     */
    fun saveLocalDoNotSellResponse(localDoNotSellValue: String?) {
        if (localDoNotSellValue != null) {
            val ccpa = getDoNotSellResponse()
            ccpa.localDoNotSellSetting?.let { validateLocalDoNotSellChanged(it, localDoNotSellValue) }
            ccpa.localDoNotSellSetting = localDoNotSellValue
            putString("do_not_sell", AppInstances.sharedGsonInstance.toJson(ccpa))
            doNotSellResponse = ccpa
        } else {
            TmoLog.w("<$TAG> Ignored attempt to save null local DoNotSell value")
        }
    }

    @VisibleForTesting
    @Synchronized
    fun setDoNotSellResponse(doNotSellResponse: DoNotSellResponse?) {
        // Replaces only the in-memory copy; passing null makes the next getDoNotSellResponse
        // reload from storage.
        this.doNotSellResponse = doNotSellResponse
    }

    @VisibleForTesting
    fun validateLocalDoNotSellChanged(currLocalDnsSetting: String?, newLocalDnsSetting: String?) {
        // Broadcasts only when both values are present and differ ignoring case: Sell to DoNotSell
        // fires, while sell to Sell does not.
        if (currLocalDnsSetting != null && newLocalDnsSetting != null &&
            !currLocalDnsSetting.equals(newLocalDnsSetting, ignoreCase = true)
        ) {
            TmoLog.d("<$TAG> local DoNotSell changed")
            AppInstances.eventBus.broadcast(BusEvent("ccpa.local_do_not_sell_changed"))
        }
    }

    private companion object {
        private const val TAG = "CcpaSharedPreference"
    }
}
