/*
 * Callback that runs when an error page result asks for a retry.
 */
package com.valsaro.pr.mytmobile.error

fun interface RetryAction {
    fun retry()
}
