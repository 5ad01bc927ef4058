package com.valsaro.pr.mytmobile.diagnostics.devicehelp.model;

/**
 * A recent issue as the menu lists it: the model's entry plus the time the stored row was created.
 */
public class RecentIssueItem extends RecentIssue {
    private long timestampCreation;

    public long getTimestampCreation() {
        return timestampCreation;
    }

    public void setTimestampCreation(long timestampCreation) {
        this.timestampCreation = timestampCreation;
    }

    @Override
    public String toString() {
        return "RecentIssueItem{" + super.toString() + ", timestampCreation=" + timestampCreation + '}';
    }
}
