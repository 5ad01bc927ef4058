/*
 * Holds fixed sample data that renders the autopay details screen without any repository calls.
 * lambda1 calls AutoPayDetailsView with a hard-coded AutoPayDetailsState, an eligible plan with
 * one plan option, two no-op callbacks and a PlanAEMContent of label text. lambda2 places that
 * content inside a Material 3 Surface. Both are vals of an object, so each lambda is created once
 * and the same instance is reused wherever it is referenced.
 */
package com.valsaro.giffen.ui.switching.autopay

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.valsaro.giffen.core.aem.model.BroadbandLabels
import com.valsaro.giffen.core.aem.model.Labels
import com.valsaro.giffen.core.aem.model.switch.ComparePlansBS
import com.valsaro.giffen.core.aem.model.switch.DeleteLine
import com.valsaro.giffen.core.aem.model.switch.PlanAEMContent
import com.valsaro.giffen.core.plan.dto.DetailPrice
import com.valsaro.giffen.core.plan.dto.EligiblePlan
import com.valsaro.giffen.core.plan.dto.PlanOption

/** Preview content for the autopay details screen. */
object ComposableSingletonsAutoPayDetailsScreenKt {
    /**
     * All constructor arguments here are positional, so each value's meaning comes from the
     * parameter order of AutoPayDetailsState, EligiblePlan, PlanOption, DetailPrice and
     * PlanAEMContent. Reordering those classes' parameters, or inserting one of the same type,
     * would shift these values silently instead of failing to compile. The two empty lambdas are
     * passed as the view's callbacks, so user actions have no effect. Strings containing %@ are
     * passed through unchanged, and several empty strings fill slots that have no sample text.
     */
    internal val lambda1: @Composable () -> Unit = {
        AutoPayDetailsView(
            Modifier,
            AutoPayDetailsState(
                "You're opting out of the autopay discount",
                "A description going in here.",
                "Continue without AutoPay",
                "Set Up Autopay",
                2,
                EligiblePlan(
                    "MAGENTAMAXHANDSET",
                    listOf(
                        "Taxes and fees included",
                        "Unlimited talk, text & premium data",
                        "Netflix on Us",
                        "40GB high-speed hotspot data",
                        "Up to 4K UHD streaming",
                    ),
                    "Magenta\u00ae MAX",
                    true,
                    1,
                    12,
                    2,
                    10.0f,
                    emptyList(),
                    listOf(
                        PlanOption(
                            "MPUDAT40",
                            "MAXUp Data with 40GB of Hotspot Data",
                            true,
                            "With MAXUp Data you get 40GB total of high-speed mobile hotspot data. After that, you get unlimited mobile hotspot on our network at max 3G speeds.  On-device usage is prioritized over tethering usage, which may result in higher speeds for data used on device.",
                            DetailPrice(0.0f, "0.0"),
                            DetailPrice(0.0f, "0.0"),
                        ),
                    ),
                    listOf(BroadbandLabels("", listOf(Labels("", "", "")))),
                ),
                50.0f,
                true,
                false,
            ),
            {},
            {},
            PlanAEMContent(
                "See Broadband facts",
                "Standard",
                "enter imageurl",
                "Pick your \nplan.",
                "See deals and offers \ndesigned for you.",
                "How many lines do you need?",
                "Need more than 5 lines? ",
                "Call us",
                "tel:18005550100",
                "Select a discount",
                "5 G\"",
                "*taxes and fees included",
                "*Plus taxes and fees",
                "for %@ lines with AutoPay",
                "",
                "for %@ lines without AutoPay",
                "",
                "Only available for up to %@ lines with selected discount",
                "",
                "Select a plan",
                "Compare plan details",
                " /line",
                "Total cost",
                " /mo",
                listOf("magenta", "max"),
                listOf("Essentials"),
                "Only available for up to %@ lines \nwith selected discount",
                "Selected",
                "No plans available. Please adjust your number of lines or discount type to view available plans.",
                "Continue",
                DeleteLine(
                    "Which line do you want to remove?",
                    "You lowered your line amount. Which person\u2019s line would you like to remove?",
                    "delete",
                    "Removing this line?",
                    "You are removing \"%@\" from your account. All information saved for this line will be deleted.",
                    "Delete this line",
                    "Go back",
                ),
                ComparePlansBS("Compare Plans", "Included", "Not included"),
            ),
        )
    }
    /**
     * Surface, given only content, takes its default shape, color and content color from the
     * Material theme. The sample screen therefore draws on the theme's surface background rather
     * than a transparent one.
     */
    internal val lambda2: @Composable () -> Unit = {
        Surface(content = lambda1)
    }
}
