/*
 * Puts the landing view model into a new Loading state when a PA update starts. The collector
 * parameter mirrors a Flow onStart action and is unused.
 */
package com.valsaro.pr.mytmobile.payments.pa.ui

import com.valsaro.core.common.error.model.PaymentApiError
import com.valsaro.datarepository.model.RepositoryResult
import kotlinx.coroutines.flow.FlowCollector

internal class UpdatePaLoadingStarter(private val model: PASetupLandingViewModel) {
    suspend operator fun invoke(collector: FlowCollector<RepositoryResult<Unit, PaymentApiError>>) {
        model.mutableState.value = PASetupLandingViewModel.State.Loading()
    }
}
