/*
 * Singleton semantics lambda with an empty body, so any receiver passed to it is left unchanged.
 */
package com.valsaro.giffen.ui.appcommon.account.address

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object AddressInfoContentViewAddressHeaderContentClosure : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // Sets no semantics properties.
    }
}
