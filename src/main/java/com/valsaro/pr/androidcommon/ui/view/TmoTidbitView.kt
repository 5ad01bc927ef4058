/*
 * Shows a highlighted message made of an optional title, message and action button, plus an icon,
 * a picture or no image. Construction reads styled attributes into the public fields and inflates
 * the layout. It then applies every field through the same setters callers use, followed by
 * updateImageMode, updateDrawable and applyDarkColors. updateImageMode decides which image view is
 * visible, while updateDrawable loads the image for the current mode, so a mode change needs both.
 * Dark mode recolors the container, texts and stroke with the black background and white
 * foreground colors resolved at construction.
 */
package com.valsaro.pr.androidcommon.ui.view

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.valsaro.pr.androidcommon.ui.R

/**
 * View for showing a highlighted message.  This supports a combination of a
 * title, message, and optional action along with an optional icon or picture.
 */
open class TmoTidbitView(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    @JvmField
    var actionEnabled = true
    var drawableMode: TidbitDrawableMode = TidbitDrawableMode.ICON
    @JvmField
    val defaultIconRes: Int = R.drawable.tmo_ic_info

    @JvmField
    var backgroundColor = 0
    @JvmField
    var foregroundColor = 0
    @JvmField
    var darkMode: Boolean = false
    // Tidbit title text
    @JvmField
    var titleText: String? = null
    // Tidbit body text
    @JvmField
    var messageText: String? = null
    // Tidbit action text
    @JvmField
    var actionText: String? = null
    // Whether the action uses the magenta style
    @JvmField
    var actionStyleMagenta: Boolean = false
    // Resource id for picture
    @JvmField
    var pictureRes: Int = 0
    // Resource id for icon
    @JvmField
    var iconRes: Int = 0

    @JvmField
    val container: View
    @JvmField
    val titleView: TextView
    @JvmField
    val messageView: TextView
    @JvmField
    val actionButton: TmoTertiaryButton
    @JvmField
    val iconView: ImageView
    @JvmField
    val pictureView: ImageView
    @JvmField
    val strokeStart: View

    init {

        // Without a context both colors stay 0, which later makes applyDarkColors do nothing.
        if (context != null) {
            backgroundColor = ContextCompat.getColor(context, R.color.tmo_base_black)
            foregroundColor = ContextCompat.getColor(context, R.color.tmo_base_white)
        }

        var pictureContentDescription: String? = null
        var iconContentDescription: String? = null

        context?.theme?.obtainStyledAttributes(
            attrs,
            R.styleable.TmoTidbit,
            0, 0
        ).apply {

            try {
                if (context != null && this != null) {

                    darkMode = getBoolean(R.styleable.TmoTidbit_darkMode, false)
                    titleText = getString(R.styleable.TmoTidbit_titleText)
                    messageText = getString(R.styleable.TmoTidbit_messageText)
                    actionText = getString(R.styleable.TmoTidbit_actionText)
                    pictureContentDescription = getString(R.styleable.TmoTidbit_pictureContentDescription)
                    iconContentDescription = getString(R.styleable.TmoTidbit_iconContentDescription)
                    actionStyleMagenta = getBoolean(R.styleable.TmoTidbit_actionStyleMagenta, false)
                    actionEnabled = getBoolean(R.styleable.TmoTidbit_actionEnabled, true)

                    // The XML integer indexes the enum by position: 0 is ICON, 1 is PICTURE and 2
                    // is NONE, and a missing attribute gives ICON.
                    drawableMode = TidbitDrawableMode.values()[getInt(R.styleable.TmoTidbit_drawableMode, 0)]

                    // Only the resource for the selected mode is read, so the other id stays 0.
                    if (drawableMode == TidbitDrawableMode.PICTURE) {
                        pictureRes = getResourceId(R.styleable.TmoTidbit_srcPicture, 0)
                    } else if (drawableMode == TidbitDrawableMode.ICON) {
                        iconRes = getResourceId(R.styleable.TmoTidbit_srcIcon, 0)
                    }

                    pictureContentDescription = getString(R.styleable.TmoTidbit_pictureContentDescription)
                    iconContentDescription = getString(R.styleable.TmoTidbit_iconContentDescription)

                    // A generic description is supplied only when none was given and the icon is
                    // unset or the default info icon; a custom icon keeps whatever description was
                    // given, possibly none.
                    if (iconContentDescription.isNullOrEmpty() &&
                        (iconRes == 0 || iconRes == defaultIconRes)) {
                        iconContentDescription = context.getString(R.string.tmo_tidbit_view_icon_content_description)
                    }
                }
            } finally {
                this?.recycle()
            }
        }

        // Inflate layout
        val inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.tmo_tidbit, this, true)

        // Grab component views
        container = view.findViewById(R.id.tmo_tidbit_container)
        titleView = view.findViewById(R.id.tmo_tidbit_title)
        messageView = view.findViewById(R.id.tmo_tidbit_message)
        actionButton = view.findViewById(R.id.tmo_tidbit_action)
        iconView = view.findViewById(R.id.tmo_tidbit_icon)
        pictureView = view.findViewById(R.id.tmo_tidbit_picture)
        strokeStart = view.findViewById(R.id.tmo_tidbit_stroke_start)

        // These calls must follow the findViewById lookups because each writes to one of those
        // views. Colors come last so dark styling lands on top of the action's text appearance.
        setTitle(titleText)
        setMessage(messageText)
        setAction(actionText)
        setActionStyleMagenta(actionStyleMagenta)
        setActionEnabled(actionEnabled)
        setPictureContentDescription(pictureContentDescription)
        setIconContentDescription(iconContentDescription)
        updateImageMode()
        updateDrawable()

        applyDarkColors()
    }

    fun applyDarkColors() {
        if (darkMode) {
            // A color of 0 means it was never resolved, for example because no context was
            // available, so nothing is recolored.
            if (backgroundColor == 0 || foregroundColor == 0) return

            container.setBackgroundColor(backgroundColor)
            titleView.setTextColor(foregroundColor)
            messageView.setTextColor(foregroundColor)

            // A magenta action keeps the color from its own text appearance.
            if (!actionStyleMagenta) {
                actionButton.setTextColor(foregroundColor)
            }

            strokeStart.setBackgroundColor(backgroundColor)
        }
    }

    fun updateDrawable() {
        when (drawableMode) {
            TidbitDrawableMode.ICON -> {
                // In dark mode, the default info icon is tinted with the foreground color.
                val icon = if (iconRes == 0 || iconRes == defaultIconRes) {
                    // mutate gives this drawable its own state, so the tint does not spread to
                    // other uses of the same resource.
                    ContextCompat.getDrawable(context, defaultIconRes)?.let { icon ->
                        if (darkMode) {
                            icon.mutate()?.apply { setTint(foregroundColor) }
                        } else {
                            icon
                        }
                    }
                } else {
                    ContextCompat.getDrawable(context, iconRes)
                }

                // If no drawable could be loaded, the icon view keeps its previous image.
                icon?.let { iconView.setImageDrawable(icon) }
            }
            // Only the image for the current mode is loaded here, and visibility is left to
            // updateImageMode.
            TidbitDrawableMode.PICTURE -> pictureView.setImageResource(pictureRes)
            else -> {}
        }
    }

    /**
     * Entry order must match the integers of the drawableMode attribute, since init looks entries
     * up by position.
     */
    enum class TidbitDrawableMode {
        ICON,
        PICTURE,
        NONE
    }

    /**
     * The text is set on the TmoTertiaryButton, so it is shown wrapped in that button's pattern.
     */
    fun setAction(actionText: String?) {
        if (actionText.isNullOrEmpty()) {
            actionButton.visibility = GONE
        } else {
            actionButton.text = actionText
            actionButton.visibility = VISIBLE
        }
    }

    fun setActionEnabled(actionEnabled: Boolean) {
        this.actionEnabled = actionEnabled
        actionButton.isEnabled = actionEnabled
        // The current text appearance is applied again after the enabled state changes.
        setActionStyleMagenta(actionStyleMagenta)
    }

    fun setActionOnClickListener(onClickListener: OnClickListener?) {
        actionButton.setOnClickListener(onClickListener)
    }

    fun setActionStyleMagenta(actionStyleMagenta: Boolean) {
        this.actionStyleMagenta = actionStyleMagenta
        actionButton.setActionStyleMagenta(actionStyleMagenta)
    }

    /**
     * updateDrawable runs before the colors so a default icon picks up the foreground tint.
     */
    fun setDarkMode() {
        darkMode = true
        updateDrawable()
        applyDarkColors()
    }

    /**
     * The new icon loads only while drawableMode is ICON. In other modes the id is just stored,
     * and setTidbitDrawableMode alone does not load it later.
     */
    fun setIcon(@DrawableRes icon: Int) {
        iconRes = icon
        updateDrawable()
    }

    fun setIconContentDescription(iconContentDescription: String?) {
        iconView.contentDescription = iconContentDescription
    }

    fun setMessage(message: String?, isHTML: Boolean = false) {
        if (message.isNullOrEmpty()) {
            messageView.visibility = GONE
        } else {
            val text = if (isHTML) {
                // Flag 0 is the legacy parsing mode, which separates block elements with blank
                // lines.
                Html.fromHtml(message, 0)
            } else message

            messageView.text = text
            messageView.visibility = VISIBLE
        }
    }

    /**
     * The picture loads into pictureView only while drawableMode is PICTURE, so set the mode
     * before calling this.
     */
    fun setPicture(@DrawableRes picture: Int) {
        pictureRes = picture
        updateDrawable()
    }

    fun setPictureContentDescription(pictureContentDescription: String?) {
        pictureView.contentDescription = pictureContentDescription
    }

    /**
     * This changes only which image view is visible. Call setIcon, setPicture or updateDrawable
     * afterwards so the newly shown view receives its image.
     */
    fun setTidbitDrawableMode(mode: TidbitDrawableMode) {
        drawableMode = mode
        updateImageMode()
    }

    fun setTitle(title: String?) {
        if (title.isNullOrEmpty()) {
            titleView.visibility = GONE
        } else {
            titleView.text = title
            titleView.visibility = VISIBLE
        }
    }

    fun updateImageMode() {
        when (drawableMode) {
            TidbitDrawableMode.ICON -> {
                iconView.visibility = VISIBLE
                pictureView.visibility = GONE
            }
            TidbitDrawableMode.PICTURE -> {
                iconView.visibility = GONE
                pictureView.visibility = VISIBLE
            }
            else -> {
                // NONE hides both image views, leaving only the texts and action.
                iconView.visibility = GONE
                pictureView.visibility = GONE
            }
        }
    }
}
