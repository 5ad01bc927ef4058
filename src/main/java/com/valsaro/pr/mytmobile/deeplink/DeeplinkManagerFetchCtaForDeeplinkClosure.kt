package com.valsaro.pr.mytmobile.deeplink

import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.cardengine.ClientFactsBuilder
import com.valsaro.pr.mytmobile.firebaseperformance.TmoFirebasePerformance
import com.valsaro.pr.mytmobile.firebaseperformance.TmoFirebasePerformance.ErrorType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch

/**
 * Fetches the given CTAs from Card Engine and hands each result to a [CtaResultCollector].
 *
 * @property ctasToBeFetched List of CTA IDs. Each ID is fetched in turn.
 * @property manager Manager owning the repository, the latch and the fetched CTAs.
 */
internal class DeeplinkManagerFetchCtaForDeeplinkClosure(
    private val ctasToBeFetched: List<String>,
    private val manager: DeeplinkManager
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val clientFactsPayload = ClientFactsBuilder.getClientFactsPayloadSuspend()
        // Without a client facts payload no CTA is fetched and the latch is never counted down
        // here.
        if (clientFactsPayload == null) {
            TmoLog.d("<Deeplink> could not convert clientFacts JSON data to ClientFactsDTO object")
            return
        }

        ctasToBeFetched.forEach { ctaId ->
            TmoLog.d("<Deeplink> retrieving ctaId ( $ctaId ) from card engine")

            // Each CTA flow is collected to completion before the next ID starts, so the fetches
            // run one after another.
            manager.cardEngineRepository.getCta(ctaId, clientFactsPayload)
                .catch { e ->
                    TmoLog.d("<Deeplink> requested $ctaId threw an exception $e")

                    // This is the class name of the catch receiver, not of the manager or the
                    // scope.
                    val clazz = this::class.java.simpleName
                    TmoFirebasePerformance.onErrorTrace(ErrorType.API_GET_CTA, clazz, message = "deeplink $ctaId. ${e.message}")
                    // A thrown error still notifies the manager, so waiting code is not left
                    // blocked by a failed fetch.
                    manager.notifyDoneGettingCta()
                }
                .collect(CtaResultCollector(manager, ctaId, scope))
        }
    }
}
