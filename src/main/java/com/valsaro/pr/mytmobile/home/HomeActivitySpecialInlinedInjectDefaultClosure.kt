/*
 * Fetches a DatRepository from the Koin scope of the given callbacks object each time it is
 * called.
 */
package com.valsaro.pr.mytmobile.home

import android.content.ComponentCallbacks
import com.valsaro.datarepository.dat.DatRepository
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class HomeActivitySpecialInlinedInjectDefaultClosure(private val thisInject: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?) : Function0<DatRepository> {
/**
 * Whether repeated calls yield one shared instance depends on how the type is declared in Koin, as
 * single or factory.
 */
override fun invoke(): DatRepository = thisInject.getKoinScope().get<DatRepository>(DatRepository::class, qualifier, parameters)
}
