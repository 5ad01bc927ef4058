/*
 * Semantics block that marks whatever node it is applied to as invisible to the user, which hides
 * that node from accessibility services.
 */
package com.valsaro.giffen.ui.appcommon.account.address

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.invisibleToUser

/**
 * The opt-in is required because invisibleToUser is an experimental Compose UI API.
 */
@OptIn(ExperimentalComposeUiApi::class)
internal object AddressInfoContentViewAddressDetailContentClosure1x1 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.invisibleToUser()
    }
}
