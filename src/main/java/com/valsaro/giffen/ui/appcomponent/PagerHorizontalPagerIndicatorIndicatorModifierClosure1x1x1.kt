/*
 * A stateless semantics block for the indicator modifier that removes its node from what
 * accessibility services see.
 */
package com.valsaro.giffen.ui.appcomponent

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.invisibleToUser

@OptIn(ExperimentalComposeUiApi::class)
internal object PagerHorizontalPagerIndicatorIndicatorModifierClosure1x1x1 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // This call is experimental API, covered by the opt-in above.
        receiver.invisibleToUser()
    }
}
