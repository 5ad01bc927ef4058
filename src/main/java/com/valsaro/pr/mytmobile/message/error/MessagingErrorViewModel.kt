/*
 * Passes the error screen's back action to the attached navigator's closeScreen, if any.
 */
package com.valsaro.pr.mytmobile.message.error

import android.view.View

import com.valsaro.pr.mytmobile.common.BaseViewModel

class MessagingErrorViewModel : BaseViewModel<MessagingErrorNavigator>() {

    fun goBack(v: View?) {
        navigator?.closeScreen()
    }
}
