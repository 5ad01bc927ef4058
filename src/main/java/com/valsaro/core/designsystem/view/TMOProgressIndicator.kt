package com.valsaro.core.designsystem.view

import android.animation.ValueAnimator
import android.os.Build
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import com.valsaro.core.designsystem.ExperimentalTMOApi
import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * Compose implementation of a progress indicator.
 * Supports both linear and circular progress indicators as well as determinate and indeterminate values.
 * Use the following rules to control progress indicator appearance:
 *    - circular && progress == null => circleIndeterminate
 *    - circular && progress != null => circleDeterminate
 *    - horizontal && progress == null => horizontalIndeterminate
 *    - horizontal && progress != null => horizontalDeterminate
 * @param modifier Compose modifier for optional customization
 * @param progress progress value for determinate behavior, indeterminate value if null
 * @param isLinear orientation of progress indicator, circular if false
 */
@ExperimentalTMOApi
@Composable
fun TMOProgressIndicator(
    modifier: Modifier = Modifier,
    progress: Float? = null,
    isLinear: Boolean = true
) {
    // Holds the animation target separately from progress. The LaunchedEffect below writes it and
    // the determinate branch reads it, starting at 0 so the first value animates in from empty.
    var progressAnimateTo by remember { mutableStateOf(0f) }
    if (progress == null) {
        GetIndeterminateProgressIndicator(
            isLinear,
            modifier
        )
    } else {
        val animatedStateValue =
            // if the system animation duration scale is 0 the animation won't run, so on API 33+ the value is used directly
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ValueAnimator.getDurationScale() == 0f) {
                progress
            } else {
                // This call only runs in the determinate branch, so switching between null and
                // non-null progress adds or removes its animation state.
                animateFloatAsState(
                    targetValue = progressAnimateTo,
                    animationSpec = ProgressIndicatorDefaults.ProgressAnimationSpec
                ).value
            }

        GetDeterminateProgressIndicator(
            isLinear,
            animatedStateValue,
            modifier
        )
    }

    // Runs after composition, so the first frame animates from the previous target and only then
    // retargets. For example, when progress changes from 0.2 to 0.6, animateFloatAsState still
    // targets 0.2 until this effect sets 0.6. When progress becomes null, the target resets to 0,
    // so a later determinate value animates up from 0.
    LaunchedEffect(progress) {
        progressAnimateTo = progress ?: 0f
    }
}

/**
 * Helper method for creating a determinate progress indicator.
 * Do not use this method directly, use @TMOProgressIndicator instead.
 * @param isLinear orientation of progress indicator, circular if false
 * @param progress determinate progress value
 * @param modifier Compose modifier for optional customization
 */
@Composable
private fun GetDeterminateProgressIndicator(
    isLinear: Boolean,
    progress: Float,
    modifier: Modifier = Modifier
) {
    if (isLinear) LinearProgressIndicator(
        progress = progress,
        modifier = modifier.linearProgressIndicatorModifier(),
        color = TMOTheme.colors.brand.primary400,
        trackColor = TMOTheme.colors.fill.toggleOffDefault
    ) else CircularProgressIndicator(
        progress = progress,
        modifier = modifier.circularProgressIndicatorModifier(),
        color = TMOTheme.colors.brand.primary400,
        strokeWidth = TMOTheme.spacing.size4
    )
}

/**
 * Helper method for creating an indeterminate progress indicator.
 * Do not use this method directly, use @TMOProgressIndicator instead.
 * @param isLinear orientation of progress indicator, circular if false
 * @param modifier Compose modifier for optional customization
 */
@Composable
private fun GetIndeterminateProgressIndicator(
    isLinear: Boolean,
    modifier: Modifier = Modifier
) {
    if (isLinear) LinearProgressIndicator(
        modifier = modifier.linearProgressIndicatorModifier(),
        color = TMOTheme.colors.brand.primary400,
        trackColor = TMOTheme.colors.fill.toggleOffDefault
    ) else CircularProgressIndicator(
        modifier = modifier.circularProgressIndicatorModifier(),
        color = TMOTheme.colors.brand.primary400,
        strokeWidth = TMOTheme.spacing.size4
    )
}

/**
 * composed is needed because TMOTheme.spacing is read from composition. The test tag lets UI tests
 * find circular indicators apart from linear ones.
 */
private fun Modifier.circularProgressIndicatorModifier() = composed {
    testTag("TEST_TAG_CIRCULAR_PROGRESS_INDICATOR")
        .background(Color.Transparent)
        .size(TMOTheme.spacing.size48)
}

/**
 * fillMaxWidth comes after the caller's modifier, so a caller-set width does not stop the bar from
 * filling the available width.
 */
private fun Modifier.linearProgressIndicatorModifier() = composed {
    testTag("TEST_TAG_LINEAR_PROGRESS_INDICATOR")
        .background(Color.Transparent)
        .height(TMOTheme.spacing.size8)
        .fillMaxWidth()
}
