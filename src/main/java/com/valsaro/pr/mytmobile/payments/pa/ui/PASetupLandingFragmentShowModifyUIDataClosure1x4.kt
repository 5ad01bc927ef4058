/*
 * Wraps one LandingUIDataModify in a zero-argument check that returns its showDeleteButton flag
 * unchanged, read at call time.
 */
package com.valsaro.pr.mytmobile.payments.pa.ui

import com.valsaro.pr.mytmobile.payments.pa.uimodel.LandingUIDataModify

/**
 * Whether the delete button should be shown
 */
internal class PASetupLandingFragmentShowModifyUIDataClosure1x4(
    private val uiData: LandingUIDataModify
) : () -> Boolean {

    override operator fun invoke(): Boolean {
        return uiData.showDeleteButton
    }
}
