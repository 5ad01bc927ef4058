/*
 * Reads the unauthenticated-flow section of the app config, invoking the config use case again on
 * every call rather than keeping a copy.
 */
package com.valsaro.pr.mytmobile.unauth

import com.valsaro.coredata.config.model.UnAuthConfigData
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase

class UnauthFeature(
    val loadConfig: LoadConfigUseCase
) {
    suspend fun getConfigUnauth(): UnAuthConfigData = loadConfig().unauth

    /** Returns true if unauth flow config is enabled. */
    suspend fun isEnabled(): Boolean {
        return getConfigUnauth().enabled
    }
}
