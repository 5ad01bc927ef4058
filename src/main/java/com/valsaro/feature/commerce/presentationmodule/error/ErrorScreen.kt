/*
 * Renders a full-screen error page from an ApplicationGlobalError and routes its single
 * call-to-action to one of two caller callbacks. A transparent top bar with a back arrow always
 * calls onNavigateUp. Below it, a centered column shows a warning icon, the error title, the
 * message and an optional button. isRetryableErrorCode decides which callback the button uses: 4xx
 * codes use buttonAction, and any other code or a null code uses onNavigateUp. Test tags on the
 * icon, texts and button let UI tests find each element.
 */
package com.valsaro.feature.commerce.presentationmodule.error

import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.valsaro.core.common.error.model.ApplicationGlobalError
import com.valsaro.core.common.error.model.ErrorType
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.rememberTMOIconPainter
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.feature.commerce.presentationmodule.components.CommerceSurface
import com.valsaro.feature.commerce.presentationmodule.components.TMO_SCREEN_PADDING

@Composable
fun ErrorScreen(
    buttonAction: () -> Unit,
    onNavigateUp: () -> Unit,
    applicationGlobalError: ApplicationGlobalError,
    modifier: Modifier = Modifier
) {
    // Both the surface and the Box fill the screen in white. The Box draws its children on top of
    // one another, so the top bar overlays the upper part of the content column.
    CommerceSurface(modifier = Modifier.fillMaxSize().background(Color.White)) {
        Box(modifier = Modifier.fillMaxSize().background(Color.White)) {
            // The title slot is left empty, so the bar only provides the back arrow on a
            // see-through background.
            CenterAlignedTopAppBar(
                title = { },
                navigationIcon = {
                    IconButton(onClick = onNavigateUp) {
                        Icon(
                            painter = rememberTMOIconPainter(icon = TMOIcon.ARROW_LEFT),
                            contentDescription = "Navigate Back",
                        )
                    }
                },
                colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
                    containerColor = Color.Transparent, // Make top app bar background transparent
                    navigationIconContentColor = TMOTheme.colors.brand.primary400 // Set navigation icon color
                )
            )
            // The caller's modifier is applied to this column, not to the surface. Because padding
            // comes before fillMaxSize, the content is inset from the screen edges.
            Column(
                modifier = modifier
                    .padding(TMO_SCREEN_PADDING)
                    .fillMaxSize()
                    .background(Color.White),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The column is centered vertically, so this top spacer moves the icon, title,
                // body and button down together as one group.
                Spacer(modifier = Modifier.height(TMOTheme.spacing.size48))
                Icon(
                    painter = rememberTMOIconPainter(icon = TMOIcon.WARNING_FILLED),
                    contentDescription = "Error",
                    modifier = Modifier
                        .size(40.dp)
                        .align(Alignment.CenterHorizontally)
                        .testTag("errorIcon")
                )
                Spacer(modifier = Modifier.height(TMOTheme.spacing.size16))
                // A null title still renders as an empty Text, so the spacers around it keep their
                // positions.
                Text(
                    text = applicationGlobalError.title ?: "",
                    style = TMOTheme.types.headlineMdStrong,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .testTag("errorTitle")
                )
                Spacer(modifier = Modifier.height(TMOTheme.spacing.size16))
                Text(
                    text = applicationGlobalError.message,
                    style = TMOTheme.types.bodyLgNormal,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .testTag("errorBody")
                )
                Spacer(modifier = Modifier.height(TMOTheme.spacing.size20))
                // The handler is chosen by HTTP-style status code. For example, 401 is in
                // 400..499, so the button calls buttonAction. Both 503 and a null code return
                // true, so the button calls onNavigateUp.
                val buttonModalityHandler =
                    if (isRetryableErrorCode(applicationGlobalError.code)) {
                        onNavigateUp
                    } else {
                        buttonAction
                    }
                // With a null cta, no button is drawn. The handler chosen above is then simply
                // unused.
                applicationGlobalError.cta?.let { cta ->
                    TMOPrimaryButton(
                        text = cta,
                        onClick = buttonModalityHandler,
                        modifier = Modifier.fillMaxWidth()
                            .align(Alignment.CenterHorizontally)
                            .testTag("errorButton")
                    )
                }
            }
        }
    }

    // This BackHandler is registered with enabled set to false, so it does not intercept the
    // system back gesture. Back presses are handled by whatever is further up the back stack.
    BackHandler(enabled = false) {
    }
}

@Preview(showBackground = true)
@Composable
fun FullScreenErrorStatePreview() {
    // The preview uses code 401, which falls in the 4xx range, so its Log in button would call
    // buttonAction, the logging lambda.
    ErrorScreen(buttonAction = { Log.d("Alex", "Login clicked")},
        onNavigateUp = {},
        applicationGlobalError = ApplicationGlobalError(
            type = ErrorType.FULLSCREEN,
            title = "Your session expired.",
            message = "This current session has timed out. You\u2019ll need to log back in to continue.",
            cta = "Log in",
            code = 401) {}
    )
}

/**
 * The code is mapped by range. For example, 404 returns false and 502 returns true. Codes outside
 * both ranges, such as 302, also return true, as does a null code.
 */
fun isRetryableErrorCode(code: Int?): Boolean {
    return if (code != null) {
        when (code) {
            in 400..499 -> false // Client errors (4xx): not retryable
            in 500..599 -> true // Server errors (5xx): retryable
            else -> true // Default to retryable for other codes
        }
    } else {
        true // Null codes are considered retryable by default
    }
}
