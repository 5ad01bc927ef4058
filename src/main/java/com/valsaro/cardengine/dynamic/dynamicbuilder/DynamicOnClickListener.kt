/*
 * Declares the click-handling callbacks: routing a click on a card with an optional call to
 * action, and registering operations and named receivers.
 */
package com.valsaro.cardengine.dynamic.dynamicbuilder

import androidx.annotation.Keep

import com.valsaro.cardengine.model.Card
import com.valsaro.cardengine.model.cta.Cta
import com.valsaro.cardengine.model.cta.Operation

@Keep
interface DynamicOnClickListener {
    fun routeViewClick(card: Card, ctaInMap: Cta?, isNested: Boolean = false)
    fun registerOperation(operation: Operation)
    fun registerNamedReceiver(aName: String, aReceiver: Any)
}
