/*
 * Presents a result flow as a Flow<Config>. The flow is cold, so each collect call subscribes to
 * the source again and sends its results through ConfigOrDefaultCollector.
 */
package com.valsaro.datarepository.config

import com.valsaro.coredata.config.model.Config
import com.valsaro.datarepository.model.RepositoryResult

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConfigRepositoryImplGetConfigOrDefaultInlinedMapClosure(
    private val source: Flow<RepositoryResult<*, *>>,
    private val impl: ConfigRepositoryImpl
) : Flow<Config> {

    override suspend fun collect(collector: FlowCollector<Config>) {
       source.collect(ConfigOrDefaultCollector(collector,impl))
    }
}
