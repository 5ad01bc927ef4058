/*
 * Describes the start of a page view and either sends it through EventRestructuring.pageViewStart
 * or returns it as JSON. The Builder registers the page in the PageUUID singleton: it maps a new
 * view UUID to the page id, stores a start time keyed by that UUID, stores a random page UUID, and
 * records the id in the page id list along with its page type. Unlike the other page builders, it
 * does not set PageUUID's current page id. Because the class extends PageViewStart, Gson also
 * writes any fields inherited from it.
 */
package com.valsaro.pr.analyticssdk.sdk.event.page;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.activity.PageViewStart;
import com.valsaro.pr.analyticssdk.sdk.event.schemabuilders.EventRestructuring;

import java.util.UUID;

/**
 * Model object that defines a Page View Start event; it is passed to EventRestructuring and can be serialized to JSON.
 */

public class PageViewStartModel extends PageViewStart {

    private String pageType;
    private UUID pageUUID;
    private String pageId;
    private String webPageURL;
    private String componentIdInfo;

    public PageViewStartModel(Builder builder) {
        this.pageType = builder.pageType;
        this.pageUUID = builder.pageUUID;
        this.pageId = builder.pageId;
        this.webPageURL = builder.webURL;
        this.componentIdInfo = builder.componentIdInfo;
    }

    public String getComponentIdInfo() {
        return componentIdInfo;
    }

    public String getPageId() {
        return pageId;
    }

    public String getPageType() {
        return pageType;
    }

    public String getWebPageURL() {
        return webPageURL;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public JsonObject toJson() {
        Gson gson = new GsonBuilder().create();
        String json = gson.toJson(this);
        JsonParser parser = new JsonParser();
        return (JsonObject) parser.parse(json);
    }

    public static class Builder {

        private final String pageType;
        private String pageId;
        private final UUID pageUUID;
        private String webURL;
        private String componentIdInfo;


        public Builder(@NonNull String pageType, @NonNull String pageId) {
            this.pageType = pageType; // Native, Web, SDK (interface) - see @PageType
            this.pageId = pageId;
            UUID fetchTransactionId = UUID.randomUUID();
            PageUUID.getInstance().newViewUUID(); // creates a new view UUID
            this.pageUUID = PageUUID.getInstance().getViewUUID();
            PageUUID.getInstance().setViewUUID(pageUUID, pageId);
            PageUUID.getInstance().setTimeTracker(pageUUID);
            // setPageUUID keeps an existing entry, so only the first start for a page id stores
            // its random UUID. For example, a first start stores A; a later one generates B, but A
            // stays.
            PageUUID.getInstance().setPageUUID(pageId, fetchTransactionId);
            PageUUID.getInstance().setPageIdFromExist(pageId);
            // Records the type per page id so getPageType(pageId) can return it later; a repeat
            // start overwrites it.
            PageUUID.getInstance().setPageType(pageId, pageType);

        }

        public void build() {
            EventRestructuring.getInstance().pageViewStart(new PageViewStartModel(this));
        }

        public Builder componentId(@NonNull String componentInfo) {
            this.componentIdInfo = componentInfo;
            return this;
        }

        public JsonObject returnJsonObject() {
            return new PageViewStartModel(this).toJson();
        }

        public Builder webUrl(@Nullable String webUrl) {
            // For WEB pages the URL also joins the page id list, so the list can hold both the
            // page id and its URL.
            if (pageType.equals(PageType.WEB)) {
                PageUUID.getInstance().setPageIdFromExist(webUrl);
            }
            this.webURL = webUrl;
            return this;
        }
    }
}
