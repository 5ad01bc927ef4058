/*
 * Base for page fragments that own a view model. Each instance loads its dependency modules into
 * the shared container when it is created and unloads the same list when it is destroyed. Back
 * presses and errors go to pagesParentListener when it implements the matching client interface.
 * Errors carry a retry callback that stores a refreshed access token and builds a new page
 * fragment for the CTA. The inflated view is cached in fragmentView and reused on later
 * onCreateView calls.
 */
package com.valsaro.cardengine.page.pages.common.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valsaro.cardengine.common.log.CeSdkLog
import com.valsaro.cardengine.coredata.cta.CeCta
import com.valsaro.cardengine.datarepository.callbacks.CePagesParentListener
import com.valsaro.cardengine.datarepository.config.domain.CeConfigurationManager
import com.valsaro.cardengine.datarepository.di.CeKoinComponent
import com.valsaro.cardengine.datarepository.di.CeKoinContext
import com.valsaro.cardengine.datarepository.network.error.CeErrorEvent
import com.valsaro.cardengine.page.api.ChromeStyleListener
import com.valsaro.cardengine.page.error.CeErrorListener
import com.valsaro.cardengine.page.navigation.callback.CeClientOnBackListener
import com.valsaro.cardengine.page.pages.common.viewmodel.BaseViewModel
import kotlin.time.ExperimentalTime
import kotlinx.coroutines.ExperimentalCoroutinesApi
import org.koin.core.module.Module

@ExperimentalTime
@ExperimentalCoroutinesApi
abstract class CeViewModelFragment : CeBaseFragment(), CeKoinComponent, CePagesParentListener {
    var chromeStyleListener: ChromeStyleListener? = null

    /**
     * Only reached through the callback passed in onError. The access token is updated before the
     * factory builds the new fragment, and the returned fragment is not attached here.
     */
    private fun retryGetPage(accessToken: String, cta: CeCta): CeBaseFragment {
        CeSdkLog.d("retry getPage using refreshed accessToken and cta: $cta")
        CeConfigurationManager.updateStateOfAccessToken(accessToken)
        return NativeFragmentFactory.getFragment(cta)
    }

    abstract fun initViewModel()

    abstract val modules: List<Module>

    abstract val ceViewModel: BaseViewModel

    abstract fun refreshCard(cardId: String)
    /**
     * True only when the current parent listener handles back presses itself; otherwise
     * onBackPressed returns false.
     */
    override fun isBackPressedRegistered(): Boolean {
        return pagesParentListener is CeClientOnBackListener
    }

    override fun onBackPressed(): Boolean {
        if (pagesParentListener is CeClientOnBackListener) {
            CeSdkLog.d("CeClientOnBackListener exists, passing onBackPressed() handling to client")
            return (pagesParentListener as CeClientOnBackListener).onBackPressed()
        }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Modules are loaded before initViewModel, so the view model's dependencies can be
        // resolved from the container. onDestroy unloads this same list.
        CeKoinContext.koin.loadModules(modules)
        initViewModel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Reuses the cached view when the fragment is shown again, so the layout is inflated only
        // once per instance.
        if (fragmentView == null) {
            fragmentView = inflater.inflate(layoutId, container, false)
            fragmentView!!.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        }
        return fragmentView
    }

    override fun onDestroy() {
        super.onDestroy()
        CeKoinContext.koin.unloadModules(modules)
    }

    /**
     * The error is dropped when the parent listener is not a CeErrorListener.
     */
    override fun onError(errorType: CeErrorEvent) {
        val parent = pagesParentListener
        if (parent is CeErrorListener) {
            parent.notifyError(errorType) { accessToken, cta ->
                retryGetPage(accessToken, cta)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Makes this fragment the listener that isBackPressedRegistered, onBackPressed and onError
        // check from here on.
        this.pagesParentListener = this

        registerBackPressed()
    }
}
