package com.valsaro.pr.mytmobile.deeplink

import com.valsaro.cardengine.coredata.cta.CeCta
import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.firebaseperformance.TmoFirebasePerformance
import com.valsaro.pr.mytmobile.firebaseperformance.TmoFirebasePerformance.ErrorType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the data from a CTA lookup started by [DeeplinkManagerFetchCtaForDeeplinkClosure].
 *
 * @property manager Used as needed for latch handling.
 * @property ctaId ID of the CTA being fetched.
 * @property scope Its class name is reported with errors.
 */
class CtaResultCollector(
    private val manager: DeeplinkManager,
    private val ctaId: String,
    private val scope: CoroutineScope
) : FlowCollector<RepositoryResult<CeCta, CommonApiError>> {

    override suspend fun emit(value: RepositoryResult<CeCta, CommonApiError>) {
        handleResult(value)
    }

    /**
     * Stores a fetched CTA and counts down the latch, or reports a failed lookup.
     *
     * @param result The CTA data returned from the card engine lookup.
     */
    suspend fun handleResult(result: RepositoryResult<CeCta, CommonApiError>) {
        when (result) {
            is RepositoryResult.Success -> {
                val latch = manager.countDownLatch
                // A missing latch or one already at zero means there is nothing to count, so the
                // done event goes out without storing the CTA.
                if (latch == null || latch.count == 0L) {
                    // Nothing left to count down, so broadcast now
                    manager.eventBus.broadcastDefaultScope(BusEvent("deeplink.event.done_getting_cta"))
                    return
                }

                // Counting down happens before the CTA is stored, so a waiter released by the last
                // count may run before this entry is in the map.
                manager.countDownLatch?.countDown()
                TmoLog.d("<Deeplink> requested $ctaId returned the following cta data ${result.data}")
                manager.ctaIdToCtaMap[ctaId] = result.data

                // Only the result that brings the count to zero broadcasts. For example, with a
                // latch of 3, the third success sends the event.
                if (manager.countDownLatch?.count == 0L) {
                    try {
                        manager.eventBus.broadcastDefaultScope(BusEvent("deeplink.event.done_getting_cta"))
                    } catch (e: Exception) {
                        // Broadcast failures are ignored
                    }
                }
            }

            is RepositoryResult.Error -> {
                val code = result.errorCode
                val errorBody = result.errorBody
                TmoLog.d(
                    "<Deeplink> requested $ctaId returned the following " +
                            "error code=$code message=${errorBody?.message} status=${errorBody?.status}"
                )

                val clazz = scope::class.java.simpleName
                // The message is preferred and the status is used only when the message is null.
                val message = errorBody?.message ?: errorBody?.status

                TmoFirebasePerformance.onErrorTrace(
                    ErrorType.API_GET_CTA,
                    clazz,
                    result.errorCode,
                    message
                )

                // Errors notify the manager instead of counting down here, so failed lookups also
                // end the wait.
                manager.notifyDoneGettingCta()
            }
        }
    }
}
