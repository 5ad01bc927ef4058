/*
 * Room entity for the devicehelpworker table, with one row per issue id that holds that issue's
 * state machine as text. Both columns are public fields with getters and setters.
 */
package com.valsaro.pr.mytmobile.diagnostics.db;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity (tableName = DeviceHelpWorker.DEVICE_HELP_WORKER)
public class DeviceHelpWorker {

    // Package-private constant shared with the @Entity annotation; it must match the table name in
    // the DAO queries.
    static final String DEVICE_HELP_WORKER = "devicehelpworker";
    public static final String ISSUE_ID = "issue_id";
    public static final String STATE_MACHINE = "state_machine";

    // Initialized non-null because the column is NOT NULL and the primary key.
    @NonNull
    @ColumnInfo (name = ISSUE_ID)
    @PrimaryKey
    public String issueId = "";

    @NonNull
    @ColumnInfo (name = STATE_MACHINE)
    public String stateMachine = "";

    @NonNull
    public String getIssueId() {
        return issueId;
    }

    public void setIssueId(@NonNull String issueId) {
        this.issueId = issueId;
    }


    @NonNull
    public String getStateMachine() {
        return stateMachine;
    }

    public void setStateMachine(@NonNull String stateMachine) {
        this.stateMachine = stateMachine;
    }
}
