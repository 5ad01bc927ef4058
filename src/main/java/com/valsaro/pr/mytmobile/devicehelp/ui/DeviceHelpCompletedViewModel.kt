/*
 * Builds the rows of the completed-issue screen from recentIssue and publishes them through
 * solutions; it also publishes user choices through action. recentIssue must be set before
 * processRecentIssue or any row callback runs. A list is built in order: either a no-internet
 * status row or a fixes-applied section, then the solutions section with a contact-us row. The
 * solution row callbacks either emit an Action or change recentIssue and save or delete it through
 * the repository in viewModelScope.
 */
package com.valsaro.pr.mytmobile.devicehelp.ui

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valsaro.coredata.devicehelp.model.RecentIssue
import com.valsaro.coredata.devicehelp.model.Solution
import com.valsaro.datarepository.devicehelp.DeviceHelpRepository
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.common.ui.listadapter.KAction0
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListSpaceItem
import com.valsaro.pr.mytmobile.devicehelp.uimodel.ContactUsViewModel
import com.valsaro.pr.mytmobile.devicehelp.uimodel.FixAppliedViewModel
import com.valsaro.pr.mytmobile.devicehelp.uimodel.FixCompletedAppliedNoInternetViewModel
import com.valsaro.pr.mytmobile.devicehelp.uimodel.FixCompletedAppliedTitleViewModel
import com.valsaro.pr.mytmobile.devicehelp.uimodel.SolutionTitleViewModel
import com.valsaro.pr.mytmobile.devicehelp.uimodel.SolutionViewModel
import com.valsaro.pr.mytmobile.devicehelp.util.DeviceHelpText
import com.valsaro.pr.mytmobile.state.State
import kotlinx.coroutines.launch

class DeviceHelpCompletedViewModel(
  private val repository: DeviceHelpRepository,
  private val deviceHelpText: DeviceHelpText
) : DeviceHelpBaseViewModel() {

  /**
   * Reading this before it is assigned throws UninitializedPropertyAccessException;
   * updateRecentIssue replaces it with a modified copy.
   */
  lateinit var recentIssue: RecentIssue

  private val _solutions = MutableLiveData<List<ListAdapterItem>>()
  /**
   * Public and mutable only so tests can set or observe it directly.
   */
  @VisibleForTesting
  val _action = MutableLiveData<DeviceHelpCompletedViewModel.Action>()

  val solutions: LiveData<List<ListAdapterItem>> get() = _solutions
  val action: LiveData<DeviceHelpCompletedViewModel.Action> get() = _action



  fun processRecentIssue() {
    val listItems = mutableListOf<ListAdapterItem>()

    // A no-internet issue shows a single status row built from the network-tested flag and never
    // lists applied fixes.
    if (recentIssue.isNoInternetIssue) {
      val fixCompletedAppliedNoInternetViewModel =
          FixCompletedAppliedNoInternetViewModel( recentIssue.isNetworkTested)
      listItems.add(fixCompletedAppliedNoInternetViewModel)

      // Add separator
      val listSpaceItem = ListSpaceItem( 8, R.color.view_color)
      listItems.add(listSpaceItem)
    } else {
      // Keys with no spanned text are dropped, and takeUnless turns an empty result into null. For
      // example, keys [a, b] where only a resolves give a header, one fix row and a separator,
      // while no resolved keys skip all three.
      val fixesAppliedViewModels = recentIssue.fixesAppliedStringKeys
          .mapNotNull {
            deviceHelpText.getSpannedForKey(it)?.let { spanned -> FixAppliedViewModel(spanned) }
          }
          .takeUnless { it.isEmpty() }
      if (fixesAppliedViewModels != null) {

        // Add the fixes applied title header
        val fixCompletedAppliedTitleViewModel =
            FixCompletedAppliedTitleViewModel( deviceHelpText.getTextForKey(recentIssue.issue.issueFixFailed.message))
        listItems.add(fixCompletedAppliedTitleViewModel)

        // Add fixes applied
        listItems.addAll(fixesAppliedViewModels)

        // Add separator
        val listSpaceItem = ListSpaceItem( 8, R.color.view_color)
        listItems.add(listSpaceItem)
      }
    }

    // Add solution title
    if (recentIssue.issue.solutions.isNotEmpty()) {
      val solutionTitleViewModel =
          SolutionTitleViewModel(
              deviceHelpText.getTextForKey(recentIssue.issue.issueFixFailed.solutionsTitle)
          )
      listItems.add(solutionTitleViewModel)

      // Add solutions
      val solutionsList = recentIssue.issue.solutions.map {
        // Each row's callbacks capture its own solution: the first reports success, the second
        // records that it failed, and the third emits CallUs.
        SolutionViewModel(
            deviceHelpText.getTextForKey(it.name),
            deviceHelpText.getTextForKey(it.title),
            deviceHelpText.getTextForKey(it.body),
            it.isTextClickable,
            if (it.linkText.isEmpty()) "" else deviceHelpText.getTextForKey(it.linkText),
            deviceHelpText.solutionDidItWork,
            KAction0 { setSuccessAction(it) },
            KAction0 { updateRecentIssue(it) },
            KAction0 { _action.value = Action.CallUs() },
            // If solution wasn't saved in the list of those that didn't work, showFixFailed will be true.
            didSolutionWork =
            !(
                recentIssue.solutionsThatDidNotWork.contains(it.id)
                )
        )
      }
      listItems.addAll(solutionsList)

      // Add separator
      listItems.add(ListSpaceItem(16))
      listItems.add(ListSpaceItem( 8, R.color.view_color))
      // Add Contact Us
      listItems.add(
          ContactUsViewModel(
              deviceHelpText.contactUsSolution,
              "ic_chat_bubble_24dp",
              KAction0 { _action.value = Action.CallUs() }
          )
      )
    }

    // Replaces the whole list each time. Rows reflect recentIssue as it was at this call, so later
    // updates show only after this runs again.
    _solutions.value = listItems
  }
  @VisibleForTesting
  fun setSuccessAction(solution: Solution) {
    // The delete runs in the background, and the FixSuccess action is emitted without waiting for
    // it to finish.
    viewModelScope.launch {
      repository.deleteRecentIssue(recentIssue)
    }
    _action.value = DeviceHelpCompletedViewModel.Action.FixSuccess(solution)
  }

  @VisibleForTesting
  fun updateRecentIssue(solution: Solution) {
    // Appends to a copied list, so the previous recentIssue object is not changed. Calling this
    // twice for the same solution stores its id twice.
    recentIssue = recentIssue.copy(solutionsThatDidNotWork = recentIssue.solutionsThatDidNotWork.toMutableList().apply { add(solution.id) })
    // The in-memory copy is already updated before this asynchronous save runs.
    viewModelScope.launch {
      repository.saveRecentIssue(recentIssue)
    }
  }

  companion object {
  }

  /**
   * Plain classes rather than data classes, so each emitted action compares by identity and is a
   * distinct instance.
   */
  sealed class Action : State() {
    class CallUs : Action()
    class FixSuccess(val solution: Solution) : Action()
  }
}
