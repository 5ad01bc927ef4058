/*
 * Holds one right-side item's JSON settings: an icon, selected and unselected tint colors, a cta
 * id, an accessibility hint and an enabled flag, each with a plain getter and setter.
 */
package com.valsaro.pr.mytmobile.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RightItem extends TmoModel {
    /**
     * The JSON keys match those of LeftItem, and "enabled" is the only extra one.
     */
    @Expose
    @SerializedName("icon")
    public String icon;
    @Expose
    @SerializedName("unselected_tint_color")
    public String unselectedTintColor;
    @Expose
    @SerializedName("selected_tint_color")
    public String selectedTintColor;
    @Expose
    @SerializedName("cta_id")
    public String ctaId;
    @Expose
    @SerializedName("accessibility_hint")
    public String accessibilityHint;
    /**
     * A primitive boolean, so an item whose JSON lacks "enabled" reports false from isEnabled,
     * while TabBarItem treats a missing flag as enabled.
     */
    @Expose
    @SerializedName("enabled")
    public boolean enabled;

    public String getAccessibilityHint() {
        return accessibilityHint;
    }

    public String getCtaId() {
        return ctaId;
    }

    public String getIcon() {
        return icon;
    }

    public String getSelectedTintColor() {
        return selectedTintColor;
    }

    public String getUnselectedTintColor() {
        return unselectedTintColor;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setAccessibilityHint(String accessibilityHint) {
        this.accessibilityHint = accessibilityHint;
    }

    /**
     * Stored as given; nothing here resolves it to a cta.
     */
    public void setCtaId(String ctaId) {
        this.ctaId = ctaId;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setSelectedTintColor(String selectedTintColor) {
        this.selectedTintColor = selectedTintColor;
    }

    public void setUnselectedTintColor(String unselectedTintColor) {
        this.unselectedTintColor = unselectedTintColor;
    }

}
