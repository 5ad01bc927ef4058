package com.valsaro.pr.mytmobile.diagnostics.devicehelp.model;

import com.google.gson.annotations.Expose;

/**
 * Gson model of one recent-issue entry of the device help model: which issue it stands for, its
 * texts and how long (ttl, in seconds) it stays in the recent list.
 */
public class RecentIssue {
    @Expose
    private String id;
    @Expose
    private String issueId;
    @Expose
    private Integer ttl;
    @Expose
    private String title;
    @Expose
    private String subtitle;

    public String getId() {
        return id;
    }

    public String getIssueId() {
        return issueId;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public Integer getTtl() {
        return ttl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIssueId(String issueId) {
        this.issueId = issueId;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTtl(Integer ttl) {
        this.ttl = ttl;
    }

    @Override
    public String toString() {
        return "RecentIssue{" +
                "id='" + id + '\'' +
                ", issueId='" + issueId + '\'' +
                ", ttl=" + ttl +
                ", title='" + title + '\'' +
                ", subtitle='" + subtitle + '\'' +
                '}';
    }
}
