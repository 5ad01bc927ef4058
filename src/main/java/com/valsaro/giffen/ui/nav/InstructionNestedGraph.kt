/*
 * Registers seven eSIM instruction destinations on a NavGraphBuilder. Each destination follows the
 * same steps: it resets the top bar to its default state, builds parameters from one action holder
 * under remember, gets its view models, and draws its screen with the shared modifier, loading and
 * full-screen error callbacks. Activation and the two switching-flow downloads build from
 * instructionActions, the two switch steps from switchingActions, and the two Network Passport
 * downloads from networkPassportActions. Each route also has its own four transition closures.
 */
package com.valsaro.giffen.ui.nav

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.valsaro.giffen.di.getViewModel
import com.valsaro.giffen.ui.appcomponent.GiffenTopBarState
import com.valsaro.giffen.ui.instruction.ActivateESimScreen
import com.valsaro.giffen.ui.instruction.ActivateESimViewModel
import com.valsaro.giffen.ui.instruction.switch_.ESIMSwitchViewModel
import com.valsaro.giffen.ui.instruction.switch_.pixel.PixelDownloadScreen
import com.valsaro.giffen.ui.instruction.switch_.pixel.PixelDownloadViewModel
import com.valsaro.giffen.ui.instruction.switch_.pixel.PixelSwitchScreen
import com.valsaro.giffen.ui.instruction.switch_.pixel.PixelSwitchViewModel
import com.valsaro.giffen.ui.instruction.switch_.samsung.SamsungDownloadScreen
import com.valsaro.giffen.ui.instruction.switch_.samsung.SamsungDownloadViewModel
import com.valsaro.giffen.ui.instruction.switch_.samsung.SamsungSwitchScreen
import com.valsaro.giffen.ui.instruction.switch_.samsung.SamsungSwitchViewModel
import com.valsaro.giffen.ui.switching.error.FullScreenErrorState
import org.koin.core.annotation.KoinInternalApi

/**
 * The eSIM instruction screens: activation, then the Pixel and Samsung download and switch steps
 * of the switching flow, and the two download steps of Network Passport. Each destination's
 * parameters closure hands its next step to the eSIM view model (download or switch), which
 * navigates once the eSIM is installed or switched.
 */
@ExperimentalAnimationApi
@ExperimentalFoundationApi
@ExperimentalMaterialApi
@ExperimentalMaterial3Api
@ExperimentalComposeUiApi
@KoinInternalApi
fun NavGraphBuilder.instruction(
    setTopBar: (GiffenTopBarState) -> Unit,
    onLoading: (Boolean) -> Unit,
    instructionActions: InstructionActions,
    switchingActions: SwitchingActions,
    networkPassportActions: NetworkPassportNavActions,
    onFullScreenError: (FullScreenErrorState?) -> Unit,
    navController: NavHostController,
    modifier: Modifier = Modifier
) {
    // Activation is the only destination with a single view model, and that view model receives
    // the parameters directly.
    composable(
        route = InstructionDestinations.ACTIVATE_ESIM_LINE,
        enterTransition = InstructionNestedGraphInstructionClosure,
        exitTransition = InstructionNestedGraphInstructionClosure2,
        popEnterTransition = InstructionNestedGraphInstructionClosure3,
        popExitTransition = InstructionNestedGraphInstructionClosure4
    ) {
        // This runs on every composition of the destination, not once, so each recomposition sets
        // a fresh default top bar state again.
        setTopBar(GiffenTopBarState())
        // Keyed on the action holder, so the same parameters object is kept across recompositions
        // and rebuilt only when a different instructionActions instance is passed in.
        val params = remember(instructionActions) {
            InstructionNestedGraphInstructionClosure5x1x1(instructionActions)
        }
        // The remembered params go to getViewModel, so the view model is created with the actions
        // in its parameters.
        val viewModel: ActivateESimViewModel = getViewModel(parameters = params)
        ActivateESimScreen(
            modifier = modifier,
            activateESimViewModel = viewModel,
            onLoading = onLoading,
            onFullScreenError = onFullScreenError
        )
    }

    // Download steps take two view models: the device-specific one is created with no parameters,
    // and only the eSIM download view model receives the action parameters.
    composable(
        route = InstructionDestinations.SW_PIXEL_DOWNLOAD,
        enterTransition = InstructionNestedGraphInstructionClosure6,
        exitTransition = InstructionNestedGraphInstructionClosure7,
        popEnterTransition = InstructionNestedGraphInstructionClosure8,
        popExitTransition = InstructionNestedGraphInstructionClosure9
    ) {
        setTopBar(GiffenTopBarState())
        val params = remember(instructionActions) {
            InstructionNestedGraphInstructionClosure10x1x1(instructionActions)
        }
        val viewModel: PixelDownloadViewModel = getViewModel()
        // Written out in full because both the switch_ and networkpassport packages have an
        // ESimDownloadViewModel; this one is the switching-flow version.
        val eSimDownloadViewModel: com.valsaro.giffen.ui.instruction.switch_.ESimDownloadViewModel =
            getViewModel(parameters = params)
        PixelDownloadScreen(
            modifier = modifier,
            pixelDownloadViewModel = viewModel,
            eSimDownloadViewModel = eSimDownloadViewModel,
            onLoading = onLoading,
            onFullScreenError = onFullScreenError
        )
    }

    // Switch steps build their parameters from switchingActions rather than instructionActions and
    // hand them to the ESIMSwitchViewModel.
    composable(
        route = InstructionDestinations.SW_PIXEL_SWITCH,
        enterTransition = InstructionNestedGraphInstructionClosure11,
        exitTransition = InstructionNestedGraphInstructionClosure12,
        popEnterTransition = InstructionNestedGraphInstructionClosure13,
        popExitTransition = InstructionNestedGraphInstructionClosure14
    ) {
        setTopBar(GiffenTopBarState())
        // Rebuilt only when the switchingActions instance changes.
        val params = remember(switchingActions) {
            InstructionNestedGraphInstructionClosure15x1x1(switchingActions)
        }
        // Created without parameters; only eSimSwitchViewModel gets the actions.
        val viewModel: PixelSwitchViewModel = getViewModel()
        val eSimSwitchViewModel: ESIMSwitchViewModel = getViewModel(parameters = params)
        PixelSwitchScreen(
            modifier = modifier,
            pixelSwitchViewModel = viewModel,
            eSimSwitchViewModel = eSimSwitchViewModel,
            onLoading = onLoading,
            onFullScreenError = onFullScreenError
        )
    }

    // Same two-view-model layout as the Pixel download, with the Samsung screen and view model.
    composable(
        route = InstructionDestinations.SW_SAMSUNG_DOWNLOAD,
        enterTransition = InstructionNestedGraphInstructionClosure16,
        exitTransition = InstructionNestedGraphInstructionClosure17,
        popEnterTransition = InstructionNestedGraphInstructionClosure18,
        popExitTransition = InstructionNestedGraphInstructionClosure19
    ) {
        setTopBar(GiffenTopBarState())
        val params = remember(instructionActions) {
            InstructionNestedGraphInstructionClosure20x1x1(instructionActions)
        }
        val viewModel: SamsungDownloadViewModel = getViewModel()
        val eSimDownloadViewModel: com.valsaro.giffen.ui.instruction.switch_.ESimDownloadViewModel =
            getViewModel(parameters = params)
        SamsungDownloadScreen(
            modifier = modifier,
            samsungDownloadViewModel = viewModel,
            eSimDownloadViewModel = eSimDownloadViewModel,
            onLoading = onLoading,
            onFullScreenError = onFullScreenError
        )
    }

    // Mirrors the Pixel switch destination with the Samsung screen and view model, again keyed on
    // switchingActions.
    composable(
        route = InstructionDestinations.SW_SAMSUNG_SWITCH,
        enterTransition = InstructionNestedGraphInstructionClosure21,
        exitTransition = InstructionNestedGraphInstructionClosure22,
        popEnterTransition = InstructionNestedGraphInstructionClosure23,
        popExitTransition = InstructionNestedGraphInstructionClosure24
    ) {
        setTopBar(GiffenTopBarState())
        val params = remember(switchingActions) {
            InstructionNestedGraphInstructionClosure25x1x1(switchingActions)
        }
        val viewModel: SamsungSwitchViewModel = getViewModel()
        val eSimSwitchViewModel: ESIMSwitchViewModel = getViewModel(parameters = params)
        SamsungSwitchScreen(
            modifier = modifier,
            samsungSwitchViewModel = viewModel,
            eSimSwitchViewModel = eSimSwitchViewModel,
            onLoading = onLoading,
            onFullScreenError = onFullScreenError
        )
    }

    // The view models and screen here are fully qualified because the imported classes with the
    // same simple names come from the switch_ package. Unqualified names at this point would pick
    // the switching-flow classes.
    composable(
        route = InstructionDestinations.NP_PIXEL_DOWNLOAD,
        enterTransition = InstructionNestedGraphInstructionClosure26,
        exitTransition = InstructionNestedGraphInstructionClosure27,
        popEnterTransition = InstructionNestedGraphInstructionClosure28,
        popExitTransition = InstructionNestedGraphInstructionClosure29
    ) {
        setTopBar(GiffenTopBarState())
        // Built from networkPassportActions and passed only to the networkpassport
        // ESimDownloadViewModel below.
        val params = remember(networkPassportActions) {
            InstructionNestedGraphInstructionClosure30x1x1(networkPassportActions)
        }
        val viewModel: com.valsaro.giffen.ui.instruction.networkpassport.pixel.PixelDownloadViewModel = getViewModel()
        val eSimDownloadViewModel: com.valsaro.giffen.ui.instruction.networkpassport.ESimDownloadViewModel =
            getViewModel(parameters = params)
        // This screen takes the same argument names as the switching-flow one, so only the package
        // tells them apart.
        com.valsaro.giffen.ui.instruction.networkpassport.pixel.PixelDownloadScreen(
            modifier = modifier,
            pixelDownloadViewModel = viewModel,
            eSimDownloadViewModel = eSimDownloadViewModel,
            onLoading = onLoading,
            onFullScreenError = onFullScreenError
        )
    }

    // Same as the Network Passport Pixel download, with the networkpassport.samsung view model and
    // screen, fully qualified for the same reason.
    composable(
        route = InstructionDestinations.NP_SAMSUNG_DOWNLOAD,
        enterTransition = InstructionNestedGraphInstructionClosure31,
        exitTransition = InstructionNestedGraphInstructionClosure32,
        popEnterTransition = InstructionNestedGraphInstructionClosure33,
        popExitTransition = InstructionNestedGraphInstructionClosure34
    ) {
        setTopBar(GiffenTopBarState())
        // Also keyed on networkPassportActions, so a new holder instance gives new parameters.
        val params = remember(networkPassportActions) {
            InstructionNestedGraphInstructionClosure35x1x1(networkPassportActions)
        }
        val viewModel: com.valsaro.giffen.ui.instruction.networkpassport.samsung.SamsungDownloadViewModel = getViewModel()
        val eSimDownloadViewModel: com.valsaro.giffen.ui.instruction.networkpassport.ESimDownloadViewModel =
            getViewModel(parameters = params)
        com.valsaro.giffen.ui.instruction.networkpassport.samsung.SamsungDownloadScreen(
            modifier = modifier,
            samsungDownloadViewModel = viewModel,
            eSimDownloadViewModel = eSimDownloadViewModel,
            onLoading = onLoading,
            onFullScreenError = onFullScreenError
        )
    }
}
