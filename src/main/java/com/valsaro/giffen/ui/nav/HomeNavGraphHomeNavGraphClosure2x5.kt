/*
 * Supplies the composable content for the home destination. On each composition it disables the
 * top bar and makes back press call finishActivity. It then resolves a HomeViewModel from Koin in
 * the current ViewModelStoreOwner, building its constructor values from a remembered
 * HomeViewModelParameters. If reading the Giffen Koin root scope throws, it initializes the Giffen
 * Koin app first and uses that root scope. Finally it shows HomeScreen with the resolved view
 * model and the loading and error callbacks.
 */
package com.valsaro.giffen.ui.nav

import com.valsaro.giffen.di.getViewModel
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import com.valsaro.giffen.core.aem.model.SwitchNeedHelpInfo
import com.valsaro.giffen.core.aem.model.networkpassport.NeedHelpInfo
import com.valsaro.giffen.core.aem.model.networkpassport.NeedHelpScorecard
import com.valsaro.giffen.di.GiffenKoinContext
import com.valsaro.giffen.ui.appcomponent.GiffenTopBarState
import com.valsaro.giffen.ui.home.HomeScreen
import com.valsaro.giffen.ui.home.HomeViewModel
import com.valsaro.giffen.ui.switching.error.FullScreenErrorState
import com.valsaro.pr.androidcommon.log.TmoLog
import org.koin.androidx.compose.defaultExtras
import org.koin.androidx.viewmodel.ext.android.toExtras
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.scope.Scope

internal class HomeNavGraphHomeNavGraphClosure2x5(
    private val setTopBar: (GiffenTopBarState) -> Unit,
    private val finishActivity: () -> Unit,
    private val homeActions: HomeActions,
    private val currentGiffenFlow: String,
    private val orderNumber: String?,
    private val invitationCode: String?,
    private val setHelpAEMContent: (SwitchNeedHelpInfo?, NeedHelpInfo?, NeedHelpScorecard?) -> Unit,
    private val onLoading: (Boolean) -> Unit,
    private val onFullScreenError: (FullScreenErrorState?) -> Unit,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // This call sits directly in the composable body rather than in an effect, so it runs
        // again on every recomposition.
        setTopBar(
            GiffenTopBarState(
                enable = false,
                backPressAction = finishActivity,
            ),
        )
        // The same parameters object is reused until one of these five keys changes. A ViewModel
        // already in the store is returned as is, so new parameters only take effect when a new
        // HomeViewModel is created.
        val parameters = remember(
            homeActions,
            currentGiffenFlow,
            orderNumber,
            invitationCode,
            setHelpAEMContent,
        ) {
            HomeViewModelParameters(
                homeActions,
                currentGiffenFlow,
                orderNumber,
                invitationCode,
                setHelpAEMContent,
            )
        }
        // Throws IllegalStateException with this message when no owner is provided, since
        // resolution needs a ViewModelStore.
        val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
        // These default extras are used only when argumentExtras below is null.
        val extras: CreationExtras = defaultExtras(viewModelStoreOwner)
        // Falls back to initializing the Giffen Koin app when it is not available yet
        val rootScope: Scope = try {
            GiffenKoinContext.giffenKoinApp.koin.scopeRegistry.rootScope
        } catch (e: Exception) {
            TmoLog.w("Giffen getViewModel error catch: $e")
            // Uses the application context, which outlives the current activity.
            GiffenKoinContext.initializeGiffenKoinApp(LocalContext.current.applicationContext).koin.scopeRegistry.rootScope
        }
        // Non-null only when the owner is a NavBackStackEntry whose arguments bundle is non-null.
        // That lets the navigation arguments reach the ViewModel's creation extras.
        val argumentExtras = (viewModelStoreOwner as? NavBackStackEntry)?.arguments?.toExtras(viewModelStoreOwner)
        // The two nulls are the key and the qualifier, so the store holds one HomeViewModel under
        // its default class-based key. Koin invokes parameters to get the constructor values.
        val viewModel = resolveViewModel(
            HomeViewModel::class,
            viewModelStoreOwner.viewModelStore,
            null,
            argumentExtras ?: extras,
            null,
            rootScope,
            parameters,
        )
        // onLoading and onFullScreenError are forwarded unchanged.
        HomeScreen(
            viewModel = viewModel,
            onLoading = onLoading,
            onFullScreenError = onFullScreenError,
        )
    }
}
