package com.valsaro.logrecorder.koin

import com.valsaro.foundation.network.utils.init
import kotlinx.serialization.json.Json
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Configuration comes from the init extension in rennenix; registered as a single instance.
 */
internal object JsonFactory : (Scope, ParametersHolder) -> Json {
    override fun invoke(scope: Scope, params: ParametersHolder): Json {
        return Json.init()
    }
}
