package com.valsaro.pr.mytmobile.diagnostics.devicehelp.model;

import com.google.gson.annotations.Expose;

/**
 * Gson model of the "fix in progress" part of an issue: its id and the title shown while fixing.
 */
public class IssueFixing {
    @Expose
    private String id;
    @Expose
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "IssueFixing{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                '}';
    }
}
