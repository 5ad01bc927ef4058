/*
 * Holds the content shown when a fix succeeds: id, title, subtitle, an icon and a primary button.
 * Every field is marked @Expose for Gson. The icon and button types come from the coredata model
 * package.
 */
package com.valsaro.pr.mytmobile.diagnostics.devicehelp.model;

import com.google.gson.annotations.Expose;
import com.valsaro.coredata.devicehelp.model.IssueButton;
import com.valsaro.coredata.devicehelp.model.IssueIcon;

public class IssueFixSuccess {
    @Expose
    private String id;
    @Expose
    private String title;
    @Expose
    private String subtitle;
    @Expose
    private IssueIcon issueFixSuccessIcon;
    /**
     * Unlike the before-fix screen, success keeps a single button, of the shared IssueButton type.
     */
    @Expose
    private IssueButton issueFixSuccessPrimaryButton;

    public String getId() {
        return id;
    }

    public IssueIcon getIssueFixSuccessIcon() {
        return issueFixSuccessIcon;
    }

    public IssueButton getIssueFixSuccessPrimaryButton() {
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

    public void setIssueFixSuccessIcon(IssueIcon issueFixSuccessIcon) {
        this.issueFixSuccessIcon = issueFixSuccessIcon;
    }

    public void setIssueFixSuccessPrimaryButton(IssueButton issueFixSuccessPrimaryButton) {
        this.issueFixSuccessPrimaryButton = issueFixSuccessPrimaryButton;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * String fields print quoted, while the icon and button print through their own toString, so
     * an unset one shows as null.
     */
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
