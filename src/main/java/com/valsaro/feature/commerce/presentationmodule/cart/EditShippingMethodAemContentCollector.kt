package com.valsaro.feature.commerce.presentationmodule.cart

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.logger.TmoLog
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.aem.model.editShippingMethod.EditShippingMethodContent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * Handles the result of the AEM content request for the Edit Shipping Method feature.
 *
 * Upon receiving a successful AEM response, triggers a shipping option's fetch (dependency).
 * If the response contains an error, it updates the state to reflect a failure and
 * provides an option to retry the operation.
 *
 */
class EditShippingMethodAemContentCollector(
    private val model: EditShippingMethodBottomSheetViewModel
) : FlowCollector<DataResult<EditShippingMethodContent, ApiError>> {

    /**
     * Each emitted result fully decides the screen state: an error installs a retry action and a
     * success clears the error before the shipping options are requested.
     */
    override suspend fun emit(aemValue: DataResult<EditShippingMethodContent, ApiError>) {
        when (aemValue) {
            is DataResult.Error -> {
                // Called twice on error: this first call, with the no-op action, only yields a
                // value for the log, and the retry call below sets the final state.
                val noOpResult = model.updateStateWithError(aemValue, EditShippingMethodAemContentNoOpAction)
                TmoLog.e("GetShippingMethodAem", "GetShippingMethodAem Error: $noOpResult")
                model.updateStateWithError(
                    aemValue,
                    EditShippingMethodAemContentRetryAction(model)
                )
            }
            is DataResult.Success -> {
                // The error is cleared here, before the fetch starts, so a retry of the content
                // that succeeds also removes the earlier error.
                model.uiStateFlow.update {
                    it.copy(
                        error = null,
                        editShippingMethodContent = aemValue.data
                    )
                }
                /**
                 * Shipping options are fetched only after the AEM content has loaded successfully.
                 */
                model.fetchShippingOptions(model.zipCode)
            }
        }
    }
}
