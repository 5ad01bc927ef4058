/*
 * Draws a 24 dp icon whose painter comes from the shared chevronIcon state. Because
 * chevronIcon.value is read during composition, a new value in that state recomposes this content
 * and swaps the drawn painter.
 */
package com.valsaro.core.designsystem.view.input.dropdown

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.rememberTMOIconPainter

internal class TMOSelectTMOSelectFieldClosure1x2x5(
    private val chevronIcon: MutableState<TMOIcon>,
    private val chevronTestTag: MutableState<String>,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        val painter = rememberTMOIconPainter(chevronIcon.value)
        val modifier = Modifier.size(24.dp)
        // The test tag state is read, but its value is not applied to the icon.
        chevronTestTag.value
        Icon(
            painter = painter,
            contentDescription = null,
            modifier = modifier,
        )
    }
}
