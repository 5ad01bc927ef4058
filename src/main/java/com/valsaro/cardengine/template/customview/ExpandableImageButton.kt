/*
 * Provides a chevron image button that shows or hides a target view, plus helpers that walk up the
 * view hierarchy. Any call to setOnClickListener installs the toggle on both the button and its
 * parent in place of the given listener. The companion finds the view with id accessory in the
 * nearest CardView ancestor, and spreads one listener over a view, its direct children and each
 * ancestor.
 */
package com.valsaro.cardengine.template.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageButton
import androidx.cardview.widget.CardView

import com.valsaro.cardengine.R

class ExpandableImageButton : AppCompatImageButton {

    constructor(context: Context?) : super(context!!)

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr)

    private var viewToExpand: View? = null
    private var expandableCallback: ExpandableCallback? = null

    /**
     * Starts collapsed, so the first click expands.
     */
    private var expanded: Boolean = false

    fun setViewToExpand(viewToExpand: View?) {
        this.viewToExpand = viewToExpand
    }

    override fun setOnClickListener(l: View.OnClickListener?) {
        // Each click flips expanded, swaps the chevron and calls the callback before changing the
        // target's visibility.
        val clickListener = View.OnClickListener {
            if (expanded) {
                expandableCallback?.onCollapsed()
                viewToExpand?.visibility = View.GONE
                setImageResource(R.drawable.ce_down_chevron)
                expanded = false
            } else {
                expandableCallback?.onExpanded()
                viewToExpand?.visibility = View.VISIBLE
                setImageResource(R.drawable.ce_up_chevron)
                expanded = true
            }
        }

        // Requires a ViewGroup parent; the cast throws when the parent is null or not a ViewGroup.
        val parent = parent as ViewGroup
        parent.setOnClickListener(clickListener)

        super.setOnClickListener(clickListener)
    }

    companion object {
        @JvmStatic
        fun findExpandableImageButton(itemView: View?) : ExpandableImageButton? {
            // Returns null when no CardView ancestor exists, because the search stops at the first
            // parent that is not a View.
            if (itemView != null) {
                val parent = itemView.parent
                if (parent is CardView) {
                    return parent.findViewById(R.id.accessory)
                } else if (parent is View) {
                    return findExpandableImageButton(parent)
                }
            }
            return null
        }

        fun setOnClickListener(
            itemView: View?,
            clickListener: View.OnClickListener?
        ): View? {
            if (itemView != null && clickListener != null) {
                // Stops at the topmost view, one with no parent, and returns it; returns null for
                // null arguments or for a parent that is not a View.
                val parent = itemView.parent ?: return itemView

                if(itemView is ViewGroup) {
                    for (i in 0 until itemView.childCount) {
                        val childView = itemView.getChildAt(i)
                        childView.setOnClickListener(clickListener)
                        childView.isClickable = true
                    }
                }

                itemView.isClickable = true
                itemView.setOnClickListener(clickListener)

                return if(parent is View) {
                    setOnClickListener(parent, clickListener)
                } else {
                    null
                }
            }

            return null
        }
    }

    interface ExpandableCallback {
        fun onExpanded()
        fun onCollapsed()
    }
}
