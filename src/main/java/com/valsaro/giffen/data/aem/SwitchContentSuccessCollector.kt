/*
 * Adapts each SwitchAEMContent into RepositoryResult.Success and forwards it downstream, one
 * output per input.
 */
package com.valsaro.giffen.data.aem

import com.valsaro.giffen.core.aem.model.SwitchAEMContent
import com.valsaro.giffen.data.util.repository.RepositoryResult

import kotlinx.coroutines.flow.FlowCollector

class SwitchContentSuccessCollector(
    private val collector: FlowCollector<RepositoryResult.Success<SwitchAEMContent>>
) : FlowCollector<SwitchAEMContent> {
    override suspend fun emit(value: SwitchAEMContent) {
        collector.emit(RepositoryResult.Success(value))
    }
}
