/*
 * Singleton semantics lambda that marks its node with invisibleToUser, an experimental Compose UI
 * call that needs the opt-in annotation, so accessibility services do not present that node.
 */
package com.valsaro.feature.commerce.presentationmodule.checkout.placeorder

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.invisibleToUser
import kotlin.jvm.internal.Lambda

internal object PlaceOrderScreenStepsCounterViewClosure1x1 : Lambda<Unit>(
    arity = 1
), Function1<SemanticsPropertyReceiver, Unit> {
    @OptIn(ExperimentalComposeUiApi::class)
    override fun invoke(
        receiver: SemanticsPropertyReceiver
    ) {
        receiver.invisibleToUser()
    }
}
