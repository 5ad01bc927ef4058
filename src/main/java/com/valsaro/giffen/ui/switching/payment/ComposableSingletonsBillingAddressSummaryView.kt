/*
 * Stacks two BillingAddressSummaryView samples with a divider between them in a full-width Column.
 * The Column scrolls vertically and uses uneven start and end padding. Nothing happens when a
 * change is requested, because each onBillingAddressChange is empty.
 */
package com.valsaro.giffen.ui.switching.payment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.valsaro.giffen.core.address.dto.AddressDetail
import com.valsaro.giffen.ui.appcomponent.HorizontalDivider
import com.valsaro.giffen.ui.theme.tmoSpaceB5
import com.valsaro.giffen.ui.theme.tmoSpaceB6
import com.valsaro.giffen.ui.theme.tmoSpaceB7

// Preview content showing a billing address summary with and without the residential address.
@Suppress("ktlint")
internal val billingAddressSummaryPreviewContent: @Composable () -> Unit = {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(
                start = tmoSpaceB7,
                top = tmoSpaceB5,
                end = tmoSpaceB6,
                bottom = tmoSpaceB5,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Uses a fully filled address, with address2 and service_type set. useResidentialAddress
        // keeps its default value.
        BillingAddressSummaryView(
            billingAddress = AddressDetail(
                address1 = "123 Example Street",
                address2 = "Suite 100",
                city = "Sampleton",
                state = "KS",
                zip_code = "12345",
                service_type = "1234",
            ),
            onBillingAddressChange = {},
        )
        // The padding keeps equal space above and below the divider.
        HorizontalDivider(
            modifier = Modifier.padding(
                top = tmoSpaceB5,
                bottom = tmoSpaceB5,
            ),
        )
        // Leaves address2 and service_type null and sets useResidentialAddress to true. This shows
        // the second variant next to the first.
        BillingAddressSummaryView(
            billingAddress = AddressDetail(
                address1 = "123 Example Street",
                address2 = null,
                city = "Sampleton",
                state = "KS",
                zip_code = "12345",
                service_type = null,
            ),
            useResidentialAddress = true,
            onBillingAddressChange = {},
        )
    }
}
