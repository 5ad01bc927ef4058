/*
 * Supplies Koin with a ScheduleCallActivityViewModel and resolves its single constructor
 * dependency from the given scope each time the definition is invoked.
 */
package com.valsaro.pr.mytmobile.application.di

import com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.viewmodels.ScheduleCallActivityViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppPresentationModuleAppPresentationModuleClosure1x7 :
    Function2<Scope, ParametersHolder, ScheduleCallActivityViewModel> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): ScheduleCallActivityViewModel =
        ScheduleCallActivityViewModel(scope.get())
}
