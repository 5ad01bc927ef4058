/*
 * Plain data holder for one session action record: API name, action name and value, event time,
 * HTTP status, error code and description, and a keep-logged-in flag, all held as strings.
 */
package com.valsaro.remmodule;

public class REMSessionAction {
    /**
     * Fields are public, so they can be written directly without the setters. Both paths read and
     * write the same storage.
     */
    public String actionApiName;

    public String getActionApiName() {
        return actionApiName;
    }

    public String getActionErrorCode() {
        return actionErrorCode;
    }

    public String getActionErrorDescription() {
        return actionErrorDescription;
    }

    public String getActionEventTime() {
        return actionEventTime;
    }

    public String getActionHttpStatusCode() {
        return actionHttpStatusCode;
    }

    public String getActionName() {
        return actionName;
    }

    public String getActionValue() {
        return actionValue;
    }

    public String getActionkeepMeLoggedIn() {
        return actionkeepMeLoggedIn;
    }

    public void setActionApiName(String actionApiName) {
        this.actionApiName = actionApiName;
    }

    public void setActionErrorCode(String actionErrorCode) {
        this.actionErrorCode = actionErrorCode;
    }

    public void setActionErrorDescription(String actionErrorDescription) {
        this.actionErrorDescription = actionErrorDescription;
    }

    public void setActionEventTime(String actionEventTime) {
        this.actionEventTime = actionEventTime;
    }

    public void setActionHttpStatusCode(String actionHttpStatusCode) {
        this.actionHttpStatusCode = actionHttpStatusCode;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public void setActionValue(String actionValue) {
        this.actionValue = actionValue;
    }

    public void setActionkeepMeLoggedIn(String actionkeepMeLoggedIn) {
        this.actionkeepMeLoggedIn = actionkeepMeLoggedIn;
    }

    /**
     * These fields are declared after the accessors. Each getter and setter reads or writes its
     * field directly with no validation, so a null passes through unchanged.
     */
    public String actionErrorCode;
    public String actionErrorDescription;
    public String actionEventTime;
    public String actionHttpStatusCode;
    public String actionName;
    public String actionValue;
    /**
     * Kept as a String rather than a boolean, like every other field in this record.
     */
    public String actionkeepMeLoggedIn;
}
