/*
 * Ends a report pipeline by accepting each successful result without acting on it, so collecting
 * only drives the upstream flow to completion.
 */
package com.valsaro.giffen.data.analytics.fusion

import com.valsaro.giffen.data.util.repository.RepositoryResult
import kotlinx.coroutines.flow.FlowCollector

object DiscardCollector : FlowCollector<RepositoryResult.Success<*>> {
    // Terminal collector that ignores every emitted result.
    override suspend fun emit(value: RepositoryResult.Success<*>) = emitSuccess(value)

    suspend fun emitSuccess(success: RepositoryResult.Success<*>) = Unit
}
