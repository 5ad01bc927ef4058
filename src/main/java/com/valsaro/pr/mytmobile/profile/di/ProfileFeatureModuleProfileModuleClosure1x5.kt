/*
 * Builds ProfileNotificationViewModel from a repository and an error handler resolved from the
 * Koin scope; a missing definition for either makes the lookup throw.
 */
package com.valsaro.pr.mytmobile.profile.di

import com.valsaro.pr.mytmobile.profile.ui.notification.ProfileNotificationViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileFeatureModuleProfileModuleClosure1x5 : (Scope, ParametersHolder) -> ProfileNotificationViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ProfileNotificationViewModel =
        ProfileNotificationViewModel(
            repository = scope.get(),
            errorHandler = scope.get(),
        )
}
