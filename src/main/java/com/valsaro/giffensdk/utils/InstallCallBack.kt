/*
 * Install progress listener: a start notice, a failure carrying InstallError, and resolvable
 * errors.
 */
package com.valsaro.giffensdk.utils

import androidx.annotation.Keep

@Keep
interface InstallCallBack {
    fun onStartInstalling()
    fun onFailure(error: InstallError)
    fun onResolvableErrors()
}
