/*
 * Shows a shipping address as three stacked text lines: name, street, then city-state-zip. Each
 * line uses the given style and the primary text color. A null address or a null part shows an
 * empty line rather than dropping it, so all three lines are always laid out.
 */
package com.valsaro.feature.commerce.presentationmodule.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle

import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.feature.commerce.domainmodule.cart.repository.ShippingAddress

@Composable
fun Address(address: ShippingAddress?, textStyle: TextStyle, modifier: Modifier = Modifier) {
    // The caller's modifier goes on the Column only; each Text builds its own Modifier.
    Column(modifier = modifier) {
        // The name line takes size8 top padding and the next two take size4; each line's test tag
        // lets UI tests find it.
        Text(
            text = address?.fullName.orEmpty(),
            modifier = Modifier
                .padding(top = TMOTheme.spacing.size8)
                .testTag("shippingAddressName"),
            color = TMOTheme.colors.text_primary,
            style = textStyle
        )
        Text(
            text = address?.fullStreetAddress.orEmpty(),
            modifier = Modifier
                .padding(top = TMOTheme.spacing.size4)
                .testTag("shippingAddressStreet"),
            color = TMOTheme.colors.text_primary,
            style = textStyle
        )
        Text(
            text = address?.fullCityStateZip.orEmpty(),
            modifier = Modifier
                .padding(top = TMOTheme.spacing.size4)
                .testTag("shippingAddressCityStateZip"),
            color = TMOTheme.colors.text_primary,
            style = textStyle
        )
    }
}
