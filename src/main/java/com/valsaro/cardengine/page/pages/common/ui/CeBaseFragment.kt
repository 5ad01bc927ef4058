/*
 * Abstract base for card engine pages: it logs each lifecycle callback with the class name and
 * tag, and rebuilds the page and action deeplink handlers in onStart from the current
 * pagesParentListener. As a navigation callback it puts a new page fragment into this fragment's
 * container and records the change on the back stack. Subclasses supply the layout id and error
 * handling. They may opt into back key handling by returning true from isBackPressedRegistered and
 * calling registerBackPressed once fragmentView is set. setSwitchValue finds a switch through its
 * CTA id tag.
 */
package com.valsaro.cardengine.page.pages.common.ui

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.View

import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.annotation.UiThread
import androidx.fragment.app.Fragment

import com.valsaro.cardengine.common.log.CeSdkLog
import com.valsaro.cardengine.coredata.cta.CeCta
import com.valsaro.cardengine.datarepository.callbacks.CePagesParentListener
import com.valsaro.cardengine.datarepository.config.domain.CeConfigurationManager
import com.valsaro.cardengine.datarepository.models.payload.CeGenericClientFact
import com.valsaro.cardengine.datarepository.network.error.CeErrorEvent
import com.valsaro.cardengine.page.navigation.CeCtaChangedListener
import com.valsaro.cardengine.page.navigation.callback.OnNavigateCallback
import com.valsaro.cardengine.page.navigation.handler.CeNativeActionDeeplinkHandler
import com.valsaro.cardengine.page.navigation.handler.CeNativePageDeeplinkHandler
import com.valsaro.cardengine.render.views.customviews.switchview.SwitchButton

import kotlin.time.ExperimentalTime

@ExperimentalTime
abstract class CeBaseFragment : Fragment(), OnNavigateCallback {

    open var fragmentView: View? = null
    var cta: CeCta? = null
    var clientFacts: Map<String, CeGenericClientFact>? = null
    /**
     * Assigned in onStart, so reading either handler before the first onStart throws;
     * isDeepLinkHandlerInit lets callers check first.
     */
    lateinit var pageDeeplinkHandler: CeNativePageDeeplinkHandler
    lateinit var actionDeeplinkHandler: CeNativeActionDeeplinkHandler
    /**
     * Read only when onStart builds the page handler, so a listener set later takes effect after
     * the next onStart.
     */
    internal var pagesParentListener: CePagesParentListener? = null
    /**
     * Read from the client configuration once, when the fragment is constructed.
     */
    var autoDeepLinkHandling: Boolean =
        CeConfigurationManager.getClientConfiguration().autoDeepLinkHandling

    var ctaChangedListener: CeCtaChangedListener? = null

    @get:LayoutRes
    abstract val layoutId: Int

    /**
     * Method to return whether the fragment has registered back pressed listener.
     * <p>Child classes need to override to return true, if it has added back pressed listener.</p>
     */
    open fun isBackPressedRegistered(): Boolean {
        return false
    }

    /**
     * The parent of this fragment's view is used as the container, so the new fragment replaces
     * whatever fills it there; pageTitle is both the back stack name and the fragment tag.
     */
    override fun newFragmentCreatedFromCta(fragment: Fragment, pageTitle: String?) {
        val container = (view?.parent) as View
        CeSdkLog.d("New Fragment Tag title of the Page: $pageTitle")
        parentFragmentManager.beginTransaction().addToBackStack(pageTitle)
            .replace(container.id, fragment, pageTitle).commit()
    }

    override fun showModalPageFromCta(fragment: Fragment, pageTitle: String) {
        TODO("Not yet implemented")
    }

    fun isDeepLinkHandlerInit(): Boolean {
        return ::pageDeeplinkHandler.isInitialized
    }


    override fun onAttach(context: Context) {
        CeSdkLog.v("Attached " + javaClass.simpleName + ", " + tag)
        super.onAttach(context)
    }

    /**
     * Subclasses that override onCreate must call super.
     */
    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CeSdkLog.v("Created " + javaClass.simpleName + ", " + tag)
    }

    override fun onDestroy() {
        CeSdkLog.v("Destroyed " + javaClass.simpleName + ", " + tag)
        super.onDestroy()
    }

    override fun onDestroyView() {
        CeSdkLog.v("View destroyed " + javaClass.simpleName + ", " + tag)
        super.onDestroyView()
    }

    override fun onDetach() {
        CeSdkLog.v("Detached " + javaClass.simpleName + ", " + tag)
        super.onDetach()
    }

    abstract fun onError(errorType: CeErrorEvent)

    override fun onHiddenChanged(hidden: Boolean) {
        CeSdkLog.v("Hidden changed " + javaClass.simpleName + ", " + tag + ", " + hidden)
        super.onHiddenChanged(hidden)
    }

    override fun onPause() {
        CeSdkLog.v("Paused " + javaClass.simpleName + ", " + tag)
        super.onPause()
    }

    override fun onResume() {
        CeSdkLog.v("Resumed " + javaClass.simpleName + ", " + tag)
        super.onResume()
    }

    override fun onStart() {
        CeSdkLog.v("Started " + javaClass.simpleName + ", " + tag)

        super.onStart()
        // Both handlers are created again on every onStart, so a stop and start cycle gives fresh
        // handlers built with the current pagesParentListener.
        pageDeeplinkHandler =
            CeNativePageDeeplinkHandler(pagesParentListener)
        actionDeeplinkHandler = CeNativeActionDeeplinkHandler()
    }

    override fun onStop() {
        CeSdkLog.v("Stopped " + javaClass.simpleName + ", " + tag)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        CeSdkLog.v("View Created " + javaClass.simpleName + ", " + tag)
    }

    /**
     * Returning true consumes the released back key; the default false lets it pass on.
     */
    open fun onBackPressed(): Boolean {
        return false
    }

    open fun registerBackPressed() {
        if (isBackPressedRegistered() && view != null) {
            // Key events reach the focused view, so without taking focus the listener below would
            // never see the back key.
            fragmentView!!.isFocusableInTouchMode = true
            fragmentView!!.requestFocus()
            fragmentView!!.setOnKeyListener(View.OnKeyListener { _, keyCode, event ->
                // Handle the back key once it is released
                if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    return@OnKeyListener onBackPressed()
                }
                // Every other key event, including the back key press before release, is left
                // unconsumed.
                false
            })
        }
    }

    @UiThread
    fun setSwitchValue(ctaId: String, isChecked: Boolean) {
        // Searches from the root view for a SwitchButton whose tag equals ctaId; if there is no
        // view or no match, only the error is logged.
        view?.findViewWithTag<SwitchButton>(ctaId)?.apply {
            CeSdkLog.d("changing SwitchButton (ctaId: $ctaId) isChecked value to: $isChecked")
            this.isChecked = isChecked
        } ?: CeSdkLog.e("SwitchButton for ctaId: $ctaId not found")
    }
}
