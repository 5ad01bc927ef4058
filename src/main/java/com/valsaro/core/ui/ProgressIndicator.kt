package com.valsaro.core.ui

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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.progressSemantics
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.valsaro.core.ui.theme.GiffenTmoTheme
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.max

private val IndicatorSize = 40.dp

private val CircularEasing = CubicBezierEasing(0.4f, 0f, 0.2f, 1f)

/**
 * An M3 progress indicator with regular stroke but rounded corners, enabling use of [StrokeCap].
 *
 * @see Canvas
 *
 * @param progress the progress of this progress indicator, where 0.0 represents no progress and
 *   1.0 represents full progress.
 * @param modifier the [Modifier] to be applied to this progress indicator
 * @param color color The color of the progress indicator.
 * @param strokeWidth The stroke's width.
 * @param strokeCap The style of line endings for the stroke.
 */
@Composable
fun RoundedCircularProgressIndicator(
    progress: Float,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.primary,
    strokeWidth: Dp = 4.dp,
    strokeCap: StrokeCap = StrokeCap.Round,
) {
    // The stroke width is converted to pixels with the current density, so the stroke keeps its dp
    // thickness.
    val stroke = with(LocalDensity.current) { Stroke(width = strokeWidth.toPx(), cap = strokeCap) }

    Canvas(
        modifier
            .progressSemantics(progress)
            .size(IndicatorSize)
    ) {
        // drawArc measures 0° at three o'clock, clockwise, so 270° starts at twelve. A progress of
        // 0.5 sweeps 180°.
        drawRoundedCircularArc(270f, 360f * progress, color, stroke)
    }
}

@Preview(showBackground = true, showSystemUi = false)
@Composable
fun ProgressIndicatorPreview() {
    GiffenTmoTheme {
        // With no progress given, this calls the indeterminate overload.
        RoundedCircularProgressIndicator()
    }
}

/**
 * An infinite M3 progress indicator with regular stroke but rounded corners, enabling use of
 * [StrokeCap].
 *
 * @see Canvas
 *
 * @param modifier the [Modifier] to be applied to this progress indicator
 * @param color color The color of the progress indicator.
 * @param strokeWidth The stroke's width.
 * @param strokeCap The style of line endings for the stroke.
 */
@Composable
fun RoundedCircularProgressIndicator(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.primary,
    strokeWidth: Dp = 4.dp,
    strokeCap: StrokeCap = StrokeCap.Round
) {
    val stroke = with(LocalDensity.current) { Stroke(width = strokeWidth.toPx(), cap = strokeCap) }
    val infiniteTransition = rememberInfiniteTransition()
    val currentRotation by infiniteTransition.animateValue(
        0,
        5,
        Int.VectorConverter,
        animationSpec = infiniteRepeatable(tween(6660, easing = LinearEasing))
    )
    val baseRotation by infiniteTransition.animateFloat(
        0f,
        286f,
        animationSpec = infiniteRepeatable(
            animation = tween(1332, easing = LinearEasing),
        )
    )
    // The head moves 0 to 290° in the first half of the cycle and holds there. The tail below
    // stays at 0 until 666 ms, then catches up. Their difference grows the arc and then shrinks it
    // back to nothing.
    val endAngle by infiniteTransition.animateFloat(
        0f,
        290f,
        animationSpec = infiniteRepeatable(
            animation = keyframes {
                durationMillis = 1332
                0f at 0 using CircularEasing
                290f at 666
            }
        )
    )
    val startAngle by infiniteTransition.animateFloat(
        0f,
        290f,
        animationSpec = infiniteRepeatable(
            keyframes {
                durationMillis = 1332
                0f at 666 using CircularEasing
                290f at durationMillis
            }
        )
    )

    Canvas(
        modifier = modifier
            .progressSemantics()
            .size(IndicatorSize)
    ) {
        // currentRotation steps 0..5 over 6660 ms, one step per 1332 ms cycle. Each step adds
        // 216°, giving 0, 216, 72, 288, 144, so every cycle starts at a new spot. 5 × 216 = 1080
        // is a whole number of turns, so the loop wraps without a jump.
        val currentTimeDegrees = currentRotation * 216f % 360
        val trackAngle = abs(endAngle - startAngle)
        // Subtracting 90° moves the zero point from three o'clock to twelve.
        val foregroundRotation = currentTimeDegrees - 90
        val rotationVal = baseRotation + foregroundRotation
        drawIndeterminateCircularIndicator(
            startAngle + rotationVal,
            strokeWidth,
            trackAngle,
            color,
            stroke
        )
    }
}

@Deprecated(message = "This will be removed, use TmoLogoProgressIndicator", replaceWith = ReplaceWith("TmoLogoProgressIndicator", "com.valsaro.giffen.ui.appcomponent"))
@Composable
fun TmoCircularProgressIndicator(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.primary
) {
    CircularProgressIndicator(
        modifier = modifier,
        color = color
    )
}

@Composable
fun TmoLogoProgressIndicator(
    modifier: Modifier = Modifier,
    onMagentaTheme: Boolean = true,
    size: Dp = 150.dp
) {
    val composition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(
            if (onMagentaTheme) R.raw.tmo_logo_loading_primary else R.raw.tmo_logo_loading_white
        )
    )

    LottieAnimation(
        composition = composition,
        modifier = modifier
            .size(size)
            .semantics(false) { progressBarRangeInfo = ProgressBarRangeInfo.Indeterminate },
        iterations = LottieConstants.IterateForever,
        contentScale = ContentScale.Inside
    )
}

// Shifts the start angle by half the stroke's angular width before drawing
private fun DrawScope.drawIndeterminateCircularIndicator(
    startAngle: Float,
    strokeWidth: Dp,
    sweep: Float,
    color: Color,
    stroke: Stroke
) {
    // Stroke width over the radius is the stroke's angular width in radians. Both values are in
    // dp, so density cancels. With 4dp over 20dp, that is 0.2 rad ≈ 11.46°, and half of it is ≈
    // 5.73°.
    val strokeCircumferenceProportion = strokeWidth.value / (IndicatorSize / 2f).value
    val angleOffset = 180f / PI.toFloat() * strokeCircumferenceProportion / 2f
    val adjustedStartAngle = startAngle + angleOffset
    // The head and tail meet at the start and end of each cycle. This keeps the sweep above zero
    // there.
    val adjustedSweep = max(sweep, 0.1f)
    drawRoundedCircularArc(adjustedStartAngle, adjustedSweep, color, stroke)
}

// Draws the arc inset by half the stroke width so the stroke stays within the canvas bounds.
private fun DrawScope.drawRoundedCircularArc(
    startAngle: Float,
    sweep: Float,
    color: Color,
    stroke: Stroke
) {
    val inset = stroke.width / 2f
    // The canvas is sized square, so the width serves for both sides. For example, 40dp with a 4dp
    // stroke gives a 2dp inset and a 36dp arc.
    val arcDimen = size.width - 2 * inset

    drawArc(
        color = color,
        startAngle = startAngle,
        sweepAngle = sweep,
        useCenter = false,
        topLeft = Offset(inset, inset),
        size = Size(arcDimen, arcDimen),
        style = stroke
    )
}
