/*
 * Routes one Heimdall repository result. On success, the messaging feature flag goes downstream
 * and the logging and performance-trace flags are pushed into their global settings. On error, the
 * result becomes an error event on the view model. Any other result kind is ignored.
 */
package com.valsaro.pr.mytmobile.message

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.heimdall.model.FeatureFlag
import com.valsaro.coredata.heimdall.model.Features
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.mytmobile.analytics.logger.LogSettings
import com.valsaro.pr.mytmobile.firebaseperformance.TmoFirebasePerformance
import com.valsaro.pr.mytmobile.message.MessagingActivityViewModel.Event

import kotlinx.coroutines.flow.FlowCollector

/**
 * Handler for Heimdall repository returned results.
 * @param viewModel [MessagingActivityViewModel].
 * @param collector the [FlowCollector].
 */
class HeimdallFeatureFlagCollector(
    private val viewModel: MessagingActivityViewModel,
    private val collector: FlowCollector<FeatureFlag>
) : FlowCollector<RepositoryResult<Features, CommonApiError>> {
    override suspend fun emit(value: RepositoryResult<Features, CommonApiError>) {
        when (value) {
            is RepositoryResult.Success -> {
                msgLogD("fetch Heimdall success: ${value.data}")
                // When the response has no messaging flag, a default FeatureFlag is emitted, so
                // the downstream collector always receives a value on success.
                collector.emit(
                    value.data.getFeatureFlag(Features.FeatureFlagName.MESSAGING)
                        ?: FeatureFlag()
                )
                // These setters take the flag exactly as returned, possibly null. They run only
                // after the downstream emit returns, so a throw downstream skips them.
                LogSettings.setFeatureState(value.data.getFeatureFlag(Features.FeatureFlagName.WEB_SPLUNK))
                TmoFirebasePerformance.setCustomTracesFeatureState(value.data.getFeatureFlag(Features.FeatureFlagName.PERFORMANCE_TRACES))
            }
            is RepositoryResult.Error -> viewModel.postEvent(
                Event.Error(
                    error = viewModel.errorHandler.handleRepositoryError(
                        value
                    )
                )
            )
            else -> Unit
        }
    }
}
