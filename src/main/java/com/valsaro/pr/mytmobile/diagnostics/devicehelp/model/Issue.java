/*
 * Describes one issue: its id, title and icon; the before-fix, fixing, fix-failed, fix-success and
 * after-fix parts; a list of diagnostics; and a list of solutions. Every field is marked @Expose
 * for Gson. The getters and setters store and return references without copying or checks. Nested
 * types come from this package except IssueIcon and Solution, which come from the coredata model
 * package.
 */
package com.valsaro.pr.mytmobile.diagnostics.devicehelp.model;

import com.google.gson.annotations.Expose;
import com.valsaro.coredata.devicehelp.model.IssueIcon;
import com.valsaro.coredata.devicehelp.model.Solution;

import java.util.List;

public class Issue {
    @Expose
    private String id;
    @Expose
    private String title;
    @Expose
    private IssueIcon issueIcon;
    @Expose
    private BeforeFix beforeFix;
    @Expose
    private AfterFix afterFix;
    @Expose
    private IssueFixing issueFixing;
    @Expose
    private IssueFixFailed issueFixFailed;
    @Expose
    private IssueFixSuccess issueFixSuccess;
    /**
     * Each entry pairs a health test with a fix, and the list stays null until set.
     */
    @Expose
    private List<DeviceHelpDiagnostic> deviceHelpDiagnostics = null;
    /**
     * Stays null until set, so callers must treat null apart from an empty list.
     */
    @Expose
    private List<Solution> solutions = null;
    /**
     * A plain string used alongside the solutions list.
     */
    @Expose
    private String solutionsToolbarTitle;

    public AfterFix getAfterFix() {
        return afterFix;
    }

    public BeforeFix getBeforeFix() {
        return beforeFix;
    }

    /**
     * Returns the stored list reference, so edits through it change this issue.
     */
    public List<DeviceHelpDiagnostic> getDeviceHelpDiagnostics() {
        return deviceHelpDiagnostics;
    }

    public String getId() {
        return id;
    }

    public IssueFixFailed getIssueFixFailed() {
        return issueFixFailed;
    }

    public IssueFixSuccess getIssueFixSuccess() {
        return issueFixSuccess;
    }

    public IssueFixing getIssueFixing() {
        return issueFixing;
    }

    public IssueIcon getIssueIcon() {
        return issueIcon;
    }

    /**
     * Returns the stored list reference as well.
     */
    public List<Solution> getSolutions() {
        return solutions;
    }

    public String getSolutionsToolbarTitle() {
        return solutionsToolbarTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setAfterFix(AfterFix afterFix) {
        this.afterFix = afterFix;
    }

    public void setBeforeFix(BeforeFix beforeFix) {
        this.beforeFix = beforeFix;
    }

    public void setDeviceHelpDiagnostics(List<DeviceHelpDiagnostic> deviceHelpDiagnostics) {
        this.deviceHelpDiagnostics = deviceHelpDiagnostics;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIssueFixFailed(IssueFixFailed issueFixFailed) {
        this.issueFixFailed = issueFixFailed;
    }

    public void setIssueFixSuccess(IssueFixSuccess issueFixSuccess) {
        this.issueFixSuccess = issueFixSuccess;
    }

    public void setIssueFixing(IssueFixing issueFixing) {
        this.issueFixing = issueFixing;
    }

    public void setIssueIcon(IssueIcon issueIcon) {
        this.issueIcon = issueIcon;
    }

    public void setSolutions(List<Solution> solutions) {
        this.solutions = solutions;
    }

    public void setSolutionsToolbarTitle(String solutionsToolbarTitle) {
        this.solutionsToolbarTitle = solutionsToolbarTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Prints the fields roughly in declaration order, with nested parts using their own toString;
     * solutionsToolbarTitle is not included, so it will not show up in this output.
     */
    @Override
    public String toString() {
        return "Issue{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", issueIcon=" + issueIcon +
                ", beforeFix=" + beforeFix +
                ", afterFix=" + afterFix +
                ", issueFixing=" + issueFixing +
                ", issueFixFailed=" + issueFixFailed +
                ", issueFixSuccess=" + issueFixSuccess +
                ", deviceHelpDiagnostics=" + deviceHelpDiagnostics +
                ", solutions=" + solutions +
                '}';
    }
}
