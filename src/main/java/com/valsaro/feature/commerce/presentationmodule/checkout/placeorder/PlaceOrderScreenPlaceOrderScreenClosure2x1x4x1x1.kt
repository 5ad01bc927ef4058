/*
 * Semantics lambda that copies its captured description string into the receiver's
 * contentDescription, so accessibility services announce that text for the node it is applied to.
 */
package com.valsaro.feature.commerce.presentationmodule.checkout.placeorder

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import kotlin.jvm.internal.Lambda

internal class PlaceOrderScreenPlaceOrderScreenClosure2x1x4x1x1(
    private val description: String
) : Lambda<Unit>(
    arity = 1
), Function1<SemanticsPropertyReceiver, Unit> {
    override operator fun invoke(
        receiver: SemanticsPropertyReceiver
    ) {
        receiver.contentDescription = description
    }
}
