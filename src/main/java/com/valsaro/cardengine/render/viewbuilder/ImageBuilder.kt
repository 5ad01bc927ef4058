/*
 * Shows a content element's image in an ImageView: processImage sets the accessibility text,
 * starts loading the first entry of the element's value list and applies the element's scale type.
 * loadImage walks that list by index. Empty or "http"-prefixed entries go to Glide as remote URLs,
 * and any other entry is treated as a local image. An invalid URL or a failed Glide load moves on
 * to the next index, and running past the end stops quietly. Every Glide request shares the
 * object's request options and transparent placeholder, both created once in init.
 */
package com.valsaro.cardengine.render.viewbuilder

import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.valsaro.cardengine.common.log.CeSdkLog
import com.valsaro.cardengine.coredata.ContentElement
import com.valsaro.cardengine.coredata.position.ElementPosition
import com.valsaro.cardengine.render.utils.CardEngineResources
import com.valsaro.pr.androidcommon.concurrency.TMobileThread
import com.valsaro.pr.androidcommon.string.Strings
import com.valsaro.pr.androidcommon.system.TmoActivity

object ImageBuilder {

    const val HTTP = "http"

    const val MATRIX = "MATRIX"
    const val CENTER_CROP = "CENTER_CROP"
    const val FIT_END = "FIT_END"
    const val FIT_START = "FIT_START"
    const val FIT_CENTER = "FIT_CENTER"
    const val ASPECT_FIT = "ASPECT_FIT"
    const val CENTER_INSIDE = "CENTER_INSIDE"
    const val CENTER = "CENTER"
    const val FIT_XY = "FIT_XY"

    /**
     * Applied with !! on every Glide load, so it must stay non-null after init; reassigning it
     * changes the options of all later loads.
     */
    @JvmField
    var requestOptions: RequestOptions? = null

    private var placeholderDrawable: ColorDrawable? = null

    /**
     * Runs once on first use of the object, so both fields exist before any load, and every
     * request starts from fitCenter.
     */
    init {
        if (requestOptions == null) {
            requestOptions = RequestOptions()
            requestOptions = requestOptions!!.fitCenter()
        }

        if (placeholderDrawable == null) {
            placeholderDrawable = ColorDrawable(Color.TRANSPARENT)
            placeholderDrawable!!.setBounds(Rect(0, 0, 1125, 1170))
        }
    }

    @JvmStatic
    fun processImage(imageView: ImageView, contentElement: ContentElement) {
        val altText = contentElement.hint
        if (!TextUtils.isEmpty(altText)) {
            imageView.contentDescription = altText
        }
        val imageList: List<String>? = contentElement.value
        // An absent or empty list leaves the view's image, bounds setting and scale type
        // untouched.
        if (imageList != null && !imageList.isEmpty()) {
            imageView.adjustViewBounds = true
            val firstImageIndex = 0
            loadImage(imageView, firstImageIndex, imageList)
            val imagePlacement: ElementPosition? = contentElement.elementPosition
            if (imagePlacement != null) {
                // Without an element position the scale type is left as it was. A missing scale
                // type and any unrecognized name both end up as FIT_CENTER.
                when (imagePlacement.scaleType ?: FIT_CENTER) {
                    MATRIX -> imageView.scaleType = ImageView.ScaleType.MATRIX
                    FIT_XY -> imageView.scaleType = ImageView.ScaleType.FIT_XY
                    FIT_START -> imageView.scaleType = ImageView.ScaleType.FIT_START
                    FIT_CENTER -> imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                    CENTER_CROP -> imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                    CENTER_INSIDE -> imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
                    CENTER -> imageView.scaleType = ImageView.ScaleType.CENTER
                    FIT_END -> imageView.scaleType = ImageView.ScaleType.FIT_END
                    // Keeps the current scale type and only switches the height to WRAP_CONTENT.
                    // Together with adjustViewBounds set above, this lets the view's height follow
                    // the image's aspect ratio.
                    ASPECT_FIT -> {
                        val layoutParams = imageView.layoutParams
                        layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                    else -> imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                }
            }
        }
    }

    /**
     * Suppose the list holds an empty string, then a valid https URL, then a bare name. Index 0
     * fails URLUtil.isValidUrl and jumps to index 1, which goes to Glide; if that load fails,
     * index 2 goes to CardEngineResources.loadLocalImage. An index at or beyond size ends the
     * chain with nothing loaded.
     */
    fun loadImage(imageView: ImageView, imageIndex: Int, daImages: List<String>) {
        CeSdkLog.d("<TmoGlide>  next Index: $imageIndex")
        if (imageIndex < daImages.size) {
            val imgUrl = daImages[imageIndex]
            CeSdkLog.d("<TmoGlide>  Loading Image: $imgUrl")
            if (imgUrl != null) {
                // "https" also starts with "http", so both schemes take this branch. An empty
                // string lands here too and is then skipped by the validity check.
                if (Strings.isNullOrEmpty(imgUrl) || imgUrl.startsWith(HTTP)) {
                    if (URLUtil.isValidUrl(imgUrl) == false) {
                        // The warning below is written only after the recursive call returns, so
                        // later entries are tried before it is logged.
                        loadImage(imageView, imageIndex + 1, daImages)
                        CeSdkLog.w("<TmoGlide> Invalid image URL: $imgUrl")
                    } else {
                        // When this check fails nothing is loaded, and later entries are not
                        // tried.
                        if (TmoActivity.isActivityAlive(imageView)) {
                            try {
                                Glide.with(imageView.context)
                                    .load(imgUrl)
                                    .placeholder(placeholderDrawable)
                                    .apply(requestOptions!!)
                                    .listener(object : RequestListener<Drawable?> {
                                        override fun onLoadFailed(
                                            e: GlideException?,
                                            model: Any,
                                            target: Target<Drawable?>,
                                            isFirstResource: Boolean
                                        ): Boolean {
                                            CeSdkLog.e("<TmoGlide>  Failed to load image URL: $imgUrl")
                                            // Retry with the next image in the list
                                            TMobileThread.postOnUiThread { loadImage(imageView, imageIndex + 1, daImages) }
                                            return false
                                        }

                                        override fun onResourceReady(
                                            resource: Drawable?,
                                            model: Any,
                                            target: Target<Drawable?>,
                                            dataSource: DataSource,
                                            isFirstResource: Boolean
                                        ): Boolean {
                                            CeSdkLog.d("<TmoGlide>  onResourceReady")
                                            // Returning false lets Glide put the drawable into the
                                            // view itself.
                                            return false
                                        }
                                    }).into(imageView)
                            } catch (e: IllegalArgumentException) {
                                // Glide.with rejects a destroyed activity with
                                // IllegalArgumentException. Here the exception is only logged, and
                                // the remaining entries are not tried.
                                CeSdkLog.e("<TmoGlide>  IllegalArgumentException, Activity might not be alive.", e)
                            }
                        }
                    }
                } else {
                    // Non-empty entries without the "http" prefix go to the local loader, and no
                    // later entry is tried from this branch.
                    CardEngineResources.loadLocalImage(imgUrl, imageView)
                }
            }
        }
    }
}
