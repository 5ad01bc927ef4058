/*
 * Sends a Pega Viewed event for a card. The send only happens when its dynamic attributes carry
 * both Pega metadata and Pega analytics.
 */
package com.valsaro.pr.mytmobile.home

import com.valsaro.cardengine.coredata.dynamicattributes.DynamicAttributes
import com.valsaro.coredata.pega.PegaEvent
import com.valsaro.coredata.pega.PegaEventType
import com.valsaro.pr.mytmobile.extensions.toJsonObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch

class CardViewModelPegaCardViewEventClosure(
    private val dynamicAttributes: DynamicAttributes?,
    private val model: CardViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // If the attributes, the metadata or the analytics are null, nothing is sent and no error
        // is reported.
        dynamicAttributes?.let { dynamicAttribute ->
            dynamicAttribute.pegaMetaData?.let { pegaMetaData ->
                dynamicAttribute.pegaAnalytics?.let { pegaAnalytics ->
                    val pegaCardViewPageName = pegaAnalytics.pageName + "." + pegaAnalytics.pegaOfferId
                    val event = PegaEvent(PegaEventType.Viewed, pegaMetaData.toJsonObject().toString())
                    // Exceptions are only logged by PegaCardViewEventErrorHandler, and results go
                    // to the shared collector instance.
                    model.pegaRepository.sendPegaCardViewEvent(event, pegaCardViewPageName)
                        .catch { PegaCardViewEventErrorHandler().invoke(this, it) }
                        .collect(PegaCardViewEventCollector.instance)
                }
            }
        }
    }
}
