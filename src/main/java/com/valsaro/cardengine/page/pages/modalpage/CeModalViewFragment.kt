/*
 * Hosts a single card from a modal page CTA as a child fragment. newInstance stores the CTA in the
 * arguments, and onCreate reads it back, subscribes to the view model and starts the card load.
 * The card observer then builds a fragment for the first card through NativeFragmentFactory and
 * adds it to the container with a back-stack entry. The loading spinner is bound separately in
 * onViewCreated, because it needs the inflated view.
 */
package com.valsaro.cardengine.page.pages.modalpage

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View

import androidx.core.view.isVisible

import com.valsaro.cardengine.common.log.CeSdkLog
import com.valsaro.cardengine.coredata.cta.CeCta
import com.valsaro.cardengine.page.R
import com.valsaro.cardengine.page.pages.common.ui.CeViewModelFragment
import com.valsaro.cardengine.page.pages.common.ui.NativeFragmentFactory
import com.valsaro.cardengine.page.pages.common.viewmodel.BaseViewModel
import com.valsaro.cardengine.render.views.CeSpinner

import kotlin.time.ExperimentalTime

import kotlinx.coroutines.ExperimentalCoroutinesApi

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf

/**
 * Shows the first card of a modal page CTA in a child fragment.
 * The error and card observers are registered in onCreate, before the view exists,
 * so this fragment itself is used as their LifecycleOwner.
 */
@ExperimentalCoroutinesApi
@ExperimentalTime
internal class CeModalViewFragment : CeViewModelFragment() {

    /**
     * The Application and this fragment's tag become the Koin view model's constructor parameters;
     * the !! throws if no activity is attached when the model is first accessed.
     */
    private val ceModalPageViewModel by viewModel<CeModalPageViewModel>(parameters = {
        parametersOf(activity?.application!!, tag)
    })

    private lateinit var ceSpinner: CeSpinner

    companion object {
        const val CARD_LIST_POSITION_IN_SUPER_CARD_ARRAY = 0

        fun newInstance(cta: CeCta): CeModalViewFragment {
            val modalPageFragment = CeModalViewFragment()
            val bundle = Bundle()
            // This key must match the one read back in onCreate.
            bundle.putParcelable("modal_page_cta", cta)
            modalPageFragment.arguments = bundle
            return modalPageFragment
        }
    }

    override val ceViewModel: BaseViewModel
        get() = ceModalPageViewModel

    override val layoutId get() = R.layout.fragment_modal_view

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        cta = arguments?.let {
            // From API 33 the typed getParcelable is used. Older levels use the untyped call with
            // a safe cast, so a value of another type yields a null CTA and no load.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("modal_page_cta", CeCta::class.java)
            } else {
                it.getParcelable<Parcelable>("modal_page_cta") as? CeCta
            }
        }
        subscribeToLiveData()
        // Without a CTA no request is made and the container stays empty.
        cta?.let {
            ceModalPageViewModel.loadCards(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ceSpinner = view.findViewById(R.id.tmo_spinner)
        // Tying the observer to the view lifecycle means it stops when the view is destroyed, so
        // the spinner reference is not touched after that.
        ceModalPageViewModel.isLoading.observe(viewLifecycleOwner) { visibility ->
            ceSpinner.isVisible = visibility
        }
    }

    override fun initViewModel() {}

    private fun subscribeToLiveData() {
        ceModalPageViewModel.errorEvent.observe(this) { it?.let { event -> onError(event) } }

        ceModalPageViewModel.cardRequest.observe(this) { data ->
            val title = cta?.ctaPayload?.title ?: ""
            val currentCta = cta
            // Only the first card is shown; an empty card list yields null and reaches the
            // null check.
            val card = data?.cards?.getOrNull(CARD_LIST_POSITION_IN_SUPER_CARD_ARRAY)
            if (card != null && currentCta != null) {
                val cardFragment = NativeFragmentFactory.getFragmentByCardAndCta(data, card, currentCta, cardPosInList = 0, ctaChangedListener)
                // Adds the fragment and a back-stack entry unless one with this title is already
                // present, e.g. restored after recreation.
                if (childFragmentManager.findFragmentByTag(title) == null) {
                    val transaction = childFragmentManager.beginTransaction()
                    transaction
                        .add(R.id.modal_fragment_container, cardFragment, title)
                        .addToBackStack(title)
                        .commit()
                }
            } else {
                CeSdkLog.e("Card or subNavCta is null, can't get fragment for modal page")
            }
        }
    }

    override val modules: List<Module>
        get() = listOf(modalPageModule)

    // Refresh is disabled for ModalPage
    override fun refreshCard(cardId: String) {}
}
