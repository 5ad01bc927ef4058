/*
 * Builds the list shown on the device-help home screen and reports taps as actions.
 * getDeviceHelpList collects the repository's issue and recent-issue flows together. On each
 * emission it rebuilds the whole list: the title, one row per issue, a spacer, then either the
 * recent issues or one placeholder card. Row click lambdas write to _deviceHelpAction, which
 * observers read through deviceHelpAction. isEnabled reads the feature flag again on every call.
 */
package com.valsaro.pr.mytmobile.devicehelp.ui

import android.text.format.DateUtils
import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valsaro.coredata.devicehelp.model.Issue
import com.valsaro.coredata.devicehelp.model.RecentIssue
import com.valsaro.datarepository.devicehelp.DeviceHelpRepository
import com.valsaro.pr.mytmobile.common.ui.listadapter.KAction0
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListSpaceItem
import com.valsaro.pr.mytmobile.devicehelp.uimodel.DeviceHelpTitleViewModel
import com.valsaro.pr.mytmobile.devicehelp.uimodel.IssueViewModel
import com.valsaro.pr.mytmobile.devicehelp.uimodel.RecentIssueViewModel
import com.valsaro.pr.mytmobile.devicehelp.util.DeviceHelpText
import com.valsaro.pr.mytmobile.state.State
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class DeviceHelpHomeViewModel(
    private val repository: DeviceHelpRepository,
    private val deviceHelpText: DeviceHelpText
) : DeviceHelpBaseViewModel() {

    /**
     * This is the writable source behind deviceHelpAction; tests can post actions into it
     * directly.
     */
    @VisibleForTesting
    val _deviceHelpAction = MutableLiveData<DeviceHelpAction>()
    val deviceHelpAction: LiveData<DeviceHelpAction> get() = _deviceHelpAction

    private val _deviceHelpListLiveData = MutableLiveData<List<ListAdapterItem>>()
    val deviceHelpList: LiveData<List<ListAdapterItem>> get() = _deviceHelpListLiveData

    private val _enabledLiveData = MutableLiveData<Boolean>()
    /**
     * Each call sets the flag synchronously from the repository and returns the same LiveData
     * instance. Because LiveData.setValue is used, it must be called on the main thread.
     */
    fun isEnabled(): LiveData<Boolean> {
        _enabledLiveData.value = repository.isFeaturedEnabled()
        return _enabledLiveData
    }

    /**
     * Each call launches a new coroutine that keeps collecting until viewModelScope is cancelled.
     */
    fun getDeviceHelpList() {
        viewModelScope.launch {
            val issuesFlow = repository.issues
            val recentIssuesFlow = repository.recentIssues
            // combine emits nothing until both flows have emitted once. After that it emits on
            // every update from either flow, paired with the latest value of the other.
            combine(issuesFlow, recentIssuesFlow) { items, recentItems ->
                items to recentItems
            }.collect { (issues, recentIssues) ->
                val listItems = mutableListOf<ListAdapterItem>()

                val deviceHelpTitle = deviceHelpText.getTextForKey(repository.deviceHelpTitle)
                listItems.add(DeviceHelpTitleViewModel(deviceHelpTitle))

                // Each click lambda captures its own Issue, so tapping a row posts that exact
                // issue.
                val mappedIssues = issues.map {
                    IssueViewModel(
                        title = deviceHelpText.getTextForKey(it.title),
                        iconResource = it.issueIcon.resource,
                        clickAction = KAction0 {
                            _deviceHelpAction.value = DeviceHelpAction.IssueAction(it)
                        }
                    )
                }
                listItems.addAll(mappedIssues)

                // Adds a fixed spacer between the issue rows and the recent-issue section.
                listItems.add(ListSpaceItem(80))

                // With no recent issues, a single placeholder card is added instead. It has an
                // empty time string and a click action that does nothing.
                if (recentIssues.isNotEmpty()) {
                    val mappedRecentIssues = recentIssues.map {
                        RecentIssueViewModel(
                            title = deviceHelpText.getTextForKey(it.recentIssueConfig.title),
                            subTitle = deviceHelpText.getTextForKey(it.recentIssueConfig.subtitle),
                            timeString = formatRelativeTime(it),
                            iconResource = null,
                            clickAction = KAction0 {
                                _deviceHelpAction.value = DeviceHelpAction.RecentIssueAction(it)
                            }
                        )
                    }
                    listItems.addAll(mappedRecentIssues)
                } else {
                    val defaultNoIssueCard = RecentIssueViewModel(
                        title = deviceHelpText.getTextForKey("devicehelp.recents.no.issue.title"),
                        subTitle = deviceHelpText.getTextForKey("devicehelp.recents.no.issue.subtitle"),
                        timeString = "",
                        iconResource = null,
                        clickAction = KAction0 { /* no action */ }
                    )
                    listItems.add(defaultNoIssueCard)
                }

                // collect runs on viewModelScope's main dispatcher, so setting value here is
                // allowed. Each emission replaces the whole list.
                _deviceHelpListLiveData.value = listItems
            }
        }
    }

    /**
     * A creation time five minutes before now gives a string such as "5 minutes ago". The minute
     * resolution means spans shorter than a minute are never shown in seconds.
     */
    private fun formatRelativeTime(recentIssue: RecentIssue): String {
        return DateUtils.getRelativeTimeSpanString(
            recentIssue.timestampCreation,
            System.currentTimeMillis(),
            DateUtils.MINUTE_IN_MILLIS
        ).toString()
    }

    companion object

    /**
     * These are one-shot tap events. Each subclass carries the tapped domain object so the
     * observer can decide where to navigate.
     */
    @StabilityInferred(parameters = 1)
    sealed class DeviceHelpAction : State() {
        @StabilityInferred(parameters = 0)
        class IssueAction(val issue: Issue) : DeviceHelpAction()

        @StabilityInferred(parameters = 0)
        class RecentIssueAction(val recentIssue: RecentIssue) : DeviceHelpAction()
    }
}
