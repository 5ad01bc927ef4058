package com.valsaro.cardengine.render.views.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageButton
import androidx.cardview.widget.CardView

import com.valsaro.cardengine.render.R

/**
 * An image button that provides show/hide functionality of a view specified through a call to:
 * `ExpandableImageButton#setViewToExpand(View)`
 */
class ExpandableImageButton : AppCompatImageButton {
    /**
     * Starts collapsed; the drawable is only switched once a click toggles the state.
     */
    private var expanded = false

    private var viewToExpand: View? = null

    /**
     * A null context throws here instead of reaching the superclass.
     */
    constructor(context: Context?) : super(context!!) {
        updateContentDescription()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        updateContentDescription()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr) {
        updateContentDescription()
    }

    /**
     * The description describes the action a tap will perform, so it is recomputed after each
     * toggle.
     */
    private fun updateContentDescription() = setContentDescription(
        resources.getString(
            if (expanded) R.string.ce_expandable_btn_collapses else R.string.ce_expandable_btn_expands
        )
    )

    /**
     * The passed listener is discarded; clicks on the button or its parent always toggle expansion
     * instead. The parent must be a ViewGroup or this throws.
     */
    override fun setOnClickListener(onClickListener: OnClickListener?) {
        val listener = OnClickListener { v -> toggleExpansion(this, v) }
        (parent as ViewGroup).setOnClickListener(listener)
        super.setOnClickListener(listener)
    }

    fun setViewToExpand(v: View?) {
        viewToExpand = v
    }

    /**
     * Callback interface used to receive notifications about whether the view represented by this
     * ExpandableImageButton has expanded or collapsed.
     */
    interface ExpandableCallback {
        fun onExpanded()
        fun onCollapsed()
    }

    companion object {
        /**
         * Utility method to toggle the view's expanded state via a call to `view.setVisibility()`,
         * and update the button's drawable resource to reflect the new state.
         *
         * @param button the ExpandableImageButton to handle the click result
         * @param v the view clicked on to trigger the event
         */
        private fun toggleExpansion(button: ExpandableImageButton, v: View) {
            // With no view to expand, only the icon and state change.
            if (button.expanded) {
                button.viewToExpand?.visibility = View.GONE
                button.setImageResource(R.drawable.ce_down_chevron)
                button.expanded = false
            } else {
                button.viewToExpand?.visibility = View.VISIBLE
                button.setImageResource(R.drawable.ce_up_chevron)
                button.expanded = true
            }
            button.updateContentDescription()
        }

        /**
         * Helper method to traverse the view hierarchy upward (if needed) of a given view and return
         * ExpandableImageButton (if found)
         *
         * @param view the view to begin searching from
         *
         * @return ExpandableImageButton instance if found
         */
        @JvmStatic
        fun findExpandableImageButton(view: View?): ExpandableImageButton? {
            // Walks up until a CardView parent is met, then looks up the accessory id inside it;
            // returns null at the root.
            view?.run {
                (parent as? CardView)?.let {
                    return it.findViewById(R.id.accessory)
                } ?: (parent as? View)?.let {
                    return findExpandableImageButton(it)
                }
            }

            return null
        }
    }
}
