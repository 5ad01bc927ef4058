/*
 * Koin definition function that builds a ConnectivityHelper from the Android context registered
 * with Koin. Resolution parameters are ignored, and the Android context must be set when Koin
 * starts.
 */
package com.valsaro.payment.capture.di

import com.valsaro.payment.capture.network.paymentcapture.utils.ConnectivityHelper
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ConnectivityHelperDefinition : Function2<Scope, ParametersHolder, ConnectivityHelper> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ConnectivityHelper {
        return ConnectivityHelper(
            context = p1.androidContext()
        )
    }

}
