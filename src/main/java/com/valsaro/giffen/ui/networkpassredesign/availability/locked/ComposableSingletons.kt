/*
 * Builds a locked-phone error model entirely from literal strings and passes it, wrapped in a
 * PhoneLockedScreenState, to PhoneLockedScreenView along with four empty callbacks. The lifecycle
 * state comes from LocalLifecycleOwner through observeAsState, so the lambda can only run inside a
 * composition that provides a lifecycle owner. The list argument of UnlockPhoneBottomSheetContent
 * is empty, so no list entries reach the view. Both the model and the view call rely on positional
 * arguments, so any reordering of those constructors' parameters would silently mismatch the
 * strings.
 */
package com.valsaro.giffen.ui.networkpassredesign.availability.locked

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalLifecycleOwner
import com.valsaro.giffen.core.aem.model.AEMErrorCTA
import com.valsaro.giffen.core.aem.model.networkpassport.AttUnlockCta
import com.valsaro.giffen.core.aem.model.networkpassport.LinkCta
import com.valsaro.giffen.core.aem.model.networkpassport.LockedPhoneErrorAEMModel
import com.valsaro.giffen.core.aem.model.networkpassport.OtherCta
import com.valsaro.giffen.core.aem.model.networkpassport.UnlockPhoneBottomSheetContent
import com.valsaro.giffen.ui.appcomponent.observeAsState

/**
 * Holding the lambda as a val keeps a single instance for every caller instead of creating a new
 * one on each access. Being internal, it is reachable only from this module.
 */
object ComposableSingletons {
    // Locked-phone screen filled with sample content and no-op callbacks.
    internal val phoneLockedScreenSample: @Composable () -> Unit = {
        val lifeCycleState = LocalLifecycleOwner.current.lifecycle.observeAsState()
        val model = LockedPhoneErrorAEMModel(
            "Your phone is carrier locked",
            "Once your phone is unlocked, return to try Network Pass.",
            "You can still see if Brightwave's service is right for you with our network comparison tool.",
            LinkCta(
                "How do I unlock my phone?",
                "unlockHelp"
            ),
            AEMErrorCTA("Compare your network", "prospect_scorecard"),
            OtherCta("Back to app home", "home"),
            UnlockPhoneBottomSheetContent(
                "How do I unlock my phone?",
                "Each carrier has their own process for unlocking a phone",
                "Common carrier unlock policies",
                emptyList(),
                "You can also see if Brightwave's service is right for you with our network comparison tool.",
                "Other carrier customers",
                "If you don't see your carrier here, go to your network provider's website and search for \"device unlock.\"",
                AEMErrorCTA("Compare your network", "prospect_scorecard"),
                OtherCta("Back to app home", "home")
            ),
            AttUnlockCta("", "")
        )
        PhoneLockedScreenView(
            lifeCycleState,
            PhoneLockedScreenViewModel.PhoneLockedScreenState(model),
            {},
            {},
            {},
            {}
        )
    }
}
