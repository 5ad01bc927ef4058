package com.valsaro.pr.mytmobile.home.modal

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.valsaro.cardengine.coredata.CeCard
import com.valsaro.cardengine.coredata.CeData
import com.valsaro.cardengine.coredata.cta.CeCta
import com.valsaro.cardengine.coredata.cta.Operation
import com.valsaro.cardengine.render.callbacks.DynamicOnClickListener
import com.valsaro.cardengine.render.callbacks.OperationRouter
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.common.BaseViewModel
import com.valsaro.pr.mytmobile.common.TmoViewModelFragment
import com.valsaro.pr.mytmobile.deeplink.DeeplinkManager
import com.valsaro.pr.mytmobile.utils.kotlin.extension.hide
import com.valsaro.pr.mytmobile.utils.kotlin.extension.show
import com.valsaro.pr.mytmobile.home.NativeFragmentFactory
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ModalViewFragment : TmoViewModelFragment(), DynamicOnClickListener {

    val modalPageViewModel by viewModel<ModalPageViewModel>()
    private val operationRouter = OperationRouter()
    lateinit var drawerIcon: ImageView
    lateinit var closeIcon: ImageView
    val deeplinkManager by inject<DeeplinkManager>()

    companion object {
        const val MODAL_PAGE_CTA = "modal_page_cta"
        @JvmStatic
        fun newInstance(cta: CeCta, isWebModalPage: Boolean): ModalViewFragment {
            return ModalViewFragment().apply {
                val bundle = Bundle()
                bundle.putParcelable(MODAL_PAGE_CTA, cta)
                bundle.putBoolean("is_web_modal_page", isWebModalPage)
                arguments = bundle
            }
        }
    }
    override fun getLayoutId() = R.layout.fragment_card_modal_view

    /**
     * Binding variable ID passed to the base fragment; it is a raw number, not a generated
     * constant.
     */
    override fun getBindingVariable() = 5

    override fun initViewModel() {

    }

    override fun obtainViewModel(): BaseViewModel<*> {
        return modalPageViewModel
    }

    /**
     * Close the drawer when the hardware back button cta asks for it, else pop the
     * child back stack if there is more than one fragment
     *
     * @return Boolean
     */
    override fun onBackPressed(): Boolean {

        val closeDrawerCta = modalPageViewModel.hardwareBackBtnCta
        // The drawer is closed only when the stored cta's url is exactly "closeDrawer"; any other
        // back cta falls through to back stack handling.
        if(null != closeDrawerCta && "closeDrawer" == closeDrawerCta.url) {
            eventBus.broadcastDefaultScope(BusEvent("home.event.hide.modal.page"))
            return true
        }else if (childFragmentManager.fragments.size > 1) {
            childFragmentManager.popBackStack()
            return true
        }
        return false
    }

    override fun isBackPressedRegistered() = true

    /**
     * Setup fragment
     *
     * @param view View
     * @param savedInstanceState Bundle?
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Icons are set up before any content fragment is added; a missing argument counts as a
        // non-web modal page.
        initIcons(arguments?.getBoolean("is_web_modal_page") ?: false)
        arguments?.apply {
            val cta = this.getParcelable<CeCta>(MODAL_PAGE_CTA)
            cta?.let {
                // The cta is stored on the view model before the first fragment is added.
                // Animation is on and addToBackStack keeps its default of false, so the first page
                // is not on the back stack.
                modalPageViewModel.ceCta = it
                addFragment(
                    NativeFragmentFactory.getFragmentByCta(it),
                    it.ctaPayload?.title,
                    true
                )
            }
        }
    }

    fun initIcons(isWebModalPage: Boolean) {
        drawerIcon = requireView().findViewById(R.id.ic_drawer)
        closeIcon = requireView().findViewById(R.id.ic_close)
        closeIcon.setOnClickListener {
            eventBus.broadcastDefaultScope(BusEvent("home.event.hide.modal.page"))
        }
        // Only the web modal page switches to the close icon; otherwise both icons stay in their
        // layout state.
        when(isWebModalPage) {
            true -> {
                showCloseIcon()
            }
            else -> Unit
        }
    }


    /**
     * Look for the cta with the ID "hardwareBackButton_cta" in the card data so the
     * hardware back button can close the drawer.
     *
     * @param cardRequest The card data to search for the cta.
     * */
    fun registerBackPressForClosingDrawer(cardRequest: CeData) {
       modalPageViewModel.shouldOverrideHardwareBackPress(cardRequest)
    }

    /**
     * Add the fragment to the modal content container
     *
     * @param fragment Fragment to be injected
     * @param pageTitle String? used as the fragment tag and back stack name
     * @param showAnimation Boolean to show transition animation
     * @param addToBackStack Boolean = false to add the fragment in the backstack so user can go
     * back to the current screen when back is clicked
     */
    fun addFragment(
        fragment: Fragment,
        pageTitle: String?,
        showAnimation: Boolean,
        addToBackStack: Boolean = false
    ) {
        // Each new page clears the back cta so one found on an earlier page cannot close the
        // drawer from this page; the new page's cards must register it again.
        modalPageViewModel.hardwareBackBtnCta = null // reset the hardware back button CTA.
        childFragmentManager.beginTransaction().apply {
            if (showAnimation) {
                setCustomAnimations(
                    R.anim.slide_in_up, 0, 0,
                    R.anim.layout_animation_slide_down
                )
            }
            // add rather than replace, so earlier pages stay in the container under the new one
            // and count toward the child fragment check in onBackPressed.
            add(R.id.cardModalContentContainer, fragment, pageTitle)

            if (addToBackStack) {
                addToBackStack(pageTitle)
            }
            commit()
        }
    }

    override fun registerNamedReceiver(aName: String, obj: Any) =
        operationRouter.registerNamedReceiver(aName, obj)

    override fun registerOperation(operation: Operation) =
        operationRouter.registerOperation(operation)

    override fun routeViewClick(card: CeCard, ctaInMap: CeCta?, isNested: Boolean) {
        // ctaInMap is cast to CeCta without a check, so a null ctaInMap throws here; -1 is passed
        // as the third argument.
        deeplinkManager.navigateToPage(requireNotNull(activity), ctaInMap as CeCta, -1, card.cardId)
    }

    fun showCloseIcon()  = with(closeIcon) {
        show()
        drawerIcon.hide()
    }
}
