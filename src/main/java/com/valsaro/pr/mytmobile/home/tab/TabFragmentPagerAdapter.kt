/*
 * Serves sub-navigation tab pages to a pager. It holds a list of cards, reports how many there
 * are, and builds a new fragment for a position from that card and the shared sub-nav CTA through
 * the fragment factory. The card list can be set only while it is still empty. releaseFragments
 * removes every fragment the manager holds.
 */
package com.valsaro.pr.mytmobile.home.tab

import android.annotation.SuppressLint

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.valsaro.cardengine.coredata.CeCard
import com.valsaro.cardengine.coredata.cta.CeCta
import com.valsaro.pr.mytmobile.home.NativeFragmentFactory

class TabFragmentPagerAdapter(
    val fragmentManager: FragmentManager,
    private val subNavCta: CeCta
) : FragmentStatePagerAdapter(fragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Starts empty, so the first setTabCards call is accepted.
     */
    private var tabCards: List<CeCard> = mutableListOf()

    override fun getCount(): Int {
        return tabCards.size
    }

    override fun getItem(position: Int): Fragment {
        // A new fragment is built from the card at this position each time the pager asks.
        val card = tabCards[position]

        return NativeFragmentFactory.getFragmentByCardAndCta(
            null,
            card,
            subNavCta,
            1
        )
    }

    fun releaseFragments() {
        fragmentManager?.fragments?.forEach {
            // commitNow removes each fragment at once, before the next removal begins.
            fragmentManager
                .beginTransaction()
                .remove(it)
                .commitNow()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setTabCards(tabCards: List<CeCard>) {
        // Once a non-empty list is held, later calls are ignored. Passing an empty list leaves the
        // adapter open to the next call.
        if (this.tabCards.isEmpty()) {
            this.tabCards = tabCards
            notifyDataSetChanged()
        }
    }

    companion object
}
