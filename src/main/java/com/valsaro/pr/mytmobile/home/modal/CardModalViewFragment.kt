/*
 * Shows a modal page for the CTA given in the fragment's arguments, as a header view, one native
 * content fragment and a footer view. onCreate reads the CTA, subscribes to the view model's card
 * request LiveData and then asks the view model to load cards for that CTA. Each emitted
 * CardRequest fills the three containers, and the content child goes in through addChildFragment.
 * That call also clears any back-button override on the view model, which onBackPressed checks
 * before it pops the child back stack.
 */
package com.valsaro.pr.mytmobile.home.modal

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.valsaro.cardengine.dynamic.dynamicbuilder.DynamicOnClickListener
import com.valsaro.cardengine.dynamic.dynamicbuilder.OperationRouter
import com.valsaro.cardengine.model.Card
import com.valsaro.cardengine.model.CardRequest
import com.valsaro.cardengine.model.cta.Cta
import com.valsaro.cardengine.model.cta.CtaPayload
import com.valsaro.cardengine.model.cta.Operation
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.common.BaseViewModel
import com.valsaro.pr.mytmobile.common.TmoViewModelFragment
import com.valsaro.pr.mytmobile.common.singleton.AppInstances
import com.valsaro.pr.mytmobile.home.NativeFragmentFactory
import com.valsaro.pr.mytmobile.home.card.CardViewNavigator
import kotlinx.android.synthetic.main.fragment_card_modal_view.*

/**
 * Native fragment showing a card modal page built from the CTA passed in its arguments.
 */
class CardModalViewFragment : TmoViewModelFragment(), CardViewNavigator, DynamicOnClickListener {

    // Set by initViewModel; getViewModel reads this lateinit field, so it throws if called before
    // initViewModel has run.
    lateinit var cardModalPageViewModel: CardModalPageViewModel

    companion object {
        const val CARD_MODAL_PAGE = "card_modal_page"
        const val CARD_MODAL_PAGE_CTA = "card_modal_page_cta"
        const val CONTENT_CARD = "content"

        @JvmStatic
        fun newInstance(cta: Cta) = CardModalViewFragment().apply {
            arguments = Bundle().apply {
                putParcelable(CARD_MODAL_PAGE_CTA, cta)
            }
        }
    }

    override fun getViewModel(): BaseViewModel<*> = cardModalPageViewModel

    override fun initViewModel() {
        // Uses the fragment's tag as the name when one is set, or "cardModalPage" when the tag is
        // null.
        cardModalPageViewModel = CardModalPageViewModel(tag ?: "cardModalPage")
    }

    override fun getBindingVariable() = 4

    override fun getLayoutId() = R.layout.fragment_card_modal_view

    /**
     * Adds child fragment into the given fragment container
     */
    fun addChildFragment(
        fragment: Fragment,
        pageTitle: String,
        showAnimation: Boolean,
        container: Int,
        addToBackStack: Boolean = false,
    ) {
        //Resetting Back BTN CTA as we are loading a new Native Page here
        cardModalPageViewModel.hardwareBackBtnCta = null
        // Every child is added, never replaced, so earlier children stay in the container below
        // the new one.
        val fragmentTransition = childFragmentManager.beginTransaction()
        if (showAnimation) {
            fragmentTransition.setCustomAnimations(
                R.anim.layout_slide_in_from_right,
                0,
                0,
                R.anim.layout_slide_out_from_right
            )
        }
        // Only the back-stack branch lets popBackStack in onBackPressed later remove this child.
        if (addToBackStack) {
            fragmentTransition.add(container, fragment, pageTitle)
                .addToBackStack(pageTitle)
                .commit()
        } else {
            fragmentTransition.add(container, fragment, pageTitle)
                .commit()
        }
    }

    /**
     * Does all house keeping work when HW back button is clicked
     */
    override fun onBackPressed(): Boolean {
        // A "closeDrawer" override wins over the child back stack: it broadcasts the hide-modal
        // event and consumes the press.
        cardModalPageViewModel.hardwareBackBtnCta?.let {
            if ("closeDrawer" == it.url) {
                AppInstances.eventBus.broadcast(BusEvent("home.event.hide.modal.page"))
                return true
            }
        }

        // With two or more children it pops and consumes the press; with one or none it returns
        // false so the caller handles back.
        if (childFragmentManager.fragments.size > 1) {
            childFragmentManager.popBackStack()
            return true
        }
        return false
    }

    override fun getCurrentCta(): Cta = getCta()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws when the fragment was built without a CTA argument, so it must be created
        // through newInstance. The CTA is set before the two calls below, which both use getCta().
        cta = arguments?.getParcelable<Cta>(CARD_MODAL_PAGE_CTA)!!
        observeCardRequests()
        loadCards()
    }


    fun loadCards() {
        cardModalPageViewModel.loadCards(getCta())
    }

    fun observeCardRequests() {
        cardModalPageViewModel.cardRequestLiveData.observe(this, { cardRequest ->
            val fragmentTitle: String
            // This edits the shared CTA in place and does not work on a copy, so the payload and
            // the flag set here reach the child fragment built below.
            val cta: Cta = getCta()
            if (cta.ctaPayload != null) {
                // toString on a null title gives the text "null", not an empty string.
                fragmentTitle = cta.ctaPayload?.title.toString()
            } else {
                cta.ctaPayload = CtaPayload()
                fragmentTitle = ""
            }
            // The flag is set on every emission, including when the payload was created just
            // above.
            cta.ctaPayload!!.disableRefresh = true

            // Only the first header entry is built. requireNotNull throws if that entry is null.
            cardRequest.header?.let {
                if (it.isNotEmpty()) {
                    val context = view.context
                    CardModalPageBuilder.buildPage(
                        context,
                        requireNotNull(it[0]),
                        cardModalHeaderContainer,
                        layoutInflater
                    )
                }
            }

            // With an empty or null card list, no content fragment is added.
            cardRequest.cards?.let {
                if (it.isNotEmpty()) {
                    //Only the first content card is shown in this native space
                    val fragment = NativeFragmentFactory.getFragmentByCardAndCta(
                        cardRequest,
                        it[0]!!,
                        cta,
                        0
                    )
                    // No animation and no back stack, so onBackPressed cannot pop this first
                    // content page.
                    addChildFragment(fragment, fragmentTitle, false, R.id.cardModalContentContainer)
                }
            }

            // Mirrors the header step: only the first footer entry is built into the footer
            // container.
            cardRequest.footer?.let {
                if (it.isNotEmpty()) {
                    val context = view.context
                    CardModalPageBuilder.buildPage(
                        context,
                        requireNotNull(it[0]),
                        cardModalFooterContainer,
                        layoutInflater
                    )
                }
            }
        })
    }

    // Hands the request to the view model, which decides whether to set a back-press override.
    fun registerBackPressForClosingDrawer(cardRequest: CardRequest) {
        cardModalPageViewModel.shouldOverrideHardwareBackPress(cardRequest)
    }

    override fun isBackPressedRegistered() = true

    // Named receivers and operations registered through this fragment are stored here.
    private val operationRouter = OperationRouter()

    override fun registerNamedReceiver(aName: String, obj: Any) {
        operationRouter.registerNamedReceiver(aName, obj)
    }

    override fun registerOperation(operation: Operation) {
        operationRouter.registerOperation(operation)
    }

    /**
     * Redirects all CTA click of Nested Card to Deeplink Manager
     */
    override fun routeViewClick(card: Card, ctaInMap: Cta?, isNested: Boolean) {
        // Every click goes to the deeplink manager, whatever the value of isNested. The casts
        // throw when ctaInMap is null or cardId is not a String.
        AppInstances.deeplinkManager.navigateToPage(
            requireNotNull(activity),
            ctaInMap as Cta,
            -1,
            card.cardId as String
        )
    }

    override fun updateCardAtIndex(card: Card, index: Int) {
        super.updateCardAtIndex(card, index)
    }

    override fun hideSpinnerOnCardView(position: Int) {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun showErrorCard(position: Int) {
        super.showErrorCard(position)
    }

    override fun handleError(e: Throwable) {
        super.handleError(e)
    }
}
