/*
 * Drives the review screen: it loads review content for a SIM type and device type, and submits a
 * SIM swap. Each request first signals progress. It then either launches a viewModelScope
 * coroutine, whose failures go to an error handler tied to the review fragment, or, when required
 * input is null, reports an internal error pointing back to the review fragment. Results go to the
 * base class through handleData or handleActionData.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.common

import androidx.lifecycle.viewModelScope

import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.common.network.Network
import com.valsaro.pr.mytmobile.inspectororange.model.DeviceType
import com.valsaro.pr.mytmobile.inspectororange.model.GlobalError
import com.valsaro.pr.mytmobile.inspectororange.model.GlobalErrorInfo
import com.valsaro.pr.mytmobile.inspectororange.model.SimInfo
import com.valsaro.pr.mytmobile.inspectororange.model.SimType
import com.valsaro.pr.mytmobile.inspectororange.repository.InspectorOrangeRepository
import com.valsaro.pr.mytmobile.inspectororange.ui.base.InspectorOrangeBaseViewModel

import kotlinx.coroutines.launch

class ReviewViewModel(private val repository: InspectorOrangeRepository) :
    InspectorOrangeBaseViewModel() {

    /**
     * Read once on first access and then cached, so later connectivity changes are not reflected.
     */
    val isWiFiConnected by lazy { Network.isConnectedWifi() }

    fun showInternalError() {
        handleError(
            GlobalErrorInfo(GlobalError.INTERNAL_ERROR, R.id.reviewFragment, false)
        )
    }

    fun getContent(simType: SimType?, deviceType: DeviceType?) {
        handleProgress()
        if (simType != null && deviceType != null) {
            viewModelScope.launch(getErrorHandler(R.id.reviewFragment)) {
                handleData(repository.getReviewContent(simType, deviceType))
            }
        } else {
            showInternalError()
        }
    }

    fun swapSim(
        simInfo: SimInfo?,
        firstName: String?,
        lastName: String?,
        middleName: String?,
        suffix: String?,
        pageName: String
    ) {
        handleProgress(isDialog = true)
        // Only simInfo, firstName and lastName are required, while middleName and suffix may be
        // null and are passed through as they are.
        if (simInfo != null && firstName != null && lastName != null) {
            viewModelScope.launch(getErrorHandler(R.id.reviewFragment, false, pageName)) {
                handleActionData(
                    repository.simSwap(
                        simInfo.oldSimNumber,
                        simInfo.simNumber,
                        firstName,
                        lastName,
                        middleName,
                        suffix
                    )
                )
            }
        } else {
            showInternalError()
        }
    }
}
