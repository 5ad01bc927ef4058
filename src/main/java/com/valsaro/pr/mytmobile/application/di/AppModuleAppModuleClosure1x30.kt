/*
 * Creates CipherEncryptionDecryption from the CipherProvider that Koin resolves, so a
 * CipherProvider definition, such as the no-argument one built in AppModuleAppModuleClosure1x29,
 * must be registered.
 */
package com.valsaro.pr.mytmobile.application.di

import com.valsaro.datarepository.encryption.CipherEncryptionDecryption
import com.valsaro.datarepository.encryption.CipherProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("UNUSED_PARAMETER")
internal object AppModuleAppModuleClosure1x30 : Function2<Scope, ParametersHolder, CipherEncryptionDecryption> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = CipherEncryptionDecryption(scope.get<CipherProvider>())
}
