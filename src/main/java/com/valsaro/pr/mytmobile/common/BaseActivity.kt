/*
 * Abstract base activity that inflates a data-binding layout, binds a view model into it, and
 * builds a toolbar controller during onCreate. Subclasses supply the layout, binding variable,
 * view model, toolbar and toolbar icon. While the activity is resumed, it evaluates TmoPririmex
 * against whatever page id was set most recently.
 */
package com.valsaro.pr.mytmobile.common

import android.os.Bundle
import android.widget.ImageView
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.valsaro.cardengine.coredata.cta.CeCta
import com.valsaro.pr.mytmobile.analytics.meta.TmoMetaAnalytics
import com.valsaro.pr.mytmobile.application.auth.AuthMode
import com.valsaro.pr.mytmobile.common.activity.TMobileAppCompatActivity
import com.valsaro.pr.mytmobile.pririmex.TmoPririmex
import com.valsaro.pr.mytmobile.toolbar.AppToolbarController
import com.valsaro.pr.mytmobile.update.TmoAppUpdateRepository
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

@Suppress("TooManyFunctions")
abstract class BaseActivity<T : ViewDataBinding, V : BaseViewModel<*>> : TMobileAppCompatActivity() {

    /**
     * Stays empty until setPageId is called, and it is read again on each resume.
     */
    private var pageId: String = ""

    private var currentPageCta: CeCta? = null

    @get:LayoutRes
    abstract val layoutId: Int

    abstract val bindingVariable: Int

    abstract val viewModel: V?

    abstract val toolbar: Toolbar

    abstract val toolbarIcon: ImageView

    private var boundViewModel: BaseViewModel<*>? = null
    lateinit var viewDataBinding: T
        private set

    lateinit var appToolbarController: AppToolbarController
        private set

    internal val tmoPririmex: TmoPririmex by inject()

    internal val authMode: AuthMode by inject()

    val tmoMetaAnalytics: TmoMetaAnalytics by inject()

    val tmoAppUpdateRepository: TmoAppUpdateRepository by inject()

    val currentPageTitle: String?
        get() {
            // Yields "" when there is no CTA, no payload, or a null or empty title, so the getter
            // never actually returns null.
            currentPageCta?.ctaPayload?.let {
                return if (it.title.isNullOrEmpty())
                    ""
                else
                    it.title
            }
            return ""
        }

    fun setPageId(pageId: String) {
        this.pageId = pageId
    }

    fun setCurrentPageCta(cta: CeCta?) {
        currentPageCta = cta
    }

    fun bindLayout() {
        // Keeps the first non-null view model it finds, so calling bindLayout again reuses it
        // instead of reading viewModel anew.
        boundViewModel = boundViewModel ?: viewModel
        // Each call replaces the content view and the binding object.
        viewDataBinding = DataBindingUtil.setContentView(this, layoutId)

        viewDataBinding.setVariable(bindingVariable, boundViewModel)
        // Applies the bound variable immediately rather than waiting for the next frame.
        viewDataBinding.executePendingBindings()
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindLayout()

        // Set replay eventbus event
        setBusEventToBeReplayed("login.event.user_requires_login")

        // Created after bindLayout, once the content view has been set.
        appToolbarController = AppToolbarController(toolbar, lifecycle, toolbarIcon)

        // Set Pririmex data
        lifecycleScope.launch {
            // The block restarts on every resume and is cancelled on pause, so evaluate runs once
            // per resume with the pageId current at that moment.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                tmoPririmex.evaluate(this@BaseActivity, pageId)
            }
        }

    }
}
