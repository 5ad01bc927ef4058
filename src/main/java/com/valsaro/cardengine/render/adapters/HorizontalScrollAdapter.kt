/*
 * Adapter for a ViewPager2 card carousel that adds accessibility announcements and a "next" button
 * on top of the base card adapter. It stores its RecyclerView when attached and receives the pager
 * through setViewPager; onRequestAccessibilityEvent does nothing until that setter has run. When
 * accessibility is on, a page-change callback moves focus to the selected card, and a delegate on
 * the card container turns focus events into spoken announcements. Elements whose ctaId is "next"
 * scroll forward by one card, and every card holder is sized to fill the pager.
 */
package com.valsaro.cardengine.render.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.widget.RelativeLayout
import androidx.core.view.get
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.valsaro.cardengine.coredata.CeCard
import com.valsaro.cardengine.coredata.ContentElement
import com.valsaro.cardengine.coredata.cta.CeCta
import com.valsaro.cardengine.render.R

internal class HorizontalScrollAdapter(context: Context?, cardAdapterCallback: CeBaseAdapter.AdapterCallback?) :
    CeAdapter(context, cardAdapterCallback) {
    private var viewPager: ViewPager2? = null
    var recyclerView: RecyclerView? = null

    /**
     * These strings are resolved once, at construction; each one is null when no context is given.
     */
    private  val  paginationFormat: String? = context?.getString(R.string.ce_carousel_pagination)
    private  val  doubleTapHint: String? = context?.getString(R.string.ce_double_tap_acivate)
    private  val  swipeInfo: String? = context?.getString(R.string.ce_carousel_swipe_info)
    /**
     * Position is compared with the number of children currently laid out, not the card count. For
     * example, with 3 children laid out, selecting position 3 does nothing.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            if (position < (recyclerView?.childCount ?: 0)) {
                val childView: View? = recyclerView?.get(position)
                childView?.requestFocus()
                childView?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            }
        }
    }
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Kept so that the page callback and scrollToNextCard can reach the children and scroll
        // them.
        this.recyclerView = recyclerView
    }

    /**
     * Here, find out if the accessibility is enabled.
     * If enabled, register to onPage change listener of ViewPager2 and use the information in the listener to focus the selected card and send a focus event.
     */
    @Suppress("RestrictedApi")
    override fun onRequestAccessibilityEvent(cardContainer: View, card: View) {
        viewPager?.let {
            val am =
                context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
            if (am.isEnabled) {
                // set the number of cards in HorizontalScrollAdapter as offscreenPageLimit
                val carouSelectCount = cards?.size ?: 0
                // This keeps every card page laid out, so the page callback can find the selected
                // card by its index among the RecyclerView's children.
                it.offscreenPageLimit = carouSelectCount

                // The same callback is removed before it is added, so repeated calls keep a
                // single listener on the pager.
                it.unregisterOnPageChangeCallback(pageChangeCallback)
                it.registerOnPageChangeCallback(pageChangeCallback)
                // This replaces any delegate already on the container.
                cardContainer.accessibilityDelegate = object : View.AccessibilityDelegate() {
                    @SuppressLint("SwitchIntDef")
                    override fun onRequestSendAccessibilityEvent(
                        host: ViewGroup,
                        child: View,
                        event: AccessibilityEvent
                    ): Boolean {
                        when (event.eventType) {
                            AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED -> {
                                // The event is retyped as an announcement and given extra text in
                                // this order: the double-tap hint for clickable cards, the page
                                // text, then the swipe text. For example, with currentItem 1 and 5
                                // cards, the format receives 2 and 5.
                                event.eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
                                if (card.isClickable) {
                                    event.text.add(doubleTapHint)
                                }
                                val cardCount = cards?.size ?: 0
                                paginationFormat?.let { format ->
                                    event.text.add(
                                        String.format(
                                            format,
                                            it.currentItem + 1,
                                            cardCount
                                        )
                                    )
                                }
                                // carousel pager
                                if (cardCount > 1) {
                                    event.text.add(swipeInfo)
                                }
                            }
                        }
                        // Events of any other type pass on unchanged to the default handling.
                        return super.onRequestSendAccessibilityEvent(host, child, event)
                    }
                }
            }
        }
    }

    override fun setOnClickListenersOnCardViews(
        card: CeCard,
        parentCardView: View,
        childView: View,
        ctaToTrigger: CeCta?,
        contentElement: ContentElement,
        position: Int
    ) {
        // Only the ctaId "next" gets its own listener here; every other element is handled by the
        // base adapter.
        when(contentElement.ctaId) {
            "next" -> childView.setOnClickListener { scrollToNextCard(position, it) }
            else -> super.setOnClickListenersOnCardViews(card, parentCardView, childView, ctaToTrigger, contentElement, position)
        }
    }

    internal fun setViewPager(viewPager: ViewPager2) {
        this.viewPager = viewPager
    }

    private fun scrollToNextCard(
        position: Int,
        @Suppress("UNUSED_PARAMETER")
        v: View
    ) {
        // The carousel stops at the last card and never wraps. For example, with 4 cards, position
        // 1 scrolls to 2, while position 3 fails 3 < 3 and nothing happens.
        if (position < (cards?.size ?: 0) - 1) {
            recyclerView!!.smoothScrollToPosition(position + 1)
        }
    }

    /**
     * ViewPager2 requires each page to match its parent in both dimensions, so the holder is
     * stretched to fill the pager.
     */
    override fun updateCardHolderView(cardViewHolderView: View) {
        val layoutParams: RelativeLayout.LayoutParams? =
            RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        cardViewHolderView.layoutParams = layoutParams
    }
}
