/*
 * A shared, stateless semantics block that hides whatever node it is applied to from accessibility
 * services.
 */
package com.valsaro.giffen.ui.appcomponent

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.invisibleToUser

/**
 * The opt-in is needed because invisibleToUser is experimental Compose UI API.
 */
@OptIn(ExperimentalComposeUiApi::class)
internal object PagerHorizontalPagerIndicatorClosure1x2 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.invisibleToUser()
    }
}
