/*
 * Builds a page event and serializes it to JSON. The Builder constructor asks the shared PageUUID
 * singleton for a fresh view UUID, records the page id there as the current one, and keeps that
 * UUID. When the type is WEB, webUrl also adds the URL to PageUUID's page id list. build passes
 * one PageEvent to EventRestructuring and returns the JSON of another PageEvent built from the
 * same builder state.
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
 * Model object that defines a Page Event; it is passed to EventRestructuring and can be serialized to JSON.
 */

public class PageEvent {
    private String pageType;
    private UUID pageUUID;
    private String pageId;
    private String webURL;

    public PageEvent(Builder builder) {
        this.pageType = builder.pageType;
        this.pageUUID = builder.pageUUID;
        this.pageId = builder.pageId;
        this.webURL = builder.webURL;
    }

    public String getPageId() {
        return pageId;
    }

    public String getPageType() {
        return pageType;
    }

    public UUID getPageUUID() {
        return pageUUID;
    }

    public String getWebURL() {
        return webURL;
    }

    /**
     * Gson reflects over the four fields, so the JSON keys are pageType, pageUUID, pageId and
     * webURL. With default Gson settings a null field, such as an unset webURL, is left out.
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

        public Builder(@NonNull String pageType, @NonNull String pageId) {
            this.pageType = pageType;
            this.pageId = pageId;
            // newViewUUID must run before getViewUUID below, or the builder would capture the view
            // UUID of the previous page.
            PageUUID.getInstance().newViewUUID();
            PageUUID.getInstance().setPageId(pageId);
            this.pageUUID = PageUUID.getInstance().getViewUUID();

        }
        public Builder webUrl(@Nullable String webUrl){
            if(pageType.equals(PageType.WEB)){
                PageUUID.getInstance().setPageIdFromExist(webUrl);
            }

            this.webURL = webUrl;
            return this;
        }

        public JsonObject build() {
            EventRestructuring.getInstance().pageEvent(new PageEvent(this));
            return new PageEvent(this).toJson();
        }

    }

}
