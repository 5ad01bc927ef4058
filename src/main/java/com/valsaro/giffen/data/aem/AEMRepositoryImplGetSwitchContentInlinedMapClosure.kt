/*
 * Maps a flow of Boolean flags to switch content by passing each flag to
 * SwitchContentMapCollector, which emits one SwitchAEMContent per flag.
 */
package com.valsaro.giffen.data.aem

import com.valsaro.giffen.core.aem.model.SwitchAEMContent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AEMRepositoryImplGetSwitchContentInlinedMapClosure(
    private val flow: Flow<Boolean>,
    private val repository: AEMRepositoryImpl,
    ) : Flow<SwitchAEMContent> {
    override suspend fun collect(collector: FlowCollector<SwitchAEMContent>) {
        flow.collect(SwitchContentMapCollector(collector, repository))
    }
}
