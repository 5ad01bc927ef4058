/*
 * Builds and broadcasts the event that lists device-help issues: the model's issue list, the
 * feature-enabled flag and a list of recent issues. Each recent item joins a stored recent-help
 * row with the model's recent issue that has the same issue ID. Title, subtitle, ID and ttl come
 * from the model, and the creation time comes from the row. Rows with an empty issue ID or no
 * match in the model are left out. A missing DAO leaves the recent list empty rather than null.
 */
package com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.action;

import androidx.annotation.NonNull;

import com.valsaro.pr.androidcommon.eventbus.BusEvent;
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine;
import com.valsaro.pr.androidcommon.string.Strings;
import com.valsaro.pr.mytmobile.diagnostics.db.DeviceHelpDatabase;
import com.valsaro.pr.mytmobile.diagnostics.db.RecentDeviceHelp;
import com.valsaro.pr.mytmobile.diagnostics.db.RecentDeviceHelpDao;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.DeviceHelp;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.BusEventsDeviceHelpManager;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.DeviceHelpManagerStateMachineContext;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.definition.DeviceHelpManagerAction;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.model.RecentIssue;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.model.RecentIssueItem;

import java.util.ArrayList;
import java.util.List;

public final class ShowIssues extends DeviceHelpManagerAction
{
    /**
     * Linear search of the model's recent issues by issue ID. Returns the first match, or null
     * when the list is null, empty or has no match. context.deviceHelpModel is dereferenced
     * without a check, so it must be non-null.
     */
    public final RecentIssue findRecentIssue(@NonNull DeviceHelpManagerStateMachineContext context, @NonNull String issueId)
    {
        List<RecentIssue> recentIssues = context.deviceHelpModel.getRecentIssues();

        if ((recentIssues != null) && (recentIssues.size() > 0))
        {
            for (RecentIssue recentIssue:recentIssues)
            {
                // issueId is the receiver, so a model entry with a null issue ID is simply
                // skipped.
                if (issueId.equals(recentIssue.getIssueId()))
                {
                    return (recentIssue);
                }
            }
        }

        return (null);
    }

    @Override
    public void action(InteractiveStateMachine stateMachine, DeviceHelpManagerStateMachineContext context)
    {
        //
        // Create event to show the issues in the UI.
        //
        BusEventsDeviceHelpManager.ShowIssues showIssues = new BusEventsDeviceHelpManager.ShowIssues();

        //
        // Put the issues from the model.
        //
        showIssues.issueList = context.deviceHelpModel.getIssues();

        //
        // Check if the feature is enabled or not.
        //
        showIssues.isEnabled = DeviceHelp.isFeatureEnabled();

        //
        // Create the list of recent issues to show.
        // Note that this can be empty.
        //
        List<RecentIssueItem> recentIssueItemList = new ArrayList<>();
        RecentDeviceHelpDao recentIssuesDao = DeviceHelpDatabase.get().getRecentDeviceHelpDao();
        if (recentIssuesDao != null)
        {
            // Example: stored rows for issue IDs X and Y, with only X present in the model, give
            // one item, for X, carrying that row's creation time.
            List<RecentDeviceHelp> recentIssues = recentIssuesDao.getAll();
            if ((recentIssues != null) && (recentIssues.size() > 0))
            {
                for (RecentDeviceHelp tmpRecentIssue:recentIssues)
                {
                    String issueId = tmpRecentIssue.getIssueId();
                    if (!Strings.isNullOrEmpty(issueId))
                    {
                        RecentIssue recentIssue = findRecentIssue(context, issueId);
                        if (recentIssue != null)
                        {
                            RecentIssueItem recentIssueItem = new RecentIssueItem();
                            recentIssueItem.setId(recentIssue.getId());
                            recentIssueItem.setIssueId(recentIssue.getIssueId());
                            recentIssueItem.setSubtitle(recentIssue.getSubtitle());
                            recentIssueItem.setTitle(recentIssue.getTitle());
                            recentIssueItem.setTtl(recentIssue.getTtl());
                            // The creation time is taken from the database row, not the model, so
                            // it is the value SaveToRecents stored.
                            recentIssueItem.setTimestampCreation(tmpRecentIssue.getTimestampCreation());

                            // Items keep the order in which getAll returns the rows.
                            recentIssueItemList.add(recentIssueItem);
                        }
                    }
                }
            }
        }

        showIssues.recentIssueList = recentIssueItemList;

        //
        // Broadcast event.
        //
        stateMachine.broadcastEvent(new BusEvent("devicehelp.mgr.event.issues.show", showIssues));
    }

    @Override
    public String getName()
    {
        return ("Show Issues");
    }
}
