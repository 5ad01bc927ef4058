package com.valsaro.giffen.data.analytics.fusion

import com.valsaro.giffen.data.util.repository.RepositoryResult
import kotlinx.coroutines.flow.FlowCollector

object NoOpCollector : FlowCollector<RepositoryResult.Success<String>> {
    // Results are ignored; collecting only drives the flow.
    override suspend fun emit(value: RepositoryResult.Success<String>) {
    }
}
