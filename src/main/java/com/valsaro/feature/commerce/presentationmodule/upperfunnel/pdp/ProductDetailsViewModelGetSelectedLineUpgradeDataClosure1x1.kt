/*
 * Collects the selected line-upgrade result and stores it in the view model's UI state on success.
 * On an ApiError, the global error handler gets a retry that reloads the data and a fallback that
 * shows a global error.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.onError
import com.valsaro.core.common.model.onSuccess
import com.valsaro.feature.commerce.domainmodule.lineupgrade.model.LineUpgradeList
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class ProductDetailsViewModelGetSelectedLineUpgradeDataClosure1x1(private val model: ProductDetailsViewModel) : FlowCollector<DataResult<LineUpgradeList?, ApiError>> {
    override suspend fun emit(value: DataResult<LineUpgradeList?, ApiError>) {
        // A null list is stored as it is, which clears selectedLineUpgrade instead of keeping the
        // previous value.
        value.onSuccess { list ->
            model.mutableUiState.update { it.copy(selectedLineUpgrade = list) }
        }.onError(model.globalErrorHandler, { model.getSelectedLineUpgradeData() }, model::showGlobalError)
    }
}
