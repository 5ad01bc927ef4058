/*
 * Shows a guest-payment failure screen whose title, description and optional action button come
 * from the view model's failure data. The action button either goes back or, when the failure data
 * marks an edit action, requests a token through the view model. In that case it registers
 * observers once per view, and their state callback adds the guest card once a non-empty DAT and a
 * token are present. Loading and error events toggle the toolbar through the controller.
 */
package com.valsaro.pr.mytmobile.payments.guestpay.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.valsaro.datarepository.dat.DatRepository
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.databinding.FragmentGuestpayTmoFailureBinding
import com.valsaro.pr.mytmobile.payments.TMOPayments
import com.valsaro.pr.mytmobile.payments.guestpay.viewmodel.GuestPayViewModel.DataState
import com.valsaro.pr.mytmobile.payments.guestpay.viewmodel.GuestPayViewModel.Event
import org.koin.android.ext.android.getKoinScope

class GuestPayTMOFailureFragment : GuestPayBaseFragment() {
    /**
     * Assigned in onCreateView, so any access before the view exists throws.
     */
    private lateinit var binding: FragmentGuestpayTmoFailureBinding
    override val pageId: String
        get() = getString(R.string.page_id_guest_failure)
    override val backArrowDestination: String?
        get() = null

    /**
     * Null when no action button is shown; isEditAction reads null as false.
     */
    private var editAction: Boolean? = null

    /**
     * Prevents duplicate observer registration for the current view.
     */
    private var observersAdded = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentGuestpayTmoFailureBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reset because the earlier observers were tied to the previous view's lifecycle owner, so
        // a recreated view must register them again.
        observersAdded = false
        setupViews()
    }

    /**
     * On the edit path, observers are registered lazily on the first click, while every click
     * requests a new token.
     */
    private fun performAction() {
        if (isEditAction()) {
            if (!observersAdded) {
                observeViewModel(this)
                observersAdded = true
            }
            viewModel.getApigee()
        } else {
            goBack()
        }
    }

    private fun goBack() {
        // Does nothing if the fragment is no longer attached to an activity.
        activity?.onBackPressed()
    }

    private fun setupViews() {
        iGuestPayController.hideToolbar()
        binding.buttonAction.setOnClickListener { onActionButtonClick(it) }
        binding.buttonCancel.setOnClickListener { onCancelButtonClick(it) }
        bindFailureData()
    }

    private fun onActionButtonClick(it: View?) {
        performAction()
    }

    private fun onCancelButtonClick(it: View?) {
        goBack()
    }

    private fun isEditAction(): Boolean {
        return editAction ?: false
    }

    /**
     * Only changes the toolbar; while loading it is hidden, and afterwards the title is restored
     * and it is shown again.
     */
    fun showSpinner(show: Boolean) {
        if (show) {
            iGuestPayController.hideToolbar()
        } else {
            iGuestPayController.setToolbarTitle(getString(R.string.guest_pay_by_card))
            iGuestPayController.showToolbar()
        }
    }

    private fun observeViewModel(fragment: Fragment) {
        // Each state emission hides the controller spinner first, whether or not a card is then
        // added.
        viewModel.state.observe(viewLifecycleOwner, FunctionObserver<DataState> { state ->
            iGuestPayController.showSpinner(false)
            val currentDat =
                getKoinScope().get<DatRepository>().getCurrentDat()
            // Both conditions must hold; an empty DAT or a missing token leaves the screen
            // unchanged.
            if (currentDat.isNotEmpty() && state.apigeeToken != null) {
                TMOPayments.addGuestPayCard(
                    viewModel.msisdn,
                    fragment,
                    viewModel.guestPayMetadata,
                    true,
                    state.apigeeToken
                )
            }
        })
        viewModel.event.observe(viewLifecycleOwner, FunctionObserver<Event> { event ->
            event.getIfNotHandled()?.let {
                // Event types other than Error and Loading are ignored.
                when (event) {
                    is Event.Error -> {
                        showSpinner(false)
                        TmoLog.e("API failed. $it")
                    }
                    is Event.Loading -> {
                        showSpinner(true)
                    }
                }
            }
        })
    }

    /**
     * Example: an empty ctaTitle hides the button and clears editAction, so a click could only go
     * back. A ctaTitle with editAction true sets the analytics destination to the edit-card page
     * id.
     */
    private fun bindFailureData() {
        val errorData = viewModel.getPaymentFailureData()
        binding.errorTitle.setText(errorData.title)
        binding.errorDescription.setText(errorData.description)
        if (errorData.ctaTitle.isNullOrEmpty()) {
            binding.buttonAction.visibility = View.GONE
            editAction = null
        } else {
            binding.buttonAction.setText(errorData.ctaTitle)
            editAction = errorData.editAction
            // Runs after editAction is assigned so the destination matches the branch
            // performAction will take; skipped when the button has no analytics attributes.
            binding.buttonAction.analyticAttrs?.let {
                it.pageDestination =
                    getString(if (isEditAction()) R.string.page_id_guest_edit_card else R.string.page_id_guest_bill)
            }
        }
    }

    /**
     * Adapts a lambda to a LiveData observer so the callbacks above can be written inline.
     */
    private class FunctionObserver<T : Any?>(private val function: (T) -> Unit) : Observer<T> {
        override fun onChanged(arg: T) {
            function.invoke(arg)
        }
    }


}
