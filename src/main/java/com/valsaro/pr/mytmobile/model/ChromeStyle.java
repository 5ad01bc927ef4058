/*
 * Describes which parts of the app chrome a page shows, along with a navigation bar description,
 * as decoded by Gson from the keys named in @SerializedName.
 */
package com.valsaro.pr.mytmobile.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChromeStyle extends TmoModel {
    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("navigation_bar")
    @Expose
    public NavigationBar navigationBar;
    @SerializedName("shows_bottom_bar")
    @Expose
    public Boolean showsBottomBar;
    @SerializedName("shows_page_title")
    @Expose
    public Boolean showsPageTitle;
    @SerializedName("shows_top_bar")
    @Expose
    public Boolean showsTopBar;

    public ChromeStyle() {
    }

    public String getId() {
        return id;
    }

    public NavigationBar getNavigationBar() {
        return navigationBar;
    }

    public Boolean getShowsBottomBar() {
        return showsBottomBar;
    }

    public Boolean getShowsPageTitle() {
        return showsPageTitle;
    }

    public Boolean getShowsTopBar() {
        return showsTopBar;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNavigationBar(NavigationBar navigationBar) {
        this.navigationBar = navigationBar;
    }

    public void setShowsBottomBar(Boolean showsBottomBar) {
        this.showsBottomBar = showsBottomBar;
    }

    public void setShowsPageTitle(Boolean showsPageTitle) {
        this.showsPageTitle = showsPageTitle;
    }

    public void setShowsTopBar(Boolean showsTopBar) {
        this.showsTopBar = showsTopBar;
    }
}
