/*
 * Turns a stream of repository results into a stream of configs. Each success passes its data on,
 * and any other result is replaced by the default config from the given repository.
 */
package com.valsaro.datarepository.config

import com.valsaro.coredata.config.model.Config
import com.valsaro.datarepository.model.RepositoryResult

import kotlinx.coroutines.flow.FlowCollector

class ConfigOrDefaultCollector(private val collector: FlowCollector<Config>, private val impl: ConfigRepositoryImpl) :
    FlowCollector<RepositoryResult<*, *>> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: RepositoryResult<*, *>) {

        // Successful results carry the config; anything else falls back to the default config
        val finalConfig = when (value) {
            is RepositoryResult.Success<*> -> {
                // A payload that is not a Config makes this cast throw instead of falling back to
                // the default.
                value.data as Config
            }

            else -> impl.getDefaultConfig()
        }
        collector.emit(finalConfig)
    }
}
