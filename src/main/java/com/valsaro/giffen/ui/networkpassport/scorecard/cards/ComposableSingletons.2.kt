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

import com.valsaro.giffen.core.aem.model.ComparisonCard
import com.valsaro.giffen.core.aem.model.ShareCard
import com.valsaro.giffen.core.aem.model.Term
import com.valsaro.giffen.ui.theme.tmoSpaceB7

/**
 * Contains singletons for `@Composable` lambdas.
 *
 * Doing so ensures that composable lambdas don't get recreated when a composable that takes them is recomposed.
 */
internal object ComposableSingletons {
    /**
     * Holds one content lambda that stacks every comparison card state with the same shared mock,
     * so all states can be viewed together. Keeping it in a singleton means the lambda is not
     * rebuilt when the caller recomposes.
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
                Spacer(modifier = Modifier.height(tmoSpaceB7))
                // Callbacks are passed as singleton objects instead of inline lambdas, so each
                // argument stays the same instance on every recomposition.
                ComparisonCarrierNoDataCard(
                    onCtaClicked = ComposableSingletonsNetworkComparisonCardViewKtClosure1x1x1,
                    card = mock
                )
                Spacer(modifier = Modifier.height(tmoSpaceB7))
                // onUpdateZipCTAClicked is null here while the other callbacks are set, so this
                // card is shown without that handler.
                ComparisonZipCodeNoDataCard(
                    zipCode = "81261",
                    onZipEdit = ComposableSingletonsNetworkComparisonCardViewKtClosure1x1x2,
                    onUpdateZipCTAClicked = null,
                    onZipSuccess = ComposableSingletonsNetworkComparisonCardViewKtClosure1x1x3,
                    onLearnMoreURLClicked = ComposableSingletonsNetworkComparisonCardViewKtClosure1x1x4,
                    card = mock
                )
                Spacer(modifier = Modifier.height(tmoSpaceB7))
                // carrierName is given a date range string as it stands, and the card shows
                // whatever text it receives.
                ComparisonDataSuccessCard(
                    carrierName = "10/1/21–9/31/22",
                    onDismiss = ComposableSingletonsNetworkComparisonCardViewKtClosure1x1x5,
                    card = mock
                )
                Spacer(modifier = Modifier.height(tmoSpaceB7))
                // This card and the next one differ only in isPingMe, true here and false below,
                // so both variants can be compared next to each other.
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
                // The same fell-out arguments as above, with isPingMe false. It uses its own
                // callback objects, numbered 9 to 11.
                ComparisonFellOutCard(
                    onFeedback = ComposableSingletonsNetworkComparisonCardViewKtClosure1x1x9,
                    fellOutDate = "7/1/21–9/31/22",
                    guid = null,
                    onSharePressed = ComposableSingletonsNetworkComparisonCardViewKtClosure1x1x10,
                    onLearnMoreURLClicked = ComposableSingletonsNetworkComparisonCardViewKtClosure1x1x11,
                    card = mock,
                    isPingMe = false
                )
                // The trailing spacer matches the leading one, so each card sits between equal
                // tmoSpaceB7 gaps at both ends of the scroll.
                Spacer(modifier = Modifier.height(tmoSpaceB7))
            }
        }
    }
    /**
     * Shows the share card alone between two spacers. It has no surface background and no scroll,
     * unlike the comparison column.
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
                // The fully qualified name points to the composable function, not this enclosing
                // object that has the same name.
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
