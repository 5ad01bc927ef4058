/*
 * Describes a page view and either sends it through EventRestructuring.pageViewAdobe or returns it
 * as JSON. Either Builder constructor registers the page in the PageUUID singleton: it makes a new
 * view UUID, sets it and the page id as current, maps the page id to it and starts a time tracker
 * keyed by it. The three-argument constructor also resets that page's fetch and page UUIDs, stores
 * a fresh random fetch UUID and ties the page id to the given login transaction UUID.
 */
package com.valsaro.pr.analyticssdk.sdk.event.page;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valsaro.pr.analyticssdk.sdk.event.schemabuilders.EventRestructuring;

import java.util.UUID;

/**
 * Model object that defines a Page View event; it is passed to EventRestructuring and can be serialized to JSON.
 */

public class PageViewAdobeModel {
    private String pageType;
    private UUID pageUUID;
    private String pageId;
    private String webPageURL;
    private String componentIdInfo;

    public PageViewAdobeModel(Builder builder) {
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

    /**
     * These setters change the model after construction; they do not update PageUUID.
     */
    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    /**
     * Gson serializes the five fields under their own names, so the web address appears as
     * webPageURL; null fields are left out by default.
     */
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
            PageUUID.getInstance().newViewUUID(); // creates a new view UUID
            this.pageUUID = PageUUID.getInstance().getViewUUID();
            PageUUID.getInstance().setPageId(pageId);
            PageUUID.getInstance().setViewUUID(pageUUID, pageId);
            PageUUID.getInstance().setTimeTracker(pageUUID);
        }

        public Builder(@NonNull String pageType, @NonNull String pageId, @NonNull UUID loginTransactionUUID) {
            this.pageType = pageType; // Native, Web, SDK (interface) - see @PageType
            this.pageId = pageId;
            PageUUID.getInstance().newViewUUID(); // creates a new view UUID
            PageUUID.getInstance().clearFetchUUID(pageId);
            // clearPageUUID must run before setPageUUID at the end, because setPageUUID keeps an
            // existing value. Without it, a page seen before would keep its old UUID and ignore
            // loginTransactionUUID.
            PageUUID.getInstance().clearPageUUID(pageId);
            this.pageUUID = PageUUID.getInstance().getViewUUID();
            // A new random fetch UUID replaces the one cleared above, so each such builder gives
            // the page a distinct fetch id.
            PageUUID.getInstance().setFetchUUID(pageId, UUID.randomUUID());
            PageUUID.getInstance().setPageId(pageId);
            PageUUID.getInstance().setViewUUID(pageUUID, pageId);
            PageUUID.getInstance().setTimeTracker(pageUUID);
            PageUUID.getInstance().setPageUUID(pageId, loginTransactionUUID);
        }

        public void build() {
            EventRestructuring.getInstance().pageViewAdobe(new PageViewAdobeModel(this));
        }

        public Builder componentId(@NonNull String componentInfo) {
            this.componentIdInfo = componentInfo;
            return this;
        }

        /**
         * Builds a model from the current builder state and returns its JSON without calling
         * EventRestructuring.
         */
        public JsonObject returnJsonObject() {
            return new PageViewAdobeModel(this).toJson();
        }

        public Builder webUrl(@Nullable String webUrl) {
            // Only WEB pages add the URL to PageUUID's page id list; other types just store it.
            if (pageType.equals(PageType.WEB)) {
                PageUUID.getInstance().setPageIdFromExist(webUrl);
            }
            this.webURL = webUrl;
            return this;
        }
    }


}
