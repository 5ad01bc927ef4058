/*
 * Deletes stored recent device help records whose age exceeds the time-to-live set for their issue
 * in the loaded DeviceHelpModel. action walks every stored record, asks getIssueTtlMillis for that
 * issue's TTL from context.deviceHelpModel, and deletes the row when isExpired says so. No event
 * is reported from this action.
 */
package com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.action;

import androidx.annotation.NonNull;

import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine;
import com.valsaro.pr.androidcommon.string.Strings;
import com.valsaro.pr.mytmobile.diagnostics.db.DeviceHelpDatabase;
import com.valsaro.pr.mytmobile.diagnostics.db.RecentDeviceHelp;
import com.valsaro.pr.mytmobile.diagnostics.db.RecentDeviceHelpDao;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.DeviceHelpManagerStateMachineContext;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.definition.DeviceHelpManagerAction;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.model.DeviceHelpModel;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.model.RecentIssue;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class RemoveExpired extends DeviceHelpManagerAction {

    /**
     * Returns the TTL, in milliseconds, of the first recent issue whose ID matches and whose TTL
     * is set, so 3600 seconds becomes 3,600,000 ms. A match with a null TTL is skipped and the
     * search goes on, while an empty ID, a null model or no match returns 0.
     */
    public final long getIssueTtlMillis(DeviceHelpModel deviceHelpModel, String issueId) {
        long ttlMillis = 0;
        if ((!Strings.isNullOrEmpty(issueId)) && (deviceHelpModel != null)) {
            List<RecentIssue> recentIssues = deviceHelpModel.getRecentIssues();
            if ((recentIssues != null) && (recentIssues.size() > 0)) {
                int size = recentIssues.size();
                for (int i = 0; i < size; i++) {
                    RecentIssue recentIssue = recentIssues.get(i);
                    if (issueId.equals(recentIssue.getIssueId())) {
                        Integer ttlSeconds = recentIssue.getTtl();
                        if (ttlSeconds != null) {
                            ttlMillis = TimeUnit.SECONDS.toMillis(ttlSeconds);
                            break;
                        }
                    }
                }
            }
        }
        return ttlMillis;
    }

    /**
     * A record is expired when its age in milliseconds is strictly greater than ttlMillis, and a
     * record with no creation timestamp never expires. For example, with a TTL of 3,600,000 ms a
     * record created 5,000 ms ago is kept, but with a TTL of 0 it is expired.
     */
    public final boolean isExpired(@NonNull RecentDeviceHelp recent, long ttlMillis) {
        boolean isExpired = false;

        long now = System.currentTimeMillis();
        Long timeOfCreation = recent.getTimestampCreation();
        if (timeOfCreation != null) {
            isExpired = (now - timeOfCreation) > ttlMillis;
        }

        return isExpired;
    }

    @Override
    public String getName() {
        return "Removing expired";
    }

    @Override
    @SuppressWarnings("HardCodedStringLiteral")
    public void action(InteractiveStateMachine stateMachine, DeviceHelpManagerStateMachineContext context) {
        RecentDeviceHelpDao recentsDao = DeviceHelpDatabase.get().getRecentDeviceHelpDao();
        if (recentsDao != null) {
            List<RecentDeviceHelp> recents = recentsDao.getAll();
            if ((recents != null) && (recents.size() > 0)) {
                for (int i = 0; i < recents.size(); i++) {
                    RecentDeviceHelp recent = recents.get(i);
                    // When no script was loaded the model is null, so the TTL comes back as 0 and
                    // every record with a past creation time is deleted.
                    long ttlMillis = getIssueTtlMillis(context.deviceHelpModel, recent.getIssueId());
                    if (isExpired(recent, ttlMillis)) {
                        recentsDao.delete(recent);
                        TmoLog.d("<DeviceHelpManager> EXPIRED! Recent item deleted for issue ID: " + recent.getIssueId());
                    }
                }
            } else {
                TmoLog.d("<DeviceHelpManager> no recent issues.");
            }
        } else {
            TmoLog.d("<DeviceHelpManager> no recent issues.");
        }
    }
}
