/*
 * Routes a CTA deeplink to a native page. navigate reads the CTA payload and picks a modal,
 * dialog, tab, card, web or slider card page, first by a modal presentation and then by template
 * id. It acts only when the source activity implements OnNavigateCallback or
 * NavigateToFragmentCallback. Direct branches set the shared success flag before navigate returns.
 * The web and slider card branches hand the flag to launched coroutines, so anything they set
 * after the return is not seen in the result. openModalPage and openTabFromCta are helpers that
 * can also be called on their own.
 */
package com.valsaro.pr.mytmobile.deeplink.handler

import android.app.Activity
import android.os.Bundle

import com.valsaro.cardengine.coredata.cta.CeCta
import com.valsaro.cardengine.coredata.cta.Presentation
import com.valsaro.pr.androidcommon.concurrency.CoroutineScopeBuilder
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.application.auth.AuthMode
import com.valsaro.pr.mytmobile.chrome.ChromeManager
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import com.valsaro.pr.mytmobile.features.usecase.GetFeaturesUseCase
import com.valsaro.pr.mytmobile.firebaseperformance.TmoFirebasePerformance
import com.valsaro.pr.mytmobile.home.NavigateToFragmentCallback
import com.valsaro.pr.mytmobile.home.OnNavigateCallback
import com.valsaro.pr.mytmobile.home.card.CardsViewFragment
import com.valsaro.pr.mytmobile.home.modal.ModalViewFragment
import com.valsaro.pr.mytmobile.home.tab.TabFragment

import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch

/**
 * Handles deeplinks for native pages, like web page, modal page, tab page, card page, etc.
 *
 * The target page is chosen from the presentation or the template id of the CTA payload.
 */
class NativePageDeeplinkHandler(
    val loadConfig: LoadConfigUseCase,
    val getFeaturesUseCase: GetFeaturesUseCase,
    private val chromeManager: ChromeManager,
    private val authMode: AuthMode,
) : DeeplinkHandler() {

    override fun navigate(sourceActivity: Activity, cta: CeCta, additionalParam: Any?): Boolean {
        // A new scope is built on every call and named after this class, so jobs from separate
        // deeplinks are not tied to one scope here.
        val coroutineScopeToLaunchJob = CoroutineScopeBuilder.build(NativePageDeeplinkHandler::class.java.simpleName)
        // Shared with the launched jobs, which may report the result later
        val isNavigationSuccessful = AtomicReference<Boolean?>(false)

        // Safe casts give null when the activity lacks the interface; if both are null, every
        // branch is skipped and navigate returns false.
        val navCallback = sourceActivity as? OnNavigateCallback
        val fragmentNavCallback = sourceActivity as? NavigateToFragmentCallback

        if (navCallback != null || fragmentNavCallback != null) {
            // A CTA with no payload skips all routing and leaves the flag false.
            cta.ctaPayload?.let { ctaPayload ->
                if (ctaPayload.presentation == Presentation.modal) {
                    isNavigationSuccessful.set(true)
                    openModalPage(cta, sourceActivity)
                } else {
                    when (ctaPayload.templateId) {
                        MODAL_PAGE -> {
                            isNavigationSuccessful.set(true)
                            openModalPage(cta, sourceActivity)
                        }

                        // This branch never sets the flag, so navigate returns false even when a
                        // dialog is requested.
                        DIALOG -> {
                            if (navCallback != null) {
                                navCallback.showDialogFromCta(cta)
                            } else {
                                TmoLog.w("<Deeplink> Navigation failed for Card Dialog with cta: ${cta.ctaId}")
                            }
                        }

                        // A tab page needs OnNavigateCallback; an activity that only implements
                        // NavigateToFragmentCallback just gets a warning log.
                        TAB_PAGE -> {
                            if (navCallback != null) {
                                isNavigationSuccessful.set(true)
                                openFragment(
                                    navCallback,
                                    TabFragment.newInstance(cta),
                                    cta
                                )
                            } else {
                                TmoLog.w("<Deeplink> Navigation failed for cta: ${cta.ctaId}")
                            }
                        }

                        // The URL is read now and the work runs in a launched job that gets the
                        // flag. navigate's result counts only a value set before the get on the
                        // return line.
                        WEB_PAGE -> {
                            val url = cta.url
                            coroutineScopeToLaunchJob.launch(
                                block = NativePageDeeplinkHandlerNavigateClosure1x1(
                                    url,
                                    this@NativePageDeeplinkHandler,
                                    sourceActivity,
                                    additionalParam,
                                    cta,
                                    isNavigationSuccessful
                                )
                            )
                        }

                        // When the activity implements both callbacks, the OnNavigateCallback path
                        // is taken and the bundle path is not used.
                        CARD_PAGE -> {
                            if (navCallback != null) {
                                isNavigationSuccessful.set(true)
                                openFragment(
                                    navCallback,
                                    CardsViewFragment.newInstance(cta, null, false),
                                    cta
                                )
                            } else if (fragmentNavCallback != null) {
                                isNavigationSuccessful.set(true)
                                // If additionalParam is a Bundle, the keys below are written into
                                // that same caller's bundle, overwriting any entries with the same
                                // names; otherwise a new Bundle is used.
                                val ctaBundle = additionalParam as? Bundle ?: Bundle()
                                ctaBundle.putParcelable("card_cta", cta)
                                ctaBundle.putBoolean(
                                    "is_first_tab",
                                    false
                                )
                                ctaBundle.putString("page_type", "card_page")
                                openFragmentUsingDeeplink(
                                    fragmentNavCallback,
                                    ctaBundle
                                )
                            } else {
                                TmoLog.w("<Deeplink> Navigation failed for Card Page with cta: ${cta.ctaId}")
                            }
                        }

                        // Slider card pages are skipped under network auth, and the flag stays
                        // false in that case.
                        SLIDER_CARD_PAGE -> {
                            if (!authMode.isNetworkAuth()) {
                                coroutineScopeToLaunchJob.launch {
                                    // The features flow is collected inside the launched job, with
                                    // upstream errors passed to the catch closure, so this branch
                                    // cannot set the flag before navigate returns unless the job
                                    // finishes first.
                                    getFeaturesUseCase(TmoFirebasePerformance.ApiHeimdall.NATIVE_PAGE_DEEPLINK_HANDLER)
                                        .catch(NativePageDeeplinkHandlerNavigateClosure1x2x1())
                                        .collect(
                                            FeatureFlagCollector(
                                                additionalParam,
                                                sourceActivity,
                                                isNavigationSuccessful
                                            )
                                        )
                                }
                            } else {
                                TmoLog.w("<Deeplink> Onboarding Navigation failed, user is network authenticated: $additionalParam")
                            }
                        }

                        CARD_MODAL_PAGE -> {
                            isNavigationSuccessful.set(true)
                            openModalPage(cta, sourceActivity)
                        }

                        else -> TmoLog.d("<Deeplink> Unknown native page templateId: ${cta.ctaPayload?.templateId}")
                    }
                }
            }
        }
        // The reference is nullable, so comparing with true makes both null and false give false.
        return isNavigationSuccessful.get() == true
    }

    /**
     * Opens a modal page based on the provided CTA. It retrieves the title from the CTA payload,
     * checks if it's for a web page, creates a [ModalViewFragment] instance, and then
     * calls the `showModalPageFromCta` method of the source activity.
     *
     * @param cta The CTA containing the data for the modal page.
     * @param sourceActivity The activity that initiated the navigation.
     */
    fun openModalPage(
        cta: CeCta,
        sourceActivity: Activity
    ) {
        // A missing payload or title becomes an empty string.
        val title = cta.ctaPayload?.title.orEmpty()
        // isWebPage depends only on the template id, so a "web_page" template shown with modal
        // presentation opens as a modal with isWebPage true.
        val isWebPage = WEB_PAGE == cta.ctaPayload?.templateId
        val modalViewFragment = ModalViewFragment.newInstance(cta, isWebPage)

        (sourceActivity as? OnNavigateCallback)?.showModalPageFromCta(modalViewFragment, title)
    }

    /**
     * Sets up the tab for the CTA.
     * A tab position of -1 is passed on as null and the page design is then taken
     * from the CTA registered for the given id.
     */
    fun openTabFromCta(sourceActivity: Activity?, tabBarPosition: String, cta: CeCta) {
        // A null activity makes this whole method do nothing.
        sourceActivity?.let {
            var tabPosition: Int? = chromeManager.getTabPositionFromCtaId(tabBarPosition)
            tabPosition?.let { position->
                if (position == -1) tabPosition = null
                val message1 = "<Deeplink> tab position to be set: $position"
                TmoLog.d(message1)
            }

            // The activity gets the new tab position before the page design is set up, and it gets
            // null when no position was found or it was -1.
            if (it is OnNavigateCallback) {
                it.newTabPosition(tabPosition)
            }

            // Without a position, the design comes from the CTA looked up by the given id rather
            // than the passed cta. If that lookup returns null, no design is set up.
            if (tabPosition == null) {
                chromeManager.getCtaForId(tabBarPosition)?.let { getCta ->
                    chromeManager.setupPageDesign(getCta, null)
                }
            } else {
                chromeManager.setupPageDesign(cta, tabPosition)
            }

            // All fragments on the tab are removed only after the page design has been set up.
            if (it is OnNavigateCallback) {
                it.removeAllFragmentsOnTab()
            }
        }
    }

    /**
     * These values are compared with the payload's templateId in navigate, and WEB_PAGE also in
     * openModalPage.
     */
    companion object {
        // NATIVE PAGE DEEPLINK Types
        const val WEB_PAGE = "web_page"
        const val MODAL_PAGE = "modal_page"
        const val TAB_PAGE = "tab_page"
        const val CARD_PAGE = "card_page"
        const val SLIDER_CARD_PAGE = "slider_card_page"
        const val CARD_MODAL_PAGE = "card_modal_page"
        const val DIALOG = "dialog"
    }
}
