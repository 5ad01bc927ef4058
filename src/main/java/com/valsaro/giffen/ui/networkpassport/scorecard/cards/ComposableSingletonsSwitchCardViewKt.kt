/*
 * Holds one composable lambda that builds a sample MakeSwitchCard from fixed strings and renders
 * it twice: once through MakeSwitchCardView and once through MakeSwitchFellOutCard. Both sit in a
 * full-width column that scrolls vertically. Both views receive the same card instance, the same
 * start and end padding, and their own pair of closures. Spacers of tmoSpaceB7 height separate the
 * two views and pad above and below them.
 */
package com.valsaro.giffen.ui.networkpassport.scorecard.cards

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.valsaro.giffen.core.aem.model.MakeSwitchCard
import com.valsaro.giffen.ui.theme.tmoSpaceB2
import com.valsaro.giffen.ui.theme.tmoSpaceB7

/**
 * The lambda is a val on this object, so it is created once and the same instance is returned
 * wherever it is referenced.
 */
object ComposableSingletonsSwitchCardViewKt {
    // Shows both switch cards stacked with sample content.
    internal val lambda_1: @Composable () -> Unit = {
        val makeSwitchCard = MakeSwitchCard(
            "Make the switch",
            "You\u2019ve had a taste. Now get the whole buffet. Join Acme Wireless and BYOP (bring your own phone).",
            "Switch to Acme Wireless without leaving home or getting a new phone.",
            "Switch to Acme Wireless",
            "Qualifying credit, compatible device, and service req'd.",
            "I\u2019m a business customer",
            "I\u2019m a business customer",
            "https://www.acme-wireless.example/business/switch-phone-carriers",
            "Switch to Acme Wireless.\nWe'll pay off your phone (up to \$800)",
            "You can keep your eligible phone and switch to Acme Wireless using this app. We\u2019ll pay off your phone up to \$800 via virtual prepaid Mastercard.",
            "Learn more",
            "https://www.acme-wireless.example/offers/switch-to-acme-wireless-from-verizon-or-att?carrier=verizon",
            "Card typically takes 15 days. \nQualifying credit required.",
            "See full terms"
        )
        Column(modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
            Spacer(Modifier.height(tmoSpaceB7))
            // The first pair of closures goes only to this view, and the second view gets a
            // different pair, so the callbacks of the two views stay separate.
            MakeSwitchCardView(
                Modifier.padding(start = tmoSpaceB2, end = tmoSpaceB2),
                ComposableSingletonsSwitchCardViewKtClosure1x1x1,
                ComposableSingletonsSwitchCardViewKtClosure1x1x2,
                makeSwitchCard
            )
            Spacer(Modifier.height(tmoSpaceB7))
            // The same makeSwitchCard is passed again, so both variants render identical text and
            // links and differ only in layout and callbacks.
            MakeSwitchFellOutCard(
                Modifier.padding(start = tmoSpaceB2, end = tmoSpaceB2),
                ComposableSingletonsSwitchCardViewKtClosure1x1x3,
                ComposableSingletonsSwitchCardViewKtClosure1x1x4,
                makeSwitchCard
            )
            // The trailing spacer keeps the last card from ending flush against the bottom of the
            // scrollable column.
            Spacer(Modifier.height(tmoSpaceB7))
        }
    }
}
