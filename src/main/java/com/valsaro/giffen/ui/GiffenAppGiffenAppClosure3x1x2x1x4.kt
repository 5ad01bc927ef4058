/*
 * Passes three nullable help-content models, unchanged and in order, to the view model's
 * setHelpAEMContent.
 */
package com.valsaro.giffen.ui

import com.valsaro.giffen.core.aem.model.SwitchNeedHelpInfo
import com.valsaro.giffen.core.aem.model.networkpassport.NeedHelpInfo
import com.valsaro.giffen.core.aem.model.networkpassport.NeedHelpScorecard

internal class GiffenAppGiffenAppClosure3x1x2x1x4(
    private val viewModel: GiffenAppViewModel
) : Function3<SwitchNeedHelpInfo?, NeedHelpInfo?, NeedHelpScorecard?, Unit> {
    /**
     * No null check happens here, so any argument may reach the view model as null.
     */
    override fun invoke(p1: SwitchNeedHelpInfo?, p2: NeedHelpInfo?, p3: NeedHelpScorecard?) {
        viewModel.setHelpAEMContent(p1, p2, p3)
    }
}
