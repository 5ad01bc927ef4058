/*
 * Base fragment that hosts one CeViewModelFragment page in its container layout and acts as that
 * page's listener. On the first resume it reuses a page the child FragmentManager restored, or
 * creates one for getCta() through NativeFragmentFactory. Every resume then pushes the current
 * client facts and listener references to the page. CTA changes reported by the page go to the
 * subclass's handleNavigation. page is assigned only in onResume, so refreshCard before the first
 * resume fails on the uninitialized property.
 */
package com.valsaro.cardengine.page.pages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.valsaro.cardengine.common.log.CeSdkLog
import com.valsaro.cardengine.coredata.cta.CeCta
import com.valsaro.cardengine.datarepository.models.payload.CeGenericClientFact
import com.valsaro.cardengine.page.R
import com.valsaro.cardengine.page.api.ChromeStyleListener
import com.valsaro.cardengine.page.error.CeErrorListener
import com.valsaro.cardengine.page.navigation.CeCtaChangedListener
import com.valsaro.cardengine.page.navigation.callback.CeClientOnBackListener
import com.valsaro.cardengine.page.pages.common.ui.CeViewModelFragment
import com.valsaro.cardengine.page.pages.common.ui.NativeFragmentFactory
import com.valsaro.cardengine.render.views.customviews.switchview.SwitchButtonListener
import kotlin.time.ExperimentalTime

@ExperimentalTime
abstract class CeContainerFragment : Fragment(), CeErrorListener, CeClientOnBackListener, SwitchButtonListener, ChromeStyleListener, CeCtaChangedListener {
    lateinit var page: CeViewModelFragment
    /**
     * Per instance: a recreated fragment starts false again, which is why onResume first looks for
     * a page restored by the child manager.
     */
    private var fragmentAttached = false
    abstract fun getCta(): CeCta
    /**
     * Default supplies no extra facts; subclasses override to add their own.
     */
    open fun getClientFacts(): Map<String, CeGenericClientFact> {
        return emptyMap()
    }

    override fun notifyCtaChanged(cta: CeCta) {
        CeSdkLog.d("<Ce DeepLinks>  cta changed: $cta")
        handleNavigation(cta)
    }

    abstract fun handleNavigation(cta: CeCta?)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_container, container, false)
    }

    override fun onResume() {
        super.onResume()
        CeSdkLog.v("fragmentInContainer: $fragmentAttached")

        if (!fragmentAttached) {
            // Reusing the restored child avoids adding a second page into the same container after
            // recreation.
            val restoredPage = childFragmentManager.findFragmentById(R.id.ce_page_container) as? CeViewModelFragment
            if (restoredPage != null) {
                page = restoredPage
                // Only the restored page needs this re-set; a new page gets this fragment through
                // the factory call.
                page.chromeStyleListener = this
            } else {
                page = NativeFragmentFactory.getFragment(getCta(), this)
                childFragmentManager.beginTransaction().add(R.id.ce_page_container, page).commit()
            }
            fragmentAttached = true
        }

        // Repeated on every resume so facts and listeners set by the subclass reach the page each
        // time it returns.
        page.clientFacts = getClientFacts()
        page.pagesParentListener = this
        page.ctaChangedListener = this
    }

    fun refreshCard(cardId: String) {
        page.refreshCard(cardId)
    }
}
