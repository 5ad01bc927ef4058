package com.evdedex.infra.messaging_ui.view.adapter

import android.graphics.RectF
import android.text.Layout
import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.method.Touch
import android.view.MotionEvent
import android.widget.TextView
import com.evdedex.infra.messaging_ui.view.adapter.copybehavior.ContextualActionBehavior

/**
 * A custom movement method that extends LinkMovementMethod. This is needed only when contextual actions is enabled.
 */
class ContextualMovementMethod(private val actionBehavior: ContextualActionBehavior?) :
    LinkMovementMethod() {

    /**
     * Get the rectangle of a given line inside a Layout
     * @param layout the layout to use
     * @param line the line to get
     * @return a Rect with the dimensions of the line
     **/
    private fun getLineRect(layout: Layout, line: Int): RectF {
        val rect = RectF()

        // The line's own left and width are used, so blank space beside a short line does not
        // count as text.
        rect.left = layout.getLineLeft(line)
        rect.top = layout.getLineTop(line).toFloat()
        rect.right = layout.getLineLeft(line) + layout.getLineWidth(line)
        rect.bottom = layout.getLineBottom(line).toFloat()

        return rect
    }

    /**
     * Return true if the touch happen on a text.
     * This is useful to detect if a touch happen on a text (not outside a textView limits)
     *
     * @param textView view
     * @return true if the touch event is on the text
     */
    private fun isTouchOnText(textView: TextView, event: MotionEvent) : Boolean {
        val xPos = event.x
        val yPos = event.y

        // Converts view coordinates into layout coordinates by removing padding and adding scroll.
        val textXPos = xPos - textView.totalPaddingLeft + textView.scrollX
        val textYPos = yPos - textView.totalPaddingTop + textView.scrollY

        // Layout.getLineForVertical clamps to the first or last line. The rectangle check is what
        // rejects taps above or below the text.
        val line = textView.layout.getLineForVertical(textYPos.toInt())

        return getLineRect(textView.layout, line).contains(textXPos, textYPos)
    }

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        val isSelectable = actionBehavior?.isSelectable() ?: false

        // In selectable mode the selection is cleared and LinkMovementMethod is bypassed, so spans
        // are never clicked from here.
        if (isSelectable) {
            (widget.text as? Spannable)?.let { Selection.removeSelection(it) }
        } else {  // In non selectable mode, comply with original behaviour only when touch is close to text.
            if (isTouchOnText(widget, event)) {
                return super.onTouchEvent(widget, buffer, event)
            } else {
                (widget.text as? Spannable)?.let { Selection.removeSelection(it) }
            }
        }
        // Touch handles scrolling only, with no span clicks.
        return Touch.onTouchEvent(widget, buffer, event)
    }
}
