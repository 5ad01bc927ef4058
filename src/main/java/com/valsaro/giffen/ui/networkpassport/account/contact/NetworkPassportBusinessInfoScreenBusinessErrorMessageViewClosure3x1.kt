package com.valsaro.giffen.ui.networkpassport.account.contact

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Stateless singleton whose semantics block sets no properties.
 */
internal object NetworkPassportBusinessInfoScreenBusinessErrorMessageViewClosure3x1 :
    (SemanticsPropertyReceiver) -> Unit {

    // Empty semantics block; no properties are set.
    override fun invoke(receiver: SemanticsPropertyReceiver) {
    }
}
