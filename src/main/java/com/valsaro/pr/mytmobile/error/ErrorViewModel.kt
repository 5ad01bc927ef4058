/*
 * Exposes a goBack click handler that asks the navigator to close, and does nothing without one.
 */
package com.valsaro.pr.mytmobile.error

import android.view.View

import com.valsaro.pr.mytmobile.common.BaseViewModel

class ErrorViewModel : BaseViewModel<ErrorNavigator>() {

    fun goBack(view: View?) {
        navigator?.closeScreen()
    }

}
