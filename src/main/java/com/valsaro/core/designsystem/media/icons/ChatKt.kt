/*
 * Builds the "Chat" ImageVector once, on the first read of `chat`, and keeps it in a private field
 * for later reads. Its single black-filled path has five closed subpaths: an outer rounded box
 * with a tail, an inner box, and three 2 by 2 squares. The inner box is wound against the outer
 * one, so under NonZero filling it hollows the box out. Inside that hollow the winding count is
 * zero, so the squares are painted again.
 */
@file:JvmName("ChatKt")

package com.valsaro.core.designsystem.media.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Null until the getter first runs, and only the getter writes it.
 */
private var chatIcon: ImageVector? = null

public val chat: ImageVector
    get() {
        if (chatIcon != null) {
            return chatIcon!!
        }
        // With 24dp over a 24-unit viewport, one path unit is one dp at the default size.
        chatIcon =
            Builder(
                    name = "Chat",
                    defaultWidth = 24.0.dp,
                    defaultHeight = 24.0.dp,
                    viewportWidth = 24.0f,
                    viewportHeight = 24.0f,
                )
                .apply {
                    path(
                        fill = SolidColor(Color(0xFF000000)),
                        stroke = null,
                        strokeLineWidth = 0.0f,
                        strokeLineCap = Butt,
                        strokeLineJoin = Miter,
                        strokeLineMiter = 4.0f,
                        pathFillType = NonZero,
                    ) {
                        // Outer edge traced: from (20, 2) left to (4, 2), round to (2, 4), down to
                        // (2, 22) and diagonally up to (6, 18). It then goes right to (20, 18),
                        // round to (22, 16), up to (22, 4) and round back to (20, 2).
                        moveToRelative(20.0f, 2.0f)
                        horizontalLineToRelative(-16.0f)
                        curveToRelative(-0.53f, 0.0016f, -1.0377f, 0.2128f, -1.4125f, 0.5875f)
                        curveToRelative(-0.3747f, 0.3747f, -0.586f, 0.8825f, -0.5875f, 1.4125f)
                        verticalLineToRelative(18.0f)
                        lineToRelative(4.0f, -4.0f)
                        horizontalLineToRelative(14.0f)
                        curveToRelative(0.5299f, -0.0016f, 1.0377f, -0.2128f, 1.4125f, -0.5875f)
                        curveToRelative(0.3747f, -0.3748f, 0.5859f, -0.8826f, 0.5875f, -1.4125f)
                        verticalLineToRelative(-12.0f)
                        curveToRelative(-0.0016f, -0.53f, -0.2128f, -1.0377f, -0.5875f, -1.4125f)
                        curveToRelative(-0.3748f, -0.3747f, -0.8826f, -0.586f, -1.4125f, -0.5875f)
                        close()
                        // The inner edge (20, 16), (6, 16), (4, 18), (4, 4), (20, 4) runs opposite
                        // to the outer edge. It leaves walls 2 units thick on the top, bottom and
                        // both sides.
                        moveTo(20.0f, 16.0f)
                        horizontalLineToRelative(-14.0f)
                        lineToRelative(-2.0f, 2.0f)
                        verticalLineToRelative(-14.0f)
                        horizontalLineToRelative(16.0f)
                        close()
                        // Each square goes right, down and left, then closes. Since the hollow has
                        // a winding count of zero, a square fills whichever way it turns.
                        moveTo(7.0f, 9.0f)
                        horizontalLineToRelative(2.0f)
                        verticalLineToRelative(2.0f)
                        horizontalLineToRelative(-2.0f)
                        close()
                        // The squares start at x = 7, 11 and 15, with 2-unit gaps between them,
                        // all on the band y = 9 to 11.
                        moveTo(11.0f, 9.0f)
                        horizontalLineToRelative(2.0f)
                        verticalLineToRelative(2.0f)
                        horizontalLineToRelative(-2.0f)
                        close()
                        moveTo(15.0f, 9.0f)
                        horizontalLineToRelative(2.0f)
                        verticalLineToRelative(2.0f)
                        horizontalLineToRelative(-2.0f)
                        close()
                    }
                }
                .build()
        return chatIcon!!
    }
