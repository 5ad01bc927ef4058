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

    private var tabCards: List<CeCard> = mutableListOf()

    override fun getCount(): Int {
        return tabCards.size
    }

    override fun getItem(position: Int): Fragment {
        val fragments = fragmentManager.fragments

        // Reuses the fragment the manager already holds at this index. A new fragment is built
        // from the card only when the position is past the end of that list.
        return if (fragments.isNotEmpty() && (position > -1) && (position < fragments.size)) {
            fragments[position]
        } else {
            val card = tabCards[position]

            NativeFragmentFactory.getFragmentByCardAndCta(
                null,
                card,
                subNavCta,
                1
            )
        }
    }

    fun releaseFragments() {
        // commitNow removes each fragment synchronously, before the next one is handled.
        fragmentManager?.fragments?.forEach {
            fragmentManager
                .beginTransaction()
                .remove(it)
                .commitNow()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setTabCards(tabCards: List<CeCard>) {
        // Once a non-empty list is set, later lists are ignored. An empty list leaves the next
        // call free to apply.
        if (this.tabCards.isEmpty()) {
            this.tabCards = tabCards
            notifyDataSetChanged()
        }
    }

    companion object
}
