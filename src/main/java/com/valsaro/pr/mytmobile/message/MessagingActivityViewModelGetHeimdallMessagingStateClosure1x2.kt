/*
 * Handles an exception raised during the Heimdall request flow. It logs the exception, lets the
 * view model's error handler map it to an error, wraps that error in an Error event and posts the
 * event to the view model.
 */
package com.valsaro.pr.mytmobile.message

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.heimdall.model.Features
import com.valsaro.datarepository.model.RepositoryResult

import kotlinx.coroutines.flow.FlowCollector

/**
 * Posts an error event for an exception that occurred during the Heimdall request.
 */
class MessagingActivityViewModelGetHeimdallMessagingStateClosure1x2(
    private val viewModel: MessagingActivityViewModel
) : suspend (FlowCollector<RepositoryResult<Features, CommonApiError>>, Throwable) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<RepositoryResult<Features, CommonApiError>>,
        e: Throwable
    ) {
        msgLogE("Error occurred during Heimdall request: $e")

        // Applied left to right: exception, then mapped error, then Event.Error, then postEvent.
        viewModel.errorHandler
            .handleRepositoryException(e)
            .run(MessagingActivityViewModel.Event::Error)
            .run(viewModel::postEvent)
    }
}
