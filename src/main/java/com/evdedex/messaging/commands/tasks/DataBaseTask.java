/*
 * Loads the brand's consumer, open conversation and open dialogs through DataBaseExecutor, then
 * the profile of the agent assigned to the active dialog, and reports success. execute returns
 * once the work is handed to the executor. The loading code calls the callback, so it must be set
 * first.
 */
package com.evdedex.messaging.commands.tasks;

import com.evdedex.infra.database.DataBaseExecutor;
import com.evdedex.infra.log.LPLog;
import com.evdedex.messaging.model.AmsConnectionAnalytics;
import com.evdedex.messaging.model.AmsConversations;
import com.evdedex.messaging.model.AmsDialogs;
import com.evdedex.messaging.model.AmsUsers;
import com.evdedex.messaging.model.Dialog;

/**
 * Loads accounts related data from db.
 */
public class DataBaseTask extends BaseAmsAccountConnectionTask {

    private static final String TAG = "DataBaseTask";

    public final AmsUsers amsUsers;
    public final AmsConversations amsConversations;
    public final AmsDialogs amsDialogs;

    public DataBaseTask(AmsUsers amsUsers, AmsConversations amsConversations, AmsDialogs amsDialogs) {
        this.amsUsers = amsUsers;
        this.amsConversations = amsConversations;
        this.amsDialogs = amsDialogs;
    }

    @Override
    public void execute() {
        LPLog.INSTANCE.d(TAG, "Running Database loading task...");
        AmsConnectionAnalytics.databaseTaskStart();
        DataBaseExecutor.execute(this::loadAccountData);
    }

    private void loadAccountData() {
        amsUsers.loadConsumerForBrand(mBrandId);
        amsConversations.loadOpenConversationForBrand(mBrandId);
        amsDialogs.loadOpenDialogsForBrand(mBrandId);

        // Read only after the dialogs load step, so a dialog loaded there can supply the agent id.
        // With no active dialog, no profile is loaded and the task still succeeds.
        Dialog activeDialog = amsDialogs.getActiveDialog();
        if (activeDialog != null) {
            amsUsers.loadProfile(activeDialog.getAssignedAgentId());
        }

        AmsConnectionAnalytics.databaseTaskEnd();
        mCallback.onTaskSuccess();
    }

    @Override
    public String getName() {
        return TAG;
    }
}
