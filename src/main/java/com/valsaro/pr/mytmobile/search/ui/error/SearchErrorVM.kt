package com.valsaro.pr.mytmobile.search.ui.error

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Shared between the search screens and their error dialog: the dialog posts the user's choice
 * and the screen whose [ErrorDialogObserver] id matches a retry runs it again.
 */
class SearchErrorVM : ViewModel() {

    private val mutableErrorDialogAction = MutableLiveData<ErrorDialogAction>()
    val errorDialogAction: LiveData<ErrorDialogAction> = mutableErrorDialogAction

    /** The user asked to retry what failed on the screen tagged [id]. */
    fun retry(id: String) {
        mutableErrorDialogAction.value = ErrorDialogAction.Retry(id)
    }

    /** The user closed the error dialog without retrying. */
    fun dismiss() {
        mutableErrorDialogAction.value = ErrorDialogAction.Dismiss()
    }
}
