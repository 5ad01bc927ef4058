/*
 * Supplies Koin with a NetworkAuthRepository, built as a NetworkAuthRepositoryImpl from three
 * dependencies looked up in the requesting scope: the auth service, a DataStore and a cipher
 * helper.
 */
package com.valsaro.pr.mytmobile.application.di

import com.valsaro.datarepository.datastore.DataStore
import com.valsaro.datarepository.encryption.CipherEncryptionDecryption
import com.valsaro.datarepository.networkauth.NetworkAuthRepository
import com.valsaro.datarepository.networkauth.NetworkAuthRepositoryImpl
import com.valsaro.datarepository.networkauth.NetworkAuthService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppDataModuleAppDataModuleClosure1x9 : Function2<Scope, ParametersHolder, NetworkAuthRepository> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): NetworkAuthRepository {
        // The lookups follow the constructor's positional order, and each type must already be
        // registered, or Koin throws before the repository is created.
        return NetworkAuthRepositoryImpl(
            scope.get<NetworkAuthService>(),
            scope.get<DataStore>(),
            scope.get<CipherEncryptionDecryption>()
        )
    }
}
