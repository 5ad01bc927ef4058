/*
 * Shows one onboarding page rendered from a single card. onCreateView builds the page and footer
 * from pageCard, and onViewCreated then looks for a dialog card inside it. The order matters: the
 * footer first gets this fragment as its click listener, and initDialog replaces that listener
 * when a dialog card exists. In that case the footer opens the dialog instead of advancing. Clicks
 * routed from card content close any open dialog before the base class navigates.
 */
package com.valsaro.pr.mytmobile.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.Keep

import com.valsaro.cardengine.coredata.CeCard
import com.valsaro.cardengine.coredata.cta.CeCta
import com.valsaro.cardengine.render.views.dynamic.DynamicDialog
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.analytics.Analytics
import com.valsaro.pr.mytmobile.databinding.DynamicPageCardBinding

@Keep
class OnboardingPageFragment(private val pageCard: CeCard) : OnboardingFragment(), View.OnClickListener {
    /**
     * Set in onCreateView. onClick compares against its footer to tell footer taps from taps on
     * other views.
     */
    private var binding: DynamicPageCardBinding? = null
    private var dynamicDialog: DynamicDialog? = null

    /**
     * Returns the first card with the dynamic_dialog template among the nested cards of card's
     * content elements, scanning elements in order. Returns null when card, its payload or any
     * match is missing.
     */
    private fun findDialogCard(card: CeCard?): CeCard? {
        card?.payload?.contentElements?.forEach {
            val dialogCard = it.cards?.firstOrNull { dialog -> dialog.templateId == DYNAMIC_DIALOG }
            if (dialogCard != null) {
                return dialogCard
            }
        }
        return null
    }

    private fun initDialog() {
        // Only the first card of the first content element of pageCard is searched, so a dialog
        // card placed elsewhere is not found.
        findDialogCard(pageCard.payload?.contentElements?.firstOrNull()?.cards?.firstOrNull())?.let { dCard ->
            dynamicDialog = activity?.let { DynamicDialog(it, dCard) }
            dynamicDialog?.let {
                footerContainer.setOnClickListener {
                    dynamicDialog?.showDialog(true, true, null)
                }
            }
        }
    }

    /**
     * Records the click and delegates the next page action to the activity
     *
     * @param view gets the target view of the desired action
     */
    override fun onClick(view: View) {
        // Taps on views other than the footer are logged and require the host to be
        // OnBoardingActivity. Footer taps go straight to showNextPage.
        if (view != binding?.footerContainer) {
            OnboardingPageFragment::class.qualifiedName?.let { pageName ->
                Analytics.cardClickEvent(
                    getString(R.string.card),
                    view.javaClass.simpleName,
                    pageCard.cardId,
                    pageName,
                    pageCard.variantId,
                    null,
                    OnBoardingActivity::class.java
                )
            }

            if (activity !is OnBoardingActivity) {
                TmoLog.w("Next Page onclick failed, Activity is not instance of OnBoardingActivity")
                return
            }
        }
        (activity as OnBoardingActivity).showNextPage()
    }

    /**
     * Dynamic page card inflater
     *
     * @param inflater inflater used for the page binding and the footer page
     * @param container parent view the layout is inflated for
     * @param savedInstanceState no specific usage
     * @return the root view of the inflated binding
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val dynamicPageCardBinding = DynamicPageCardBinding.inflate(inflater, container, false)
        FooterPageBuilder.buildPage(requireContext(), pageCard, dynamicPageCardBinding.pageContainer, dynamicPageCardBinding.footerContainer, inflater)
        footerContainer = dynamicPageCardBinding.footerContainer
        footerContainer.setOnClickListener(this)
        binding = dynamicPageCardBinding
        return dynamicPageCardBinding.root
    }

    override fun onResume() {
        super.onResume()
        OnboardingPageFragment::class.qualifiedName?.let { pageName ->
            Analytics.contentViewEvent(getString(R.string.page_id_onboarding), pageCard, OnboardingPageFragment::class.java)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initDialog()
    }

    override fun routeViewClick(card: CeCard, ctaInMap: CeCta?, isNested: Boolean) {
        // Dismisses an open dialog first so it does not stay on screen while the base class
        // advances or navigates.
        if (dynamicDialog?.dialog?.isShowing == true) {
            dynamicDialog?.dialog?.dismiss()
        }
        super.routeViewClick(card, ctaInMap, isNested)
    }

    companion object {
        private const val DYNAMIC_DIALOG = "dynamic_dialog"
    }
}
