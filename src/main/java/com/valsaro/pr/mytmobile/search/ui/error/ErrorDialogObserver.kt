/*
 * Reacts to error dialog actions. A Retry runs action only when its id matches this observer's id.
 * Any Dismiss runs the optional cancelAction, whatever its source.
 */
package com.valsaro.pr.mytmobile.search.ui.error

import androidx.lifecycle.Observer

import com.valsaro.pr.androidcommon.log.TmoLog

class ErrorDialogObserver(val id: String, private val action: () -> Unit, private val cancelAction: (() -> Unit)? = null) :
    Observer<ErrorDialogAction> {
    override fun onChanged(errorData: ErrorDialogAction) {
        if (errorData is ErrorDialogAction.Retry) {
            if (errorData.id == id) {
                // The block runs only when ifNotHandled is non-null.
                errorData.ifNotHandled?.run {
                    TmoLog.d("<Search> RETRY ${errorData.id}")
                    action.invoke()
                }
            }
        } else if (errorData is ErrorDialogAction.Dismiss) {
            // Dismiss carries no id, so every registered observer reacts to it.
            errorData.ifNotHandled?.let {
                TmoLog.d("<Search> error dialog dismissed")
                cancelAction?.invoke()
            }
        }
    }
}
