package com.valsaro.cardengine.render.views.dynamic

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.valsaro.cardengine.common.log.CeSdkLog
import com.valsaro.cardengine.coredata.CeCard
import com.valsaro.cardengine.coredata.ContentElement
import com.valsaro.cardengine.coredata.cta.CeCta
import com.valsaro.cardengine.render.R
import com.valsaro.cardengine.render.cardbuilder.DynamicCardBuilder
import com.valsaro.cardengine.render.cardbuilder.PositionalFieldMap
import com.valsaro.cardengine.render.views.kotlin.extensions.Views

/**
 * This abstract class is a parent class to other views which are displayable
 * via card engine. It houses the base view structure shared by content elements.
 * */
abstract class DynamicView<T : View> : DynamicViewGroup() {

    /**
     * The type field is not read by the code shown; only key is used.
     */
    @Suppress("UNCHECKED_CAST")
    enum class StrokeProperties(val key: String, val type: Class<Any>) {
        // View Stroke implementation
        STROKE_WIDTH("stroke_width", Int.javaClass as Class<Any>),
        STROKE_COLOR("stroke_color", String.javaClass as Class<Any>),
        CORNER_RADIUS("corner_radius", Int.javaClass as Class<Any>)
    }

    companion object {
        const val VERTICAL = "vertical"
    }

    /**
     * Builds the view for a content element; implemented by each dynamic view type.
     */
    abstract fun createView(context: Context, contentElement: ContentElement,
                            fieldMap: PositionalFieldMap): View?

    /**
     * Maps the api orientation value to a LinearLayout orientation.
     */
    fun getLayoutOrientation(orientation: String): Int {
        // Set Layout orientation for parent views
        return (if (orientation == VERTICAL) {
            LinearLayout.VERTICAL
        } else {
            LinearLayout.HORIZONTAL
        })
    }

    fun getSpacingDrawable(height: Int): Drawable {
        // Defining a GradientDrawable object to make Layout dynamic spacing.
        return GradientDrawable().apply {
            setColor(Color.TRANSPARENT)
            shape = GradientDrawable.RECTANGLE
            // The height is the spacing; the width uses MATCH_PARENT, which is -1.
            setSize(ViewGroup.LayoutParams.MATCH_PARENT, height)
        }
    }

    /**
     * Applies the element position's padding, converted from dp to pixels.
     */
    fun applyPadding(view: View, contentElement: ContentElement) {
        contentElement.elementPosition?.padding?.let {
            // System metrics are used, not the context's, so a per-context density override is not
            // applied.
            val density = Resources.getSystem().displayMetrics.density
            view.setPadding(
                (it.left * density).toInt(), (it.top * density).toInt(),
                (it.right * density).toInt(), (it.bottom * density).toInt()
            )
        }
    }

    fun applyStrokeDrawableBackground(view: View, contentElement: ContentElement) {
        val backgroundColor = contentElement.backgroundColor
        val properties = contentElement.properties
        if (!backgroundColor.isNullOrEmpty() &&
            properties != null &&
            (properties.containsKey(StrokeProperties.STROKE_COLOR.key) ||
                    properties.containsKey(StrokeProperties.STROKE_WIDTH.key) ||
                    properties.containsKey(StrokeProperties.CORNER_RADIUS.key))
        ) {
            // parseColor throws IllegalArgumentException on an unparsable color string.
            val strokeColor = if (!properties[StrokeProperties.STROKE_COLOR.key].isNullOrEmpty()) {
                Color.parseColor(properties[StrokeProperties.STROKE_COLOR.key])
            } else {
                Color.BLACK
            }

            val strokeWidth = if (!properties[StrokeProperties.STROKE_WIDTH.key].isNullOrEmpty()) {
                // toInt throws NumberFormatException on non-integer text; the value is used as raw
                // pixels, not converted from dp.
                properties[StrokeProperties.STROKE_WIDTH.key]?.toInt()
            } else {
                // getDimension returns pixels already scaled for the device.
                view.resources.getDimension(R.dimen.ce_default_stroke_width).toInt()
            }

            val cornerRadius =
                if (!properties[StrokeProperties.CORNER_RADIUS.key].isNullOrEmpty()) {
                    properties[StrokeProperties.CORNER_RADIUS.key]?.toFloat()
                } else {
                    view.resources.getDimension(R.dimen.ce_default_stroke_corner_radius)
                }

            // Post to the UI thread to set a drawable background with stroke and curved edges
            Handler(Looper.getMainLooper()).post {
                val backgroundDrawable = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    setColor(Color.parseColor(backgroundColor))
                    val width = strokeWidth!!
                    setStroke(width, strokeColor)
                    val radius = cornerRadius!!
                    this.cornerRadius = radius
                }
                view.background = backgroundDrawable
            }
        }
    }

    /**
     * Builds the view through createView, then applies its tag, background,
     * accessibility hint, ctas and operations.
     */
    open fun buildView(context: Context, contentElement: ContentElement,
                       fieldMap: PositionalFieldMap, ctaInMap: CeCta?,
                       card: CeCard): View? {
        // The content element tag is set first, then replaced below by the "cardId-id" name
        // string.
        val view = createView(context, contentElement, fieldMap)

        view?.let {
            with(Views) { it.setContentElementAsTag(contentElement) }
        }

        // A null id gives the literal text "null" in the name.
        val name = "${card.cardId}-${contentElement.id}"
        if (view == null) {
            CeSdkLog.w("Unable to parse View: $name")
            return null
        }

        view.tag = name

        val properties = contentElement.properties
        // When a stroke key is present the background comes from applyStrokeDrawableBackground, so
        // the plain color is skipped to avoid overwriting it.
        if (!(properties != null &&
                    (properties.containsKey(StrokeProperties.STROKE_COLOR.key) ||
                            properties.containsKey(StrokeProperties.STROKE_WIDTH.key) ||
                            properties.containsKey(StrokeProperties.CORNER_RADIUS.key)))) {
            contentElement.backgroundColor?.let {
                // Throws on an unparsable color string.
                Color.parseColor(it).also { color ->
                    view.setBackgroundColor(color)
                }
            }
        } else {
            applyStrokeDrawableBackground(view, contentElement)
        }

        contentElement.hint?.let {
            if (it.isNotEmpty()) {
                view.contentDescription = it
                view.announceForAccessibility(it)
            }
        }

        ctaInMap?.let {
            // Register the views id with relevant actions, if any
            DynamicCardBuilder.registerView(view, card, ctaInMap, true)
        }

        contentElement.operation?.let { op ->
            CeSdkLog.d("Register op: $op")
            // The click operation is attached only when the operation targets this view's own
            // name.
            if (op.onClickView == name) {
                //Add an onClick listener to this view, with the registered operation, if any
                DynamicCardBuilder.registerOperationForView(op, view, card, ctaInMap)
            }

            //Register this view with an identifier so we can reference it for onClick events (if needed)
            DynamicCardBuilder.registerNamedReceiver(view, name, view)
        }

        return view
    }
}
