/*
 * Wraps any throwable from the AEM address flow as a general error and passes it to handleError
 * with a reload action for retry.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import com.valsaro.core.common.model.DataResult

internal suspend fun AddressesViewModel.handleAemAddressFlowError(
    e: Throwable,
) {
    handleError(
        errorResult =  DataResult.Error.GeneralError(e),
        action = ReloadAemContentFromFlowErrorAction(this),
    )
}
