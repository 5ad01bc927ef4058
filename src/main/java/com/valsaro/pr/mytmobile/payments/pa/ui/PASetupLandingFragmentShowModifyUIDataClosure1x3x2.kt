package com.valsaro.pr.mytmobile.payments.pa.ui

import com.valsaro.pr.mytmobile.payments.pa.uimodel.LandingUIDataModify

/**
 * Whether the info tidbit text is not empty
 */
internal class PASetupLandingFragmentShowModifyUIDataClosure1x3x2(
    private val uiData: LandingUIDataModify
) : () -> Boolean {

    /**
     * Reads infoTidbitText at call time; an empty string yields false.
     */
    override operator fun invoke(): Boolean {
        return uiData.infoTidbitText.isNotEmpty()
    }
}
