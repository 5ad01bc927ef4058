package com.valsaro.pr.mytmobile.quarara.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.rememberTMOIconPainter
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.pr.mytmobile.R

@Composable
internal fun FullScreenDialog(
    title: String,
    onClosed: () -> Unit,
    content: @Composable ColumnScope.() -> Unit
) {
    Surface {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Box(modifier = Modifier.fillMaxWidth().height(58.dp)) {
                Text(
                    text = title,
                    modifier = Modifier.align(Alignment.Center),
                    style = TMOTheme.types.headlineXsStrong
                )

                val closeDescription = stringResource(R.string.close)
                Box(
                    modifier = Modifier
                        .size(48.dp)
                        .align(Alignment.CenterEnd)
                        .padding(12.dp)
                        .semantics {
                            // The string is resolved outside the semantics block because
                            // stringResource is composable and cannot be called inside it.
                            contentDescription = closeDescription
                            role = Role.Button
                        }
                        .clickable {
                            onClosed()
                        }
                ) {
                    // The icon carries no description of its own because the enclosing Box already
                    // announces the close label and button role; giving it one too would make
                    // screen readers read the label twice.
                    Icon(
                        painter = rememberTMOIconPainter(TMOIcon.CLOSE_OUTLINED),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp)
                    )
                }
            }
            // Content is called with this Column's scope, so callers can use weight and align, and
            // it stacks below the 58dp header.
            content.invoke(this)
        }
    }
}
