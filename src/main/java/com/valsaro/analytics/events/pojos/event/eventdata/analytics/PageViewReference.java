package com.valsaro.analytics.events.pojos.event.eventdata.analytics;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PageViewReference {
    @SerializedName("page_uuid")
    @Expose
    private String pageUuid;
    @SerializedName("page_id")
    @Expose
    private String pageId;
    @SerializedName("page_type")
    @Expose
    private String pageType;
    @SerializedName("webview_url")
    @Expose
    private String webviewUrl;
    @SerializedName("view_uuid")
    @Expose
    private String viewUuid;
    @SerializedName("fetch_uuid")
    @Expose
    private String fetchUuid;

    public String getPageUuid() {
        return pageUuid;
    }

    public void setPageUuid(String pageUuid) {
        this.pageUuid = pageUuid;
    }

    public PageViewReference withPageUuid(String pageUuid) {
        this.pageUuid = pageUuid;
        return this;
    }

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public PageViewReference withPageId(String pageId) {
        this.pageId = pageId;
        return this;
    }

    public String getPageType() {
        return pageType;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public PageViewReference withPageType(String pageType) {
        this.pageType = pageType;
        return this;
    }

    public String getWebviewUrl() {
        return webviewUrl;
    }

    public void setWebviewUrl(String webviewUrl) {
        this.webviewUrl = webviewUrl;
    }

    public PageViewReference withWebviewUrl(String webviewUrl) {
        this.webviewUrl = webviewUrl;
        return this;
    }

    public String getViewUuid() {
        return viewUuid;
    }

    public void setViewUuid(String viewUuid) {
        this.viewUuid = viewUuid;
    }

    public PageViewReference withViewUuid(String viewUuid) {
        this.viewUuid = viewUuid;
        return this;
    }

    public String getFetchUuid() {
        return fetchUuid;
    }

    public void setFetchUuid(String fetchUuid) {
        this.fetchUuid = fetchUuid;
    }

    public PageViewReference withFetchUuid(String fetchUuid) {
        this.fetchUuid = fetchUuid;
        return this;
    }
}
