/*
 * Builds one fixed composable lambda that renders PhoneLockedScreen from a hard-coded
 * LockedPhoneErrorAEMModel. Inside it, the current lifecycle is read as observed state,
 * call-to-action objects and bottom-sheet content are built, and these are nested into the model.
 * The model is wrapped in the view model's state and passed on together with a default-constructed
 * FullScreenErrorState and three no-op callbacks.
 */
package com.valsaro.giffen.ui.networkpassport.availability

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.platform.LocalLifecycleOwner

import com.valsaro.giffen.core.aem.model.AEMErrorCTA
import com.valsaro.giffen.core.aem.model.networkpassport.AttUnlockCta
import com.valsaro.giffen.core.aem.model.networkpassport.LinkCta
import com.valsaro.giffen.core.aem.model.networkpassport.LockedPhoneErrorAEMModel
import com.valsaro.giffen.core.aem.model.networkpassport.OtherCta
import com.valsaro.giffen.core.aem.model.networkpassport.UnlockPhoneBottomSheetContent
import com.valsaro.giffen.ui.appcomponent.observeAsState
import com.valsaro.giffen.ui.networkpassredesign.availability.locked.PhoneLockedScreenViewModel
import com.valsaro.giffen.ui.switching.error.FullScreenErrorState

object ComposableSingletonsPhoneLockedScreenKt {
    // Renders the locked-phone screen with fixed sample content and no-op callbacks.
    @Suppress("UNCHECKED_CAST")
    internal var lambda_1: @Composable () -> Unit = composableLambdaInstance(-1208065729, false, @Composable {
        // LocalLifecycleOwner.current can only be read during composition, so this line has to
        // stay inside the lambda rather than at object level; its result is the screen's first
        // argument.
        val lifecycleState = LocalLifecycleOwner.current.lifecycle.observeAsState()
        val helpCta = LinkCta("How do I unlock my phone?", "unlockHelp")
        val compareCta = AEMErrorCTA("Compare your network", "prospect_scorecard")
        val homeCta = OtherCta("Back to app home", "home")
        val attUnlockCta = AttUnlockCta("ATT unlock CTA", "home")
        // Nine positional arguments, with an empty list in the fourth slot; the two trailing CTAs
        // are fresh instances with the same text and keys, not the compareCta and homeCta values
        // above.
        val bottomSheetContent = UnlockPhoneBottomSheetContent(
            "How do I unlock my phone?",
            "Each carrier has their own process for unlocking a phone",
            "Common carrier unlock policies",
            emptyList(),
            "You can also see if Northwind Wireless's service is right for you with our network comparison tool.",
            "Other carrier customers",
            "If you don't see your carrier here, go to your network provider's website and search for \"device unlock.\"",
            AEMErrorCTA("Compare your network", "prospect_scorecard"),
            OtherCta("Back to app home", "home")
        )
        val model = LockedPhoneErrorAEMModel(
            "Your phone is carrier locked",
            "Once your phone is unlocked, return to try Network Pass.",
            "You can still see if Northwind Wireless's service is right for you with our network comparison tool.",
            helpCta,
            compareCta,
            homeCta,
            bottomSheetContent,
            attUnlockCta
        )
        // The error state is built with its default constructor, and the three empty lambdas
        // discard every callback.
        PhoneLockedScreen(
            lifecycleState,
            PhoneLockedScreenViewModel.PhoneLockedScreenState(model),
            {},
            {},
            FullScreenErrorState(),
            {}
        )
    }) as @Composable () -> Unit
}
