/*
 * Defines the recentdevicehelp table, with one row per issue id holding a creation timestamp, a
 * current-state string, four further non-null strings, and a list of Solution objects stored as
 * text through RecentDeviceHelpTypeConverters. The String constants name the columns. The DAO
 * implementation repeats those same names as literals in its SQL and cursor lookups, so renaming a
 * column means changing both places. Fields are public and are also exposed through getters and
 * setters, which the DAO implementation uses to bind and read rows.
 */
package com.valsaro.pr.mytmobile.diagnostics.db;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.valsaro.coredata.devicehelp.model.Solution;

import java.util.List;

@Entity(tableName = "recentdevicehelp")
public class RecentDeviceHelp {

    public static final String ISSUE_ID = "issue_id";
    public static final String TIMESTAMP_CREATION = "timestamp_creation";
    public static final String CURRENT_STATE = "current_state";
    public static final String ISSUE_FIXING = "issue_fixing";
    public static final String ISSUE_NOT_FIXED = "issue_not_fixed";
    public static final String ISSUE_FIXED = "issue_fixed";
    public static final String NO_ISSUE_FOUND = "no_issue_found";
    public static final String SOLUTIONS_THAT_DID_NOT_WORK = "solutions_that_did_not_work";

    /**
     * Dotted state values, separate from the column names above; currentState is a plain String,
     * so nothing in this class limits it to these four values.
     */
    public static final String CURRENT_STATE_NO_ISSUE = "no.issue";
    public static final String CURRENT_STATE_FIXING = "fixing";
    public static final String CURRENT_STATE_NOT_FIXED = "not.fixed";
    public static final String CURRENT_STATE_FIXED = "fixed";

    /**
     * Primary key: inserting an entity whose issue id already exists replaces that row, and delete
     * and get match on this column. It starts as an empty string so a new object already has a
     * non-null key.
     */
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = ISSUE_ID)
    public String issueId = "";

    /**
     * Boxed Long so the column can hold NULL; the DAO reads a stored NULL back as null rather than
     * 0.
     */
    @ColumnInfo(name = TIMESTAMP_CREATION)
    public Long timestampCreation;

    /**
     * Each non-null column starts as an empty string, so an entity built with the no-argument
     * constructor can be inserted without setting every field first.
     */
    @NonNull
    @ColumnInfo(name = CURRENT_STATE)
    public String currentState = "";

    @NonNull
    @ColumnInfo(name = ISSUE_FIXING)
    public String issueFixing = "";

    @NonNull
    @ColumnInfo(name = ISSUE_NOT_FIXED)
    public String issueNotFixed = "";

    @NonNull
    @ColumnInfo(name = ISSUE_FIXED)
    public String issueFixed = "";

    @NonNull
    @ColumnInfo(name = NO_ISSUE_FOUND)
    public String issueNotFound = "";


    /**
     * Kept as one text column; the field-level converter turns the list into JSON on write and
     * back into a list on read, and a NULL column reads back as an empty list.
     */
    @ColumnInfo(name = SOLUTIONS_THAT_DID_NOT_WORK)
    @TypeConverters({RecentDeviceHelpTypeConverters.class})
    public List<Solution> solutionsThatDidNotWork;

    @NonNull
    public String getCurrentState() {
        return this.currentState;
    }

    @NonNull
    public String getIssueFixed() {
        return this.issueFixed;
    }

    @NonNull
    public String getIssueFixing() {
        return this.issueFixing;
    }

    @NonNull
    public String getIssueId() {
        return this.issueId;
    }

    @NonNull
    public String getIssueNotFixed() {
        return this.issueNotFixed;
    }

    @NonNull
    public String getIssueNotFound() {
        return this.issueNotFound;
    }

    public List<Solution> getSolutionsThatDidNotWork() {
        return this.solutionsThatDidNotWork;
    }

    public Long getTimestampCreation() {
        return this.timestampCreation;
    }

    public void setCurrentState(@NonNull String currentState) {
        this.currentState = currentState;
    }

    public void setIssueFixed(@NonNull String issueFixed) {
        this.issueFixed = issueFixed;
    }

    public void setIssueFixing(@NonNull String issueFixing) {
        this.issueFixing = issueFixing;
    }

    public void setIssueId(@NonNull String issueId) {
        this.issueId = issueId;
    }

    public void setIssueNotFixed(@NonNull String issueNotFixed) {
        this.issueNotFixed = issueNotFixed;
    }

    public void setIssueNotFound(@NonNull String issueNotFound) {
        this.issueNotFound = issueNotFound;
    }

    public void setSolutionsThatDidNotWork(List<Solution> solutionsThatDidNotWork) {
        this.solutionsThatDidNotWork = solutionsThatDidNotWork;
    }

    public void setTimestampCreation(Long timestampCreation) {
        this.timestampCreation = timestampCreation;
    }
}
