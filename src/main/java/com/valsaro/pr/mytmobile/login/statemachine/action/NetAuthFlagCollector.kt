/*
 * Receives feature-fetch results and starts full auth with a silent network-auth choice. On an
 * error it uses the stored setting, and on success it reads the remote flag.
 */
package com.valsaro.pr.mytmobile.login.statemachine.action

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.heimdall.model.FeatureFlag
import com.valsaro.coredata.heimdall.model.Features
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.mytmobile.networkauth.NetAuthSettings
import kotlinx.coroutines.flow.FlowCollector

object NetAuthFlagCollector : FlowCollector<RepositoryResult<Features, CommonApiError>> {
    suspend fun handleResult(result: RepositoryResult<Features, CommonApiError>) {
        // A result that is neither Error nor Success starts no auth.
        if (result is RepositoryResult.Error) {
            LoginManagerActionHandler.fusionIdentityFullAuthUseCase(NetAuthSettings.isSilentNetAuthFeatureOn)
        } else if(result is RepositoryResult.Success) {
            // A missing flag or any action other than ON yields false, so silent auth is off; only
            // ON passes true.
            val feature = result.data.getFeatureFlag(Features.FeatureFlagName.NETWORK_AUTH_SILENT)
            LoginManagerActionHandler.fusionIdentityFullAuthUseCase(feature?.action == FeatureFlag.Action.ON)
        }
    }

    override suspend fun emit(value: RepositoryResult<Features, CommonApiError>) = handleResult(value)
}
