/*
 * Wraps a NavHostController in ready-made no-argument lambdas, one per instruction screen, for
 * screens to call; most of them also pop earlier flow screens off the back stack, inclusive, so
 * Back cannot return into a finished flow.
 */
package com.valsaro.giffen.ui.nav

import androidx.navigation.NavHostController

/**
 * Navigation actions for instruction screens.
 *
 * Encapsulates all instruction-related navigation actions.
 */
class InstructionActions(navController: NavHostController) {

    val onActivateESimLine: () -> Unit = {
        navController.navigate(InstructionDestinations.ACTIVATE_ESIM_LINE) {
            // The builder block runs during navigate, before the new screen is pushed, so this
            // checks the current stack; a SWITCHING entry anywhere in it counts, not only the top
            // one.
            val isFromSwitching = navController.currentBackStack.value.any {
                it.destination.route == "SWITCHING"
            }
            val popUpToRoute = if (isFromSwitching) {
                "SWITCHING"
            } else {
                "SECONDARY_LINE"
            }
            // With inclusive, the matched screen goes too, so a stack ending SWITCHING, X becomes
            // one ending ACTIVATE_ESIM_LINE.
            popUpTo(popUpToRoute) { inclusive = true }
        }
    }

    val onSWPixelDownload: () -> Unit = {
        navController.navigate(InstructionDestinations.SW_PIXEL_DOWNLOAD)
    }

    val onNPPixelDownload: () -> Unit = {
        navController.navigate(InstructionDestinations.NP_PIXEL_DOWNLOAD) {
            popUpTo("NETWORK_PASSPORT") { inclusive = true }
        }
    }

    val onPixelSwitch: () -> Unit = {
        navController.navigate(InstructionDestinations.SW_PIXEL_SWITCH) {
            // Replaces the Pixel download step, so Back from the switch screen skips it.
            popUpTo(InstructionDestinations.SW_PIXEL_DOWNLOAD) { inclusive = true }
        }
    }

    val onSWSamsungDownload: () -> Unit = {
        navController.navigate(InstructionDestinations.SW_SAMSUNG_DOWNLOAD)
    }

    val onSamsungSwitch: () -> Unit = {
        navController.navigate(InstructionDestinations.SW_SAMSUNG_SWITCH) {
            popUpTo(InstructionDestinations.SW_SAMSUNG_DOWNLOAD) { inclusive = true }
        }
    }

    val onNPSamsungDownload: () -> Unit = {
        navController.navigate(InstructionDestinations.NP_SAMSUNG_DOWNLOAD) {
            popUpTo("NETWORK_PASSPORT") { inclusive = true }
        }
    }
}
