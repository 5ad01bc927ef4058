/*
 * Base fragment for onboarding pages that receives card-engine clicks and turns them into page
 * advances or deep-link navigation inside OnBoardingActivity. Named receivers and operations
 * registered by the card engine are kept in one OperationRouter owned by the fragment. Subclasses
 * must assign footerContainer before showNextPageView runs.
 */
package com.valsaro.pr.mytmobile.onboarding

import android.view.View

import androidx.annotation.Keep
import org.koin.android.ext.android.inject

import com.valsaro.cardengine.coredata.CeCard
import com.valsaro.cardengine.coredata.cta.CeCta
import com.valsaro.cardengine.coredata.cta.Operation
import com.valsaro.cardengine.render.callbacks.DynamicOnClickListener
import com.valsaro.cardengine.render.callbacks.OperationRouter
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.analytics.Analytics
import com.valsaro.pr.mytmobile.common.ui.TMobileFragment
import com.valsaro.pr.mytmobile.deeplink.DeeplinkManager
import com.valsaro.pr.mytmobile.utils.kotlin.extension.show
import com.valsaro.pr.mytmobile.utils.TmoAnimation

/**
 * Keeps the class from being removed or renamed by code shrinking.
 */
@Keep
open class OnboardingFragment : TMobileFragment(), DynamicOnClickListener, OnBoardingActivity.OnBackButtonPressed {

    private val deeplinkManager by inject<DeeplinkManager>()

    lateinit var footerContainer: View

    private val operationRouter = OperationRouter()

    override fun registerNamedReceiver(aName: String, obj: Any) {
        operationRouter.registerNamedReceiver(aName, obj)
    }

    override fun registerOperation(operation: Operation) {
        operationRouter.registerOperation(operation)
    }

    override fun routeViewClick(card: CeCard, ctaInMap: CeCta?, isNested: Boolean) {
        if (activity is OnBoardingActivity) {
            // A click without a CTA is ignored, with no navigation and no analytics event.
            if (ctaInMap != null) {
                (activity as OnBoardingActivity).run {
                    // The CTA url "next" advances the onboarding pages. Any other url goes to the
                    // deeplink manager with the card id, and both paths log the click afterwards.
                    if (NEXT_CTA_URL == ctaInMap.url) {
                        showNextPage()
                    } else {
                        deeplinkManager.navigateToPage(this, ctaInMap, null, card.cardId)
                    }
                    Analytics.cardClickEvent(card.cardId, this@OnboardingFragment.getString(R.string.card), this@OnboardingFragment.getString(R.string.page_id_onboarding), card, ctaInMap, this@OnboardingFragment.javaClass)
                }
            }
        } else {
            TmoLog.w(
                "<OnBoarding> ",
                "DynamicPageFragment is not loaded in OnBoardingActivity. Current Activity: $activity"
            )
        }
    }

    fun showNextPageView() {
        // Throws if footerContainer has not yet been assigned by a subclass's view creation.
        TmoAnimation.slideUp(footerContainer)
        footerContainer.findViewById<View>(R.id.next_page).show()
    }

    /**
     * BackButtonPressed discollure
     *
     * @return false
     */
    override fun onBackPressed(): Boolean {
        return false
    }

    /**
     * Companion object to easily access the Object Constants
     *
     */
    companion object {
        const val NEXT_CTA_URL = "next"
    }
}
