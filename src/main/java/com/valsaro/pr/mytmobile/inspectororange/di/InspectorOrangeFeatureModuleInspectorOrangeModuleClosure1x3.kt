/*
 * Hands Koin a new InspectorOrangeBaseViewModel on each call, with no dependencies taken from the
 * scope.
 */
package com.valsaro.pr.mytmobile.inspectororange.di

import com.valsaro.pr.mytmobile.inspectororange.ui.base.InspectorOrangeBaseViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InspectorOrangeFeatureModuleInspectorOrangeModuleClosure1x3 : (Scope, ParametersHolder) -> InspectorOrangeBaseViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): InspectorOrangeBaseViewModel {
        // Both the scope and the parameters go unused, since the constructor takes no arguments.
        return InspectorOrangeBaseViewModel()
    }
}
