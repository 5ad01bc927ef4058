/*
 * Holds one shared composable lambda that draws a full-width, padded row with a small error icon
 * beside the code-instructions text. Keeping it in an object means every caller reuses the same
 * lambda instance instead of building a new one each time.
 */
package com.valsaro.pr.mytmobile.quarara.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.pr.mytmobile.R

internal object ComposableSingletons {
    val codeInstructions: @Composable () -> Unit = {
        Row (
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The icon has a null content description, so accessibility services read only the
            // text beside it, and the tint forces it to black whatever colour the drawable has.
            Image(
                painter = painterResource(R.drawable.ic_error),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                colorFilter = ColorFilter.tint(Color(Color.Black.value)),
            )
            Text(
                text = stringResource(R.string.tmo_quarara_code_dialog_code_instructions),
                style = TMOTheme.types.bodySmNormal,
            )
        }
    }
}
