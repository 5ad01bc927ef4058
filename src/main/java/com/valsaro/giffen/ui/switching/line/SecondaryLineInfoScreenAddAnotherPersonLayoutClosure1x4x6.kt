/*
 * Supplies the body of a dropdown menu as a composable function object that runs inside a
 * ColumnScope. On each composition it reads the supported device list from the view model's state.
 * It emits one menu item per device, and each item's click handler gets that device's list index
 * along with the shared focus manager, view model, coroutine scope and bring-into-view requester.
 * After the items comes a padded gray divider. A full-width clickable row is always emitted last,
 * and its handler gets the same collaborators but no index.
 */
package com.valsaro.giffen.ui.switching.line

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import com.valsaro.giffen.ui.theme.color_base_gray_300
import com.valsaro.giffen.ui.theme.tmoSpaceB4
import kotlinx.coroutines.CoroutineScope

/**
 * Dropdown menu content listing the supported devices, followed by a "device not listed" row.
 */
internal class SecondaryLineInfoScreenAddAnotherPersonLayoutClosure1x4x6(
    private val secondaryLineInfoViewModel: SecondaryLineInfoViewModel,
    private val focusManager: FocusManager,
    private val coroutineScope: CoroutineScope,
    private val relocation: BringIntoViewRequester
) : @Composable (ColumnScope) -> Unit {

    @Composable
    override fun invoke(columnScope: ColumnScope) {
        // The divider sits inside this check, so an empty device list shows only the trailing row,
        // with no separator above it.
        if (secondaryLineInfoViewModel.secondaryLineInfoState.supportedDevices.isNotEmpty()) {
            // The index given to each click handler is the device's position in supportedDevices,
            // so the third device in the list gets index 2.
            secondaryLineInfoViewModel.secondaryLineInfoState.supportedDevices
                .forEachIndexed { index, supportedPhoneModel ->
                    DropdownMenuItem(
                        onClick = SecondaryLineInfoScreenAddAnotherPersonLayoutClosure1x4x6x1x1(
                            focusManager,
                            secondaryLineInfoViewModel,
                            index,
                            coroutineScope,
                            relocation
                        ),
                        content = { SecondaryLineInfoScreenAddAnotherPersonLayoutClosure1x4x6x1x2(
                            supportedPhoneModel
                        )(this) }
                    )
                }
            Divider(
                modifier = Modifier
                    .padding(
                        bottom = tmoSpaceB4
                    ),
                color = color_base_gray_300
            )
        }
        // The click target spans the full width of the row, not just the text inside it.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    onClick = SecondaryLineInfoScreenAddAnotherPersonLayoutClosure1x4x6x2(
                        focusManager,
                        secondaryLineInfoViewModel,
                        coroutineScope,
                        relocation
                    )
                )
        ) {
            // A null aemContent or deviceNotListed falls back to an empty string, so the row is
            // still laid out and clickable but shows no label.
            Text(
                text = secondaryLineInfoViewModel.secondaryLineInfoState.aemContent?.deviceNotListed
                    ?: "",
                modifier = Modifier.padding(
                    start = tmoSpaceB4,
                    bottom = tmoSpaceB4
                )
            )
        }
    }
}
