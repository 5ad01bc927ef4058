/*
 * Announces the selected carousel page to accessibility services. Each time a page is selected, it
 * builds a message with the page's place, the adapter's page count and that page's content
 * description, and writes it into a separate live-region view. Both views are held only through
 * weak references, so if either has been garbage collected, nothing is announced.
 */
package com.evdedex.lp_structured_content.ui.viewpager

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.evdedex.lp_structured_content.R
import java.lang.ref.WeakReference

internal class NavigationButtonsPageChangeListener(
    private val viewPagerWeakReference: WeakReference<CustomViewPager>,
    private val liveRegionViewWeakReference: WeakReference<View>,
) : ViewPager.SimpleOnPageChangeListener() {

    constructor(viewPager: CustomViewPager, liveRegionView: View) : this(
        WeakReference(
            viewPager
        ),
        WeakReference(liveRegionView),
    )

    /**
     * See [ViewPager.OnPageChangeListener.onPageSelected]
     */
    override fun onPageSelected(position: Int) {
        viewPagerWeakReference.get()?.let { pagerView ->
            pagerView.adapter?.let { adapter ->
                val size = adapter.count
                // The page position is used as a child index; if no child exists at that index,
                // the announcement is skipped.
                val currentView = pagerView.getChildAt(position)
                currentView?.post {
                    liveRegionViewWeakReference.get()?.let { liveRegionView ->
                        val currentMessage: CharSequence =
                            currentView.contentDescription ?: ""
                        // The position is zero-based, so 1 is added: selecting position 0 with 5
                        // pages gives "1" and "5".
                        val orderMessage =
                            currentView.resources.getString(
                                R.string.lp_carousel_card_order_announcement,
                                position + 1,
                                size,
                                currentMessage,
                                )

                        // clear live region first (so the talkback treats it as a new content)
                        liveRegionView.contentDescription = ""
                        liveRegionView.contentDescription = orderMessage
                    }
                }
            }
        }

    }
}
