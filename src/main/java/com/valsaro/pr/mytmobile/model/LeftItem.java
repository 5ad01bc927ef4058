/*
 * Holds one left-side item's JSON settings: an icon, tint colors for the selected and unselected
 * states, a cta id and an accessibility hint, each read and written through a plain getter and
 * setter.
 */
package com.valsaro.pr.mytmobile.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LeftItem extends TmoModel {
    @Expose
    @SerializedName("icon")
    public String icon;
    @Expose
    @SerializedName("unselected_tint_color")
    public String unselectedTintColor;
    @Expose
    @SerializedName("selected_tint_color")
    public String selectedTintColor;
    /**
     * Stored as given; nothing in this class checks it against any cta.
     */
    @Expose
    @SerializedName("cta_id")
    public String ctaId;
    @Expose
    @SerializedName("accessibility_hint")
    public String accessibilityHint;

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

    public void setAccessibilityHint(String accessibilityHint) {
        this.accessibilityHint = accessibilityHint;
    }

    public void setCtaId(String ctaId) {
        this.ctaId = ctaId;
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
