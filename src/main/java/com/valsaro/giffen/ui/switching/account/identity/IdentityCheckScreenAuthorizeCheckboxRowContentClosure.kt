package com.valsaro.giffen.ui.switching.account.identity

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

// Intentionally empty semantics block for the authorize checkbox row.
internal object IdentityCheckScreenAuthorizeCheckboxRowContentClosure : (SemanticsPropertyReceiver) -> Unit {
    /**
     * No properties are set here, so the row keeps only the semantics its own children supply.
     */
    override fun invoke(semantics: SemanticsPropertyReceiver) {}
}
