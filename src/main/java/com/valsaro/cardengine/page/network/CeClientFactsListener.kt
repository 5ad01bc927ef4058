/*
 * Contract through which a page's parent listener also supplies extra client facts keyed by fact
 * name.
 */
package com.valsaro.cardengine.page.network

import com.valsaro.cardengine.datarepository.callbacks.CePagesParentListener
import com.valsaro.cardengine.datarepository.models.payload.CeGenericClientFact

interface CeClientFactsListener : CePagesParentListener {
    fun getClientFacts(): Map<String, CeGenericClientFact>
}
