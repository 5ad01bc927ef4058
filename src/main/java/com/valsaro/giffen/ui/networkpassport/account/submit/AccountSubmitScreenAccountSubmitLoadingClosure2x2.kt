/*
 * A singleton, so every caller shares one instance and no receiver state is ever changed.
 */
package com.valsaro.giffen.ui.networkpassport.account.submit

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

// Semantics block that sets no properties.
object AccountSubmitScreenAccountSubmitLoadingClosure2x2 : ((SemanticsPropertyReceiver) -> Unit) {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
    }
}
