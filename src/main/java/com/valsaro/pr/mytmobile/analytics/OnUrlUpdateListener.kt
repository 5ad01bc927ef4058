/*
 * Callback contract for receiving a changed URL, which may be null.
 */
package com.valsaro.pr.mytmobile.analytics

interface OnUrlUpdateListener {
    fun onUrlUpdated(updatedUrl: String?)
}
