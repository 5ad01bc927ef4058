/*
 * Wraps an image source, an ImageBitmap, a Painter or an ImageVector, in an Icon or an Image
 * value, where Image adds alignment, scale, alpha, color filter and filter quality. The typed
 * secondary constructors cast their argument to Any and hand it to the primary constructor, which
 * stores it as asset and also as the mutable media property. getPainter later branches on the
 * runtime type of media, not asset, to produce a Painter inside composition, and raises an error
 * for any other type. Both classes base equality and hash codes on every field, media included.
 */
package com.valsaro.core.designsystem.view

import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import com.valsaro.core.designsystem.ExperimentalTMOApi
import java.util.Objects
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.vector.rememberVectorPainter

@ExperimentalTMOApi
interface TMOMedia {
    /**
     * Starts equal to asset in both classes but may be reassigned; getPainter reads only this
     * property.
     */
    var media: Any

    class Icon(
        val asset: Any,
        val contentDescription: String?
    ) : TMOMedia {
        // Typed entry points; the cast selects the primary constructor
        constructor(imageBitmap: ImageBitmap, contentDescription: String?) :
            this(imageBitmap as Any, contentDescription)

        constructor(painter: Painter, contentDescription: String?) :
            this(painter as Any, contentDescription)

        constructor(imageVector: ImageVector, contentDescription: String?) :
            this(imageVector as Any, contentDescription)

        override var media: Any = asset
        /**
         * Because media is compared, two icons built from the same asset stop being equal once one
         * of them has its media reassigned.
         */
        override fun equals(other: Any?): Boolean = when {
            other is Icon -> {
                asset == other.asset &&
                    contentDescription == other.contentDescription && media == other.media
            }
            else -> false
        }

        /**
         * Hashes the same fields equals compares; since media is mutable, reassigning it on an
         * icon held in a hash-based set or map changes its hash there.
         */
        override fun hashCode(): Int {
            return Objects.hash(asset, contentDescription, media)
        }
    }

    class Image(
        val asset: Any,
        val contentDescription: String?,
        val alignment: Alignment = Alignment.Center,
        val contentScale: ContentScale = ContentScale.Fit,
        val alpha: Float = DefaultAlpha,
        val colorFilter: ColorFilter? = null,
        val filterQuality: FilterQuality? = null
    ) : TMOMedia {
        /**
         * Unlike the other two typed constructors, this one defaults filterQuality to
         * DrawScope.DefaultFilterQuality instead of null, so getPainter passes an explicit quality
         * to BitmapPainter for bitmaps built here.
         */
        constructor(
            imageBitmap: ImageBitmap,
            contentDescription: String?,
            alignment: Alignment = Alignment.Center,
            contentScale: ContentScale = ContentScale.Fit,
            alpha: Float = DefaultAlpha,
            colorFilter: ColorFilter? = null,
            filterQuality: FilterQuality = DrawScope.DefaultFilterQuality
        ) : this(imageBitmap as Any, contentDescription, alignment, contentScale, alpha, colorFilter, filterQuality)

        /**
         * filterQuality is fixed to null here; getPainter returns a Painter media unchanged
         * without reading it.
         */
        constructor(
            painter: Painter,
            contentDescription: String?,
            alignment: Alignment = Alignment.Center,
            contentScale: ContentScale = ContentScale.Fit,
            alpha: Float = DefaultAlpha,
            colorFilter: ColorFilter? = null
        ) : this(painter as Any, contentDescription, alignment, contentScale, alpha, colorFilter, null)

        constructor(
            imageVector: ImageVector,
            contentDescription: String?,
            alignment: Alignment = Alignment.Center,
            contentScale: ContentScale = ContentScale.Fit,
            alpha: Float = DefaultAlpha,
            colorFilter: ColorFilter? = null
        ) : this(imageVector as Any, contentDescription, alignment, contentScale, alpha, colorFilter, null)

        override var media: Any = asset
        override fun equals(other: Any?): Boolean = when {
            other is Image ->
                asset == other.asset && contentDescription == other.contentDescription &&
                alignment == other.alignment && contentScale == other.contentScale &&
                alpha == other.alpha && colorFilter == other.colorFilter &&
                filterQuality == other.filterQuality && media == other.media
            else -> false
        }

        override fun hashCode(): Int {
            return Objects.hash(asset, contentDescription, alignment, contentScale, alpha, colorFilter, filterQuality, media)
        }
    }
}

/**
 * get a [Painter] which can be a vector painter, a [BitmapPainter] or the media's own [Painter]
 */
@ExperimentalTMOApi
@Composable
fun TMOMedia.getPainter() = when (media) {
    is ImageVector -> rememberVectorPainter(media as ImageVector)
    is ImageBitmap -> {
        // Icon has no filterQuality, so for an icon this is null and the bitmap painter falls back
        // to its own default.
        val currentFilterQuality = (this as? TMOMedia.Image)?.filterQuality
        // Keyed on media only: a new painter is built when media changes, while a different
        // filterQuality with the same media keeps the remembered painter.
        remember(media) {
            // media is a var declared in the interface, so the compiler cannot smart-cast it and
            // the explicit cast is needed.
            val imageBitmap = media as ImageBitmap
            currentFilterQuality?.let {
                BitmapPainter(imageBitmap, filterQuality = it)
            } ?: BitmapPainter(imageBitmap)
        }
    }
    is Painter -> media as Painter
    else -> error("TmoMedia type not found")
}
