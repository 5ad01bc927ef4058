/*
 * Immutable sheet state where both fields start null, meaning no content is loaded yet and no
 * error is shown.
 */
package com.valsaro.feature.commerce.presentationmodule.cart.bottomsheet

import com.valsaro.core.common.error.model.ApplicationGlobalError
import com.valsaro.feature.commerce.domainmodule.aem.model.cart.WhatIsTradeInBalanceSheetContent

data class WhatIsTradeInBalanceUiState(
    val outstandingBottomSheetContent: WhatIsTradeInBalanceSheetContent? = null,
    val error: ApplicationGlobalError? = null,
)
