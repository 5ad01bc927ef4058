/*
 * Draws circular loading indicators in Compose: a determinate arc whose sweep follows a progress
 * value, an indeterminate arc driven by four values from one infinite transition, and a looping
 * Lottie animation. Both arc composables turn the Dp stroke width into a pixel Stroke with the
 * current density. They then hand angles to drawRoundedCircularIndicator, which insets the arc so
 * the stroke fits the fixed IndicatorSize canvas. The indeterminate path first goes through
 * drawIndeterminateCircularIndicator, which shifts the start angle by half the stroke and sets a
 * minimum sweep.
 */
package com.valsaro.giffen.ui.appcomponent

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateValue
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.progressSemantics
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.valsaro.giffen.R
import com.valsaro.giffen.ui.theme.GiffenTmoTheme
import kotlin.ReplaceWith
import kotlin.math.abs
import kotlin.math.max

/**
 * Size of the [RoundedCircularProgressIndicator] canvas.
 */
private val IndicatorSize = 40.dp

@Composable
fun RoundedCircularProgressIndicator(
    progress: Float,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.primary,
    strokeWidth: Dp = 4.dp,
    strokeCap: StrokeCap = StrokeCap.Round,
) {
    val density = LocalDensity.current
    // Pixel width depends on the screen density, so the Stroke is built inside the composable from
    // LocalDensity.
    val stroke = with(density) {
        Stroke(width = strokeWidth.toPx(),
            cap = strokeCap)
    }

    Canvas(
        modifier
            .progressSemantics(progress)
            .size(IndicatorSize)
    ) {
        // Start at 12 O'clock
        val startAngle = 270f
        // drawArc angles grow clockwise from 3 o'clock, so progress 0.5 gives a sweep of 180 that
        // runs from the top down the right side to the bottom; progress is not clamped here.
        val sweep = progress * 360f
        drawRoundedCircularIndicator(startAngle, sweep, color, stroke)
    }
}

@Composable
fun RoundedCircularProgressIndicator(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.primary,
    strokeWidth: Dp = 4.dp,
    strokeCap: StrokeCap = StrokeCap.Round,
) {
    val density = LocalDensity.current
    val stroke = with(density) {
        Stroke(width = strokeWidth.toPx(),
            cap = strokeCap)
    }

    // One transition drives all four animated values below, so they share a single clock.
    val infiniteTransition = rememberInfiniteTransition()
    // Steps an Int from 0 to EndTransitionStep over FullAnimationDuration, so each step lasts
    // about 6660 / 5 = 1332 ms, the same as one baseRotation cycle.
    val currentRotation by infiniteTransition.animateValue(
        0,
        EndTransitionStep,
        Int.VectorConverter,
        infiniteRepeatable(
            animation = tween(
                durationMillis = FullAnimationDuration,
                easing = LinearEasing
            )
        )
    )
    // Spins from 0 to 286 degrees every 1332 ms and then restarts at 0; it is added to the head
    // angle so the arc keeps turning between step jumps.
    val baseRotation by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 286f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = LinearRotationDuration,
                easing = LinearEasing
            )
        )
    )
    // The end and start edges follow keyframe specs from the named closures; only their difference
    // sets the arc length.
    val endAngle by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 290f,
        animationSpec = infiniteRepeatable(
            animation = keyframes(ProgressIndicatorRoundedCircularProgressIndicatorEndAngleClosure)
        )
    )
    val startAngle by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 290f,
        animationSpec = infiniteRepeatable(
            animation = keyframes(ProgressIndicatorRoundedCircularProgressIndicatorStartAngleClosure)
        )
    )

    Canvas(
        modifier
            .progressSemantics()
            .size(IndicatorSize)
    ) {
        // Each step moves the head by 216 degrees mod 360: steps 0 to 4 give 0, 216, 72, 288 and
        // 144, and step 5 wraps to 0, so five steps make three full turns.
        val headAngle = (currentRotation * EndTransitionStepAngle) % 360f
        // abs keeps the sweep positive whichever edge is ahead.
        val tailAngle = abs(endAngle - startAngle)
        // The -90 moves the origin from 3 o'clock to 12 o'clock, and startAngle, head and
        // baseRotation add on top of it.
        drawIndeterminateCircularIndicator(
            startAngle + (headAngle + -90f + baseRotation),
            strokeWidth,
            tailAngle,
            color,
            stroke)
    }
}

@Preview(showBackground = true, showSystemUi = false)
@Composable
fun ProgressIndicatorPreview() {
    GiffenTmoTheme {
        // Shows the determinate form at half progress above the indeterminate form.
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            RoundedCircularProgressIndicator(0.5f)
            RoundedCircularProgressIndicator()
        }
    }
}

@Composable
@Deprecated("This will be removed, use TmoLogoProgressIndicator",
    ReplaceWith("TmoLogoProgressIndicator", "com.valsaro.giffen.ui.appcomponent")
)
fun TmoCircularProgressIndicator(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.primary
) {
    // Passes only modifier and color to Material's indeterminate CircularProgressIndicator.
    CircularProgressIndicator(
        modifier = modifier,
        color = color
    )
}

@Composable
fun TmoLogoProgressIndicator(
    modifier: Modifier = Modifier,
    onMagentaTheme: Boolean = true,
    size: Dp = 150.dp,
) {
    // Picks the raw Lottie file by the theme flag; the composition loads asynchronously, so early
    // frames may have nothing to draw.
    val composition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(
            if (onMagentaTheme) {
                R.raw.tmo_logo_loading_primary
            } else {
                R.raw.tmo_logo_loading_white
            }
        )
    )

    // IterateForever loops without end, and ContentScale.Inside only scales the animation down to
    // fit size, never up.
    LottieAnimation(
        composition = composition,
        modifier = modifier
            .size(size)
            .semantics(properties = ProgressIndicatorTmoLogoProgressIndicatorClosure),
        iterations = LottieConstants.IterateForever,
        contentScale = ContentScale.Inside
    )
}

/**
 * Draws an arc inset by half the stroke width so the stroke stays inside the canvas.
 */
private fun DrawScope.drawRoundedCircularIndicator(
    startAngle: Float,
    sweep: Float,
    color: Color,
    stroke: Stroke
) {
    // Example: a 40 px canvas with a 4 px stroke gives an offset of 2 and a 36 by 36 arc box at
    // (2, 2), so the outer edge of the stroke meets the canvas bounds.
    val strokeOffset = stroke.width / 2

    // Uses only the width and relies on the square IndicatorSize canvas that both callers set.
    val size = this.size.width - strokeOffset * 2

    drawArc(
        color,
        startAngle,
        sweep,
        useCenter = false,
        topLeft = Offset(strokeOffset, strokeOffset),
        size = Size(size, size),
        style = stroke
    )
}

/**
 * Stroke width divided by the radius is the angle in radians that the stroke covers: 4 dp over 20
 * dp is 0.2 rad, about 11.46 degrees, and half of that, about 5.73 degrees, is added to the start.
 * The sweep is floored at 0.1 degrees so the arc never vanishes when the start and end angles
 * meet.
 */
private fun DrawScope.drawIndeterminateCircularIndicator(
    startAngle: Float,
    strokeWidth: Dp,
    sweep: Float,
    color: Color,
    stroke: Stroke
) = drawRoundedCircularIndicator(
    // Start Angle adjusted for half of stroke, converted to degrees
    startAngle = startAngle + (strokeWidth / (IndicatorSize / 2)) * TO_DEGREES / 2f,
    max(sweep, 0.1f), color, stroke
)

/**
 * Degrees per radian, 180 divided by pi.
 */
private const val TO_DEGREES = 57.29578f

/**
 * Number of head positions in each FullAnimationDuration cycle.
 */
private const val EndTransitionStep = 5
private const val EndTransitionStepAngle = 216f // (360f * 3) / 5
private const val LinearRotationDuration = 1332
/**
 * Five times LinearRotationDuration, so the step animation and the base rotation restart together.
 */
private const val FullAnimationDuration = 6660
internal val ProgressEasing = CubicBezierEasing(0.4f, 0.0f, 0.2f, 1.0f)
