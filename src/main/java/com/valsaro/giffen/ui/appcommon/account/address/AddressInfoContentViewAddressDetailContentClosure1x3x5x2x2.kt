/*
 * Row content for one suggested address that shows the full address as padded text. Only the
 * suggestion at index 0 also gets an accessibility description naming the results dropdown. A
 * suggestion with a null full address draws nothing.
 */
package com.valsaro.giffen.ui.appcommon.account.address

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

import com.valsaro.giffen.core.address.dto.SuggestedAddress
import com.valsaro.giffen.ui.theme.tmoSpaceB1

internal class AddressInfoContentViewAddressDetailContentClosure1x3x5x2x2(
    private val suggested: SuggestedAddress,
    private val index: Int,
) : @Composable (RowScope) -> Unit {

    @Composable
    override fun invoke(rowScope: RowScope) {
        // Reading the property once into a local lets the null check smart-cast it to a non-null
        // String for the rest of the block.
        val fullAddress = suggested.fullAddress
        if (fullAddress != null) {
            var modifier: Modifier = Modifier
            val paddedModifier = Modifier.padding(start = tmoSpaceB1)

            // Only the first suggestion describes the dropdown to accessibility services
            if (index == 0) {
                modifier = modifier.semantics {
                    contentDescription = "Address results dropdown, $fullAddress"
                }
            }
            // The padding comes before the optional semantics. For example, at index 0 with the
            // full address "1 Main St", the description is "Address results dropdown, 1 Main St";
            // any other index gets the padding alone.
            Text(
                text = fullAddress,
                modifier = paddedModifier.then(modifier)
            )
        }
    }
}
