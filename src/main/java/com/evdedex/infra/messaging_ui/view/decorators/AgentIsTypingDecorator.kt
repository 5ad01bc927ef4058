/*
 * Draws an animated "agent is typing" bubble below the last adapter item of a RecyclerView, as an
 * item decoration rather than a list row. setAgentIsTyping stores the flag and avatar URL. On the
 * first onDraw, the bubble is inflated and laid out once. After that, each onDraw translates the
 * canvas to the last child's bottom, draws the bubble, advances the ellipsis frame by elapsed time
 * and invalidates the parent to keep redrawing. getItemOffsets reserves bottom space only once the
 * bubble exists.
 */
package com.evdedex.infra.messaging_ui.view.decorators

import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.AnimationDrawable
import android.os.SystemClock
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.evdedex.infra.messaging_ui.R
import com.evdedex.infra.ui.view.utils.picasso.CircleTransform
import com.evdedex.infra.utils.PicassoUtils

class AgentIsTypingDecorator : RecyclerView.ItemDecoration() {
    /**
     * Index into ellipsisDrawable's frames, kept in the range 0 until numberOfFrames by the modulo
     * in drawTypingAnimation.
     */
    private var frameIndex: Int = 0
    private var indicatorRoot: View? = null
    /**
     * Uptime in milliseconds when the current frame was first shown; starting at 0 makes the first
     * draw step at once to frame 1.
     */
    private var lastFrameTime: Long
    private var agentAvatarUrl: String
    /**
     * These lateinit views and the drawable are assigned only during the first onDraw;
     * setAgentIsTyping reads avatarView only after indicatorRoot is non-null.
     */
    private lateinit var avatarView: ImageView
    private lateinit var ellipsisView: ImageView
    private var agentIsTyping = false
    private lateinit var ellipsisDrawable: AnimationDrawable

    init {
        this.frameIndex = 0
        this.lastFrameTime = 0L
        this.agentAvatarUrl = ""
    }

    /**
     * The bubble is inflated but never added to a window, so frames are stepped by hand from
     * elapsed uptime. With three 300 ms frames, a draw 300 ms after frame 2 appeared gives (2+1)%3
     * = 0.
     */
    private fun drawTypingAnimation(canvas: Canvas) {
        // Check if current drawn frame have exceeded its display time, and if so, bump to the next frame
        val currentTime: Long = SystemClock.uptimeMillis()
        // At most one frame step per draw, even if several frame durations have passed.
        if (lastFrameTime + ellipsisDrawable.getDuration(frameIndex) < currentTime) {
            lastFrameTime = currentTime
            frameIndex++
            frameIndex %= ellipsisDrawable.numberOfFrames
            ellipsisView.setImageDrawable(ellipsisDrawable.getFrame(frameIndex))
        }

        // draw the typing bubble root view
        indicatorRoot!!.draw(canvas)
    }

    /**
     * Width is the parent's exact width less horizontal padding, and height is unspecified, so the
     * bubble takes its natural height. It is placed at 0,0 because onDraw positions it by canvas
     * translation.
     */
    private fun measureAndLayout(v: View, parent: RecyclerView) {
        if (v.layoutParams == null) {
            v.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
        val childWidthSpec = ViewGroup.getChildMeasureSpec(
            widthSpec,
            parent.getPaddingLeft() + parent.getPaddingRight(),
            v.layoutParams.width
        )
        val childHeightSpec = ViewGroup.getChildMeasureSpec(
            heightSpec,
            parent.getPaddingTop() + parent.getPaddingBottom(),
            v.layoutParams.height
        )

        v.measure(childWidthSpec, childHeightSpec)
        v.layout(0, 0, v.measuredWidth, v.measuredHeight)
    }

    /**
     * An empty URL shows the default icon tinted with MULTIPLY. Otherwise the untinted default
     * icon stays visible while Picasso loads, since noPlaceholder keeps the current image, and the
     * result is cropped to a circle.
     */
    private fun loadAvatar(avatarView: ImageView, uriStr: String) {
        if (TextUtils.isEmpty(uriStr)) {
            avatarView.setImageResource(R.drawable.lp_messaging_ui_ic_agent_avatar)
            avatarView.setColorFilter(ContextCompat.getColor(avatarView.context, R.color.agent_avatar_icon_color), PorterDuff.Mode.MULTIPLY)
        } else {
            avatarView.setImageResource(R.drawable.lp_messaging_ui_ic_agent_avatar)
            avatarView.setColorFilter(null)
            PicassoUtils.get(avatarView.context)
                .load(uriStr)
                .noPlaceholder()
                .transform(CircleTransform())
                .into(avatarView)
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        var offset = 0
        super.getItemOffsets(outRect, view, parent, state)

        val adapter = parent.adapter ?: return

        // if the view is the last item
        if (parent.getChildAdapterPosition(view) == adapter.itemCount - 1) {
            if (agentIsTyping) {
                // make space to the indicator
                offset = indicatorRoot?.let { it.height + 2 } ?: 0
            }
        }

        // Apply the offset
        outRect.bottom = offset
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)

        val adapter = parent.adapter ?: return

        // measure and layout
        if (indicatorRoot == null) {
            // Passing parent supplies layout params from the XML, while false keeps the view out
            // of the RecyclerView's children.
            indicatorRoot = LayoutInflater.from(parent.context).inflate(R.layout.lpmessaging_ui_chat_bubble_agent_is_typing, parent, false)

            avatarView = indicatorRoot!!.findViewById(R.id.lpui_agent_bubbleAvatar)

            // An empty URL skips loading, leaving whatever avatar image the layout itself defines.
            if (agentAvatarUrl.isNotEmpty()) {
                loadAvatar(avatarView, agentAvatarUrl)
            }

            // this view has the drawable attached
            ellipsisView = indicatorRoot!!.findViewById(R.id.lpui_agent_is_typing_animated_indicator)

            // this view has the drawable attached
            ellipsisDrawable = ellipsisView.drawable as AnimationDrawable

            // measure this view
            measureAndLayout(indicatorRoot!!, parent)
        }

        // no draw indicator, hide it
        if (!agentIsTyping) {
            // hide the ellipsis animation
            ellipsisView.visibility = View.GONE
            // Returning here skips parent.invalidate(), which ends the self-repeating redraw loop
            // once typing stops.
            return
        } else {
            // show the ellipsis animation
            ellipsisView.visibility = View.VISIBLE
        }

        // find the last item view
        val lastChild = parent.layoutManager?.findViewByPosition(adapter.itemCount - 1)

        // lastChild is null when the last item is scrolled off screen; nothing is drawn then, but
        // invalidate still runs so drawing resumes when it returns.
        if (lastChild != null) {
            c.save()

            // draw from view position
            c.translate(0f, lastChild.bottom.toFloat())

            // draw the typing animation
            drawTypingAnimation(c)

            c.restore()
        }

        // request the animation to resume
        parent.invalidate()
    }

    /**
     * Reloads the avatar immediately only when the bubble already exists and typing is on;
     * otherwise the first onDraw loads it. A redraw or relayout is needed for the change to
     * appear.
     */
    fun setAgentIsTyping(agentIsTyping: Boolean, agentAvatarUrl: String) {
        this.agentIsTyping = agentIsTyping
        this.agentAvatarUrl = agentAvatarUrl
        if (indicatorRoot != null && agentIsTyping) {
            loadAvatar(avatarView, agentAvatarUrl)
        }
    }

    companion object
}
