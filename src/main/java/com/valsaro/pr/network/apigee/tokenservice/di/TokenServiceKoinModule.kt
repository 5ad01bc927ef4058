/*
 * Registers the token service's network client, repositories and token manager as Koin singletons,
 * which Koin builds on first request. NetworkFactory builds ApigeeAPIService, ApigeeRepositoryImpl
 * wraps that service, and AuthTokenManagerImpl combines it with the token store and JWT
 * repositories. The Koin application must supply an Android context before the token store or
 * auto-refresh repository is resolved.
 */
package com.valsaro.pr.network.apigee.tokenservice.di

import com.valsaro.pr.network.apigee.network.tokenservice.ApigeeAPIService
import com.valsaro.pr.network.apigee.network.tokenservice.NetworkFactory
import com.valsaro.pr.network.apigee.tokenservice.AuthTokenManager
import com.valsaro.pr.network.apigee.tokenservice.AuthTokenManagerImpl
import com.valsaro.pr.network.apigee.tokenservice.model.LibraryConfig
import com.valsaro.pr.network.apigee.tokenservice.repository.ApigeeRepository
import com.valsaro.pr.network.apigee.tokenservice.repository.ApigeeRepositoryImpl
import com.valsaro.pr.network.apigee.tokenservice.repository.JWTRepository
import com.valsaro.pr.network.apigee.tokenservice.repository.JWTRepositoryImpl
import com.valsaro.pr.network.apigee.tokenservice.repository.TokenAutoRefreshRepository
import com.valsaro.pr.network.apigee.tokenservice.repository.TokenAutoRefreshRepositoryImpl
import com.valsaro.pr.network.apigee.tokenservice.repository.TokenStoreRepository
import com.valsaro.pr.network.apigee.tokenservice.repository.TokenStoreRepositoryImpl
import com.valsaro.pr.network.apigee.util.AESTool
import com.valsaro.pr.network.headers.CommonHeaders
import kotlinx.serialization.ExperimentalSerializationApi
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

class TokenServiceKoinModule {

    @ExperimentalSerializationApi
    val appModule = module {

        single {
            NetworkFactory(CommonHeaders(clientName = "CSDK (Network) ApigeeRepository", clientVersion = "1.13.6"))
        }

        single {
            // When a property key is absent, a 30-second timeout and the MANUAL refresh strategy
            // name are used.
            get<NetworkFactory>().create<ApigeeAPIService>(
                ApigeeAPIService::class.java,
                timeoutSeconds = getProperty(ApigeeLibraryKoinProperty.TIMEOUT_SECONDS, "30"),
                refreshStrategy = getProperty(ApigeeLibraryKoinProperty.REFRESH_STRATEGY, LibraryConfig.RefreshStrategy.MANUAL.name)
            )
        }

        single {
            // The cast registers the binding under the interface type, so get<ApigeeRepository>()
            // elsewhere finds it; an uncast Impl would not resolve by interface.
            ApigeeRepositoryImpl(get<ApigeeAPIService>()) as ApigeeRepository
        }

        single {
            // The token store and its AESTool share the same Android context.
            TokenStoreRepositoryImpl(context = androidContext(), aesTool = AESTool(context = androidContext())) as TokenStoreRepository
        }

        single {
            JWTRepositoryImpl() as JWTRepository
        }

        // RefreshTokenWorker injects this to schedule its next run.
        @Suppress("DEPRECATION")
        single {
            // Both get() calls resolve by the constructor's parameter types, so each must have a
            // matching binding in a loaded module.
            TokenAutoRefreshRepositoryImpl(androidContext(), get(), get()) as TokenAutoRefreshRepository
        }

        single {
            AuthTokenManagerImpl(get<ApigeeRepository>(), get<TokenStoreRepository>(), get<JWTRepository>()) as AuthTokenManager
        }

    }

}
