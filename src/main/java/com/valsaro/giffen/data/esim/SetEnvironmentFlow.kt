/*
 * Cold flow that sets the SDK environment on each collection and emits a success holding empty
 * text. It has no flowOn, so it runs in the collector's context.
 */
package com.valsaro.giffen.data.esim

import com.valsaro.giffen.data.util.repository.RepositoryResult
import com.valsaro.giffensdk.network.GiffenSDK
import com.valsaro.giffensdk.utils.Environment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun setEnvironmentFlow(environment: Environment): Flow<RepositoryResult.Success<String>> =
    flow {
        GiffenSDK.setEnvironment(environment)
        emit(RepositoryResult.Success(""))
    }
