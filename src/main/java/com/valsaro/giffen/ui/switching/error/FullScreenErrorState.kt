package com.valsaro.giffen.ui.switching.error

import com.valsaro.giffen.data.util.errors.DabError

/**
 * What the app's full-screen error page shows: whether it is shown, the error from the service
 * (its title, message and actions), and what the page's buttons do. The go-back buttons sit in
 * the network pass flow's container when isNetworkPassportButtonsInGoBackContainer is set.
 */
data class FullScreenErrorState(
    val onShow: Boolean = false,
    val dabError: DabError? = null,
    val goBackAction: (() -> Unit)? = null,
    val onBackPressAction: (() -> Unit)? = null,
    val onTryAgainAction: (() -> Unit)? = null,
    val isNetworkPassportButtonsInGoBackContainer: Boolean = false
)
