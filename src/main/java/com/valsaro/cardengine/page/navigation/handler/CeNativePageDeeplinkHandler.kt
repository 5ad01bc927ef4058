/*
 * Opens the next page for a CTA based on its payload template id. Card, tab and registered custom
 * templates become fragments handed to the source fragment through OnNavigateCallback. Modal
 * templates are added directly to the activity's modal container, and dialog templates go to a
 * CardDialogListener. Unknown templates go to the client's CeClientNavigationListener. navigate
 * returns true only when a fragment was handed over or the modal transaction was committed.
 */
package com.valsaro.cardengine.page.navigation.handler

import androidx.fragment.app.Fragment

import com.valsaro.cardengine.common.log.CeSdkLog
import com.valsaro.cardengine.coredata.cta.CeCta
import com.valsaro.cardengine.datarepository.callbacks.CePagesParentListener
import com.valsaro.cardengine.page.CePageSDK
import com.valsaro.cardengine.page.common.CePageConstants.CARD_MODAL_PAGE
import com.valsaro.cardengine.page.common.CePageConstants.CARD_PAGE
import com.valsaro.cardengine.page.common.CePageConstants.DIALOG
import com.valsaro.cardengine.page.common.CePageConstants.MODAL_PAGE
import com.valsaro.cardengine.page.common.CePageConstants.SLIDER_CARD_PAGE
import com.valsaro.cardengine.page.common.CePageConstants.TAB_PAGE
import com.valsaro.cardengine.page.navigation.callback.CeClientNavigationListener
import com.valsaro.cardengine.page.navigation.callback.OnNavigateCallback
import com.valsaro.cardengine.page.pages.cardpage.ui.CardDialogListener
import com.valsaro.cardengine.page.pages.cardpage.ui.CeCardViewFragment
import com.valsaro.cardengine.page.pages.common.ui.CeViewModelFragment
import com.valsaro.cardengine.page.pages.common.ui.NativeFragmentFactory
import com.valsaro.cardengine.page.pages.modalpage.CeModalViewFragment
import com.valsaro.cardengine.page.pages.tabpage.ui.CeTabFragment

import kotlin.time.ExperimentalTime

/**
 * Handle navigation to the next pages like: 'modal_page', 'tab_page', 'card_modal_page', 'card_page', 'dialog'
 */
@ExperimentalTime
class CeNativePageDeeplinkHandler(private val pagesParentListener: CePagesParentListener?): DeeplinkHandler(){

    /**
     * Back stack entry name used for every modal added by navigate.
     */
    private val modalBackStackName = "modal_from_deep_link"

    fun navigateToFragment(
        sourceFragment: Fragment,
        newFragment: Fragment,
        cta: CeCta?
    ): Boolean {
        // cta must not be null, since both branches dereference it with !!. A source fragment that
        // is not an OnNavigateCallback only gets a warning logged.
        return if (sourceFragment is OnNavigateCallback) {
            openFragment((sourceFragment as OnNavigateCallback?)!!, newFragment, cta!!)
        } else {
            CeSdkLog.w("<Ce DeepLinks>  Navigation failed for Card Page with cta: " + cta!!.ctaId)
            false
        }
    }

    override fun canNavigate(cta: CeCta): Boolean {
        val templateId = cta.ctaPayload?.templateId
        if (templateId == CARD_PAGE ||
            templateId == MODAL_PAGE ||
            templateId == TAB_PAGE ||
            templateId == CARD_MODAL_PAGE) {
            return true
        }
        // Besides the four built-in templates, any template id registered in
        // NativeFragmentFactory.pagesMap is accepted; 'dialog' and 'slider_card_page' pass only if
        // registered there.
        return NativeFragmentFactory.pagesMap.containsKey(templateId)
    }

    override fun navigate(sourceFragment: Fragment, ctaLink: CeCta, additionalParam: Any?): Boolean {
        val fragment:Fragment
        when (ctaLink.ctaPayload?.templateId){
            CARD_PAGE -> {
                // The chrome style listener is null when the source is not a CeViewModelFragment;
                // the card fragment then falls through to navigateToFragment at the end.
                val chromeStyleListener = (sourceFragment as? CeViewModelFragment)?.chromeStyleListener
                fragment = CeCardViewFragment.newInstance(ctaLink, null, chromeStyleListener)
            }
            TAB_PAGE -> {
                val chromeStyleListener = (sourceFragment as? CeViewModelFragment)?.chromeStyleListener
                fragment = CeTabFragment.newInstance(ctaLink, chromeStyleListener)
                // Logs and returns false when the source fragment does not implement
                // OnNavigateCallback.
                return navigateToFragment(
                    sourceFragment,
                    fragment,
                    ctaLink
                )
            }
            DIALOG -> {
                (sourceFragment as? CardDialogListener)?.showDialog(ctaLink)
                // Returns false even when a CardDialogListener showed the dialog; no page fragment
                // is opened.
                return false
            }
            MODAL_PAGE, CARD_MODAL_PAGE -> {
                // Modals need a container view id configured on CePageSDK; without it nothing is
                // shown and false is returned.
                val modalContainerViewId = CePageSDK.modalContainerId
                if(modalContainerViewId == null) {
                    CeSdkLog.e("display modal fragment failed. Reason: modalContainerId == null")
                    return false
                }

                fragment = CeModalViewFragment.newInstance(ctaLink)
                CeSdkLog.d("display modal fragment")
                val fragmentManager = sourceFragment.activity?.getSupportFragmentManager()
                try {
                    // The modal is added on top of the current content rather than replacing it.
                    // An exception thrown while building or committing the transaction returns
                    // false; one example is an IllegalStateException after the activity saved its
                    // state.
                    fragmentManager?.beginTransaction()?.add(modalContainerViewId, fragment)
                        ?.addToBackStack(modalBackStackName)?.commit()
                } catch (e: Exception) {
                    CeSdkLog.e("display modal fragment failed", e)
                    return false
                }
                return true
            }
            // Slider card pages are never opened here.
            SLIDER_CARD_PAGE -> return false
            else -> {
                if (!NativeFragmentFactory.pagesMap.containsKey(ctaLink.ctaPayload?.templateId)) {
                    CeSdkLog.d("<Ce DeepLinks>  unknown native page templateId: ${ctaLink.ctaPayload?.templateId}")
                    // Unregistered templates go to the client listener when it is a
                    // CeClientNavigationListener, yet false is returned either way.
                    if (pagesParentListener is CeClientNavigationListener) {
                        (pagesParentListener as CeClientNavigationListener).onHandleNavigation(ctaLink)
                    } else {
                        CeSdkLog.e("<Ce DeepLinks>  Cannot handle template id: ${ctaLink.ctaPayload?.templateId}. Please implement CeClientNavigationListener to handle navigation")
                    }
                    return false
                }

                // A registered template builds its fragment from the CTA; a null lookup result
                // returns false.
                NativeFragmentFactory.pagesMap[ctaLink.ctaPayload?.templateId]?.let {
                    CeSdkLog.d("<Ce DeepLinks>  navigate to existing custom page with templateId: ${ctaLink.ctaPayload!!.templateId}")
                    fragment = it.fragmentBuilder.build(ctaLink)
                } ?: return false
            }
        }
        // Shared hand-off for card pages and registered custom pages.
        return navigateToFragment(sourceFragment, fragment, ctaLink)
    }
}
