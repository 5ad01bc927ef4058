/*
 * Builds shared composable lambdas that render two landing UIs with fixed placeholder data. Each
 * nested object holds a pair: lambda_1 draws the content with sample state and empty callbacks,
 * and lambda_2 draws that same content inside a CommerceSurface by passing lambda_1 as its
 * content. Every instance comes from composableLambdaInstance with its own distinct integer key
 * and tracked = false, and is stored in a val, so each reference gets the same object.
 */
package com.valsaro.feature.commerce.presentationmodule.landing

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import com.valsaro.feature.commerce.presentationmodule.components.CommerceSurface
import com.valsaro.feature.commerce.presentationmodule.landing.addaline.AddaLineViewModel

// Holds the shared composable lambda instances, grouped by the screen file they belong to
internal object ComposableSingletons {

    /**
     * Pair for LandingScreen.
     */
    object LandingScreenKt {
        // LandingScreen in its loading state with no-op callbacks
        internal val lambda_1: @Composable () -> Unit =
            composableLambdaInstance(
                key = -1904171266,
                tracked = false,
                block = @Composable {
                    // Each callback is an empty lambda whose parameter count matches its slot, so
                    // interactions do nothing. isLoading is true, and both UI states are built
                    // with false.
                    LandingScreen(
                        isLoading = true,
                        setListIdClick = {},
                        landingUIState = LandingViewModel.LandingUIState(false),
                        addaLineViewModelUIState = AddaLineViewModel.AddaLineViewModelUIState(false),
                        setListId = { _, _, _ -> },
                        setSegment = { _, _ -> },
                        onSetListIfPromoEntitledNB = {},
                        refreshCart = {},
                        getCurrentPageParams = { _, _, _ -> },
                        clearATCMessage = { _, _ -> },
                        openFindAStoreLink = {},
                    )
                }
            ) as @Composable () -> Unit

        // Wraps lambda_1 in a CommerceSurface
        internal val lambda_2: @Composable () -> Unit =
            composableLambdaInstance(
                key = 671917273,
                tracked = false,
                block = @Composable {
                    // lambda_1 is read only when this block runs, so the surface always wraps the
                    // shared LandingScreen instance rather than a new copy.
                    CommerceSurface(
                        content = lambda_1,
                    )
                }
            ) as @Composable () -> Unit
    }

    /**
     * Pair for BringYourOwnDevice, the same pattern as LandingScreenKt.
     */
    object BringYourOwnDeviceKt {
        // BringYourOwnDevice card with sample content and a no-op click
        internal val lambda_1: @Composable () -> Unit =
            composableLambdaInstance(
                key = 2063491356,
                tracked = false,
                block = @Composable {
                    // The model's third argument is passed by position as an empty string. The
                    // trailing empty lambda is the click handler.
                    BringYourOwnDevice(
                        com.valsaro.feature.commerce.domainmodule.aem.model.landing.BringYourOwnDevice(
                            description = "You love your phone, tablet, or watch so why not keep it?. Just add Acme Wireless service." ,
                            heading = "Bring your own device", "" ), {})
                }
            ) as @Composable () -> Unit

        // Wraps lambda_1 in a CommerceSurface
        internal val lambda_2: @Composable () -> Unit =
            composableLambdaInstance(
                key = 1192692023,
                tracked = false,
                block = @Composable {
                    // The surface wraps the shared BringYourOwnDevice instance.
                    CommerceSurface(
                        content = lambda_1,
                    )
                }
            ) as @Composable () -> Unit
    }
}
