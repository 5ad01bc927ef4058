package com.valsaro.cardengine.page.pages.tabpage

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.valsaro.cardengine.coredata.CeCard
import com.valsaro.cardengine.coredata.cta.CeCta
import com.valsaro.cardengine.page.navigation.CeCtaChangedListener
import com.valsaro.cardengine.page.pages.common.ui.NativeFragmentFactory
import com.valsaro.pr.androidcommon.`object`.Verify
import kotlin.time.ExperimentalTime
import kotlinx.coroutines.ExperimentalCoroutinesApi

/**
 * Pager adapter that shows one card fragment per tab card.
 */
@ExperimentalTime
@ExperimentalCoroutinesApi
class CeTabFragmentPagerAdapter(
    val fragmentManager: FragmentManager?,
    val subNavCta: CeCta,
    val ctaChangedListener: CeCtaChangedListener?
) : FragmentStatePagerAdapter(fragmentManager!!, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private var tabCards: ArrayList<CeCard?> = arrayListOf()

    /**
     * Sets the tab cards, but only if no cards have been set yet.
     */
    fun setTabCards(tabCards: ArrayList<CeCard?>) {
        // A second call is ignored once cards are set, so the tab list cannot change under a live
        // pager.
        if (Verify.isEmpty(this.tabCards)) {
            this.tabCards = tabCards
            notifyDataSetChanged()
        }
    }

    fun findCard(cardId: String): CeCard? {
        return tabCards.firstOrNull { it?.cardId == cardId }
    }

    override fun getCount(): Int {
        return tabCards.size
    }

    override fun getItem(position: Int): Fragment {
        // Return the fragment already held by the fragment manager at this position, if any.
        val currentFragments = fragmentManager?.fragments
        // Fragments are matched by list index in the manager, so this assumes the manager holds
        // only these tab fragments in tab order.
        if (currentFragments != null && !Verify.isEmpty(currentFragments) && position > -1 && position < currentFragments.size) {
            return currentFragments[position]
        }

        // Throws if the card at this position is null.
        return NativeFragmentFactory.getFragmentByCardAndCta(
            null, tabCards[position]!!, subNavCta,
            1, ctaChangedListener
        )
    }

    /**
     * Clean up [Fragment] instances from the fragment manager.
     */
    fun releaseFragments() {
        fragmentManager?.run {
            fragments.forEach {
                // Each removal commits immediately, so the manager is empty when this returns.
                beginTransaction().remove(it).commitNow()
            }
        }
    }

    companion object
}
