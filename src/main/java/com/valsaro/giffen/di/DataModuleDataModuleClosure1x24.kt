/*
 * Provides PaymentInfoRepository backed only by the giffenModuleDataStore of the Context resolved
 * from the scope; no other dependency is looked up and the params holder is unused.
 */
package com.valsaro.giffen.di

import android.content.Context
import com.valsaro.giffen.data.paymentinfo.PaymentInfoRepository
import com.valsaro.giffen.data.paymentinfo.PaymentInfoRepositoryImpl
import com.valsaro.giffen.util.extension.giffenModuleDataStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DataModuleDataModuleClosure1x24 : (Scope, ParametersHolder) -> PaymentInfoRepository {
    override fun invoke(scope: Scope, params: ParametersHolder): PaymentInfoRepository =
        PaymentInfoRepositoryImpl(scope.get<Context>().giffenModuleDataStore)
}
