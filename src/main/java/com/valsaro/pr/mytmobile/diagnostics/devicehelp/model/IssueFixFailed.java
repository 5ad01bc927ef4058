/*
 * Holds the content shown when a fix fails: id, title, message, solutions title, an icon, a
 * show-more button and a ContactUs entry. Every field is marked @Expose for Gson, and the
 * accessors store values without checks.
 */
package com.valsaro.pr.mytmobile.diagnostics.devicehelp.model;

import com.google.gson.annotations.Expose;
import com.valsaro.coredata.devicehelp.model.IssueButton;
import com.valsaro.coredata.devicehelp.model.IssueIcon;

public class IssueFixFailed {
    @Expose
    private String id;
    @Expose
    private String title;
    @Expose
    private String message;
    @Expose
    private String solutionsTitle;
    /**
     * The icon field keeps its name as declared; its type is the coredata IssueIcon.
     */
    @Expose
    private IssueIcon issueFixSuccessIcon;
    /**
     * IssueButton comes from the coredata model package, while ContactUs below is the class in
     * this package.
     */
    @Expose
    private IssueButton buttonShowMore;
    /**
     * Stays null when absent, so code reading it must handle a missing contact entry.
     */
    @Expose
    private ContactUs contactUs;

    public IssueButton getButtonShowMore() {
        return buttonShowMore;
    }

    public ContactUs getContactUs() {
        return contactUs;
    }

    public String getId() {
        return id;
    }

    public IssueIcon getIssueFixSuccessIcon() {
        return issueFixSuccessIcon;
    }

    public String getMessage() {
        return message;
    }

    public String getSolutionsTitle() {
        return solutionsTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setButtonShowMore(IssueButton buttonShowMore) {
        this.buttonShowMore = buttonShowMore;
    }

    public void setContactUs(ContactUs contactUs) {
        this.contactUs = contactUs;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIssueFixSuccessIcon(IssueIcon issueFixSuccessIcon) {
        this.issueFixSuccessIcon = issueFixSuccessIcon;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSolutionsTitle(String solutionsTitle) {
        this.solutionsTitle = solutionsTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * String fields print quoted, while the icon, button and contact entry print through their own
     * toString.
     */
    @Override
    public String toString() {
        return "IssueFixFailed{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", message='" + message + '\'' +
                ", solutionsTitle='" + solutionsTitle + '\'' +
                ", issueFixSuccessIcon=" + issueFixSuccessIcon +
                ", buttonShowMore=" + buttonShowMore +
                ", contactUs=" + contactUs +
                '}';
    }
}
