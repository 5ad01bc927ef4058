/*
 * Shows the review step for deleting a payment arrangement, where the user can expand the terms,
 * cancel back, or submit the delete. Submitting goes through a fragment-scoped view model whose
 * loading state drives the loader. Its delete response is copied into the activity-shared view
 * model before navigating to the confirmation screen. Its error event hides the loader and hands
 * the error to the base fragment's handling.
 */
package com.valsaro.pr.mytmobile.payments.pa.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.fragment.findNavController
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.databinding.FragmentPaDeleteReviewBinding
import com.valsaro.pr.mytmobile.utils.kotlin.extension.remove
import com.valsaro.pr.mytmobile.utils.kotlin.extension.setSingleOnClickListener
import com.valsaro.pr.mytmobile.utils.kotlin.extension.show
import com.valsaro.pr.mytmobile.utils.kotlin.extension.showOrRemoveIf
import com.valsaro.pr.mytmobile.payments.pa.analytics.PAAnalytics
import com.valsaro.pr.mytmobile.payments.pa.ui.PADeleteReviewViewModel.State
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

@StabilityInferred(parameters = 0)
class PADeleteReviewFragment : PABaseFragment() {
  /**
   * Read from a string resource on each access, and also passed to setupToolbar as the page id.
   */
  override val pageId: String get() = getString(R.string.pa_delete_review_page_id)
  private val deleteReviewViewModel by viewModel<PADeleteReviewViewModel>()
  /**
   * Koin's sharedViewModel returns the activity's instance, so the delete data stored here stays
   * readable by other fragments of the same activity.
   */
  private val sharedDataViewModel by sharedViewModel<PASharedDataViewModel>()
  /**
   * Assigned in onCreateView; setupUI, toggleTerms and observeData all rely on it being set before
   * they run.
   */
  private lateinit var binding: FragmentPaDeleteReviewBinding
  private val analytics: PAAnalytics by inject()

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    binding = FragmentPaDeleteReviewBinding.inflate(inflater)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    analytics.reportDeletePATrackPage()
    val toolbarTitle = getString(R.string.pa_delete_review_toolbar_title)
    setupToolbar(toolbarTitle, com.valsaro.cardengine.R.drawable.ic_arrow_back_black, pageId)
    setupUI()
    observeData()
  }

  private fun setupUI() = binding.apply {
    cancelButton.setSingleOnClickListener {
      findNavController().popBackStack()
    }
    deleteButton.setSingleOnClickListener {
      // The past-due flag is read from the shared view model at click time, not when the view is
      // created.
      deleteReviewViewModel.submitDeletePARequest(sharedDataViewModel.hasPastDueOver30Days)
    }
    // Terms start collapsed: text removed and only the collapsed arrow shown, matching the initial
    // false of termsExpanded.
    termsText.remove()
    ivArrowCollapsed.show()
    ivArrowExpanded.remove()
    termsTitleContainer.setOnClickListener {
      toggleTerms()
    }
  }

  private var termsExpanded: Boolean = false

  private fun toggleTerms() = binding.apply {
    // The flag is flipped first so the three visibility updates below all use the new state.
    termsExpanded = !termsExpanded
    ivArrowCollapsed.showOrRemoveIf { !termsExpanded }
    ivArrowExpanded.showOrRemoveIf { termsExpanded }
    termsText.showOrRemoveIf { termsExpanded }
  }

  /**
   * Last delete response already acted on, so a redelivery to a recreated view does not navigate
   * again.
   */
  private var handledDeleteResponse: Any? = null

  private fun observeData() {
    deleteReviewViewModel.state.observe(viewLifecycleOwner) {
      // Only Loading and Ready change the loader; any other state leaves the screen as it is.
      when (it) {
        is State.Loading -> updateLoader(true, true)

        is State.Ready -> updateLoader(false, false)

        else -> {}
      }
    }
    deleteReviewViewModel.deleteResponse.observe(viewLifecycleOwner) {
      // Uses an identity check, so only the exact object already handled is skipped; a null
      // response is never skipped.
      if (it != null && it === handledDeleteResponse) return@observe
      handledDeleteResponse = it
      // The response is stored before navigating so it is already in the shared view model when
      // the next screen starts.
      sharedDataViewModel.setPaDeleteData(it)
      findNavController().navigate(PADeleteReviewFragmentDirections.actionPADeleteReviewFragmentToPADeleteConfirmationFragment())
    }
    deleteReviewViewModel.errorEvent.observe(viewLifecycleOwner) {
      updateLoader(false, false)
      handleErrorEvent(it, false)
    }
  }
}
