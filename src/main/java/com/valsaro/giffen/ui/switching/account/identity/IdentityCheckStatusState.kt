package com.valsaro.giffen.ui.switching.account.identity

/**
 * Holds the UI state for the identity check status section.
 * Tracks deposit details and the loading flag.
 */
data class IdentityCheckStatusState(
    var isLoading: Boolean = true,
    var depositDue: Float = 0f,
    var monthlyPrice: Float = 0f,
    var showDeposit: Boolean = false,
)
