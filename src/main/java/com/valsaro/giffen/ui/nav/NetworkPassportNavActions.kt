package com.valsaro.giffen.ui.nav

import androidx.navigation.NavHostController
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

/**
 * Handles the different navigation actions for Network Passport screens.
 */
class NetworkPassportNavActions(navController: NavHostController) {
    /**
     * Navigate to the unlock check screen.
     */
    val onUnlockCheckScreen: () -> Unit = {
        navController.navigate(
            route = "NETWORK_PASSPORT_UNLOCK"
        )
    }

    /**
     * Navigate to phone locked screen.
     */
    val onPhoneLockedScreen: () -> Unit = {
        navController.navigate(
            route = "NETWORK_PASSPORT_PHONE_LOCKED"
        )
    }
    /**
     * Like every no-argument action here, this navigates by a fixed route string with default
     * options, so each call pushes a new back-stack entry even when that screen is already on top.
     */
    val onAvailableInstructionPixelScreen: () -> Unit = {
        navController.navigate(
            route = "NETWORK_PASSPORT_AVAILABLE_INSTRUCTION_PIXEL"
        )
    }
    val onAvailableInstructionSamsungScreen: () -> Unit = {
        navController.navigate(
            route = "NETWORK_PASSPORT_AVAILABLE_INSTRUCTION_SAMSUNG"
        )
    }
    val onAvailableConfirmScreen: () -> Unit = {
        navController.navigate(
            route = "NETWORK_PASSPORT_AVAILABLE_CONFIRM"
        )
    }
    val onAccountStartScreen: () -> Unit = {
        navController.navigate(
            route = "NETWORK_PASSPORT_ACCOUNT_START"
        )
    }
    val onContactInfoScreen: () -> Unit = {
        navController.navigate(route = "NETWORK_PASSPORT_CONTACT_INFO")
    }
    /**
     * Both flags become path segments in the order given, so (true, false) yields
     * "NETWORK_PASSPORT_PERSONAL_INFO/true/false"; the destination must declare two matching
     * arguments in that same order for the route to resolve.
     */
    val onAddressInfoScreen: (fromAddressLookup: Boolean, hasStreetAddress: Boolean) -> Unit =
        { fromAddressLookup: Boolean,  hasStreetAddress: Boolean ->
            navController.navigate(
                route = "NETWORK_PASSPORT_PERSONAL_INFO/$fromAddressLookup/$hasStreetAddress"
            )
        }

    val onBusinessContactInfoScreen: () -> Unit = {
        navController.navigate(route = "NETWORK_PASSPORT_BUSINESS_CONTACT_INFO")
    }

    /**
     * Builds its route the same way as the personal address action, so (false, true) yields
     * "NETWORK_PASSPORT_BUSINESS_ADDRESS_INFO/false/true".
     */
    val onBusinessAddressInfoScreen: (fromAddressLookup: Boolean, hasStreetAddress: Boolean) -> Unit =
        { fromAddressLookup: Boolean,  hasStreetAddress: Boolean ->
            navController.navigate(
                route = "NETWORK_PASSPORT_BUSINESS_ADDRESS_INFO/$fromAddressLookup/$hasStreetAddress"
            )
        }

    val onAccountSubmitScreen: () -> Unit = {
        navController.navigate(
            route = "NETWORK_PASSPORT_SUBMIT"
        )
    }
    val onAccountBusinessSubmitScreen: () -> Unit = {
        navController.navigate(
            route = "NETWORK_PASSPORT_BUSINESS_SUBMIT"
        )
    }
    val onCompleteScreen: () -> Unit = {
        navController.navigate(
            route = "NETWORK_PASSPORT_COMPLETE"
        )
    }
    /**
     * The text is form-encoded so characters such as "/" or spaces stay inside one path segment:
     * "a b/c" becomes "a+b%2Fc", which the receiving screen has to decode.
     */
    val onSurveyScreen: (String) -> Unit = {
        val encodedResult = URLEncoder.encode(it, StandardCharsets.UTF_8.toString())
        navController.navigate("NETWORK_PASSPORT_SURVEY/$encodedResult")
    }

    /**
     * Used to leave the whole flow for the home screen rather than adding home on top of it.
     */
    val onStartSwitchingFlow: () -> Unit = {
        navController.navigate("GIFFEN_HOME") {
            // Removes the "NETWORK_PASSPORT" entry and every entry above it before home is pushed,
            // so pressing Back on home cannot reopen any screen of this flow.
            popUpTo("NETWORK_PASSPORT") { inclusive = true }
        }
    }
}
