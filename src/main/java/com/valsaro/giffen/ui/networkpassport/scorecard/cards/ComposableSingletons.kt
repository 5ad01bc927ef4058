/*
 * Builds fixed card layouts for the scorecard as composable lambdas, one nested object per card
 * view. When one of these lambdas runs inside a composition, it constructs its model objects from
 * literal texts. It then stacks the card composables in a Column, with spacers from the theme
 * spacing tokens between them. Each lambda is created once, when its holding object is first
 * accessed. The model objects and modifiers built inside a lambda body are recreated every time it
 * runs, because none of them is wrapped in remember. The objects share no state, and a caller only
 * needs to invoke a lambda from composable code.
 */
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
import com.valsaro.giffen.core.aem.model.ShareCard

/**
 * Holds fixed sample content for the scorecard card composables, one nested object per card file,
 * each exposing a composable lambda.
 *
 * Contains singletons for `@Composable` lambdas.
 *
 * Doing so ensures that composable lambdas don't get recreated when a composable that takes them is recomposed.
 */
object ComposableSingletons {
    /**
     * Lays out the comparison header followed by the overall, availability and speed comparison
     * cards, all fed from one ComparePerformanceCard instance. The Column scrolls vertically with
     * a remembered scroll state, so the stacked cards may exceed the screen height and the scroll
     * position survives recomposition.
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
                    // Every argument here is positional, so each string binds by the constructor's
                    // parameter order. Reordering or inserting a parameter in
                    // ComparePerformanceCard would shift every later text into the wrong field
                    // without a compile error, wherever the shifted parameters are also strings.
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
                    // ComparisonCard is built positionally too, so the same ordering rule holds.
                    // The Term argument, second to last, is the only non-string value, and it uses
                    // named parameters.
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
                    // Full-width spacer modifier with the larger spacing token. It is reused for
                    // every gap between cards, which works because a Modifier chain is an
                    // immutable value that can be applied to several elements.
                    val twentyDB =
                        Modifier.fillMaxWidth()
                            .height(tmoSpaceB7)
                    // Smaller gap, used only once, between the header and the first comparison
                    // card.
                    val fourDB =
                        Modifier.fillMaxWidth()
                            .height(tmoSpaceB4)
                    val zip = "91863"
                    Spacer(modifier = twentyDB)
                    // The header receives a null operator name and empty click handlers, so
                    // tapping edit or share does nothing here. It is the only composable in this
                    // lambda that is given dbComparison.
                    ComparePerformanceCardHeader(
                        zipCode = zip,
                        operatorName = null,
                        modalAndEditZIPCodePressed = {},
                        laptopDBShareURLToastPressed = {},
                        tGAGSM5GDBData = tGAGSM5GDBData,
                        dbComparison = dbComparison,
                    )
                    Spacer(modifier = fourDB)
                    // Each comparison card takes the compared value and the own value as two
                    // separate numbers, here 97 against 86, together with the operator constant to
                    // compare against.
                    CompareOverallPerformanceCard(
                        performanceNetworkOperator = NetworkOperator.VERIZON,
                        corePerformanceValue = 97,
                        tmoCoreValue = 86,
                        laptopDBShareURLToastPressed = {},
                        tGAGSM5GDBData = tGAGSM5GDBData,
                    )
                    Spacer(modifier = twentyDB)
                    // The availability card gets a different operator constant from the other two
                    // cards, so the three cards do not all compare against the same carrier.
                    CompareAvailabilityCard(
                        availabilityNetworkOperator = NetworkOperator.ATT,
                        availabilityProviderValue = 97,
                        availabilityTmoValue = 86,
                        laptopDBShareURLToastPressed = {},
                        tGAGSM5GDBData = tGAGSM5GDBData,
                    )
                    Spacer(modifier = twentyDB)
                    // Same pair of values, 97 and 86, as the other two cards; the spacer after it
                    // leaves room below the last card when the column is scrolled to the end.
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
             * The private setter keeps the lambda reassignable only from inside this object, while
             * internal lets other code in the module read and invoke it.
             */
            private set
    }

    /**
     * Lays out a single network check card between two equal spacers.
     */
    object CheckNetworkCardViewKt {
        // Sample content showing the network check card with fixed texts
        internal var `lambda-1`: @Composable () -> Unit =
            {
                Column(
                    modifier =
                        Modifier.fillMaxWidth(),
                ) {
                    // This modifier sets only a height. In a Column a Spacer needs no width to
                    // push the next child down, so fillMaxWidth is not needed here.
                    val twentyDB =
                        Modifier.height(tmoSpaceB7)
                    Spacer(modifier = twentyDB)
                    // The CheckNetworkCard is built positionally from five strings, so their order
                    // must follow the constructor's parameter order.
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
                    Spacer(modifier = twentyDB)
                }
            }
            private set
    }

    /**
     * Shows each comparison card state one after another: carrier without data, ZIP code without
     * data, data success, and the fell-out card in both isPingMe variants, all built from one
     * ComparisonCard. Unlike the var properties above, content is a read-only val and cannot be
     * reassigned at all.
     */
    object NetworkComparisonCardView {
        // Every comparison card state in one scrollable column, separated by spacers
        internal val content: @Composable () -> Unit = {
            val mock =
                ComparisonCard(
                    title = "Compare my local 5G",
                    providerLabelFormatString = "Provided by Umlaut",
                    aboutDataButtonTitle = "About Umlaut data",
                    providerTextFormatString = "Provided by %@",
                    zipOptOutTitle = "There's no data for ",
                    zipOptOutDesc = "Some ZIP codes don't have enough wireless-provider options or public data to make a coverage comparison.",
                    zipOptOutCTA = "Try searching a ZIP code nearby.",
                    zipSearchButtonTitle = "Enter ZIP code",
                    zipModifyButtonTitle = "Update",
                    ctaButtonTitle = "See data",
                    subtitle = "Compare network performance by ZIP code.",
                    carrierNameFormatString = "Compare a typical customer's average 5G experience with their 5G capable device on Acme Wireless against your current carrier from %@.",
                    disclaimerSubButton = "Learn more",
                    dataNotAvailableString = "Bummer. Unfortunately, Umlaut doesn't have data for your carrier.",
                    error404CTAText = "See the report",
                    providerTitleForTerm = "Umlaut data & metrics",
                    term =
                    Term(
                        cta = "Visit Umlaut",
                        text = "Visit Umlaut to learn more about how this information is calculated.\n\nSome ZIP codes don't have enough wireless provider options or public data to make a coverage comparison.",
                        url = "https://www.acme-wireless.example/privacy-center/our-practices/privacy-policy"
                    ),
                    termTitle = "Some ZIP codes don't have enough wireless provider options or public data to make a coverage comparison."
                )
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.surface)
                    .verticalScroll(rememberScrollState())
            ) {
                // These spacers create a new Modifier on each call rather than sharing one value;
                // the resulting gap height is the same as with a shared modifier.
                Spacer(modifier = Modifier.height(tmoSpaceB7))
                // Callbacks are passed as references to separately named closures, one per
                // parameter, rather than inline lambdas. Every card in this column receives the
                // same ComparisonCard built above.
                ComparisonCarrierNoDataCard(
                    onCtaClicked = ComposableSingletonsNetworkComparisonCardViewKtClosure1x1x1,
                    card = mock
                )
                Spacer(modifier = Modifier.height(tmoSpaceB7))
                // onUpdateZipCTAClicked is passed null, so that parameter accepts null and this
                // card is shown without a handler for it, while the other three callbacks are
                // supplied.
                ComparisonZipCodeNoDataCard(
                    zipCode = "81261",
                    onZipEdit = ComposableSingletonsNetworkComparisonCardViewKtClosure1x1x2,
                    onUpdateZipCTAClicked = null,
                    onZipSuccess = ComposableSingletonsNetworkComparisonCardViewKtClosure1x1x3,
                    onLearnMoreURLClicked = ComposableSingletonsNetworkComparisonCardViewKtClosure1x1x4,
                    card = mock
                )
                Spacer(modifier = Modifier.height(tmoSpaceB7))
                // The success state takes a single text argument, a dismiss callback and the
                // shared card.
                ComparisonDataSuccessCard(
                    carrierName = "10/1/21–9/31/22",
                    onDismiss = ComposableSingletonsNetworkComparisonCardViewKtClosure1x1x5,
                    card = mock
                )
                Spacer(modifier = Modifier.height(tmoSpaceB7))
                // First of two fell-out cards that differ only in isPingMe and in their callback
                // references; here isPingMe is true. guid is null, so the card is shown without
                // one.
                ComparisonFellOutCard(
                    onFeedback = ComposableSingletonsNetworkComparisonCardViewKtClosure1x1x6,
                    fellOutDate = "7/1/21–9/31/22",
                    guid = null,
                    onSharePressed = ComposableSingletonsNetworkComparisonCardViewKtClosure1x1x7,
                    onLearnMoreURLClicked = ComposableSingletonsNetworkComparisonCardViewKtClosure1x1x8,
                    card = mock,
                    isPingMe = true
                )
                Spacer(modifier = Modifier.height(tmoSpaceB7))
                // Second fell-out card, with isPingMe false. Its three callbacks are distinct
                // closure references from the first card's, even though every other argument
                // matches.
                ComparisonFellOutCard(
                    onFeedback = ComposableSingletonsNetworkComparisonCardViewKtClosure1x1x9,
                    fellOutDate = "7/1/21–9/31/22",
                    guid = null,
                    onSharePressed = ComposableSingletonsNetworkComparisonCardViewKtClosure1x1x10,
                    onLearnMoreURLClicked = ComposableSingletonsNetworkComparisonCardViewKtClosure1x1x11,
                    card = mock,
                    isPingMe = false
                )
                Spacer(modifier = Modifier.height(tmoSpaceB7))
            }
        }
    }
    /**
     * Lays out the share card, using a ShareCard model built from literal texts, between two
     * spacers.
     */
    object ShareCardView {
        // The share card between two spacers
        internal val content: @Composable () -> Unit = {
            val shareCardMock =
                ShareCard(
                    title = "Enjoying Network Pass?",
                    subtitle = "Share the love. Let your friends and family know about 5G Network Pass so they can compare their current carrier to Acme Wireless.",
                    ctaButtonTitle = "Share",
                    url = "https://www.acme-wireless.example/offers/free-trial",
                    termTitle = "Non-Acme Wireless customers only; 1 trial per user. Compatible device req'd. 5G device req'd to access 5G network."
                )
            Column(modifier = Modifier.fillMaxWidth()) {
                Spacer(modifier = Modifier.height(tmoSpaceB7))
                // The call is qualified with its package so that it resolves to the top-level
                // ShareCardView composable instead of the enclosing object of the same name. Its
                // share handler is an empty lambda, so tapping share does nothing here.
                com.valsaro.giffen.ui.networkpassport.scorecard.cards
                    .ShareCardView(
                        onShareClicked = {
                        },
                        card = shareCardMock
                    )
                Spacer(modifier = Modifier.height(tmoSpaceB7))
            }
        }
    }
}
