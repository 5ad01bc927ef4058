package com.valsaro.pr.mytmobile.diagnostics.devicehelp.model;

import com.google.gson.annotations.Expose;

/**
 * Gson model for a successful fix: title, subtitle, icon and primary button.
 */
public class IssueFixSuccess {
    @Expose
    private String id;
    @Expose
    private String title;
    @Expose
    private String subtitle;
    /**
     * IssueFixSuccessIcon_ is a separate type name from the IssueFixSuccessIcon held by
     * IssueFixFailed.
     */
    @Expose
    private IssueFixSuccessIcon_ issueFixSuccessIcon;
    @Expose
    private IssueFixSuccessPrimaryButton issueFixSuccessPrimaryButton;

    public String getId() {
        return id;
    }

    public IssueFixSuccessIcon_ getIssueFixSuccessIcon() {
        return issueFixSuccessIcon;
    }

    public IssueFixSuccessPrimaryButton getIssueFixSuccessPrimaryButton() {
        return issueFixSuccessPrimaryButton;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIssueFixSuccessIcon(IssueFixSuccessIcon_ issueFixSuccessIcon) {
        this.issueFixSuccessIcon = issueFixSuccessIcon;
    }

    public void setIssueFixSuccessPrimaryButton(IssueFixSuccessPrimaryButton issueFixSuccessPrimaryButton) {
        this.issueFixSuccessPrimaryButton = issueFixSuccessPrimaryButton;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "IssueFixSuccess{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", issueFixSuccessIcon=" + issueFixSuccessIcon +
                ", issueFixSuccessPrimaryButton=" + issueFixSuccessPrimaryButton +
                '}';
    }
}
