/*
 * Resolves Koin ViewModels in Compose against the Giffen Koin application instead of any global
 * Koin instance. Each function picks a ViewModelStoreOwner, chooses creation extras and obtains a
 * root scope. It then calls Koin's resolveViewModel, which caches the ViewModel in that owner's
 * store. If the Giffen application was never created, reading it throws, and the catch builds it
 * from the application context, so either function may be the first to create the container.
 */
package com.valsaro.giffen.di

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import com.valsaro.pr.androidcommon.log.TmoLog
import org.koin.androidx.compose.defaultExtras
import org.koin.androidx.viewmodel.ext.android.toExtras
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Prefers the hosting AppCompatActivity as owner, so composables and destinations in that activity
 * that ask for the same type and key get one shared instance.
 */
@KoinInternalApi
@Composable
inline fun <reified T : ViewModel> getActivityScopeViewModel(
    qualifier: Qualifier? = null,
    owner: ViewModelStoreOwner? = null,
    key: String? = null,
    extras: CreationExtras? = null,
    scope: Scope? = null,
    noinline parameters: ParametersDefinition? = null
): T {
    val viewModelStoreOwner = owner ?: when (LocalContext.current) {
        is AppCompatActivity -> LocalContext.current as AppCompatActivity
        else -> {
            // Reached when the composition's context is not itself an AppCompatActivity; fails
            // with IllegalStateException if no composition owner is provided either.
            checkNotNull(LocalViewModelStoreOwner.current) { "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner" }
        }
    }
    val defaultExtras = extras ?: defaultExtras(viewModelStoreOwner)

    // Falls back to initializing the Giffen Koin app if it has not been set up yet
    val scope =
        scope ?: try {
            // Reading the lateinit property before initializeGiffenKoinApp has run throws
            // UninitializedPropertyAccessException, which the catch below turns into
            // initialization.
            GiffenKoinContext.giffenKoinApp.koin.scopeRegistry.rootScope
        } catch (e: Exception) {
            TmoLog.w("Giffen getActivityScopeViewModel error catch: $e")
            GiffenKoinContext.initializeGiffenKoinApp(LocalContext.current.applicationContext).koin.scopeRegistry.rootScope
        }

    // A NavBackStackEntry's arguments take precedence over both caller extras and defaults, so
    // destination arguments reach the ViewModel; other owners use defaultExtras.
    return resolveViewModel(
        T::class,
        viewModelStoreOwner.viewModelStore,
        key,
        extras = (viewModelStoreOwner as? NavBackStackEntry)?.arguments?.toExtras(viewModelStoreOwner)
            ?: defaultExtras,
        scope = scope,
        qualifier = qualifier,
        parameters = parameters
    )
}

@KoinInternalApi
@Composable
inline fun <reified T : ViewModel> getViewModel(
    qualifier: Qualifier? = null,
    owner: ViewModelStoreOwner? = null,
    key: String? = null,
    extras: CreationExtras? = null,
    scope: Scope? = null,
    noinline parameters: ParametersDefinition? = null
): T {
    // Unlike the activity variant, this uses the nearest composition owner, such as a navigation
    // destination, so the ViewModel lives only as long as that owner.
    val viewModelStoreOwner = owner ?: checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
    val defaultExtras = extras ?: defaultExtras(viewModelStoreOwner)

    // Falls back to initializing the Giffen Koin app if it has not been set up yet
    val scope =
        scope ?: try {
            GiffenKoinContext.giffenKoinApp.koin.scopeRegistry.rootScope
        } catch (e: Exception) {
            TmoLog.w("Giffen getViewModel error catch: $e")
            GiffenKoinContext.initializeGiffenKoinApp(LocalContext.current.applicationContext).koin.scopeRegistry.rootScope
        }

    return resolveViewModel(
        T::class,
        viewModelStoreOwner.viewModelStore,
        key,
        extras = (viewModelStoreOwner as? NavBackStackEntry)?.arguments?.toExtras(viewModelStoreOwner)
            ?: defaultExtras,
        scope = scope,
        qualifier = qualifier,
        parameters = parameters
    )
}
