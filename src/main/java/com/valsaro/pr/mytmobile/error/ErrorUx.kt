/*
 * UI actions for each error kind: ErrorUxSelector calls withReLogin for Unauthorized,
 * withOfflinePage for NetworkError and withTechnicalDifficultiesPage for Unknown, passing the
 * fragment to cover and the RetryAction to rerun.
 */
package com.valsaro.pr.mytmobile.error

import androidx.fragment.app.Fragment
import com.valsaro.pr.mytmobile.login.AfterLoginSuccessAction

interface ErrorUx {
    fun withReLogin(fragment: Fragment, componentId: Class<*>, errorSource: String, errorCode: Int, errorMessage: String, action: AfterLoginSuccessAction? = null)
    fun withOfflinePage(fragment: Fragment, componentId: Class<*>, errorSource: String, errorCode: Int, errorMessage: String, action: RetryAction)
    fun withTechnicalDifficultiesPage(fragment: Fragment, componentId: Class<*>, errorSource: String, errorCode: Int, errorMessage: String, action: RetryAction)
}
