/*
 * Supplies Koin's constructor values for HomeViewModel as a function, so they are built only when
 * Koin invokes it during ViewModel creation.
 */
package com.valsaro.giffen.ui.nav

import com.valsaro.giffen.core.aem.model.SwitchNeedHelpInfo
import com.valsaro.giffen.core.aem.model.networkpassport.NeedHelpInfo
import com.valsaro.giffen.core.aem.model.networkpassport.NeedHelpScorecard
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal class HomeViewModelParameters(
    private val homeActions: HomeActions,
    private val currentGiffenFlow: String,
    private val orderNumber: String?,
    private val invitationCode: String?,
    private val setHelpAEMContent: (SwitchNeedHelpInfo?, NeedHelpInfo?, NeedHelpScorecard?) -> Unit
) : () -> ParametersHolder {

    override fun invoke(): ParametersHolder {
        // Koin hands these four values over by position and type, so their order has to match what
        // the HomeViewModel definition expects.
        return parametersOf(
            homeActions.onStartFlow,
            currentGiffenFlow,
            orderNumber.isNullOrEmpty().not() && invitationCode.isNullOrEmpty().not(),
            setHelpAEMContent,
        )
    }
}
