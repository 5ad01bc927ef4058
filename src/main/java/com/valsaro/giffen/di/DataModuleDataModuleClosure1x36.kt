package com.valsaro.giffen.di

import com.google.android.gms.wallet.Wallet
import com.valsaro.giffen.environment.BaseEnvironment
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DataModuleDataModuleClosure1x36 : Lambda<Wallet.WalletOptions>(2), Function2<Scope, ParametersHolder, Wallet.WalletOptions> {
    override fun invoke(scope: Scope, it: ParametersHolder): Wallet.WalletOptions {
        // Wallet options use the environment from BaseEnvironment.getWalletEnv(), read each time this
        // factory runs. No values are taken from the scope.
        return Wallet.WalletOptions.Builder().setEnvironment(BaseEnvironment.getWalletEnv()).build()
    }
}
