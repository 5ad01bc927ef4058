package com.evdedex.monitoring.managers

import android.content.Context
import com.evdedex.infra.errors.ErrorCode
import com.evdedex.infra.log.LPLog
import com.evdedex.monitoring.Command
import com.evdedex.monitoring.MonitoringFactory
import com.evdedex.monitoring.cache.MonitoringParamsCache
import com.evdedex.monitoring.requests.CSDSRequest
import com.evdedex.monitoring.sdk.callbacks.IMonitoringCallback
import com.evdedex.monitoring.sdk.callbacks.MonitoringErrorType
import com.evdedex.monitoring.sdk.responses.LPSdeResponse
import com.evdedex.monitoring.utils.DomainBuilder

/**
 * Monitoring internal requests manager - makes sure CSDS data is available before running a request.
 */
internal class MonitoringRequestManager(val brandId: String?,
                                        val paramsCache: MonitoringParamsCache) {

    /**
     * CSDS Dependent request method which makes sure CSDS call was made before calling the input request.
     * If CSDS call was already made the updated domains will be in the cache already.
     * But if for some reason CSDS call wasn't made before, or if the last CSDS call was made 24H ago, perform the CSDS call.
     * @param context The application / activity context.
     * @param request The request to call after CSDS call.
     * @param callback The callback to call if an error occurred.
     */
    fun csdsDependantRequest(context: Context, request: Command, callback: IMonitoringCallback<out LPSdeResponse, Exception>){
        val currentTime = System.currentTimeMillis()
        // The cache entry is valid for 24 hours after the last update, e.g. an update at 1,000 ms
        // expires at 86,401,000 ms.
        val expireTime  = paramsCache.lastCsdsUpdateTimestamp + TIME_24H_IN_MILLIS
        LPLog.d(TAG, "Current time: $currentTime, last CSDS update time: ${paramsCache.lastCsdsUpdateTimestamp}, expire time: $expireTime")

        // If CSDS data exists in cache, and it didn't expire yet, proceed to the request
        if (paramsCache.isCsdsFilled() && currentTime <= expireTime) {
            LPLog.d(TAG,"CSDS data exist in cache. Proceed to request")
            request.execute()
        } else {
            // else, gather CSDS data from server and then proceed to the request
            LPLog.d(TAG, "CSDS data does not exist or expired. Call CSDS")
            val csdsUrl = DomainBuilder.getCsdsDomain(context, brandId)
            // The request runs only after the cache holds the new domains, so it never reads stale
            // or missing entries.
            CSDSRequest(csdsUrl, brandId, object : IMonitoringCallback<HashMap<String, String>, Exception> {
                override fun onSuccess(csdsDomainMap: HashMap<String, String>?) {
                    // A null map counts as a failure; the cache is left untouched and the request
                    // is not run.
                    if (csdsDomainMap != null) {
                        LPLog.i(TAG, csdsDomainMap.toString())

                        // updating the cache with the received CSDS response domains
                        paramsCache.updateCsdsDomains(csdsDomainMap)
                        // Call the next request
                        LPLog.d(TAG, "Calling the next request...")
                        request.execute()
                    } else {
                        LPLog.e(TAG, ErrorCode.ERR_0000000D, "csdsDependantRequest: Received empty CSDS domain map")
                        MonitoringFactory.monitoring.postOnMainThread {
                            // No exception is available here, so the caller gets CSDS_ERROR with
                            // null.
                            callback.onError(MonitoringErrorType.CSDS_ERROR, null)
                        }
                    }
                }

                override fun onError(errorType: MonitoringErrorType, e: Exception?) {
                    // Logging happens only when an exception is present, but the caller is always
                    // notified.
                    e?.let { LPLog.e(TAG, ErrorCode.ERR_0000000E, "onError: $errorType", it) }
                    MonitoringFactory.monitoring.postOnMainThread {
                        // Every CSDS failure is reported as CSDS_ERROR, whatever error type the
                        // CSDS request gave.
                        callback.onError(MonitoringErrorType.CSDS_ERROR, e)
                    }
                }
            }).execute()
        }
    }

    companion object {
        private val TAG = "MonitoringRequestManager"
        /**
         * Int arithmetic: 24 * 60 * 60 * 1000 = 86,400,000, well below Int.MAX_VALUE, so it does
         * not overflow. It is widened to Long when added to the timestamp.
         */
        const val TIME_24H_IN_MILLIS = 24 * 60 * 60 * 1000 // 24 hour
    }
}
