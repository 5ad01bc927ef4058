/*
 * Runs an onboarding flow as a pager of card pages that the user cannot swipe, with a bottom sheet
 * for pages that card actions open. onCreate reads the flow and CTA ids from the intent and gives
 * the CTA id to CardRequestModel. It then observes card data and errors, and builds the layout
 * only if refresh() returns true. CardRequestObserver loads the cards into DynamicPageAdapter and
 * OnBoardingMessageModel. Pages move forward only through showNextPage. Leaving the last page or
 * dismissing marks the flow as seen, then finishes. A back press first closes any open modal
 * sheet, then goes to the current page fragment, and only then to the default handling.
 */
package com.valsaro.pr.mytmobile.onboarding

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.util.ArrayMap
import android.view.View
import androidx.annotation.Keep
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.valsaro.cardengine.coredata.CeCard
import com.valsaro.cardengine.coredata.CeData
import com.valsaro.cardengine.coredata.cta.CeCta
import com.valsaro.cardengine.coredata.cta.Operation
import com.valsaro.cardengine.coredata.onboarding.OnboardingFlow
import com.valsaro.cardengine.render.callbacks.DynamicOnClickListener
import com.valsaro.cardengine.render.callbacks.OperationRouter
import com.valsaro.pr.androidcommon.device.Screen
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.analytics.Analytics
import com.valsaro.pr.mytmobile.common.activity.TMobileAppCompatActivity
import com.valsaro.pr.mytmobile.databinding.DynamicPageActivityBinding
import com.valsaro.pr.mytmobile.deeplink.handler.OnActionListener
import com.valsaro.pr.mytmobile.extensions.getColorDrawable
import com.valsaro.pr.mytmobile.utils.kotlin.extension.remove
import com.valsaro.pr.mytmobile.utils.kotlin.extension.show
import com.valsaro.pr.mytmobile.firebaseperformance.TmoFirebasePerformance
import com.valsaro.pr.mytmobile.home.HomeActivity
import com.valsaro.pr.mytmobile.home.OnNavigateCallback
import com.valsaro.pr.mytmobile.home.modal.TmoBottomSheetBehaviour
import com.valsaro.pr.mytmobile.onboarding.di.onBoardingModule
import com.valsaro.pr.mytmobile.preferences.shared.OnboardingPreferences
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules

/**
 * Hosts the onboarding pages and acts as the card click, bottom-sheet, action and navigation
 * callback for the fragments it creates.
 */
@Keep
class OnBoardingActivity : TMobileAppCompatActivity(), DynamicOnClickListener,
    TmoBottomSheetBehaviour.OnBottomSheetStateChangeCallback, OnActionListener, OnNavigateCallback {

    private val onboardingPreferences: OnboardingPreferences by inject()
    private val cardRequestModel: CardRequestModel by viewModel()
    /**
     * Holds the dialogue that YourPlanFragment pages show. It is refreshed from the same card data
     * that fills the adapter.
     */
    private val messageModel = OnBoardingMessageModel()

    private val cardRequestObserver = CardRequestObserver()
    /**
     * Stays null until initializeBottomSheet runs, so every use goes through a safe call.
     */
    private var modalBottomSheet: TmoBottomSheetBehaviour<*>? = null

    private lateinit var binding: DynamicPageActivityBinding

    /**
     * Stays null when the intent has no flow id. In that case completing the flow saves nothing
     * and requests no vault update.
     */
    private var flowId: String? = null
    private var ctaId: String? = null
    private val pageAdapter = DynamicPageAdapter(this)

    override fun onBackPressed() {

        if (closeModalPage()) {
            return
        }

        // ViewPager2's FragmentStateAdapter tags each page fragment "f" plus its item id, which
        // here is the position. Only an OnboardingFragment is asked to handle the press. A failed
        // cast gives null, which is not true, so the default back handling runs.
        if ((supportFragmentManager.findFragmentByTag("f${binding.viewpagerOnboardingPages.currentItem}") as? OnboardingFragment)?.onBackPressed() != true) {
            super.onBackPressed()
        }
    }

    /**
     * Collects the named receivers and operations that cards register through the two overrides
     * below.
     */
    private val operationRouter = OperationRouter()

    override fun onBottomSheetExpanded() {
        setHomeContainerForegroundTint(this.getColorDrawable(R.color.modal_page_background_tint))
    }

    override fun onBottomSheetHidden() {
        closeModalPage()
    }

    override fun onDismissCard(cta: CeCta, cardPos: Int) {
        //do nothing
    }

    /**
     * Sets the page title as both the fragment tag and the back-stack name, so the popBackStack in
     * closeModalPage removes this page. The sheet is set to collapsed, and because its peek height
     * is the full screen height, collapsed fills the screen.
     */
    override fun showModalPageFromCta(fragment: Fragment, pageTitle: String) {
        binding.modalSheetContainer.root.show()
        setHomeContainerForegroundTint(getColorDrawable(R.color.modal_page_background_tint))
        modalBottomSheet?.state = BottomSheetBehavior.STATE_COLLAPSED
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.slide_in_up, 0, 0, R.anim.layout_animation_slide_down
            )
            .replace(R.id.modal_sheet_container, fragment, pageTitle)
            .addToBackStack(pageTitle)
            .commit()
    }

    override fun showDialogFromCta(cta: CeCta) {
        //do nothing
    }

    override fun registerNamedReceiver(aName: String, obj: Any) {
        operationRouter.registerNamedReceiver(aName, obj)
    }

    override fun registerOperation(operation: Operation) {
        operationRouter.registerOperation(operation)
    }

    override fun newFragmentCreatedFromCta(fragment: Fragment, pageTitle: String) {
        //do nothing
    }

    override fun newTabPosition(position: Int?) {
        //do nothing
    }

    override fun removeAllFragmentsOnTab() {
        //do nothing
    }

    override fun onFollowUpCta(cta: CeCta) {

        val followUpUri = Uri.parse("tmoapp://${cta.ctaId}")
        HomeActivity.show(this, followUpUri, true)
    }

    private fun closeModalPage(): Boolean {
        // The tint is cleared on every call, even when no modal page is open.
        setHomeContainerForegroundTint(null)
        // Returns true only when both the container view and the sheet behavior are visible. In
        // that case the back stack is popped at once, and the sheet state is changed and the
        // container removed after 400 ms.
        if (binding.modalSheetContainer.root.visibility == View.VISIBLE && this@OnBoardingActivity.modalBottomSheet?.isVisible == true) {
            binding.modalSheetContainer.root.postDelayed({
                modalBottomSheet?.state = 5
                binding.modalSheetContainer.root.remove()
            }, 400)
            supportFragmentManager.popBackStack()
            return true
        }

        return false
    }

    private fun initializeBottomSheet() {
        modalBottomSheet = TmoBottomSheetBehaviour.fromView(binding.modalSheetContainer.root)
        modalBottomSheet?.apply {
            setBottomSheetStateChangeCallback(this@OnBoardingActivity)
            // A peek height equal to the screen height makes the collapsed sheet cover the whole
            // screen.
            peekHeight = Screen.getScreenHeight(this@OnBoardingActivity)
        }
    }

    fun showNextPage() {
        val adapter = binding.viewpagerOnboardingPages.adapter

        // With no adapter nothing happens. With 3 pages, currentItem 1 moves to 2, while
        // currentItem 2 completes the flow and finishes.
        adapter?.itemCount?.let {
            if (binding.viewpagerOnboardingPages.currentItem < (it - 1)) {
                binding.viewpagerOnboardingPages.currentItem += 1
            } else {
                onOnboardingFlowCompleted()
                finish()
            }
        }
    }

    private fun observeErrorEvents() {
        // Any error event records an error metric and closes onboarding.
        cardRequestModel.errorEvent.observe(this) {
            TmoFirebasePerformance.addOnboardingTraceMetrics("onboarding_state", "error")
            finish()
        }
    }

    private fun onOnboardingFlowCompleted() {
        // Needs both a logged-in id and a flow id. If either is null, the flow is neither saved as
        // seen nor sent in a vault update.
        loginManager.getTmobileId()?.let { tmobileId ->
            flowId?.let {
                onboardingPreferences.saveUserHasSeenFlow(tmobileId, it)
                cardRequestModel.requestVaultUpdate(it)
            }
        }
    }

    private fun setHomeContainerForegroundTint(homeContainerForegroundTint: ColorDrawable?) {
        // Passing null removes the foreground tint from the pager.
        binding.viewpagerOnboardingPages.foreground = homeContainerForegroundTint
    }

    override fun handleBusEvent(event: BusEvent) {
        // The bus event that hides the modal page closes it here. All other events go to the
        // superclass.
        if ("home.event.hide.modal.page" == event.name) {
            closeModalPage()
        } else {
            super.handleBusEvent(event)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The module is loaded before cardRequestModel is first read on the next lines, because
        // that delegate resolves the view model on first access.
        loadKoinModules(onBoardingModule)
        flowId = intent.getStringExtra(FLOW_ID)
        ctaId = intent.getStringExtra(CTA_ID)
        cardRequestModel.ctaId = ctaId
        cardRequestModel.cardRequest.observe(this, cardRequestObserver)
        observeErrorEvents()
        // When refresh() returns false, the activity finishes before any layout is inflated.
        if (cardRequestModel.refresh()) {
            binding = DynamicPageActivityBinding.inflate(layoutInflater)
            setContentView(binding.root)
            // Swiping is turned off, so pages change only through showNextPage.
            binding.viewpagerOnboardingPages.isUserInputEnabled = false
            binding.viewpagerOnboardingPages.adapter = pageAdapter
            initializeBottomSheet()
            TmoFirebasePerformance.onTmoOnboardingTraceInitiated()
            TmoLog.d(Thread.currentThread().name)
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        TmoFirebasePerformance.onTmoOnboardingTraceFinished()
        // Unloading matches the load in onCreate. The completion event is broadcast on every
        // destroy, including after an error or an early finish.
        unloadKoinModules(onBoardingModule)
        eventBus.broadcastDefaultScope(BusEvent("startup.event.onboarding.complete"))
    }

    override fun onPause() {
        super.onPause()
        // Closes the page-view timing that onResume starts.
        Analytics.nativePageViewStop(getString(R.string.page_id_onboarding), OnboardingPageFragment::class.java)
    }

    override fun onResume() {
        super.onResume()
        Analytics.nativePageViewStart(
            getString(R.string.page_id_onboarding), OnboardingPageFragment::class.java, false
        )
    }

    @Suppress("DEPRECATION")
    override fun onDismiss() {
        onOnboardingFlowCompleted()
        // With 4 pages, getCard(3) is asked for the last card. When there are no pages, no content
        // event is sent, but the flow is still marked complete and the activity finishes.
        pageAdapter.itemCount.takeIf { it > 0 }?.let {
            cardRequestModel.getCard(it - 1)?.let { card ->
                Analytics.contentViewEvent(
                    getString(R.string.page_id_onboarding),
                    card,
                    OnboardingPageFragment::class.java
                )
            }
        }

        finish()
    }

    override fun routeViewClick(card: CeCard, ctaInMap: CeCta?, isNested: Boolean) {
        // Clicks that have no CTA are ignored. The others go to the fragment of the current page,
        // if it implements DynamicOnClickListener.
        if (ctaInMap != null) {
            val fragment: Fragment = pageAdapter.getFragment(binding.viewpagerOnboardingPages.currentItem)
            if (fragment is DynamicOnClickListener) {
                fragment.routeViewClick(card, ctaInMap, isNested)
                TmoLog.d("<DynamicCard> ", "Fragment implements DynamicView.OnClickListener")
            } else {
                TmoLog.w("<DynamicCard> ", "Container Fragment/Activity doesn't implement DynamicView.OnClickListener")
            }
        }
    }

    inner class CardRequestObserver : Observer<CeData> {

        override fun onChanged(value: CeData) {
            // Cards are applied only while the spinner is still visible. The spinner is removed on
            // the first non-empty list, so later emissions change nothing.
            if (value.cards.isNotEmpty() && binding.tmoSpinner.isVisible) {
                pageAdapter.updateCards(value.cards)
                binding.tmoSpinner.remove()
                binding.viewpagerOnboardingPages.show()
                messageModel.refresh(value)
            }
        }
    }

    inner class DynamicPageAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {

        /**
         * Entries may be null. They are shown as DYNAMIC pages with a blank card.
         */
        var cards = listOf<CeCard?>()

        /**
         * Maps each card id to its page index. Both createFragment and updateCards fill it.
         */
        val cardPositions = ArrayMap<String?, Int>()

        @Suppress("MagicNumber")
        override fun getItemCount(): Int = cards.count()

        /**
         * Only the "native_onboarding_benefits" template gives FRAG. Every other template, and a
         * null card, gives DYNAMIC.
         */
        override fun getItemViewType(position: Int) = when (cards[position]?.templateId) {
            "native_onboarding_benefits" -> FRAG
            else -> DYNAMIC
        }

        override fun createFragment(position: Int): Fragment {
            TmoFirebasePerformance.addOnboardingTraceMetrics("onboarding_state", "active")
            val card = cards[position]
            cardPositions[card?.cardId] = position
            return when (getItemViewType(position)) {
                FRAG -> {
                    // A benefits page needs a card and a dialogue with conversation elements.
                    // Without them, the pager moves past this position and an empty
                    // OnboardingFragment fills the slot.
                    if ((card != null) && messageModel.getCurrentDialogue().conversation_elements.isNotEmpty()
                    ) {
                        val yourPlanFragment = YourPlanFragment.newInstance(card).also {
                            Analytics.nativePageViewStart(getString(R.string.page_id_onboarding), it::class.java, false)
                        }
                        yourPlanFragment.conversation = messageModel.getCurrentDialogue()
                        yourPlanFragment
                    } else {
                        showNextPage()
                        OnboardingFragment()
                    }
                }
                DYNAMIC -> {
                    if (card == null) TmoLog.d("<OnBoarding> createFragment: card is null")
                    // A null card is replaced by a CeCard with empty fields, so the page can still
                    // be built.
                    OnboardingPageFragment(card ?: CeCard("", "", "", "", "", "", "", null, null, emptyList(), emptyList(), null, "", null))
                }
                else -> {
                    OnboardingFragment()
                }
            }
        }

        fun getFragment(position: Int): OnboardingFragment {
            // Uses the same "f" plus position tag that ViewPager2 gives its page fragments.
            return supportFragmentManager.findFragmentByTag("f$position") as OnboardingFragment
        }

        /**
         * A null list is ignored. Otherwise the list is replaced, every card id is indexed by
         * position, and all pages are rebound.
         */
        fun updateCards(cards: List<CeCard>?) {
            if (cards != null) {
                pageAdapter.cards = cards
                cards.forEachIndexed { index, card ->
                    cardPositions[card.cardId] = index
                }
                pageAdapter.notifyDataSetChanged()
            }
        }
    }

    companion object {
        /**
         * DYNAMIC and FRAG are the adapter's view types. FLOW_ID and CTA_ID are the intent extra
         * keys that onCreate reads.
         */
        const val DYNAMIC = 0
        const val FRAG = 1

        const val FLOW_ID = "flow_id"
        const val CTA_ID = "cta_id"
        const val DEBUG = false

        @JvmStatic
        fun startOnBoarding(activity: Activity, flow: OnboardingFlow): Boolean {
            val intent = Intent(activity, OnBoardingActivity::class.java)
            intent.putExtra(FLOW_ID, flow.id)
            intent.putExtra(CTA_ID, flow.cta)
            activity.startActivity(intent)
            return true
        }
    }

    interface OnBackButtonPressed {
        fun onBackPressed(): Boolean
    }
}
