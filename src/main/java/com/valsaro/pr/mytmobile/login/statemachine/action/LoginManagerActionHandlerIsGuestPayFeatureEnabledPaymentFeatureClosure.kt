/*
 * Fetches the payment feature for guest pay and returns the first value the use case emits, or
 * null when its flow completes without emitting.
 */
package com.valsaro.pr.mytmobile.login.statemachine.action

import com.valsaro.coredata.heimdall.model.Feature
import com.valsaro.coredata.heimdall.model.Features
import com.valsaro.pr.mytmobile.firebaseperformance.TmoFirebasePerformance
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull

internal class LoginManagerActionHandlerIsGuestPayFeatureEnabledPaymentFeatureClosure : suspend (CoroutineScope) -> Feature? {
    /**
     * firstOrNull stops collecting after the first item.
     */
    override suspend fun invoke(scope: CoroutineScope): Feature? = LoginManagerActionHandler.getFeaturesUseCase(
        TmoFirebasePerformance.ApiHeimdall.GUEST_PAY,
        Features.FeatureName.PAYMENT
    ).firstOrNull()
}
