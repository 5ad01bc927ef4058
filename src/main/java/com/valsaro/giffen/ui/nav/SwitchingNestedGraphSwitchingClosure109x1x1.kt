/*
 * Builds Koin injection parameters holding the onSurveyScreen value of the given actions, which is
 * read fresh each time invoke runs.
 */
package com.valsaro.giffen.ui.nav

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal class SwitchingNestedGraphSwitchingClosure109x1x1(private val actions: SwitchingActions) :
    Function0<ParametersHolder> {
    override fun invoke(): ParametersHolder = parametersOf(actions.onSurveyScreen)
}
