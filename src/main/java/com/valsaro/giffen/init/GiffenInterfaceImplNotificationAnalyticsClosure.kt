/*
 * Suspending function object that records one notification-click analytics event chosen by the
 * flow name, reading repositories and use cases from the supplied GiffenInterfaceImpl; any other
 * flow name records nothing.
 */
package com.valsaro.giffen.init

import kotlinx.coroutines.CoroutineScope

/**
 * Tracks the notification click analytics for the given flow.
 */
internal class GiffenInterfaceImplNotificationAnalyticsClosure(
    private val giffenFlow: String,
    private val impl: GiffenInterfaceImpl,
) : suspend (CoroutineScope) -> Unit {

    @Suppress("ComplexMethod")
    override suspend fun invoke(scope: CoroutineScope) {
        when (giffenFlow) {
            "notification_switching" -> {
                // Nothing is tracked until a cart exists
                val currentAccountNumberCartId = impl.prospectFactRepository.getCartId() ?: return
                // A null lines info and a null planDetail both lead to the plan reminder event;
                // only a present planDetail leads to the account setup event.
                if (impl.lineInfoRepository.getPlanLinesInfo()?.planDetail == null) {
                    impl.analyticsSwitchingUseCase.choosePlanReminderNotificationClicked()
                } else {
                    impl.analyticsSwitchingUseCase.accountSetupReminderNotificationClicked()
                }
            }
            "notification_networkpass" -> {
                impl.analyticsNetworkPassUseCase.comeBackNotificationClicked()
            }
        }
    }
}
