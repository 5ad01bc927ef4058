/*
 * Holds a contact entry made of an id, an icon, a title and a cta string. IssueFixFailed refers to
 * it through its contactUs field, and every field is marked @Expose for Gson.
 */
package com.valsaro.pr.mytmobile.diagnostics.devicehelp.model;

import com.google.gson.annotations.Expose;
import com.valsaro.coredata.devicehelp.model.IssueIcon;

public class ContactUs {
    @Expose
    private String id;
    /**
     * The icon type comes from the coredata model package, not from this package.
     */
    @Expose
    private IssueIcon contactUsIcon;
    @Expose
    private String title;
    @Expose
    private String cta;

    public IssueIcon getContactUsIcon() {
        return contactUsIcon;
    }

    public String getCta() {
        return cta;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setContactUsIcon(IssueIcon contactUsIcon) {
        this.contactUsIcon = contactUsIcon;
    }

    public void setCta(String cta) {
        this.cta = cta;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The icon prints through its own toString, unquoted, while the string fields are quoted.
     */
    @Override
    public String toString() {
        return "ContactUs{" +
                "id='" + id + '\'' +
                ", contactUsIcon=" + contactUsIcon +
                ", title='" + title + '\'' +
                ", cta='" + cta + '\'' +
                '}';
    }
}
