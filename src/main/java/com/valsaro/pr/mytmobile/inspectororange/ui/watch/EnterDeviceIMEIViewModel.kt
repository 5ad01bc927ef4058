/*
 * Backs the IMEI entry screen. It loads the screen content from the repository and sends the
 * result to handleData. It then validates an entered IMEI against the chosen rate plan, and the
 * repository runs a callback that moves to the scanner in EID mode. Both calls show progress first
 * and launch in viewModelScope with an error handler tied to enterDeviceIMEIFragment.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.watch

import androidx.lifecycle.viewModelScope
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.inspectororange.model.GlobalError
import com.valsaro.pr.mytmobile.inspectororange.model.GlobalErrorInfo
import com.valsaro.pr.mytmobile.inspectororange.repository.InspectorOrangeRepository
import com.valsaro.pr.mytmobile.inspectororange.ui.barcodescanner.BarcodeScannerFragment
import com.valsaro.pr.mytmobile.inspectororange.ui.base.InspectorOrangeBaseViewModel
import kotlinx.coroutines.launch

class EnterDeviceIMEIViewModel(
    private val repository: InspectorOrangeRepository
) : InspectorOrangeBaseViewModel() {

    /**
     * The content request starts as soon as the ViewModel is built, before the screen calls
     * anything.
     */
    init {
        getContent()
    }

    /**
     * The error is reported with the enterDeviceEIDFragment destination and a false flag, not the
     * IMEI screen's own ID.
     */
    private fun showInternalError() {
        handleError(GlobalErrorInfo(GlobalError.INTERNAL_ERROR, R.id.enterDeviceEIDFragment, false))
    }

    fun getContent() {
        handleProgress()

        viewModelScope.launch(getErrorHandler(R.id.enterDeviceIMEIFragment)) {
            val watchIMEIContent = repository.getEnterIMEIContent()

            handleData(watchIMEIContent)
        }
    }

    /**
     * The progress overlay is shown before the rate plan is checked, so it is shown on both
     * branches.
     */
    fun validateIMEI(imei: String, selectedRatePlan: String?, pageName: String) {
        handleProgress(isShouldShowProgressOverlay = true)

        // A missing rate plan goes straight to the internal error, and no network call is made.
        if (selectedRatePlan == null) {
            showInternalError()
        } else {
            // pageName goes to the error handler as well, so failures carry the same page name as
            // the request.
            viewModelScope.launch(getErrorHandler(R.id.enterDeviceIMEIFragment, false, pageName)) {
                // The repository decides when to run this lambda. When it runs, it routes to the
                // scanner set to read an EID.
                repository.validateIMEI(imei, selectedRatePlan, pageName) {
                    navigateTo(
                        EnterDeviceIMEIFragmentDirections.actionScan(BarcodeScannerFragment.BarcodeType.EID)
                    )
                }
            }
        }
    }
}
