/*
 * Turns each emitted error model into a full-screen error on the view model. It copies the model's
 * CTAs, schedules a network passport notification and records two analytics events. It then passes
 * an API exception carrying the title, content and CTAs.
 */
package com.valsaro.giffen.ui.networkpassredesign.availability

import com.valsaro.giffen.core.aem.model.networkpassport.CommonErrorAEMModel
import com.valsaro.giffen.core.exception.APIException
import com.valsaro.giffen.data.util.errors.DabError
import com.valsaro.giffen.data.util.errors.ErrorCTA
import com.valsaro.giffen.data.worker.NetworkPassportNotification
import kotlinx.coroutines.flow.FlowCollector

class SimAlreadyInUseErrorCollector(private val viewModel: AvailableConfirmScreenViewModel) :
    FlowCollector<CommonErrorAEMModel> {
    suspend fun showSimAlreadyInUseError(esimError: CommonErrorAEMModel) {
        // An empty cta list gives an empty CTA list, and the error page is still requested.
        val ctaErrors: MutableList<ErrorCTA> = mutableListOf()
        esimError.cta.forEach { cta ->
            ctaErrors.add(ErrorCTA(cta.ctaTitle, cta.ctaAction))
        }

        // Scheduling and analytics run before the error page is requested, so they are done even
        // if that call throws.
        viewModel.notificationWorkerRepository.scheduleNetworkPassportNotification(
            NetworkPassportNotification.NETWORK_PASSPORT_NOTIFICATION_ID
        )
        viewModel.analyticsNetworkPassUseCase.displayNotification()
        viewModel.analyticsNetworkPassUseCase.analyticsESimAlreadyInUse()

        viewModel.onFullScreenErrorPage(
            throwable = APIException(
                dabError = DabError(
                    title = esimError.title,
                    desc = esimError.content,
                    cta = ctaErrors
                )
            )
        )
    }

    /**
     * Every emitted value repeats the whole sequence, so duplicate values schedule and log again.
     */
    override suspend fun emit(value: CommonErrorAEMModel) {
        showSimAlreadyInUseError(value)
    }
}
