/*
 * Extends PageIdentity with a view UUID. It overrides every inherited with-method to call the
 * superclass version and return this typed as PageViewReference, so a chain such as
 * withPageId(...).withViewUuid(...) compiles.
 */
package com.valsaro.analytics.events.pojos.event.eventdata.analytics;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PageViewReference extends PageIdentity {
    @SerializedName("view_uuid")
    @Expose
    private String viewUuid;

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

    /**
     * The covariant return type is the only change, and the assignment still happens in
     * PageIdentity. A with-method added there needs a matching override here to keep chains typed
     * as PageViewReference.
     */
    @Override
    public PageViewReference withPageUuid(String pageUuid) {
        super.withPageUuid(pageUuid);
        return this;
    }

    @Override
    public PageViewReference withPageId(String pageId) {
        super.withPageId(pageId);
        return this;
    }

    @Override
    public PageViewReference withPageType(String pageType) {
        super.withPageType(pageType);
        return this;
    }

    @Override
    public PageViewReference withWebviewUrl(String webviewUrl) {
        super.withWebviewUrl(webviewUrl);
        return this;
    }

    @Override
    public PageViewReference withFetchUuid(String fetchUuid) {
        super.withFetchUuid(fetchUuid);
        return this;
    }
}
