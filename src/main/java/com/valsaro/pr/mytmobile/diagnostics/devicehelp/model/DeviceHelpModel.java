/*
 * Top-level device help data: a version, an id, a feature flag and lists of issues and recent
 * issues. Every field is marked @Expose for Gson, and the getters and setters pass values through
 * unchanged.
 */
package com.valsaro.pr.mytmobile.diagnostics.devicehelp.model;

import com.google.gson.annotations.Expose;

import java.util.List;

public class DeviceHelpModel {
    /**
     * Boxed, so it is null rather than 0 when absent.
     */
    @Expose
    private Integer version;
    @Expose
    private String id;

    /**
     * Boxed as well; unboxing the getter's null result into a boolean throws a
     * NullPointerException, so callers must check it first.
     */
    @Expose
    private Boolean isFeatureEnabled;

    /**
     * Both lists stay null until set or parsed, separate from being empty.
     */
    @Expose
    private List<Issue> issues = null;

    @Expose
    private List<RecentIssue> recentIssues = null;

    /**
     * The getter drops the "is" prefix, but Gson reads fields directly, so the accessor name plays
     * no part in parsing.
     */
    public Boolean getFeatureEnabled() {
        return isFeatureEnabled;
    }

    public String getId() {
        return id;
    }

    public List<Issue> getIssues() {
        return issues;
    }

    public List<RecentIssue> getRecentIssues() {
        return recentIssues;
    }

    public Integer getVersion() {
        return version;
    }

    public void setFeatureEnabled(Boolean featureEnabled) {
        isFeatureEnabled = featureEnabled;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIssues(List<Issue> issues) {
        this.issues = issues;
    }

    public void setRecentIssues(List<RecentIssue> recentIssues) {
        this.recentIssues = recentIssues;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    @Override
    public String toString() {
        return "DeviceHelpModel{" +
                "version=" + version +
                ", id='" + id + '\'' +
                ", isFeatureEnabled=" + isFeatureEnabled +
                ", issues=" + issues +
                ", recentIssues=" + recentIssues +
                '}';
    }
}
