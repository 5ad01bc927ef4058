/*
 * Builds a fixed unlock-check screen state from literal text and a list of four carrier contact
 * links. It renders UnlockCheckScreen with that state and two click handlers that do nothing. All
 * of this sits inside a composable lambda held by a singleton object.
 */
package com.valsaro.giffen.ui.networkpassredesign.availability.unlock

import androidx.compose.runtime.Composable
import com.valsaro.giffen.core.aem.model.networkpassport.CarrierContactLink
import com.valsaro.giffen.core.aem.model.networkpassport.UnlockCheckScreenAEMContent

object ComposableSingletons {
    internal var lambda1: @Composable () -> Unit =
        {
            val uiState = UnlockCheckViewModel.UnlockCheckScreenState(
                UnlockCheckScreenAEMContent(
                    "Is your phone unlocked from your carrier?",
                    "Contact your current carrier to see if your phone is unblocked. \n\nYou can experience Network Pass with an unlocked phone.",
                    "Contact your carrier",
                    listOf(
                        CarrierContactLink(
                            "",
                            "Verizon customers",
                            "https://www.google.com"
                        ),
                        CarrierContactLink(
                            "",
                            "AT&T customers",
                            "https://www.google.com"
                        ),
                        CarrierContactLink(
                            "",
                            "Boost Mobile customers",
                            "https://www.google.com"
                        ),
                        CarrierContactLink(
                            "",
                            "U.S. Cellular customers",
                            "https://www.google.com"
                        ),
                    ),
                    "Other carrier customer",
                    "If you do not see your carrier here, we recommend going to your carriers website and searching for device unlock.",
                    "My phone is unlocked",
                    "My phone is locked"
                )
            )
            val phoneUnlockedClick: () -> Unit = {
                //empty
            }
            val phoneLockedClick: () -> Unit = {
                //empty
            }
            UnlockCheckScreen(
                uiState,
                phoneUnlockedClick,
                phoneLockedClick
            )
        }

}
