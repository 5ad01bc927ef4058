/*
 * Keeps the rationale screen's state in LiveData, starting at Initializing.
 * checkNetworkConnectivity moves it to Available or Unavailable. fetchUrlDataAccessRationale sets
 * LoadingUrl synchronously and then UrlReady once the repository returns a URL. pageLoadFailed
 * sets Error.
 */
package com.valsaro.pr.mytmobile.permissions.dataaccessrationale.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valsaro.datarepository.permissions.dataaccessrationale.DataAccessRationaleRepository
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.common.network.Network
import kotlinx.coroutines.launch

class ViewModelDataAccessRationale(
  application: Application,
  private val repository: DataAccessRationaleRepository
) : AndroidViewModel(application) {

  sealed class State {
    object Initializing : State()
    object Available : State()
    object Unavailable : State()
    object Error : State()
    object LoadingUrl : State()
    data class UrlReady(val url: String) : State()
  }

  private val mutableState = MutableLiveData<State>(State.Initializing)

  val state: LiveData<State> = mutableState

  fun checkNetworkConnectivity() {
    // This runs on each call, so a repeated check can switch an already Available screen to
    // Unavailable.
    mutableState.value = if (isOnline()) State.Available else State.Unavailable
  }

  fun fetchUrlDataAccessRationale() {
    TmoLog.d("<Permissions> Fetching URL")
    mutableState.value = State.LoadingUrl
    // viewModelScope runs on the main dispatcher, so setting value here is allowed. The job is
    // cancelled when the view model is cleared, so UrlReady is not set after that.
    viewModelScope.launch {
      val url = repository.getUrl()
      TmoLog.d("<Permissions> URL: $url")
      mutableState.value = State.UrlReady(url)
    }
  }

  fun isOnline(): Boolean {
    return Network.isOnline(getApplication())
  }

  fun pageLoadFailed() {
    mutableState.value = State.Error
  }
}
