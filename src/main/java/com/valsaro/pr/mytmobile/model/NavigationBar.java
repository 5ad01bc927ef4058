/*
 * Describes a navigation bar as deserialized from JSON: a bar tint color, a fade-on-scroll flag,
 * lists of left and right items, and the title's font name, size and color, each reached through a
 * getter and setter.
 */
package com.valsaro.pr.mytmobile.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NavigationBar extends TmoModel {
    @Expose
    @SerializedName("bar_tint_color")
    public String barTintColor;
    /**
     * A Boolean rather than a boolean, so a missing key leaves null and getFadesOnScroll can
     * return null; callers must check before unboxing.
     */
    @Expose
    @SerializedName("fades_on_scroll")
    public Boolean fadesOnScroll;
    /**
     * Both item lists start null and stay null when the JSON omits the key, so getLeftItems and
     * getRightItems can return null as well as an empty list.
     */
    @Expose
    @SerializedName("left_items")
    public List<LeftItem> leftItems = null;
    @Expose
    @SerializedName("right_items")
    public List<RightItem> rightItems = null;
    @Expose
    @SerializedName("title_font_name")
    public String titleFontName;
    /**
     * An Integer, so an absent size stays null instead of becoming 0.
     */
    @Expose
    @SerializedName("title_font_size")
    public Integer titleFontSize;
    @Expose
    @SerializedName("title_font_color")
    public String titleFontColor;

    public String getBarTintColor() {
        return barTintColor;
    }

    public Boolean getFadesOnScroll() {
        return fadesOnScroll;
    }

    public List<LeftItem> getLeftItems() {
        return leftItems;
    }

    public List<RightItem> getRightItems() {
        return rightItems;
    }

    public String getTitleFontColor() {
        return titleFontColor;
    }

    public String getTitleFontName() {
        return titleFontName;
    }

    public Integer getTitleFontSize() {
        return titleFontSize;
    }

    public void setBarTintColor(String barTintColor) {
        this.barTintColor = barTintColor;
    }

    public void setFadesOnScroll(Boolean fadesOnScroll) {
        this.fadesOnScroll = fadesOnScroll;
    }

    public void setLeftItems(List<LeftItem> leftItems) {
        this.leftItems = leftItems;
    }

    public void setRightItems(List<RightItem> rightItems) {
        this.rightItems = rightItems;
    }

    public void setTitleFontColor(String titleFontColor) {
        this.titleFontColor = titleFontColor;
    }

    public void setTitleFontName(String titleFontName) {
        this.titleFontName = titleFontName;
    }

    public void setTitleFontSize(Integer titleFontSize) {
        this.titleFontSize = titleFontSize;
    }

}
