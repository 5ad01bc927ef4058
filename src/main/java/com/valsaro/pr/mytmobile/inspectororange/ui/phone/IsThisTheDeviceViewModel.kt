/*
 * Loads the which-phone-to-activate content from the SIM swap repository and publishes it as a
 * Loading or Ready state through LiveData. A load starts when the view model is built and can be
 * run again with getData. Each run sets the state back to Loading before the repository flow emits
 * anything.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.phone

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valsaro.coredata.inspectororange.model.WhichPhoneToActivateContent
import com.valsaro.datarepository.inspectororange.SimSwapRepository
import com.valsaro.pr.mytmobile.inspectororange.ui.base.InspectorOrangeBaseViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class IsThisTheDeviceViewModel(
  private val repository: SimSwapRepository
) : InspectorOrangeBaseViewModel() {

  /**
   * The only two screen states a collector of state can get, so a when over them needs no else
   * branch.
   */
  sealed class State {
    object Loading : State()
    data class Ready(val content: WhichPhoneToActivateContent) : State()
  }

  /**
   * Starts as Loading, so an observer that attaches before the first emission shows the progress
   * state.
   */
  internal val mutableState = MutableLiveData<State>(State.Loading)
  val state: LiveData<State> = mutableState

  init {
    getData()
  }

  fun getData() {
    viewModelScope.launch {
      repository.getContent()
        .catch {
          // A failure from the repository flow goes to the base class handler with false as its
          // second argument, and this block itself leaves the state unchanged.
          handleException(it, false)
        }
        .onStart {
          mutableState.value = State.Loading
        }
        .collect(ResultCollector(this@IsThisTheDeviceViewModel))
    }
  }

  fun reportScreenRender() {
    inspectorOrangeAnalytics.reportViewingThisScreenScreen()
  }
}
