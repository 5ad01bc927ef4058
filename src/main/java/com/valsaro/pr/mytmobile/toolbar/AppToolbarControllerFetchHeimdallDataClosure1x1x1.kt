/*
 * Each features result gets its own cold flow. The flow stores the persistent cart flag on the
 * controller as a side effect, so readers of that field see the flag from the latest result. The
 * cart count use case runs only inside this same flow, after the features result has been emitted.
 */
package com.valsaro.pr.mytmobile.toolbar

import com.valsaro.coredata.heimdall.model.FeatureFlag
import com.valsaro.coredata.heimdall.model.Features
import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.datarepository.model.RepositoryResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

/**
 * Expands one toolbar features result: the result itself, then, when the persistent cart flag is
 * ON for a signed-in user, the cart item count for the badge.
 */
internal class AppToolbarControllerFetchHeimdallDataClosure1x1x1(
    private val controller: AppToolbarController
) : suspend (RepositoryResult<Features, CommonApiError>) -> Flow<RepositoryResult<*, *>> {

    override suspend fun invoke(featuresResult: RepositoryResult<Features, CommonApiError>): Flow<RepositoryResult<*, *>> = flow {
        emit(featuresResult)
        // An error result gives a null flag, which is still stored on the controller and skips the
        // cart count.
        val cartFlag = (featuresResult as? RepositoryResult.Success<Features>)?.data
            ?.getFeatureFlag(Features.FeatureFlagName.PERSISTENT_CART)
        controller.persistentCartFlag = cartFlag
        if (cartFlag?.action == FeatureFlag.Action.ON && controller.authMode.isAuth()) {
            val loginManager = controller.loginManager
            emitAll(
                controller.persistentCartCountUseCase(
                    loginManager.getBan(),
                    loginManager.getMsisdn(),
                    null,
                    loginManager.getTmobileId()
                )
            )
        }
    }
}
