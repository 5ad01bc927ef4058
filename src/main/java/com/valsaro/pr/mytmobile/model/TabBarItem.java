/*
 * Holds one tab bar item's JSON settings: a title, a cta id, an accessibility hint, an enabled
 * flag, and a font name, font size and title color for both the selected and unselected states.
 * The size fields and the enabled flag use wrapper types, so a missing key can be told apart from
 * 0 or false. getIsEnabled turns a missing flag into a default of enabled. Every other getter
 * returns the stored value, including null.
 */
package com.valsaro.pr.mytmobile.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TabBarItem extends TmoModel {
    /**
     * An Integer, so a tab without this key reports null from getUnselectedStateFontSize rather
     * than 0; the same holds for the selected-state size.
     */
    @Expose
    @SerializedName("unselected_state_font_size")
    public Integer unselectedStateFontSize;
    @Expose
    @SerializedName("accessibility_hint")
    public String accessibilityHint;
    @Expose
    @SerializedName("title")
    public String title;
    @Expose
    @SerializedName("unselected_state_title_color")
    public String unselectedStateTitleColor;
    /**
     * Left null when the JSON has no "is_enabled" key, so read it through getIsEnabled rather than
     * directly, because the field itself may be null.
     */
    @Expose
    @SerializedName("is_enabled")
    public Boolean isEnabled;
    @Expose
    @SerializedName("selected_state_font_size")
    public Integer selectedStateFontSize;
    @Expose
    @SerializedName("selected_state_title_color")
    public String selectedStateTitleColor;
    @Expose
    @SerializedName("unselected_state_font_name")
    public String unselectedStateFontName;
    @Expose
    @SerializedName("selected_state_font_name")
    public String selectedStateFontName;
    @Expose
    @SerializedName("cta_id")
    public String ctaId;

    public String getAccessibilityHint() {
        return accessibilityHint;
    }

    public String getCtaId() {
        return ctaId;
    }

    /**
     * Returns the stored flag when present and true when it is null, so a tab is enabled unless
     * its JSON says "is_enabled": false.
     */
    public boolean getIsEnabled() {
        if (isEnabled != null) {
            return isEnabled;
        } else {
            return true;
        }
    }

    public String getSelectedStateFontName() {
        return selectedStateFontName;
    }

    public Integer getSelectedStateFontSize() {
        return selectedStateFontSize;
    }

    public String getSelectedStateTitleColor() {
        return selectedStateTitleColor;
    }

    public String getTitle() {
        return title;
    }

    public String getUnselectedStateFontName() {
        return unselectedStateFontName;
    }

    public Integer getUnselectedStateFontSize() {
        return unselectedStateFontSize;
    }

    public String getUnselectedStateTitleColor() {
        return unselectedStateTitleColor;
    }

    public void setAccessibilityHint(String accessibilityHint) {
        this.accessibilityHint = accessibilityHint;
    }

    public void setCtaId(String ctaId) {
        this.ctaId = ctaId;
    }

    /**
     * The boolean is boxed on assignment, so after any call the field is no longer null.
     */
    public void setIsEnabled(boolean enabled) {
        isEnabled = enabled;
    }

    public void setSelectedStateFontName(String selectedStateFontName) {
        this.selectedStateFontName = selectedStateFontName;
    }

    public void setSelectedStateFontSize(Integer selectedStateFontSize) {
        this.selectedStateFontSize = selectedStateFontSize;
    }

    public void setSelectedStateTitleColor(String selectedStateTitleColor) {
        this.selectedStateTitleColor = selectedStateTitleColor;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnselectedStateFontName(String unselectedStateFontName) {
        this.unselectedStateFontName = unselectedStateFontName;
    }

    public void setUnselectedStateFontSize(Integer unselectedStateFontSize) {
        this.unselectedStateFontSize = unselectedStateFontSize;
    }

    public void setUnselectedStateTitleColor(String unselectedStateTitleColor) {
        this.unselectedStateTitleColor = unselectedStateTitleColor;
    }
}
