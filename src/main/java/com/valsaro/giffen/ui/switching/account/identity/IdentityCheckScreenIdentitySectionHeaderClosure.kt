package com.valsaro.giffen.ui.switching.account.identity

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

// Intentionally empty semantics block for the section header.
internal object IdentityCheckScreenIdentitySectionHeaderClosure : (SemanticsPropertyReceiver) -> Unit {
    /**
     * No properties are set, so the header adds no semantics of its own.
     */
    override fun invoke(semantics: SemanticsPropertyReceiver) {}
}
