/*
 * Singleton semantics lambda with an empty invoke, so it assigns no properties to the receiver,
 * and all callers share this one stateless instance.
 */
package com.valsaro.feature.commerce.presentationmodule.checkout.placeorder

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import kotlin.jvm.internal.Lambda

internal object PlaceOrderScreenShippingAmountViewClosure : Lambda<Unit>(
    arity = 1
), Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(
        receiver: SemanticsPropertyReceiver
    ) {
    }
}
