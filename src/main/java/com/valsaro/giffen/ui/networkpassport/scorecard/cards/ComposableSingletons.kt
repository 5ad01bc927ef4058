package com.valsaro.giffen.ui.networkpassport.scorecard.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.valsaro.giffen.core.aem.model.CheckNetworkCard
import com.valsaro.giffen.core.aem.model.ComparePerformanceCard
import com.valsaro.giffen.core.aem.model.ComparisonCard
import com.valsaro.giffen.core.aem.model.Term
import com.valsaro.giffen.ui.theme.tmoSpaceB4
import com.valsaro.giffen.ui.theme.tmoSpaceB7
import com.valsaro.giffen.util.NetworkOperator

/**
 * Holds fixed sample content for the scorecard card composables, one nested object per card file,
 * each exposing a composable lambda.
 */
object ComposableSingletons {
    /**
     * The Column scrolls vertically because the header plus three cards and spacers can be taller
     * than the screen.
     */
    object ComparePerformanceCardsViewKt {
        // Sample content showing the header and the three comparison cards with fixed values
        internal var `lambda-1`: @Composable () -> Unit =
            {
                Column(
                    modifier =
                        Modifier.fillMaxWidth()
                            .background(
                                color = MaterialTheme.colorScheme.surface,
                            )
                            .verticalScroll(
                                state = rememberScrollState(),
                            ),
                ) {
                    // Arguments are positional, so their order must match the
                    // ComparePerformanceCard constructor; the last three strings are IDs, one per
                    // metric.
                    val tGAGSM5GDBData =
                        ComparePerformanceCard(
                            "Comparing data in ",
                            "Edit",
                            "Close",
                            "5G core performance",
                            "/100",
                            "The higher your score, the more likely you can connect to a faster, more stable 5G network.",
                            "About 5G core performance",
                            "5G core performance",
                            "The combined summary results for 5G availability, 5G coverage, 5G download speed, and 5G video experience most often experienced by Umlaut users with active 5G connections in the specified location.",
                            "5G coverage availability",
                            "%",
                            "More availability means having access to high speeds in more places.",
                            "About 5G coverage availability",
                            "5G coverage availability",
                            "The proportion of time most Umlaut 5G users had an active 5G connection in the specified location represented as the midpoint of the most often experienced range.",
                            "5G download speed",
                            "Mbps",
                            "Higher speed means quicker downloads and smoother video calling.",
                            "About 5G download speed",
                            "5G download speed",
                            "The average download speed experienced by Umlaut users with active 5G connections represented as the midpoint of the most often experienced range.",
                            "corePerformance5GICID",
                            "coverageAvailability5GICID",
                            "downloadSpeed5GICID",
                        )
                    // The "%@" placeholders in these strings are left unfilled here; the card
                    // stays positional like the one above, so inserting or reordering a string
                    // shifts every later field.
                    val dbComparison =
                        ComparisonCard(
                            "Compare my local 5G",
                            "Provided by Umlaut",
                            "About Umlaut data",
                            "Provided by %@",
                            "There's no data for ",
                            "Some ZIP codes don't have enough wireless-provider options or public data to make a coverage comparison.",
                            "Try searching a ZIP code nearby.",
                            "Enter ZIP code",
                            "Update",
                            "See data",
                            "Compare network performance by ZIP code.",
                            "Compare a typical customer's average 5G experience with their 5G capable device on Acme Wireless against your current carrier from %@.",
                            "Learn more",
                            "Bummer. Unfortunately, Umlaut doesn't have data for your carrier.",
                            "See the report",
                            "Umlaut data & metrics",
                            Term(
                                description = "Visit Umlaut to learn more about how this information is calculated.\n\nSome ZIP codes don't have enough wireless provider options or public data to make a coverage comparison.",
                                term = "Visit Umlaut",
                                url =
                                    "https://www.acmewireless.example/privacy-center/our-practices/privacy-policy",
                            ),
                            "Some ZIP codes don't have enough wireless provider options or public data to make a coverage comparison.",
                        )
                    // Built once per composition and reused by every larger spacer, keeping the
                    // gaps between cards the same height.
                    val twentyDB =
                        Modifier.fillMaxWidth()
                            .height(tmoSpaceB7)
                    // The smaller gap is used only between the header and the first card, keeping
                    // them visually grouped.
                    val fourDB =
                        Modifier.fillMaxWidth()
                            .height(tmoSpaceB4)
                    // A fixed ZIP with a null operator name shows the header without a resolved
                    // carrier.
                    val zip = "91863"
                    Spacer(modifier = twentyDB)
                    // Both callbacks are empty, so tapping edit or share in this sample does
                    // nothing.
                    ComparePerformanceCardHeader(
                        zipCode = zip,
                        operatorName = null,
                        modalAndEditZIPCodePressed = {},
                        laptopDBShareURLToastPressed = {},
                        tGAGSM5GDBData = tGAGSM5GDBData,
                        dbComparison = dbComparison,
                    )
                    Spacer(modifier = fourDB)
                    // Operator and values are fixed; each card takes its own operator, so the
                    // sample mixes VERIZON and ATT across cards.
                    CompareOverallPerformanceCard(
                        performanceNetworkOperator = NetworkOperator.VERIZON,
                        corePerformanceValue = 97,
                        tmoCoreValue = 86,
                        laptopDBShareURLToastPressed = {},
                        tGAGSM5GDBData = tGAGSM5GDBData,
                    )
                    Spacer(modifier = twentyDB)
                    CompareAvailabilityCard(
                        availabilityNetworkOperator = NetworkOperator.ATT,
                        availabilityProviderValue = 97,
                        availabilityTmoValue = 86,
                        laptopDBShareURLToastPressed = {},
                        tGAGSM5GDBData = tGAGSM5GDBData,
                    )
                    Spacer(modifier = twentyDB)
                    CompareSpeedCard(
                        performanceNetworkOperator = NetworkOperator.VERIZON,
                        performanceProviderValue = 97,
                        performanceTmoValue = 86,
                        laptopDBShareURLToastPressed = {},
                        tGAGSM5GDBData = tGAGSM5GDBData,
                    )
                    Spacer(modifier = twentyDB)
                }
            }
            /**
             * The setter is private, so callers outside this object can read and invoke the lambda
             * but never replace it.
             */
            private set
    }

    /**
     * Sample content for CheckNetworkCardView, wrapped in a non-scrolling column of full width.
     */
    object CheckNetworkCardViewKt {
        // Sample content showing the network check card with fixed texts
        internal var `lambda-1`: @Composable () -> Unit =
            {
                Column(
                    modifier =
                        Modifier.fillMaxWidth(),
                ) {
                    // Unlike the other sample, this spacer sets only a height, so it does not
                    // stretch to the full width.
                    val twentyDB =
                        Modifier.height(tmoSpaceB7)
                    Spacer(modifier = twentyDB)
                    // The five strings are positional and must follow the CheckNetworkCard
                    // constructor order.
                    CheckNetworkCardView(
                        checkNetworkCard =
                            CheckNetworkCard(
                                "My Acme Wireless performance",
                                "This is your phone's actual performance on our network as measured by Acme Wireless.",
                                "You just started using our network. Check back in a couple days when we've gathered more data.",
                                "Core network experience",
                                "Time connected",
                            ),
                    )
                    // The same spacer modifier is applied above and below the card so the padding
                    // is symmetric.
                    Spacer(modifier = twentyDB)
                }
            }
            /**
             * As above, only this object can reassign the lambda.
             */
            private set
    }
}
