/*
 * Drives the fixing-in-progress screen: an issue arrives as JSON or as an ID, becomes a
 * RecentIssue record stored through the repository, and then either completes at once or first
 * runs the repository's network test flow. Progress is published through fixStateLiveData as
 * InProgress, then OnCompleted or OnError. Work after the first state runs in viewModelScope
 * coroutines. Whether the network test runs depends on the config limit, an authenticated
 * non-empty MSISDN, the issue being the no-internet one, and a Wi-Fi connection.
 */
package com.valsaro.pr.mytmobile.devicehelp.ui

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valsaro.coredata.devicehelp.model.Issue
import com.valsaro.coredata.devicehelp.model.RecentIssue
import com.valsaro.datarepository.devicehelp.DeviceHelpRepository
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.androidcommon.network.NetworkManager
import com.valsaro.pr.mytmobile.application.auth.AuthMode
import com.valsaro.pr.mytmobile.application.di.KoinStatic
import com.valsaro.pr.mytmobile.common.network.Network
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import com.valsaro.pr.mytmobile.devicehelp.util.DeviceHelpUtils
import com.valsaro.pr.mytmobile.login.LoginManager
import com.valsaro.pr.mytmobile.state.State
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * View model to handle 'Fixing in progress' view
 */
class DeviceHelpProgressViewModel(
    val repository: DeviceHelpRepository,
    internal val loadConfigUseCase: LoadConfigUseCase,
    private val networkManager: NetworkManager,
    private val loginManager: LoginManager,
    private val authMode: AuthMode,
    private val jsonParser: Json,
    val isTesting: Boolean = false
) : DeviceHelpBaseViewModel() {

    /**
     * OnCompleted carries the issue and the recent-issue record, each encoded by jsonParser, plus
     * whether the Wi-Fi screen should be shown.
     */
    sealed class FixState : State() {
        class InProgress : FixState()

        class OnCompleted(
            val issueJson: String,
            val recentIssueJson: String,
            val onNeedWifiScreen: Boolean
        ) : FixState()

        class OnError(val errorMessage: String? = null) : FixState()
    }

    /**
     * Kept mutable for this class and exposed read-only through fixState; LiveData only allows
     * assigning .value on the main thread.
     */
    internal val fixStateLiveData = MutableLiveData<FixState>()
    val fixState: LiveData<FixState>
        get() = fixStateLiveData

    /**
     * Process passed issue and initiate issue fixes
     */
    fun processIssue(issueJson: String) {
        // A malformed string makes decodeFromString throw here, before any state is published,
        // instead of producing OnError.
        val issue = jsonParser.decodeFromString<Issue>(issueJson)
        startIssueFix(issue)
    }

    /**
     * Process passed issueID and initiate issue fixes
     */
    fun processIssueId(issueId: String) {
        // An unknown ID produces OnError rather than an exception.
        val issue = repository.findIssue(issueId)
        if (issue == null) {
            setStateOnError("No issue found by issueID!")
        } else {
            startIssueFix(issue)
        }
    }

    @VisibleForTesting
    fun startIssueFix(issue: Issue) {
        // InProgress is set synchronously before the coroutine starts, so observers see it before
        // any repository work.
        fixStateLiveData.value = FixState.InProgress()

        viewModelScope.launch {
            // create record for recently fixed issue

            val recentIssue: RecentIssue? = repository.findRecentIssueConfig(issue.id)?.let { recentIssueConfig ->
                issue.let {
                    // The record is built only when the repository has a recent-issue config for
                    // this issue id; the no-internet flag is stored in the record so the later
                    // checks read it from there.
                    val noInternetIssue = isNoInternetIssue(it)
                    RecentIssue(
                        recentIssueConfig = recentIssueConfig,
                        issue = it,
                        timestampCreation = System.currentTimeMillis(),
                        isNoInternetIssue = noInternetIssue
                    )
                }
            }

            // Without a config nothing is saved and no fix runs.
            if (recentIssue == null) {
                setStateOnError("Issue not found in recent issue configuration!")
                return@launch
            }
            saveRecentIssue(recentIssue)

            // short pause before running the fix, skipped when testing
            if (!isTesting) {
                // One-second pause; a view model built with isTesting true skips it.
                delay(1000)
            }

            recentIssue.let {
                executeIssueFixes(it)
            }
        }
    }

    fun isNoInternetIssue(issue: Issue): Boolean {
        // True only for the issue whose id matches NO_INTERNET's id.
        return (issue.id == DeviceHelpUtils.Issues.NO_INTERNET.id)
    }

    @VisibleForTesting
    fun setStateOnError(errorMsg: String, recentIssue: RecentIssue? = null) {
        viewModelScope.launch(block = DeviceHelpProgressViewModelSetStateOnErrorClosure(recentIssue, errorMsg, this))
    }

    @VisibleForTesting
    suspend fun executeIssueFixes(recentIssue: RecentIssue) {
        TmoLog.d("<DeviceHelp> isWifiConnected: ${isWifiConnected()}")
        // Example: a no-internet issue, authenticated with an MSISDN, under the test limit, on
        // Wi-Fi runs the test; if any one of these is false the fix completes directly. The Wi-Fi
        // check runs only when the first part is true.
        val isNetworkTestAllowed = isNetworkTestAllowedExceptWifiCheck(recentIssue.isNoInternetIssue) && isWifiConnected()
        TmoLog.d("<DeviceHelp> isNetworkTestAllowed: $isNetworkTestAllowed")
        if (isNetworkTestAllowed) {
            // Errors from the flow go to the catch block object, and each emitted value goes to
            // FixCompletionCollector with the same record; collect suspends until the flow ends.
            repository.onNetworkTest()
                .catch(DeviceHelpProgressViewModelExecuteIssueFixesClosure2(this, recentIssue))
                .collect(FixCompletionCollector(recentIssue, this))

        } else {
            setFixCompletedState(recentIssue)
        }
    }

    /**
     * Read afresh on each call, so the two checks in executeIssueFixes can disagree if the
     * connection changes.
     */
    fun isWifiConnected() = Network.isConnectedWifi(KoinStatic.appContext)

    @VisibleForTesting
    suspend fun isNetworkTestAllowedExceptWifiCheck(isNoInternetIssue: Boolean): Boolean {
        // Config is loaded on every call, once per check.
        val configModel = loadConfigUseCase.invoke()
        val deviceHelpConfig = configModel.deviceHelp
        val isNetworkTestOnLimit = repository.isOnNetworkTestLimited(deviceHelpConfig)
        TmoLog.d("<DeviceHelp> networkTestOnLimit: $isNetworkTestOnLimit")
        // An MSISDN counts only in authenticated mode and when non-empty.
        val isMsisdnAvailable = authMode.isAuth() && loginManager.getMsisdn().isNotEmpty()
        TmoLog.d("<DeviceHelp> isMsisdnAvailable: $isMsisdnAvailable")

        TmoLog.d("<DeviceHelp> isNoInternetIssue: $isNoInternetIssue")
        // All three must hold; for example, limited false, MSISDN true, but a different issue
        // gives false.
        val isNetworkTestAllowed =
            (!(isNetworkTestOnLimit) && isMsisdnAvailable && isNoInternetIssue)
        return isNetworkTestAllowed

    }

    @VisibleForTesting
    suspend fun setFixCompletedState(recentIssue: RecentIssue) {

        // Saves the record again, so a record reaching this method is persisted even if its
        // earlier save differed.
        saveRecentIssue(recentIssue)

        // True only when Wi-Fi is off and the test would otherwise be allowed, e.g. a no-internet
        // issue on mobile data; with Wi-Fi on, the config is not loaded at all.
        val onNeedWifiScreen =
            if (!isWifiConnected()) {
                isNetworkTestAllowedExceptWifiCheck(recentIssue.isNoInternetIssue)
            } else {
                false
            }

        val recentIssueJson = jsonParser.encodeToString(recentIssue)

        val issue = recentIssue.issue
        val issueJson = jsonParser.encodeToString(issue)

        fixStateLiveData.value = FixState.OnCompleted(
            issueJson = issueJson,
            recentIssueJson = recentIssueJson,
            onNeedWifiScreen = onNeedWifiScreen
        )

    }

    suspend fun saveRecentIssue(recentIssue: RecentIssue) {
        repository.saveRecentIssue(recentIssue = recentIssue)
    }

    companion object
}
