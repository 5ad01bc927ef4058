/*
 * Declares a contract for routing a card click with an optional CTA and a nested flag that
 * defaults to false, and for registering operations and named receivers.
 */
package com.valsaro.cardengine.render.callbacks

import androidx.annotation.Keep
import com.valsaro.cardengine.coredata.CeCard
import com.valsaro.cardengine.coredata.cta.CeCta
import com.valsaro.cardengine.coredata.cta.Operation

@Keep
interface DynamicOnClickListener {
    fun routeViewClick(card: CeCard, ctaInMap: CeCta?, isNested: Boolean = false)
    fun registerOperation(operation: Operation)
    fun registerNamedReceiver(aName: String, obj: Any)
}
