/*
 * Holds the screen shown before a fix is attempted: its id, titles, message, icon, two buttons and
 * a list of test names. Every field is marked @Expose for Gson, and the class only stores values
 * through getters and setters, with no checks.
 */
package com.valsaro.pr.mytmobile.diagnostics.devicehelp.model;

import com.google.gson.annotations.Expose;
import com.valsaro.coredata.devicehelp.model.IssueIcon;

import java.util.List;

/**
 * The button types are the two classes in this package, while IssueIcon comes from the coredata
 * model package.
 */
public class BeforeFix {
    @Expose
    private BeforeFixPrimaryButton beforeFixPrimaryButton;
    @Expose
    private BeforeFixSecondaryButton beforeFixSecondaryButton;
    @Expose
    private String id;
    @Expose
    private String message;
    @Expose
    private IssueIcon noIssueIcon;
    @Expose
    private String title;
    /**
     * Stays null when no tests are given, so callers must handle null as well as an empty list.
     */
    @Expose
    private List<String> tests = null;
    @Expose
    private String toolbarTitle;

    public BeforeFixPrimaryButton getBeforeFixPrimaryButton() {
        return beforeFixPrimaryButton;
    }

    public BeforeFixSecondaryButton getBeforeFixSecondaryButton() {
        return beforeFixSecondaryButton;
    }

    public String getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public IssueIcon getNoIssueIcon() {
        return noIssueIcon;
    }

    /**
     * Returns the stored list reference itself, so changes through it alter this object's list.
     */
    public List<String> getTests() {
        return tests;
    }

    public String getTitle() {
        return title;
    }

    public String getToolbarTitle() {
        return toolbarTitle;
    }


    public void setBeforeFixPrimaryButton(BeforeFixPrimaryButton beforeFixPrimaryButton) {
        this.beforeFixPrimaryButton = beforeFixPrimaryButton;
    }

    public void setBeforeFixSecondaryButton(BeforeFixSecondaryButton beforeFixSecondaryButton) {
        this.beforeFixSecondaryButton = beforeFixSecondaryButton;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNoIssueIcon(IssueIcon noIssueIcon) {
        this.noIssueIcon = noIssueIcon;
    }

    /**
     * Stores the caller's list reference as is, without copying it.
     */
    public void setTests(List<String> tests) {
        this.tests = tests;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setToolbarTitle(String toolbarTitle) {
        this.toolbarTitle = toolbarTitle;
    }

    /**
     * Fields print in a different order from their declaration; nested buttons and icon use their
     * own toString, and null parts print as "null".
     */
    @Override
    public String toString() {
        return "BeforeFix{" +
                "id='" + id + '\'' +
                ", tests=" + tests +
                ", title='" + title + '\'' +
                ", message='" + message + '\'' +
                ", beforeFixPrimaryButton=" + beforeFixPrimaryButton +
                ", beforeFixSecondaryButton=" + beforeFixSecondaryButton +
                ", noIssueIcon=" + noIssueIcon +
                ", toolbarTitle='" + toolbarTitle + '\'' +
                '}';
    }
}
