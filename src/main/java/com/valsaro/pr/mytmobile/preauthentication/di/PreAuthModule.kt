/*
 * Declares how Koin builds the pre-authentication objects: every entry but the view model is a
 * single shared instance, and each bare get() is resolved by Koin from the constructor parameter's
 * type when that instance is first requested.
 */
package com.valsaro.pr.mytmobile.preauthentication.di

import com.valsaro.pr.androidcommon.concurrency.CoroutineScopeBuilder
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import com.valsaro.pr.mytmobile.preauthentication.PreAuthController
import com.valsaro.pr.mytmobile.preauthentication.PreAuthStateManager
import com.valsaro.pr.mytmobile.preauthentication.ui.PreAuthPermissionViewModel
import com.valsaro.pr.mytmobile.preauthentication.usecase.CallRedirectPermissionUseCase
import com.valsaro.pr.mytmobile.preauthentication.usecase.CreateContextStoreRecordUseCase
import com.valsaro.pr.mytmobile.preauthentication.usecase.PreAuthEligibilityUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.dsl.module

val preAuthenticationModule = module {
    // SupervisorJob keeps one failed child coroutine from cancelling the manager's other work, and
    // Dispatchers.Default runs that work off the main thread.
    single {
        PreAuthStateManager(
            CoroutineScope(
                SupervisorJob() + Dispatchers.Default
            )
        )
    }
    single {
        PreAuthEligibilityUseCase(
            get(),
            get()
        )
    }

    single {
        // Typed locals give get() its target types, because the middle constructor argument is a
        // scope built here rather than taken from Koin.
        val loadConfigUseCase: LoadConfigUseCase = get()
        val preAuthStateManager: PreAuthStateManager = get()
        CallRedirectPermissionUseCase(
            loadConfigUseCase,
            CoroutineScopeBuilder.build(CallRedirectPermissionUseCase::class.java.simpleName),
            preAuthStateManager
        )
    }

    single { CreateContextStoreRecordUseCase() }

    single {
        PreAuthController(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    // factory creates a new view model on every request.
    factory {
        PreAuthPermissionViewModel(
            get(),
            get(),
            get(),
            get()
        )
    }
}
