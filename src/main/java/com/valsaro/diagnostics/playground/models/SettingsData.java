package com.valsaro.diagnostics.playground.models;

/**
 * One row of the playground settings list: a name, and either a check state or a value to show.
 */
public class SettingsData {

    private String name;
    private boolean checked;
    private boolean shouldShowCheck;
    private String value;

    public SettingsData(String name, boolean checked, boolean shouldShowCheck, String value) {
        this.name = name;
        this.checked = checked;
        this.shouldShowCheck = shouldShowCheck;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isShouldShowCheck() {
        return shouldShowCheck;
    }

    public String getValue() {
        return value;
    }
}
