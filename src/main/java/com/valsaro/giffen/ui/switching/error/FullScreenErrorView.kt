package com.valsaro.giffen.ui.switching.error

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavHostController
import com.valsaro.core.designsystem.theme.TMOThemeMagenta
import com.valsaro.giffen.R
import com.valsaro.giffen.ui.appcomponent.GiffenTopBarState
import com.valsaro.giffen.ui.networkpassredesign.error.GenericErrorInfo
import com.valsaro.giffen.ui.networkpassredesign.error.GenericErrorScreen
import com.valsaro.giffen.util.DEFAULT_CTA_TEXT_TRY_AGAIN

/**
 * The app-wide error page over the current screen, built from [fullScreenErrorState]: the
 * service error's title and description, and its first two CTA titles on the buttons ("Try
 * again" on the primary one when the error names none). The
 * primary button tries again when the screen gave a retry action, else goes back; the secondary
 * button (shown with a second CTA or a go-back action) goes back. Going back runs the state's
 * go-back action, or pops the navigation stack when there is none. The app passes [appVersion]
 * (its flow-update callback) and [enableNewIDUWidget]; this page does not use them.
 */
@Composable
fun FullScreenErrorView(
    fullScreenErrorState: FullScreenErrorState,
    navController: NavHostController,
    setTopBarState: (GiffenTopBarState) -> Unit,
    appVersion: (String) -> Unit,
    enableNewIDUWidget: Boolean,
) {
    val goBack: () -> Unit = fullScreenErrorState.goBackAction ?: { navController.popBackStack() }
    LaunchedEffect(fullScreenErrorState) {
        setTopBarState(
            GiffenTopBarState(
                backPressAction = fullScreenErrorState.onBackPressAction ?: goBack,
                hubEnable = false,
            )
        )
    }
    val dabError = fullScreenErrorState.dabError
    val ctas = dabError?.cta.orEmpty()
    val primaryAction = fullScreenErrorState.onTryAgainAction ?: goBack
    val primaryCta = ctas.getOrNull(0)
    val secondaryCta = ctas.getOrNull(1)
    // GenericErrorScreen is built on the design system's theme, which the classic giffen theme
    // doesn't provide
    TMOThemeMagenta(false) {
        GenericErrorScreen(
            info = GenericErrorInfo(
                errorTitle = dabError?.title ?: dabError?.userMessage ?: dabError?.message ?: "",
                errorMessage = dabError?.desc ?: dabError?.displayMessage ?: "",
                imageResource = R.drawable.image_error_200dp,
                primaryCta = (primaryCta?.title ?: DEFAULT_CTA_TEXT_TRY_AGAIN) to {
                    primaryCta?.extraAction?.invoke()
                    primaryAction()
                },
                secondaryCta = if (secondaryCta != null || fullScreenErrorState.goBackAction != null) {
                    (secondaryCta?.title ?: "") to {
                        secondaryCta?.extraAction?.invoke()
                        goBack()
                    }
                } else {
                    null
                },
            )
        )
    }
}
