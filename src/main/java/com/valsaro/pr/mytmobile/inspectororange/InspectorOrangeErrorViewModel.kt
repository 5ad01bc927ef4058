/*
 * Turns a GlobalErrorInfo into an ErrorState that observers read through errorState. handleError
 * picks the state kind from the GlobalError value. UNKNOWN and INTERNAL_ERROR build the same
 * full-screen state, carrying the error, destination, removeDestination, statusCode and pageName.
 * SESSION_EXPIRED builds a dialog, and UNAUTHORIZED builds an empty Unauthorized state. Any other
 * value leaves the last published state as it was.
 */
package com.valsaro.pr.mytmobile.inspectororange

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.inspectororange.model.ErrorState
import com.valsaro.pr.mytmobile.inspectororange.model.GlobalError
import com.valsaro.pr.mytmobile.inspectororange.model.GlobalErrorInfo
import com.valsaro.pr.mytmobile.inspectororange.utils.ResourceStringManager

class InspectorOrangeErrorViewModel constructor(resourceStringManager: ResourceStringManager) :
    ViewModel() {
    private val mutableErrorState: MutableLiveData<ErrorState> = MutableLiveData()
    /**
     * Read-only view of mutableErrorState, so only handleError can publish states.
     */
    val errorState: LiveData<ErrorState> = mutableErrorState


    /**
     * Assigning value, not postValue, delivers the state at once, so LiveData requires this call
     * on the main thread.
     */
    fun handleError(globalErrorInfo: GlobalErrorInfo) {
        TmoLog.d("ErrorViewModel - produce error state based on GlobalError Type ${globalErrorInfo.globalError}")
        when (globalErrorInfo.globalError) {
            GlobalError.UNKNOWN -> {
                mutableErrorState.value = ErrorState.Screen(
                    error = globalErrorInfo.error,
                    destination = globalErrorInfo.destination,
                    removeDestination = globalErrorInfo.removeDestination,
                    statusCode = globalErrorInfo.statusCode,
                    pageName = globalErrorInfo.pageName
                )
            }

            GlobalError.SESSION_EXPIRED -> {
                // Keeps only error and removeDestination, passing the literal "close" second and
                // false fourth; destination, statusCode and pageName are not used.
                mutableErrorState.value = ErrorState.Dialog(
                    globalErrorInfo.error,
                    "close",
                    globalErrorInfo.removeDestination,
                    false
                )
            }

            GlobalError.INTERNAL_ERROR -> {
                mutableErrorState.value = ErrorState.Screen(
                    error = globalErrorInfo.error,
                    destination = globalErrorInfo.destination,
                    removeDestination = globalErrorInfo.removeDestination,
                    statusCode = globalErrorInfo.statusCode,
                    pageName = globalErrorInfo.pageName
                )
            }

            GlobalError.UNAUTHORIZED -> {
                mutableErrorState.value = ErrorState.Unauthorized()
            }

            else -> {
            }
        }
    }
}
