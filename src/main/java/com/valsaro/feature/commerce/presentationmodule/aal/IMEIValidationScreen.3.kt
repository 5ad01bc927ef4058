package com.valsaro.feature.commerce.presentationmodule.aal

import android.annotation.SuppressLint
import android.view.KeyEvent
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.KeyboardType
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.TMOSecondaryButton
import com.valsaro.feature.commerce.R
import com.valsaro.feature.commerce.presentationmodule.components.ValidatedTextField

@SuppressLint("UnrememberedMutableState")
@Composable
fun WantToBringYourNumberView(
    uiState: IMEIValidationUiState,
    onPhoneNumberChange: (String) -> Unit,
    onValidatePhoneNumber: () -> Unit,
) {
    // Starts collapsed. Each click or Space/Enter key-up flips it, and that triggers
    // recomposition.
    val isSectionExpanded = remember { mutableStateOf(false) }
    // One-shot request to announce the new expanded state. Clicks set it, and the composition
    // below clears it after announcing once.
    val accessibilityToggle = remember { mutableStateOf(false) }

    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                setFlagState(isSectionExpanded, getFlagState(isSectionExpanded).not())
                // Set after the flip so the announcement in the next composition reads the new
                // value.
                setToggleState(accessibilityToggle, true)
            }
            .onKeyEvent { event ->
                val nativeEvent = event.nativeKeyEvent
                when (nativeEvent.keyCode) {
                    KeyEvent.KEYCODE_SPACE, KeyEvent.KEYCODE_ENTER -> {
                        // Only key-up flips the state. Toggling on both down and up would flip
                        // twice and leave the section unchanged.
                        if (event.type == KeyEventType.KeyUp) {
                            setFlagState(isSectionExpanded, getFlagState(isSectionExpanded).not())
                        }
                        // Both key-down and key-up of Space/Enter are consumed so they are not
                        // handled elsewhere. The keyboard path never sets the announce toggle.
                        true
                    }
                    else -> false
                }
            }
    ) {
        // The announcement runs during composition. Clearing the toggle right after it keeps each
        // click to a single announcement across later recompositions.
        if (getToggleState(accessibilityToggle)) {
            val view = LocalView.current
            view.announceForAccessibility(
                if (getFlagState(isSectionExpanded)) "expanded" else "collapsed"
            )
            setToggleState(accessibilityToggle, false)
        }

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Without AEM content the row shows only the arrow, with no label.
                uiState.imeiValidationScreenAemContent?.bringPhoneSection?.let {
                    val bringYourNumberLabel = it.bringYourNumberLabel
                    Text(
                        text = bringYourNumberLabel,
                        style = TMOTheme.types.bodyLgStrong,
                        color = TMOTheme.colors.text_primary,
                        modifier = Modifier.semantics {
                            contentDescription = it.bringYourNumberLabel
                        }
                    )
                }
                Image(
                    painter = painterResource(
                        id = if (getFlagState(isSectionExpanded)) {
                            R.drawable.baseline_keyboard_arrow_up_24
                        } else {
                            R.drawable.baseline_arrow_drop_down_24
                        }
                    ),
                    contentDescription = "",
                    modifier = Modifier
                        .size(TMOTheme.spacing.size24)
                        .padding(end = TMOTheme.spacing.size4)
                )
            }

            if (getFlagState(isSectionExpanded)) {
                Spacer(Modifier.height(TMOTheme.spacing.size4))

                // Once the port-in number is valid, the success view replaces the instructions,
                // input field and button.
                if (uiState.isPortInValid()) {
                    ShowPhoneNumberValidationSuccessView(uiState)
                } else {
                    uiState.imeiValidationScreenAemContent?.bringPhoneSection?.let {
                        val bringNumberInstructionsLabel = it.bringNumberInstructionsLabel
                        Text(
                            text = bringNumberInstructionsLabel,
                            style = TMOTheme.types.bodySmNormal,
                            color = TMOTheme.colors.text_primary,
                            modifier = Modifier.semantics {
                                contentDescription = it.bringNumberInstructionsLabel
                            }
                        )
                    }

                    Spacer(Modifier.height(TMOTheme.spacing.size4))
                    // The field and the check button each appear only when their AEM text is
                    // present.
                    uiState.imeiValidationScreenAemContent?.bringPhoneSection?.phoneNumberPlaceholderText?.let {
                        ValidatedTextField(
                            it,
                            uiState.phoneNumber.value,
                            {
                                val formatted = it.formatPhoneNumber()
                                // Input whose formatted text is longer than 14 characters is
                                // dropped, so the field keeps its previous value.
                                if (formatted.text.length <= 14) {
                                    onPhoneNumberChange(formatted.text.toString())
                                }
                            },
                            {},
                            modifier = Modifier.fillMaxWidth(),
                            errorText = uiState.phoneNumber.errorState.errorMessage,
                            keyboardOptions = KeyboardOptions(
                                keyboardType = KeyboardType.Number
                            ),
                            visualTransformation = phoneNumberVisualTransformation(),
                        )
                    }

                    uiState.imeiValidationScreenAemContent?.bringPhoneSection?.checkNumberButtonLabel?.let {
                        TMOSecondaryButton(
                            it,
                            onValidatePhoneNumber,
                            Modifier
                                .fillMaxWidth()
                                .padding(
                                    top = TMOTheme.spacing.size12,
                                    bottom = TMOTheme.spacing.size8
                                ),
                            enabled = true
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun ShowPhoneNumberValidationSuccessView(uiState: IMEIValidationUiState) {
    Row {
        // With alpha 0 the icon draws nothing but still takes its 24 size, so the label keeps its
        // offset.
        Image(
            painterResource(R.drawable.check_circle_variant_with_bg),
            "",
            modifier = Modifier
                .size(TMOTheme.spacing.size24)
                .align(Alignment.CenterVertically),
            alpha = 0.0f
        )

        Text(
            text = uiState.imeiValidationScreenAemContent?.bringPhoneSection?.numberVerifiedLabel
                ?: "",
            style = TMOTheme.types.bodyMdBold,
            color = TMOTheme.colors.text_primary,
            modifier = Modifier
                .padding(start = TMOTheme.spacing.size6)
                .semantics {
                    // The content description is set only when the label is non-null.
                    uiState.imeiValidationScreenAemContent?.bringPhoneSection?.numberVerifiedLabel?.let {
                        contentDescription = it
                    }
                }.align(Alignment.CenterVertically),
        )
    }
}




// --- Getters and setters for the screen's boolean states ---
fun getFlagState(state: MutableState<Boolean>): Boolean {
    // Reading state.value inside a composable subscribes that scope to recomposition when the
    // value changes.
    return state.value
}

fun setFlagState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

fun getToggleState(state: MutableState<Boolean>): Boolean {
    return state.value
}

fun setToggleState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}
