/*
 * Collects feature-flag repository results for the guest-pay view model. Errors go to handleError,
 * and on success the UNAUTH_PAYMENT flag is converted and stored in mutableFeatureFlagAction.
 */
package com.valsaro.pr.mytmobile.payments.guestpay.viewmodel

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.heimdall.model.Features
import com.valsaro.datarepository.model.RepositoryResult

import kotlinx.coroutines.flow.FlowCollector

class GuestPayFeatureFlagCollector(val viewModel: GuestPayViewModel) : FlowCollector<RepositoryResult<Features, CommonApiError>> {

    override suspend fun emit(featureFlagFlow: RepositoryResult<Features, CommonApiError>) {
        handleFeatureFlagResult(featureFlagFlow)
    }

    suspend fun handleFeatureFlagResult(result: RepositoryResult<Features, CommonApiError>) {
        // On error the message is built as "status - message". If errorBody is null, the string
        // templates produce "null - null" rather than failing.
        when (result) {
            is RepositoryResult.Error -> viewModel.handleError("${result.errorBody?.status} - ${result.errorBody?.message}")
            is RepositoryResult.Success -> {
                viewModel.mutableFeatureFlagAction.value = viewModel.featureFlagConverter(
                    result.data.getFeatureFlag(Features.FeatureFlagName.UNAUTH_PAYMENT)
                )
            }
        }
    }
}
