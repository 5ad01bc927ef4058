/*
 * Renders the full-term switching screen as a navigation destination's composable content. Each
 * composition sets a default-constructed top bar state and resolves a SwitchFullTermViewModel
 * through Koin against the current ViewModelStoreOwner. It then passes that view model, together
 * with the loading and error callbacks, to FullTermScreen. The Koin root scope comes from the
 * Giffen Koin app, which this code initializes from the application context if reading the scope
 * throws.
 */
package com.valsaro.giffen.ui.nav

import com.valsaro.giffen.di.getViewModel
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry

import com.valsaro.giffen.di.GiffenKoinContext
import com.valsaro.giffen.ui.appcomponent.GiffenTopBarState
import com.valsaro.giffen.ui.switching.error.FullScreenErrorState
import com.valsaro.giffen.ui.switching.fullterm.FullTermScreen
import com.valsaro.giffen.ui.switching.fullterm.SwitchFullTermViewModel
import com.valsaro.pr.androidcommon.log.TmoLog

import kotlin.Unit

import org.koin.androidx.compose.defaultExtras
import org.koin.androidx.viewmodel.ext.android.toExtras
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.scope.Scope

internal class HomeNavGraphHomeNavGraphClosure2x16(
    private val setTopBar: (GiffenTopBarState) -> Unit,
    private val modifier: Modifier,
    private val onLoading: (Boolean) -> Unit,
    private val onFullScreenError: (terminalState: FullScreenErrorState) -> Unit,
) :
    @Composable
    (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(
        p1: AnimatedContentScope,
        p2: NavBackStackEntry,
    ) {
        // Runs on every recomposition, before the view model is resolved, so the top bar is reset
        // each time this content composes.
        setTopBar(GiffenTopBarState())

        // Throws IllegalStateException when no owner is in composition, because both the view
        // model store and the default extras below come from this owner.
        val viewModelStoreOwner: ViewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
        val extras: CreationExtras = defaultExtras(viewModelStoreOwner)
        // Falls back to initializing the Giffen Koin app when its root scope is not available yet
        val rootScope: Scope = try {
            GiffenKoinContext.giffenKoinApp.koin.scopeRegistry.rootScope
        } catch (e: Exception) {
            TmoLog.w("Giffen getViewModel error catch: $e")
            GiffenKoinContext.initializeGiffenKoinApp(LocalContext.current.applicationContext).koin.scopeRegistry.rootScope
        }
        // When the owner is a back stack entry with arguments, those arguments become the creation
        // extras so the view model can read them. Otherwise the default extras are used.
        val entryExtras: CreationExtras? =
            (viewModelStoreOwner as? NavBackStackEntry)?.arguments?.toExtras(viewModelStoreOwner)
        // Resolving against the owner's store returns the instance already held there on
        // recomposition instead of creating a new one. The null arguments leave the key, qualifier
        // and parameters unset.
        val viewModel: SwitchFullTermViewModel = resolveViewModel(
            SwitchFullTermViewModel::class,
            viewModelStoreOwner.viewModelStore,
            null,
            entryExtras ?: extras,
            null,
            rootScope,
            null,
        )
        FullTermScreen(
            modifier = modifier,
            switchFullTermViewModel = viewModel,
            onLoading = onLoading,
            onFullScreenError = onFullScreenError,
        )
    }
}
