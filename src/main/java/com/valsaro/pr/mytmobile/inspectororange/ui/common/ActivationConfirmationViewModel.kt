/*
 * Loads the confirmation content for a SIM type and publishes it through the base class's
 * progress, success and error states. The repository call runs in viewModelScope. A missing SIM
 * type produces an internal error instead of a request.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.common

import androidx.lifecycle.viewModelScope
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.inspectororange.model.GlobalError
import com.valsaro.pr.mytmobile.inspectororange.model.GlobalErrorInfo
import com.valsaro.pr.mytmobile.inspectororange.model.SimType
import com.valsaro.pr.mytmobile.inspectororange.repository.InspectorOrangeRepository
import com.valsaro.pr.mytmobile.inspectororange.ui.base.InspectorOrangeBaseViewModel
import kotlinx.coroutines.launch

class ActivationConfirmationViewModel(private val repository: InspectorOrangeRepository) :
    InspectorOrangeBaseViewModel() {
    /**
     * Progress is emitted before the null check, so a null simType still goes Progress then Error.
     */
    fun getContent(simType: SimType?) {
        handleProgress()
        simType?.let {
            // Repository failures are sent to the error handler built with
            // deviceActivationSelectionFragment.
            viewModelScope.launch(getErrorHandler(R.id.deviceActivationSelectionFragment)) {
                // The when covers both SimType values, so it needs no else branch.
                val content = when (it) {
                    SimType.ESIM -> repository.getEsimActivationConfirmation()
                    SimType.PSIM -> repository.getPsimActivationConfirmation()
                }
                handleSuccess(content)
            }
        } ?: run {
            // no SIM type to load content for
            showError()
        }
    }

    /**
     * The retry action points at enterDeviceEIDFragment, and the primary button is kept visible.
     */
    private fun showError() {
        handleError(
            GlobalErrorInfo(
                error = GlobalError.INTERNAL_ERROR,
                retryActionId = R.id.enterDeviceEIDFragment,
                hidePrimaryButton = false
            )
        )
    }
}
