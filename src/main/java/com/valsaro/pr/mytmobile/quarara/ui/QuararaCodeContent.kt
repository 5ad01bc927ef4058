/*
 * Shows a session code in a dialog, with the code and its status read from the view model's
 * sessionState. A headline sits above a bordered box that holds either a spinner while loading or
 * the code itself. Below the box, the content depends on the session. While the session is neither
 * ended nor failed, a dark caption shows. Otherwise, a status icon and message appear with a
 * button that calls startSession on the view model to request a new code.
 */
package com.valsaro.pr.mytmobile.quarara.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.unit.dp

import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.pr.mytmobile.R

/**
 * Reads viewModel.sessionState directly each time it needs a field rather than taking a local
 * copy, so all branches reflect whatever the state holds during this composition.
 */
@Composable
fun QuararaCodeContent(
    viewModel: QuararaCodeViewModel,
) {
    Column(
        modifier = Modifier.padding(horizontal = 20.dp, vertical = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(id = R.string.tmo_quarara_code_dialog_headline),
            style = TMOTheme.types.headlineLgExtraStrong,
        )
        Spacer(modifier = Modifier.size(24.dp))
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.Transparent)
                .border(BorderStroke(1.dp, TMOTheme.colors.brand.grayscale400), RoundedCornerShape(12.dp))
                .padding(vertical = 16.dp),
            contentAlignment = Alignment.Center,
        ) {
            // The box keeps full width, border and padding in both cases, so only its centred
            // content swaps between spinner and code.
            if (viewModel.sessionState.isLoading) {
                CircularProgressIndicator()
            } else {
                // For example, a code "4K7Q" is announced as "4 K 7 Q", while an empty code yields
                // an empty description.
                Text(
                    text = viewModel.sessionState.code,
                    modifier = Modifier.semantics {
                        // Spaces out the characters so screen readers read the code one character at a time
                        contentDescription = viewModel.sessionState.code
                            .toCharArray()
                            .joinToString(" ")
                    },
                    style = TMOTheme.types.headlineLgExtraStrong,
                )
            }
        }
        // The hint shows only while both flags are false. When either flag is set, the status row
        // and button show instead, and if both are set, isEnded decides the icon and message.
        if (!viewModel.sessionState.isEnded && !viewModel.sessionState.isFailed) {
            Spacer(modifier = Modifier.size(29.dp))
            // The visible dark backdrop comes from the background modifier, because the Surface
            // colour itself is transparent; the caption text is forced to white to stay readable
            // on it.
            Surface(
                modifier = Modifier.background(Color.Black.copy(alpha = 0.8f), RoundedCornerShape(4.dp)),
                color = Color.Transparent,
                tonalElevation = 16.dp,
                shadowElevation = 4.dp,
            ) {
                Text(
                    buildAnnotatedString {
                        // The two caption strings are joined with an explicit space, and only the
                        // second part is drawn extra bold.
                        append(stringResource(R.string.tmo_quarara_code_dialog_text1))
                        append(" ")
                        withStyle(
                            style = SpanStyle(fontWeight = FontWeight.ExtraBold),
                        ) {
                            append(stringResource(R.string.tmo_quarara_code_dialog_text2))
                        }
                    },
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
                    style = TMOTheme.types.captionBase.copy(color = Color.White),
                )
            }
        } else {
            Spacer(modifier = Modifier.size(16.dp))
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // The icon is marked decorative with a null description, so screen readers
                // announce only the message text beside it.
                Image(
                    painter = painterResource(
                        if (viewModel.sessionState.isEnded) R.drawable.ic_error
                        else R.drawable.ic_warning
                    ),
                    contentDescription = null,
                )
                // An ended session pairs the error icon with the invalid-code message, and a
                // failed one pairs the warning icon with the generic error message.
                val invalidCodeId = if (viewModel.sessionState.isEnded)
                    R.string.tmo_quarara_code_dialog_invalid_code
                else
                    R.string.tmo_quarara_code_dialog_error

                Text(
                    text = stringResource(invalidCodeId),
                    style = TMOTheme.types.bodyMdNormal,
                )
            }
            Spacer(modifier = Modifier.size(16.dp))
            // This button is the only place here that calls startSession, so a new code can be
            // requested only after the session has ended or failed.
            TMOPrimaryButton(
                label = stringResource(R.string.tmo_quarara_code_dialog_generate_code),
                onClick = { viewModel.startSession() },
                modifier = Modifier.fillMaxWidth(),
            )
        }
        // The bottom spacing applies in every branch.
        Spacer(modifier = Modifier.size(29.dp))
    }
}
