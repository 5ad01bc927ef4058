/*
 * A single semantics block that sets no properties, so it adds nothing to the element's semantics.
 */
package com.valsaro.giffen.ui.appcommon.account.address

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object AddressInfoContentViewContactLineContentClosure : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {}
}
