/*
 * Builds a vector image on first read of the Visa extension property on TMOImage, caches it in
 * cachedVisa and returns that same instance on every later read. The image is 46 by 28 units and
 * made of seven filled paths that are painted in declaration order: a rounded-rectangle frame, a
 * slightly smaller rounded rectangle over it, then five shapes sharing one fill color between y
 * 9.05 and 19.4.
 */
package com.valsaro.core.designsystem.media.images

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.valsaro.core.designsystem.media.TMOImage

// Built lazily on first access and reused afterwards.
private var cachedVisa: ImageVector? = null

/**
 * The getter never reads its TMOImage receiver, so every receiver gets the single cached instance.
 */
public val TMOImage.Visa: ImageVector
    get() {
        // Copying the mutable top-level var into a local lets the null check smart-cast, which
        // Kotlin does not allow on the var itself.
        val existing = cachedVisa
        if (existing != null) return existing
        // Viewport and default size match, so at the default size one path unit is one dp; drawn
        // at 92 by 56 dp, each unit becomes 2 dp.
        val generated = ImageVector.Builder(
            name = "Visa",
            defaultWidth = 46.0.dp,
            defaultHeight = 28.0.dp,
            viewportWidth = 46.0f,
            viewportHeight = 28.0f,
        ).apply {
            // Rounded rectangle covering the whole viewport; each corner curve spans 3.5 units,
            // e.g. the top-right corner runs from (42.5, 0) to (46, 3.5).
            path(
                fill = SolidColor(Color(0xFFE8E8E8)),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
            ) {
                moveTo(42.5f, 28.0f)
                horizontalLineTo(3.5f)
                curveTo(2.5717f, 28.0f, 1.6815f, 27.6313f, 1.0251f, 26.9749f)
                curveTo(0.3687f, 26.3185f, 0.0f, 25.4283f, 0.0f, 24.5f)
                lineTo(0.0f, 3.5f)
                curveTo(0.0f, 2.5717f, 0.3687f, 1.6815f, 1.0251f, 1.0251f)
                curveTo(1.6815f, 0.3687f, 2.5717f, 0.0f, 3.5f, 0.0f)
                lineTo(42.5f, 0.0f)
                curveTo(43.4283f, 0.0f, 44.3185f, 0.3687f, 44.9749f, 1.0251f)
                curveTo(45.6312f, 1.6815f, 46.0f, 2.5717f, 46.0f, 3.5f)
                verticalLineTo(24.5f)
                curveTo(46.0f, 25.4283f, 45.6312f, 26.3185f, 44.9749f, 26.9749f)
                curveTo(44.3185f, 27.6313f, 43.4283f, 28.0f, 42.5f, 28.0f)
                close()
            }
            // Same shape inset by 1 unit on each side, with corners of 2.5 units, e.g. (42.5, 1)
            // to (45, 3.5). Because it is painted after the first path, only a 1-unit band of the
            // first fill stays visible. Swapping the two paths would cover that band entirely.
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
            ) {
                moveTo(3.5f, 1.0f)
                curveTo(2.837f, 1.0f, 2.2011f, 1.2634f, 1.7322f, 1.7322f)
                curveTo(1.2634f, 2.2011f, 1.0f, 2.837f, 1.0f, 3.5f)
                lineTo(1.0f, 24.5f)
                curveTo(1.0f, 25.163f, 1.2634f, 25.7989f, 1.7322f, 26.2678f)
                curveTo(2.2011f, 26.7366f, 2.837f, 27.0f, 3.5f, 27.0f)
                horizontalLineTo(42.5f)
                curveTo(43.163f, 27.0f, 43.7989f, 26.7366f, 44.2678f, 26.2678f)
                curveTo(44.7366f, 25.7989f, 45.0f, 25.163f, 45.0f, 24.5f)
                verticalLineTo(3.5f)
                curveTo(45.0f, 2.837f, 44.7366f, 2.2011f, 44.2678f, 1.7322f)
                curveTo(43.7989f, 1.2634f, 43.163f, 1.0f, 42.5f, 1.0f)
                lineTo(3.5f, 1.0f)
                close()
            }
            // Parallelogram whose top edge at y 9.5 and bottom edge at y 19.4 are each about 2.49
            // units wide, with the top shifted right by about 1.56.
            path(
                fill = SolidColor(Color(0xFF1A1F71)),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
            ) {
                moveTo(17.15f, 19.4f)
                lineTo(18.709f, 9.5f)
                horizontalLineTo(21.2f)
                lineTo(19.642f, 19.4f)
                horizontalLineTo(17.15f)
                close()
            }
            // Holds an outer outline from x 28.4 to 37.4, then a second closed subpath roughly
            // within x 32.28 to 34.361 and y 12.173 to 15.887. Under the builder's default NonZero
            // fill rule, the inner subpath leaves an unfilled gap only if it winds opposite to the
            // outer one, so keep winding in mind when editing either.
            path(
                fill = SolidColor(Color(0xFF1A1F71)),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
            ) {
                moveTo(31.031f, 19.4f)
                horizontalLineTo(28.4f)
                lineTo(32.121f, 10.321f)
                curveTo(32.2135f, 10.0548f, 32.3942f, 9.8282f, 32.6332f, 9.6788f)
                curveTo(32.8723f, 9.5295f, 33.1552f, 9.4664f, 33.435f, 9.5f)
                horizontalLineTo(35.372f)
                lineTo(37.4f, 19.4f)
                horizontalLineTo(35.074f)
                curveTo(35.074f, 19.389f, 34.843f, 18.264f, 34.769f, 17.915f)
                // The runs at y 17.915 are split at 33.015 and 33.0, but the points are collinear,
                // so the drawn edge is one straight line.
                horizontalLineTo(33.015f)
                horizontalLineTo(33.0f)
                horizontalLineTo(31.554f)
                curveTo(31.454f, 18.179f, 31.031f, 19.394f, 31.027f, 19.405f)
                lineTo(31.031f, 19.4f)
                close()
                // moveTo starts a separate subpath; the outer outline has already been ended by
                // close().
                moveTo(33.611f, 12.173f)
                curveTo(33.543f, 12.367f, 33.449f, 12.629f, 33.38f, 12.82f)
                curveTo(33.304f, 13.031f, 33.28f, 13.111f, 33.28f, 13.12f)
                curveTo(33.248f, 13.211f, 32.48f, 15.336f, 32.28f, 15.887f)
                horizontalLineTo(34.361f)
                curveTo(34.261f, 15.398f, 33.785f, 13.051f, 33.78f, 13.028f)
                lineTo(33.611f, 12.173f)
                close()
            }
            // Closed outline spanning x 21.2 to 28.85 and y 9.05 to 19.4, made mostly of cubic
            // curves joined by short straight steps such as (21.559, 16.621) to (21.2, 18.866).
            path(
                fill = SolidColor(Color(0xFF1A1F71)),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
            ) {
                moveTo(28.85f, 9.471f)
                curveTo(28.1214f, 9.1888f, 27.3463f, 9.0459f, 26.565f, 9.05f)
                curveTo(24.045f, 9.05f, 22.27f, 10.411f, 22.256f, 12.359f)
                curveTo(22.24f, 13.801f, 23.522f, 14.604f, 24.489f, 15.083f)
                curveTo(25.482f, 15.575f, 25.816f, 15.883f, 25.812f, 16.328f)
                curveTo(25.805f, 16.999f, 25.019f, 17.307f, 24.286f, 17.307f)
                curveTo(23.4549f, 17.3321f, 22.6304f, 17.1514f, 21.886f, 16.781f)
                lineTo(21.559f, 16.621f)
                lineTo(21.2f, 18.866f)
                curveTo(22.1038f, 19.2242f, 23.0679f, 19.4055f, 24.04f, 19.4f)
                curveTo(26.719f, 19.4f, 28.46f, 18.056f, 28.48f, 15.975f)
                curveTo(28.489f, 14.832f, 27.81f, 13.966f, 26.339f, 13.25f)
                curveTo(25.448f, 12.786f, 24.9f, 12.478f, 24.907f, 12.008f)
                curveTo(24.907f, 11.591f, 25.369f, 11.145f, 26.368f, 11.145f)
                curveTo(27.0247f, 11.1298f, 27.6766f, 11.2613f, 28.276f, 11.53f)
                lineTo(28.5f, 11.65f)
                lineTo(28.85f, 9.471f)
                close()
            }
            // Outline between x 8.6 and 17.6 whose corner at (12.133, 14.887) sits about 0.013
            // units from the point (12.134, 14.9) where the next path's curve ends, so the two
            // shapes meet there.
            path(
                fill = SolidColor(Color(0xFF1A1F71)),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
            ) {
                moveTo(14.9f, 9.5f)
                lineTo(12.4f, 16.261f)
                lineTo(12.133f, 14.887f)
                curveTo(11.5104f, 13.1111f, 10.2516f, 11.629f, 8.6f, 10.727f)
                lineTo(10.884f, 19.4f)
                horizontalLineTo(13.584f)
                lineTo(17.6f, 9.5f)
                horizontalLineTo(14.9f)
                close()
            }
            // Closed shape between x 5.9 and 12.134: two curves carry it from (5.9, 9.706) to
            // (12.134, 14.9), and the return edge climbs back to the top edge at y 9.5.
            path(
                fill = SolidColor(Color(0xFF1A1F71)),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
            ) {
                moveTo(10.116f, 9.5f)
                horizontalLineTo(5.935f)
                lineTo(5.9f, 9.706f)
                curveTo(7.2877f, 9.9885f, 8.5835f, 10.6109f, 9.6715f, 11.5174f)
                curveTo(10.7595f, 12.4239f, 11.6056f, 13.5861f, 12.134f, 14.9f)
                lineTo(11.292f, 10.338f)
                curveTo(11.2324f, 10.0787f, 11.0798f, 9.8502f, 10.8631f, 9.6958f)
                curveTo(10.6464f, 9.5414f, 10.3806f, 9.4717f, 10.116f, 9.5f)
                close()
            }
        }.build()
        // Storing the result is what lets later reads skip the builder; without it every read
        // would build a new ImageVector.
        cachedVisa = generated
        return generated
    }
