/*
 * Fetches the ConnectivityManager from the given context and passes it to the reflection helper,
 * which reads whether mobile data is switched on.
 */
package com.valsaro.pr.androidcommon.system

import android.content.Context
import android.net.ConnectivityManager
import com.valsaro.pr.androidcommon.system.reflection.TmoConnectivityManagerReflection

/**
 * Mobile data state read from the system ConnectivityManager.
 */
object TmoConnectivityManager {

    @JvmStatic
    fun isMobileDataEnabled(context: Context): Boolean =
        TmoConnectivityManagerReflection.isMobileDataEnabled(connectivityManager(context))

    /**
     * A null service fails the cast instead of returning null.
     */
    private fun connectivityManager(context: Context): ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
}
