/*
 * Loads images into ImageView elements of card content and sets how they are described and scaled.
 * processImage sets the accessibility description, then, for a non-empty value list, starts
 * loadImage at index 0 and applies the element's scale type. loadImage treats the list as a
 * fallback chain: local names go to CardEngineResources, invalid URLs skip ahead, and remote URLs
 * go through a Glide request from buildLoadImageRequest whose failure listener retries with the
 * next index. The object's init block prepares the shared request options and placeholder that
 * every request uses.
 */
package com.valsaro.cardengine.dynamic.dynamicbuilder

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.google.common.base.Strings
import com.valsaro.cardengine.model.ContentElement
import com.valsaro.cardengine.model.position.ElementPosition
import com.valsaro.cardengine.render.utils.CardEngineResources
import com.valsaro.pr.androidcommon.concurrency.TMobileThread
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.androidcommon.system.TmoActivity

object ImageBuilder {
    /**
     * isLocalImage tests only this prefix, so https URLs also count as remote.
     */
    const val HTTP = "http"

    // ScaleTypes
    const val CENTER = "CENTER"
    const val CENTER_CROP = "CENTER_CROP"
    const val CENTER_INSIDE = "CENTER_INSIDE"
    const val FIT_CENTER = "FIT_CENTER"
    const val FIT_END = "FIT_END"
    const val FIT_START = "FIT_START"
    const val FIT_XY = "FIT_XY"
    const val MATRIX = "MATRIX"
    const val ASPECT_FIT = "ASPECT_FIT"

    @JvmStatic
    fun processImage(imageView: ImageView, contentElement: ContentElement) {
        applyContentDescription(imageView, contentElement.hint)

        // A null or empty value list leaves the view untouched apart from its description.
        contentElement.value?.let { daImages ->
            if (daImages.isNotEmpty()) {
                imageView.adjustViewBounds = true
                loadImage(imageView, 0, daImages)

                contentElement.elementPosition?.let {
                    applyScaleType(imageView, it)
                }
            }
        }
    }

    /**
     * Leaves any existing description in place when the view is null or the text is null or empty,
     * so a missing hint never clears one already set.
     */
    fun applyContentDescription(view: View?, contentDescription: String?) {
        view?.let {
            if (!TextUtils.isEmpty(contentDescription)) {
                view.contentDescription = contentDescription
            }
        }
    }

    /**
     * Any value not listed here falls back to FIT_CENTER. ASPECT_FIT only changes the layout
     * height to WRAP_CONTENT and keeps whatever scale type the view already had.
     */
    fun applyScaleType(imageView: ImageView, elementPosition: ElementPosition) {
        when (elementPosition.scaleType) {
            CENTER -> imageView.scaleType = ImageView.ScaleType.CENTER
            CENTER_CROP -> imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            CENTER_INSIDE -> imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
            FIT_CENTER -> imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            FIT_END -> imageView.scaleType = ImageView.ScaleType.FIT_END
            FIT_START -> imageView.scaleType = ImageView.ScaleType.FIT_START
            FIT_XY -> imageView.scaleType = ImageView.ScaleType.FIT_XY
            MATRIX -> imageView.scaleType = ImageView.ScaleType.MATRIX
            ASPECT_FIT -> imageView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            else -> imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        }
    }

    /**
     * Loads the image at [imageIndex] of [daImages], moving on to the next entry when the URL
     * is invalid or the download fails.
     *
     * @param imageView target view
     * @param imageIndex index of the image to try
     * @param daImages candidate image URLs or local image names
     */
    fun loadImage(imageView: ImageView, imageIndex: Int, daImages: List<String?>) {
        TmoLog.d("<TmoGlide> next Index: $imageIndex")

        // Ends the chain once every candidate has been tried, for example index 3 on a three-entry
        // list, leaving the view as the last attempt left it.
        if (imageIndex >= daImages.size) {
            //invalid index
            return
        }

        val imageUrl = daImages[imageIndex]
        TmoLog.d("<TmoGlide> Loading Image: $imageUrl")
        // A null entry ends the chain here rather than skipping ahead: for [invalid, null, valid],
        // index 0 recurses to 1 and stops, so the valid URL at index 2 is never tried.
        imageUrl?.let {
            // Local images also end the chain; this branch never falls back to later entries.
            if (isLocalImage(imageUrl)) {
                CardEngineResources.loadLocalImage(imageUrl, imageView)
            } else if (!URLUtil.isValidUrl(imageUrl)) {
                // Invalid URLs recurse synchronously on the current thread, before the warning is
                // logged.
                loadImage(imageView, imageIndex + 1, daImages)
                TmoLog.w("<TmoGlide> Invalid image URL: $imageUrl")
            } else if (!TmoActivity.isActivityAlive(imageView)) {
                // loading into a view of a dead activity throws IllegalArgumentException
            } else {
                // When the exception is caught, the chain stops and no later entry is tried.
                try {
                    buildLoadImageRequest(imageView.context, imageUrl)
                            .listener(object : RequestListener<Drawable> {
                                override fun onLoadFailed(e: GlideException?, model: Any, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                                    TmoLog.e("<TmoGlide> Failed to load image URL: $imageUrl")
                                    // The retry touches the view and may start a new Glide
                                    // request, so it is posted to the UI thread. Returning false
                                    // still lets Glide apply its own failure handling to the
                                    // target.
                                    TMobileThread.postOnUiThread { loadImage(imageView, imageIndex + 1, daImages) }
                                    return false
                                }

                                override fun onResourceReady(resource: Drawable?, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                                    TmoLog.d("<TmoGlide> onResourceReady")
                                    return false
                                }
                            }).into(imageView)
                } catch (iae: IllegalArgumentException) {
                    TmoLog.e("<TmoGlide> IllegalArgumentException, Activity might not be alive.", iae)
                }
            }
        }
    }

    private var defaultRequestOptions: RequestOptions? = null
    private var placeholderDrawable: Drawable? = null

    /**
     * Runs once when the object is first used, so both fields are set before buildLoadImageRequest
     * dereferences defaultRequestOptions with !!.
     */
    init {
        if (defaultRequestOptions == null) {
            val requestOptions = RequestOptions()
            defaultRequestOptions = requestOptions
            defaultRequestOptions = requestOptions.fitCenter()
        }

        if (placeholderDrawable == null) {
            placeholderDrawable = ColorDrawable(Color.TRANSPARENT)
            // This transparent placeholder, with fixed bounds, is one instance shared by every
            // request.
            placeholderDrawable!!.bounds = Rect(0, 0, 1125, 1170)
        }
    }

    /**
     * Builds a Glide request with the shared placeholder and request options.
     *
     * @param context context used by Glide
     * @param imageUrl URL of the image
     * @return the configured request
     */
    fun buildLoadImageRequest(context: Context, imageUrl: String): RequestBuilder<Drawable> {
        return Glide.with(context).load(imageUrl).placeholder(placeholderDrawable).apply(defaultRequestOptions!!) as RequestBuilder<Drawable>
    }

    fun isLocalImage(anImageUrl: String): Boolean {
        // A name counts as local when it is non-empty and does not start with http; anything
        // beginning with http, including https, is loaded remotely.
        return !Strings.isNullOrEmpty(anImageUrl) && !anImageUrl.startsWith(HTTP)
    }

}
