/*
 * Resolves the DatRepository from the given component's Koin scope when invoked, forwarding the
 * optional qualifier and parameters, so the repository is fetched only when needed.
 */
package com.valsaro.pr.mytmobile.payments.guestpay.ui

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class PayBillDatRepositoryProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<com.valsaro.datarepository.dat.DatRepository> {
    override fun invoke(): com.valsaro.datarepository.dat.DatRepository =
        callbacks.getKoinScope().get(qualifier, parameters)
}
